/*
 * Runs Downloader against a loopback HttpServer that serves three resources: a fixed-length body,
 * the same bytes sent chunked, and an empty body. The tests check the saved bytes and that
 * progress starts at 0 and ends at 100. They check that progress over several files survives a
 * failed file between them, and that a size mismatch and a 404 fail. They also check the console
 * prompt after a refused connection, answered with n, and when ProxySettings adds a
 * Proxy-Authorization header.
 */
package com.install4j.runtime.installer.helper.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.install4j.StandInInstaller;
import com.install4j.api.context.UserCanceledException;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Downloader against an HTTP server on loopback, with the stand-in installer's context as the
 * progress display; ProxySettings' authorization header.
 */
public class DownloaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * 200000 bytes, filled in setUp; the same array is served and compared against the saved file.
     */
    private final byte[] payload = new byte[200000];
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        for (int i = 0; i < payload.length; i++) {
            // The cast wraps every 256 positions, so bytes written out of place or truncated
            // change the content and fail the array comparison.
            payload[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, and backlog 0 uses the system default; base
        // reads the real port back once the server is bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fixed", exchange -> {
            // A positive length makes the server send a Content-Length of 200000.
            exchange.sendResponseHeaders(200, payload.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(payload);
            }
        });
        server.createContext("/chunked", exchange -> {
            // Length 0 makes HttpServer use chunked transfer encoding, so the client gets no
            // Content-Length and cannot learn the size before reading.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(payload);
            }
        });
        server.createContext("/empty", exchange -> {
            // Length -1 means no response body, so the client receives 200 with nothing to read.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for exchanges in progress, so each test starts with a new
        // server.
        server.stop(0);
    }

    @Test
    public void downloadsTheFileAndReportsProgress() throws Exception {
        final List<Integer> percents = new ArrayList<Integer>();
        // The override records every percentage passed in, while still handing it to the
        // installer.
        StandInInstaller installer = new StandInInstaller() {
            @Override
            public void setPercentCompleted(int percentCompleted) {
                percents.add(percentCompleted);
                super.setPercentCompleted(percentCompleted);
            }
        };
        File target = new File(folder.getRoot(), "data.bin");
        // The installer is both constructor arguments here. The expected size is -1, and 200000
        // bytes pass, so -1 is not checked against the body.
        assertEquals(target, new Downloader(installer, installer).download(target, base + "/fixed", -1, false));
        assertArrayEquals(payload, Files.readAllBytes(target.toPath()));
        assertEquals(Integer.valueOf(0), percents.get(0));
        assertEquals(Integer.valueOf(100), percents.get(percents.size() - 1));
    }

    @Test
    public void aFailedConnectionKeepsTheProgressOfEarlierFilesAndAnEmptyFileDownloads() throws Exception {
        int closedPort;
        // Binding to port 0 and closing the socket again yields a port on which, once closed,
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        StandInInstaller installer = new StandInInstaller();
        Downloader downloader = new Downloader(Downloader.MODE_UNATTENDED, installer);
        // Two files of 200000 bytes make 400000. After a.bin and c.bin succeed, 400000 of 400000
        // bytes have been counted, which is 100 percent. This holds only if the failed b.bin
        // neither resets nor adds to the progress.
        downloader.setTotalSize(2 * payload.length);
        downloader.download(new File(folder.getRoot(), "a.bin"), base + "/fixed", -1, false);
        try {
            downloader.download(new File(folder.getRoot(), "b.bin"), "http://127.0.0.1:" + closedPort + "/", -1, false);
            fail("no connection");
        } catch (IOException expected) {
        }
        downloader.download(new File(folder.getRoot(), "c.bin"), base + "/fixed", -1, false);
        assertEquals(100, installer.getPercentCompleted());

        // A new Downloader, so no total size is carried over. The empty body must yield a file of
        // length 0 rather than a failure.
        File empty = new Downloader(Downloader.MODE_UNATTENDED, installer).download(new File(folder.getRoot(), "d.bin"), base + "/empty", -1, false);
        assertEquals(0, empty.length());
    }

    @Test
    public void aFileOfAnotherSizeThanExpectedFails() throws Exception {
        // The second argument is null; in unattended mode the failures below are still reported as
        // IOException.
        Downloader downloader = new Downloader(Downloader.MODE_UNATTENDED, null);
        try {
            // The chunked body holds 200000 bytes, but 200001 are expected, so the message must
            // begin with the actual count, "file size not correct: 200000".
            downloader.download(new File(folder.getRoot(), "a.bin"), base + "/chunked", payload.length + 1, false);
            fail("size");
        } catch (IOException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("file size not correct: " + payload.length));
        }
        try {
            // No context matches /missing, so HttpServer answers 404, which must surface as
            // IOException.
            downloader.download(new File(folder.getRoot(), "b.bin"), base + "/missing", -1, false);
            fail("404");
        } catch (IOException expected) {
        }
    }

    @Test
    public void aConsoleDownloadThatCannotConnectAsksForTheConnectionUntilCancelled() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The single answer n is what ends the prompt loop, so download throws
        // UserCanceledException instead of asking again.
        System.setIn(new ByteArrayInputStream("n\n".getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            new Downloader(Downloader.MODE_CONSOLE, null).download(new File(folder.getRoot(), "c.bin"), "http://127.0.0.1:" + closedPort + "/", -1, false);
            fail("cancelled");
        } catch (UserCanceledException expected) {
        } finally {
            // The streams are restored in finally, so later tests print to and read from the real
            // console even when this one fails.
            System.setIn(in);
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("ConnectionParametersRequest"));
    }

    @Test
    public void proxyAuthorizationIsSentOnlyWithProxyAndAuthenticationOn() throws Exception {
        ProxySettings settings = new ProxySettings();
        settings.setProxyAuthUser("a");
        settings.setProxyAuthPassword("b");
        settings.setProxyAuthEnabled(true);
        // connect does nothing, so the connection never opens. Request properties can therefore be
        // set and read back without any network.
        URLConnection connection = new URLConnection(new URL(base + "/fixed")) {
            @Override
            public void connect() {
            }
        };
        settings.addProxyAuthorization(connection);
        // Authentication alone adds no header while the proxy is off.
        assertEquals(null, connection.getRequestProperty("Proxy-Authorization"));
        settings.setProxyEnabled(true);
        settings.addProxyAuthorization(connection);
        // After setProxyEnabled(true), the same call sets a Basic header built from user "a" and
        // password "b".
        assertEquals("Basic YTpi", connection.getRequestProperty("Proxy-Authorization"));
    }
}

/*
 * Asks for the web server port through the shared text input screen, storing it under
 * nmx.webserver.port and prefilling it from the compiler variable nmx.webserver.port.default, or
 * with empty text when that variable is absent. Validation in isInputValid runs in order:
 * non-empty, a parseable integer, within 1 to 65535, then a live bind test in checkPortAvailable
 * that still lets the user continue past a busy port. The bind test is skipped when
 * hasNetworkInterface finds no active non-loopback interface.
 */
package ca.syberia.installation.screens;

import com.install4j.api.Util;
import com.install4j.api.context.UserCanceledException;

import java.io.File;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.Enumeration;

import javax.swing.JOptionPane;

public class WebServerPortScreen extends AbstractTextInputScreen {

    @Override
    protected String getLeadingDescription() {
        return getInstallerContext().getCompilerVariable("sys.shortName") + " web server port:";
    }

    @Override
    protected File getSavedFile() {
        return null;
    }

    @Override
    protected String getTextDescription() {
        return "the web server port number";
    }

    @Override
    protected String getVariableName() {
        return "nmx.webserver.port";
    }

    @Override
    public String getSubTitle() {
        return "What port number is going to be used by the web server?";
    }

    @Override
    public String getTitle() {
        return "Web Server Port";
    }

    @Override
    protected String getPredefinedText() {
        String defaultPort = getInstallerContext().getCompilerVariable("nmx.webserver.port.default");
        return defaultPort == null ? "" : defaultPort;
    }

    @Override
    protected boolean isInputValid(String userInput) {
        // The emptiness test runs before trimming, so "  " passes here but trims to "" and then
        // fails parsing with the integer message.
        if (userInput == null || userInput.length() == 0) {
            Util.showErrorMessage("The port number can not be empty.");
            return false;
        }
        int port = 0;
        try {
            port = Integer.parseInt(userInput.trim());
        } catch (NumberFormatException e) {
            Util.showErrorMessage("You must enter a valid integer.");
            return false;
        }
        // Example: 0 and 70000 are rejected here, while 8080 goes on to the availability check.
        if (port <= 0 || port > 65535) {
            Util.showErrorMessage("The port number must be an integer between 1 and 65535 inclusively.");
            return false;
        }
        return checkPortAvailable(port);
    }

    private boolean checkPortAvailable(int port) {
        if (!hasNetworkInterface()) {
            return true;
        }

        String msg = null;
        ServerSocket ss = null;
        try {
            // Binding and immediately closing a server socket is the probe; success only means the
            // port was free at that moment, and nothing stays bound.
            ss = new ServerSocket(port);
            ss.close();
        } catch (SocketException e) {
            msg = " is in use";
        } catch (IOException e) {
            msg = " is not avaliable at this moment";
        }
        if (msg != null) {
            String prompt = "The installer detected that the specified port " + port + msg +
            ". The application might not perform properly. Do you want to continue? ";
            Util.logError(this, "Port " + port + msg);
            String[] options = { "Yes", "No" };
            try {
                // Any answer other than index 0 ("Yes") rejects the input and keeps the user on
                // the screen.
                if (Util.showOptionDialog(prompt, options, JOptionPane.QUESTION_MESSAGE) != 0) {
                    return false;
                }
            } catch (UserCanceledException e) {
                Util.logError(this, e.getMessage());
                return false;
            }
        }

        return true;
    }

    private boolean hasNetworkInterface() {
        try {
            // Returns at the first interface that is up and not loopback; a host with only
            // loopback, or an enumeration failure, falls through to the warning and makes the
            // caller accept the port untested.
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements();) {
                NetworkInterface nic = interfaces.nextElement();
                if (!nic.isLoopback() && nic.isUp()) {
                    return true;
                }
            }
        } catch (SocketException e) {
            Util.logError(this, e.getMessage());
        }

        String msg = "The installer did not detect any usable network interface. The application might not perform properly.";
        Util.showWarningMessage(msg);
        Util.logError(this, msg);
        return false;
    }
}

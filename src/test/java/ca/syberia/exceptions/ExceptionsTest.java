/*
 * Tests Exceptions. propagate always throws: it rethrows unchecked exceptions and errors unchanged
 * and wraps any other Throwable in UnexpectedCheckedException. wrapIOException builds an
 * IOException with the given message and cause, and installUncaughtHandler logs a thread's death
 * through Log. The handler test saves and restores the JVM-wide default handler and the log
 * backend, so other tests are not affected.
 */
package ca.syberia.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Test;

import ca.syberia.logging.BaseLogger;
import ca.syberia.util.Log;

public class ExceptionsTest {

	@Test
	public void checkedExceptionsAreWrappedInAnError() {
		IOException checked = new IOException("disk");
		try {
			Exceptions.propagate(checked);
			fail("propagate always throws");
		} catch (Exceptions.UnexpectedCheckedException e) {
			assertSame(checked, e.getCause());
		}
		// A bare Throwable is neither an Exception subclass nor an Error, and it is wrapped in the
		// same way as a checked exception.
		Throwable odd = new Throwable("neither");
		try {
			Exceptions.propagate(odd);
			fail("propagate always throws");
		} catch (Exceptions.UnexpectedCheckedException e) {
			assertSame(odd, e.getCause());
		}
	}

	@Test
	public void uncheckedExceptionsAndErrorsPassUnchanged() {
		IllegalStateException unchecked = new IllegalStateException();
		try {
			Exceptions.propagate(unchecked);
			fail("propagate always throws");
		} catch (IllegalStateException e) {
			assertSame(unchecked, e);
		}
		AssertionError error = new AssertionError();
		try {
			// Even when passed as a plain Throwable, the error is rethrown as the same object.
			Exceptions.propagate((Throwable) error);
			fail("propagate always throws");
		} catch (AssertionError e) {
			assertSame(error, e);
		}
		IOException wrapped = Exceptions.wrapIOException("reading", unchecked);
		assertEquals("reading", wrapped.getMessage());
		assertSame(unchecked, wrapped.getCause());
	}

	@Test
	public void uncaughtHandlerLogsTheDyingThread() throws Exception {
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Log.setBackendAndLevel(new BaseLogger(new PrintStream(out, true)), Log.LEVEL_INFO);
		try {
			Exceptions.installUncaughtHandler();
			Thread worker = new Thread(new Runnable() {
				public void run() {
					throw new IllegalStateException("boom");
				}
			}, "worker-1");
			worker.start();
			// join waits at most five seconds, and flush pushes out anything the handler logged
			// before the buffer is read.
			worker.join(5000);
			Log.flush();
		} finally {
			Log.setBackend(null);
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
		String logged = out.toString();
		// The log names the thread through Thread.toString, which starts with "Thread[" followed
		// by the name.
		assertTrue(logged, logged.contains("Uncaught exception in thread: Thread[worker-1"));
		assertTrue(logged, logged.contains("boom"));
	}
}

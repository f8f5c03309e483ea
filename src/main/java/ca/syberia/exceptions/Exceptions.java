package ca.syberia.exceptions;

import ca.syberia.util.Log;

import java.io.IOException;

public class Exceptions {
	private Exceptions() {
		
	}
	
	/**
	 * Propagates an exception. All checked exceptions are
	 * wrapped in an Error so that no checked exceptions are
	 * ever thrown.
	 */
	public static void propagate(Throwable problem) {
		// Never returns normally. A Throwable that is neither an Error nor an Exception is wrapped
		// as well.
		if (problem instanceof Error) {
			throw (Error)problem;
		} else if (problem instanceof Exception) {
			propagate((Exception)problem);
		} else {
			throw new UnexpectedCheckedException(problem);
		}
	}
	
	/**
	 * Propagates an exception. All checked exceptions are
	 * wrapped in an Error so that no checked exceptions are
	 * ever thrown.
	 */
	public static void propagate(Exception problem) {
		// Unchecked exceptions are rethrown unchanged; only checked ones are wrapped.
		if (problem instanceof RuntimeException) {
			throw (RuntimeException)problem;
		} else {
			throw new UnexpectedCheckedException(problem);
		}
	}

	public static void installUncaughtHandler() {
		// Replaces the JVM-wide default handler. The exception is only logged, and the dying
		// thread is not restarted.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable exception) {
				Log.fatal(Exceptions.class, 1, "Uncaught exception in thread: " + thread, exception);
			}
		});
	}

	public static IOException wrapIOException(String message, Throwable problem) {
		IOException exception = new IOException(message);
		// Keeps the original problem reachable through getCause().
		exception.initCause(problem);
		return exception;
	}

	/**
	 * Extends Error so that catch (Exception) blocks do not swallow it.
	 */
	static final class UnexpectedCheckedException extends Error {
		public UnexpectedCheckedException(Throwable problem) {
			super("not expecting a checked exception");
			initCause(problem);
		}
	}
}

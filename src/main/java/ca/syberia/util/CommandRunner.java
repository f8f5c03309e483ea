package ca.syberia.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Executes a command and stores the output of stdout, and stderr.
 * 
 * <p>
 * On Windows the command is run through "cmd.exe /C", on Unix through
 * "/bin/sh -c", unless it already starts with that shell.
 * 
 */
public class CommandRunner {
	private static final char QUOTE_CHAR = '"';

	/**
	 * Sentinel meaning no exit code has been recorded yet. exitValue() throws while it holds.
	 */
	private static final int UNSET_EXIT = Integer.MIN_VALUE;

	private static final int STDOUT_STREAM = 0;
	private static final int STDERR_STREAM = 1;
	
	private static final String[] WINDOWS_SHELL = { "cmd.exe", "/C" }; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] UNIX_SHELL = { "/bin/sh", "-c" }; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String CURRENT_DIR = "."; //$NON-NLS-1$

	private final String[] command;
	private final File workingDir;
	private String stdout;
	private String stderr;
	private OutputHandler handler;
	private Process process;
	private int exitCode = UNSET_EXIT;

	/**
	 * Construct a CommandRunner object, but do not execute the command.
	 * 
	 * @param command
	 *            the full command that will be executed.
	 */
	public CommandRunner(String command) {
		// "." is the JVM's current directory at launch time.
		this(command, new File(CURRENT_DIR));
	}

	/**
	 * Construct a CommandRunner object, but do not execute the command.
	 * 
	 * @param args
	 *            the full command that will be executed.
	 */
	public CommandRunner(String[] args) {
		this(args, new File(CURRENT_DIR));
	}

	/**
	 * Construct a CommandRunner object, but do not execute the command. The
	 * command will be executed in the directory specified.
	 * 
	 * @param command
	 *            the full command that will be executed.
	 * @param workingDir
	 *            the directory to consider the current working directory for
	 *            the command.
	 */
	public CommandRunner(String command, File workingDir) {
		this(new String[] { command }, workingDir);
	}

	/**
	 * Construct a CommandRunner object, but do not execute the command. The
	 * command will be executed in the directory specified.
	 * 
	 * @param command
	 *            the full command that will be executed.
	 * @param workingDir
	 *            the directory to consider the current working directory for
	 *            the command.
	 * @param handler
	 *            handler used to stream output at execution time
	 */
	public CommandRunner(String command, File workingDir, OutputHandler handler) {
		this(new String[] { command }, workingDir);
		this.setHandler(handler);
	}

	/**
	 * Construct a CommandRunner object, but do not execute the command. The
	 * command will be executed in the directory specified.
	 * 
	 * @param args
	 *            the full command that will be executed.
	 * @param workingDir
	 *            the directory to consider the current working directory for
	 *            the command.
	 */
	public CommandRunner(String[] args, File workingDir) {
		this.workingDir = workingDir;
		// Wrapping happens once, here, so every later run and log line uses the shell-prefixed
		// form.
		this.command = shellWrap(args);
	}

	private static String[] shellWrap(String[] args) {
		// An empty array is rejected. A null array fails on its length.
		if (args.length < 1) { throw new IllegalArgumentException("No command given"); }
		String[] newCommand = args;
		// A command that already starts with cmd.exe is passed through unchanged. Example: {"dir
		// /b"} becomes {"cmd.exe", "/C", "\"dir /b\""}.
		if (Platform.isWindows() && !args[0].equals(WINDOWS_SHELL[0])) {
			// quote a single command unless it is already quoted
			if (newCommand.length == 1 && newCommand[0].charAt(0) != QUOTE_CHAR) {
				newCommand = new String[] { quote(newCommand[0]) };
			}
			// With several elements, they follow "cmd.exe /C" unquoted.
			newCommand = concatArrays(WINDOWS_SHELL, newCommand);
		} else if (Platform.isUnix() && !args[0].equals(UNIX_SHELL[0])) {
			// All elements are joined into the single -c string, e.g. {"ls", "-l"} becomes
			// {"/bin/sh", "-c", "\"ls\" \"-l\""}.
			newCommand = concatArrays(UNIX_SHELL, new String[] { quoteAndJoin(args) });
		}
		// On other platforms, or when the shell is already given, args is returned as is.
		return newCommand;
	}

	private static String quoteAndJoin(String[] args) {
		final StringBuilder sb = new StringBuilder();
		// A single element is left unquoted so shell syntax inside it still works.
		if (args.length == 1) { return args[0]; }
		for (int i = 0; i < args.length; i++) {
			if (i != 0) {
				sb.append(" ");
			}
			sb.append(quote(args[i].replaceAll("([\"\\\\$`])", "\\\\$1")));
		}
		return sb.toString();
	}

	private static String quote(String arg) {
		// Quotes inside arg are not escaped.
		return QUOTE_CHAR + arg + QUOTE_CHAR;
	}

	private static String[] concatArrays(String[] arrays1, String[] arrays2) {
		final String[] result = new String[arrays2.length + arrays1.length];
		System.arraycopy(arrays1, 0, result, 0, arrays1.length);
		System.arraycopy(arrays2, 0, result, arrays1.length, arrays2.length);
		return result;
	}

	/**
	 * Set a new handler used to stream output at execution time. Default is no
	 * streamed output.
	 * 
	 * Use {@link LineRedirector} to simply copy output into streams or
	 * implement {@link OutputHandler} for different behaviour.
	 * 
	 * @param handler
	 *            - the new handler.
	 */
	public void setHandler(OutputHandler handler) {
		this.handler = handler;
	}

	/**
	 * Get the current output handler.
	 * 
	 * @return current handler.
	 */
	OutputHandler getHandler() {
		return this.handler;
	}

	/**
	 * Write all stdout of the process to the specified stream as soon as a
	 * line arrives.
	 * 
	 * @param redirectTo
	 *            the stream to pipe the output through to.
	 */
	public void setStdoutStream(OutputStream redirectTo) {
		lineRedirector().setOutputStream(redirectTo);
	}

	/**
	 * Write all standard error of the process to the specified stream as soon
	 * as a line arrives.
	 * 
	 * @param redirectTo
	 *            the stream to pipe the error through to.
	 */
	public void setStderrStream(OutputStream redirectTo) {
		lineRedirector().setErrorStream(redirectTo);
	}

	private LineRedirector lineRedirector() {
		// Any handler that is not a LineRedirector is replaced, so a custom handler is discarded.
		if (handler == null || !(handler instanceof LineRedirector)) {
			handler = new LineRedirector();
		}
		return (LineRedirector) handler;
	}

	/**
	 * Returns all stderr of the process, reading it if not read yet.
	 * 
	 * @return the complete output from stderr of this process.
	 * @throws IllegalStateException if not started.
	 */
	public String getStderr() {
		if (stderr == null) {
			if (process == null) { throw new IllegalStateException(
					"Cannot get Standard Error until exec() is called"); }
			try {
				// readOutput fills both stdout and stderr, so the first call to either getter
				// reads both streams.
				readOutput(process);
				return stderr;
			} catch (final IOException e) {
				// After a read failure the method returns whatever the field holds, possibly null.
				Log.warning(this, 8, "Could not read standard error", e);
			}
		}
		return stderr;
	}

	/**
	 * Returns all stdout of the process, reading it if not read yet.
	 * 
	 * @return the complete output from stdout of this process.
	 * @throws IllegalStateException if not started
	 */
	public String getStdout() {
		if (stdout == null) {
			if (process == null) { throw new IllegalStateException(
					"Cannot get Standard Output until exec() is called"); }
			try {
				readOutput(process);
				return stdout;
			} catch (final IOException e) {
				Log.warning(this, 9, "Could not read standard output", e);
			}
		}
		return stdout;
	}

	/**
	 * Get a stream for the stdout of the process.
	 * 
	 * @return stream for the process's stdout.
	 */
	public InputStream getStdoutStream() {
		// Requires start() or execute() first; before that, process is null.
		return process.getInputStream();
	}

	/**
	 * Get a stream for the stderr of the process.
	 * 
	 * @return stream for stderr.
	 */
	public InputStream getStderrStream() {
		return process.getErrorStream();
	}

	/**
	 * {@link Runtime#exec(String[], String[], java.io.File)}
	 * 
	 * @return the exit status of the launched process, blocks until execution
	 *         completes (i.e. waits until process terminates).
	 * @throws IOException
	 *             if error running this process.
	 */
	public int execute() throws IOException {
		// Output is drained while the process runs and before waitFor, so the child does not block
		// on full pipes.
		process = startProcess();
		readOutput(process);
		try {
			// An interrupt is swallowed and clears the thread's flag. If the process has not
			// ended, exitValue below throws IllegalThreadStateException.
			process.waitFor();
		} catch (final InterruptedException e) {
			// don't worry about it
		}
		getStdout();
		getStderr();
		// Stored so that exitValue() answers after execute returns.
		exitCode = process.exitValue();
		if (Log.isDebugEnabled()) {
			Log.debug(this, 2, "Command: " + joinArgs(command) + " returned: " + exitCode);
		}
		return exitCode;
	}

	/**
	 * Start execution of the process, but do not wait for it to finish.
	 * 
	 * @throws IOException
	 *             if there is a failure to execute the command.
	 */
	public void start() throws IOException {
		// Output is not read here. Later getStdout/getStderr calls drain it, or the raw streams
		// can be used.
		process = startProcess();
	}

	/**
	 * Debug log the command (useful for testing).
	 * 
	 * @return String version of the command.
	 */
	private String logCommand() {
		String sCommand = null;
		if (Log.isDebugEnabled()) {
			sCommand = joinArgs(command);
			Log.debug(this, 1, "Executing command: " + sCommand + " in "
					+ workingDir.toString());
		}
		return sCommand;
	}

	private Process startProcess() throws IOException {
		// The returned string is ignored; this call only logs.
		logCommand();
		// A null environment makes the child inherit this process's environment.
		return Runtime.getRuntime().exec(command, null, workingDir);
	}

	/**
	 * Joins all command arguments in a single String.
	 * 
	 * @param args Array of command arguments
	 * @return Single string with all command arguments.
	 */
	private String joinArgs(String[] args) {
		// args is never empty, because shellWrap rejects an empty command.
		final StringBuilder result = new StringBuilder(args[0]);
		for (int ii = 1; ii < args.length; ++ii) {
			result.append(' ').append(args[ii]);
		}
		return result.toString();
	}

	/**
	 * Both streams are polled until the process exits. Both also receive whatever is still
	 * available once the loop ends.
	 */
	private void readOutput(Process p) throws IOException {

		final InputStream pOut = new BufferedInputStream(p.getInputStream());
		final InputStream pErr = new BufferedInputStream(p.getErrorStream());
		final StringBuilder pOutBuffer = new StringBuilder();
		final StringBuilder pErrBuffer = new StringBuilder();

		/* Get the streams */
		readStreams(pOut, pErr, pOutBuffer, pErrBuffer, this.getHandler());
		readStream(pOut, pOutBuffer, this.getHandler(), STDOUT_STREAM);
		readStream(pErr, pErrBuffer, this.getHandler(), STDERR_STREAM);

		// Flushing passes on any partial last line held by the handler.
		if (this.getHandler() != null) {
			this.getHandler().flush();
		}

		this.stdout = pOutBuffer.toString();
		pOut.close();

		// Picks up stderr bytes still buffered after the polling loop ends.
		byte[] pErrBytes = new byte[pErr.available()];
		if (pErrBytes.length > 0)
			pErr.read(pErrBytes);
		this.stderr = pErrBuffer.toString() + new String(pErrBytes);
		pErr.close();

	}

	/**
	 * Reads the output and error streams, and write them out to the
	 * appropriate outputs.
	 * 
	 * @param pOut
	 *            Output stream
	 * @param pErr
	 *            Error stream
	 * @param pOutBuffer
	 *            Output stream buffer
	 * @param pErrBuffer
	 *            Error stream buffer
	 * @param handler
	 *            Handler for output/error streams or null if no action is
	 *            required
	 * @throws IOException
	 *             on read error.
	 */
	private void readStreams(final InputStream pOut, final InputStream pErr,
			final StringBuilder pOutBuffer, final StringBuilder pErrBuffer,
			OutputHandler handler) throws IOException {

		// The && short-circuits: stderr is read only when the stdout read returned true. The loop
		// ends at process exit or when a read reports end or failure.
		while (readStream(pOut, pOutBuffer, handler, STDOUT_STREAM)
				&& readStream(pErr, pErrBuffer, handler, STDERR_STREAM)) {
			try {
				// exitValue throws while the process runs, so returning here means it has exited.
				this.process.exitValue();
				break;
			} catch (final IllegalThreadStateException e) {
				// process hasn't exited yet.
			}

			try {
				// Polls every 50 ms.
				Thread.sleep(50L); // don't grind the cpu
			} catch (final InterruptedException e1) {
				// OK, nothing to worry about.
			}
		}
	}

	/**
	 * Read a stream, saving the output and writing it out to the given handler.
	 * 
	 * @param pIn
	 *            Input stream
	 * @param pOutBuffer
	 *            Output buffer
	 * @param handler
	 *            Handler for the output stream
	 * @param streamType
	 *            Type of stream to read
	 * @return false if end of stream reached, true otherwise
	 */
	private boolean readStream(InputStream pIn, StringBuilder pOutBuffer, OutputHandler handler,
			final int streamType) throws IOException {
		int available;
		try {
			available = pIn.available();
		} catch (final IOException e) {
			// A failing available(), e.g. on a closed stream, is treated as end of stream.
			return false;
		}

		if (available > 0) {
			final byte[] bytes = new byte[available];
			int bytesRead = pIn.read(bytes);
			if (bytesRead == -1) { return false; }
			final String text = new String(bytes, 0, bytesRead);
			for (int ci = 0; ci < text.length(); ++ci) {
				// Each chunk read is decoded with the platform default charset.
				final char c = text.charAt(ci);
				// if handler available then write to it
				if (handler != null) {
					if (streamType == STDERR_STREAM)
						handler.writeError(c);
					else if (streamType == STDOUT_STREAM)
						handler.writeOutput(c);
				}
				pOutBuffer.append(c);
			}
		}
		return true;
	}

	/**
	 * This will return the exit value of the process that was launched.
	 * 
	 * @return exit value from running process.
	 * @throws IllegalThreadStateException
	 *             if the exit value is not set yet.
	 */
	public int exitValue() throws IllegalThreadStateException {
		// exitCode is set only by execute, isRunning or cleanup.
		if (exitCode == Integer.MIN_VALUE) { throw new IllegalThreadStateException(
				"Exit Value not set yet"); }
		return exitCode;
	}

	/**
	 * Test whether the process of this object is running.
	 * 
	 * @return true if process is running, false if never started, or has
	 *         completed.
	 */
	public boolean isRunning() {
		if (process == null) { return false; }
		try {
			// Side effect: once the process has finished, this records its exit code so
			// exitValue() works after polling.
			exitCode = process.exitValue();
			return false;
		} catch (final IllegalThreadStateException e) {
			return true;
		}
	}

	/**
	 * Stop/destroy the underlying process if it is running, store its exit
	 * value and set the process object to null.
	 */
	public void cleanup() {
		// Acts only on a live process. A finished process keeps its reference.
		if (isRunning()) {
			destroy();
			exitCode = this.process.exitValue();
			process = null;
		}
	}

	/**
	 * Destroy the actual process if still running.
	 */
	public void destroy() {
		if (process != null) {
			process.destroy();
			// flush output streams so we don't miss anything
			this.getStdout();
			this.getStderr();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Exceptions are dropped so that finalization always reaches super.finalize().
			destroy();
		} catch (final Exception e) {
			// ignored
		} finally {
			super.finalize();
		}
	}

	/**
	 * Handler for process output and error streams.
	 * 
	 */
	public interface OutputHandler {

		/**
		 * Write data on the error stream for processing.
		 * 
		 * @param value
		 *            byte value as an integer.
		 * @throws IOException
		 *             on error.
		 */
		public void writeError(int value) throws IOException;

		/**
		 * Write data on the output stream for processing.
		 * 
		 * @param value
		 *            byte value as an integer.
		 * @throws IOException
		 *             on error.
		 */
		public void writeOutput(int value) throws IOException;

		/**
		 * Flush stdout/stderr streams. Should always be called at the end of
		 * processing with any data.
		 * 
		 * @throws IOException
		 *             on error.
		 */
		public void flush() throws IOException;
	}

	/**
	 * Line redirector. Collects lines and forwards them to streams when a
	 * newline arrives or when the handler is flushed.
	 * 
	 * 
	 */
	public static class LineRedirector implements OutputHandler {

		/**
		 * Either stream may be null. Completed lines for a null stream are then discarded.
		 */
		private OutputStream outStream, errStream;

		// these buffers are to store up the output until a complete
		// record is reached, which can then be handled
		// as a whole.
		private StringBuilder outBuffer = new StringBuilder();
		private StringBuilder errBuffer = new StringBuilder();

		/**
		 * With no streams set, output is dropped until the setters are called.
		 */
		LineRedirector() {
			// default constructor for outer
		}

		/**
		 * Constructor for collecting and forwarding output.
		 * 
		 * @param outStream
		 *            the stream to send output to when a newline occurs.
		 */
		public LineRedirector(OutputStream outStream) {
			// Output and errors are interleaved on the same stream.
			this(outStream, outStream);
		}

		/**
		 * Constructor with separate output and error streams.
		 * 
		 * @param outStream
		 *            the stream to send output to when a newline occurs.
		 * @param errStream
		 *            the stream to send error stream data to when a newline
		 *            occurs.
		 */
		public LineRedirector(OutputStream outStream, OutputStream errStream) {
			this.outStream = outStream;
			this.errStream = errStream;
		}

		/**
		 * Set the stream to flush error stream data on.
		 * 
		 * @param errStream
		 *            the stream.
		 */
		public void setErrorStream(OutputStream errStream) {
			this.errStream = errStream;
		}

		/**
		 * Set the stream to flush output stream data on.
		 * 
		 * @param outStream
		 *            the stream.
		 */
		public void setOutputStream(OutputStream outStream) {
			this.outStream = outStream;
		}

		/**
		 * @see OutputHandler#writeError(int)
		 */
		@Override
		public void writeError(int value) throws IOException {
			errBuffer = appendChar(errStream, errBuffer, value);
		}

		/**
		 * @see OutputHandler#writeOutput(int)
		 */
		@Override
		public void writeOutput(int value) throws IOException {
			outBuffer = appendChar(outStream, outBuffer, value);
		}

		private StringBuilder appendChar(OutputStream strm, StringBuilder buff, int value)
				throws IOException {
			buff.append((char) value);
			// The line is written including its '\n', encoded with the platform default charset.
			if ((char) value == '\n') {
				if (strm != null) {
					strm.write(buff.toString().getBytes());
					strm.flush();
				}
				// Callers store the returned builder, which is why writeError and writeOutput
				// reassign their buffer.
				return new StringBuilder();
			}
			return buff;
		}

		/**
		 * Flush any remaining output/error stream data.
		 */
		@Override
		public void flush() throws IOException {
			flushLine(outStream, outBuffer);
			flushLine(errStream, errBuffer);
		}

		private void flushLine(OutputStream strm, StringBuilder buffer) throws IOException {
			if (strm != null) {
				// A partial line gets a '\n' appended, so non-empty flushed output always ends in
				// a newline.
				if (buffer.length() > 0) {
					strm.write(buffer.toString().getBytes());
					strm.write('\n');
				}
				strm.flush();
			}
		}
	}
}

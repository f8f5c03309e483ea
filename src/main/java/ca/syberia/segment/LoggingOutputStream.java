/*
 * Prints one line per call to standard output, prefixed with the label, then passes the same call
 * to the wrapped stream. Each line is printed before the call is passed on, so a call that then
 * fails still appears. write(int) shows the int value, and write(byte[]) shows only the array
 * length.
 */
package ca.syberia.segment;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Simple logging decorator
 *
 *
 */
public class LoggingOutputStream extends OutputStream {
	
	private final OutputStream out;
	private final String label;
	
	public LoggingOutputStream(String label, OutputStream out) {
		this.label = label;
		this.out = out;
	}

	@Override
	public void close() throws IOException {
		System.out.println(label + ": close()");
		out.close();
	}

	@Override
	public void flush() throws IOException {
		System.out.println(label + ": flush()");
		out.flush();
	}

	@Override
	public void write(byte[] b) throws IOException {
		System.out.println(label + ": write(byte[] b) " + b.length);
		out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		System.out.println(label + ": write(byte[] b, " + off + ", " + len + ')');
		out.write(b, off, len);	
	}

	@Override
	public void write(int b) throws IOException {
		System.out.println(label + ": write(" + b + ')');
		out.write(b);	
	}
}

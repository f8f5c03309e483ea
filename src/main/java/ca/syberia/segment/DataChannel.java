/*
 * Declares one interface for primitive reads and writes plus close, flush, sync2 and bulk byte
 * reads.
 */
package ca.syberia.segment;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface DataChannel extends DataInput, DataOutput {

	void close() throws IOException;

	void flush() throws IOException;

	void sync2() throws IOException;

	int read(byte[] buffer, int offset, int length) throws IOException;
}

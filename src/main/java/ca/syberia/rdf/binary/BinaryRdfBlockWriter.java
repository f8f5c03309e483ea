package ca.syberia.rdf.binary;

import ca.syberia.rdf.TripleStore2;
import ca.syberia.util.GrowableByteStream;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Write a graph of Triples to a byte stream in BinaryRdf format with
 * a single length prefixed block.
 *
 */

public class BinaryRdfBlockWriter extends BinaryRdfWriter {

    /**
     * 4 magic bytes plus the 4-byte length written by writeInt.
     */
    private static final int HEADER_SIZE = 8;
    /**
     * Readers compare exactly these bytes, so changing them makes existing blocks unreadable.
     */
    public static final byte[] MAGIC = new byte[] { 0x42,0x52,0x44,0x46};

    @Override
    public int write(TripleStore2 store, DataOutput out) throws IOException {
        // The payload is built in memory first because its length must be written before it.
        GrowableByteStream bytes = new GrowableByteStream();
        DataOutputStream bytesOut = new DataOutputStream(bytes);
        super.write(store, bytesOut);
        bytesOut.close();

        byte[] bytesArray = bytes.toByteArray();
        return writeBlock(bytesArray, out);
    }

    private int writeBlock(byte[] bytes, DataOutput out) throws IOException {
        out.write(MAGIC);
        out.writeInt(bytes.length);
        out.write(bytes);
        // For example, a 100-byte payload writes 108 bytes.
        return bytes.length + HEADER_SIZE; // 8 bytes for block header
    }

}

/*
 * Serializes a store's triples as a flat run of binary records, with no header or count, making
 * one TripleEncoder call per triple and reporting the bytes written.
 */
package ca.syberia.rdf.binary;

import ca.syberia.rdf.RelativeEncoder;
import ca.syberia.rdf.Triple;
import ca.syberia.rdf.TripleStore2;
import ca.syberia.schema.Literal;
import ca.syberia.util.GrowableByteStream;
import ca.syberia.util.Log;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Serialize TripleStore, relative or not, to binary form
 *
 */

public class BinaryRdfWriter extends RelativeEncoder {

    /** 
     * Get the triples as a byte array
     */
    public byte[] serialize(TripleStore2 store) {
        // Buffers the whole encoding in memory; closing the data stream flushes it before the
        // array is taken.
        try {
            GrowableByteStream bytes = new GrowableByteStream();
            DataOutputStream out = new DataOutputStream(bytes);
            write(store,out);
            out.close();
            return bytes.toByteArray();
        }
        catch (IOException e) {
            // An IOException is only logged and the method then returns null, so callers must
            // check for null rather than catch.
            Log.error(this, 1,"Could not encode BinaryRdf to byte array", e);
        }
        
        return null;
    }

    public int write(TripleStore2 store, DataOutput out) throws IOException {
        return writeAll(store.allTriples(), out);
    }

    /** Write all triples using syberia byte encoding */
    public int writeAll(Collection<Triple> triples, DataOutput out) throws IOException {
        return writeAll(null, triples, out);
    }

    /** Write all triples using syberia byte encoding */
    public int writeAll(Literal baseUri, Collection<Triple> triples, DataOutput out) throws IOException {
        // The total is the sum of each encoder return value; an empty collection writes nothing
        // and returns 0.
        int bytes = 0;
        Iterator iter = triples.iterator();
        while (iter.hasNext()) {
            Triple tri = (Triple) iter.next();
            bytes += TripleEncoder.getInstance().writeTriple(baseUri,tri,out);
        }
        return bytes;
    }

}

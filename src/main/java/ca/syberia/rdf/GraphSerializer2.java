package ca.syberia.rdf;

import ca.syberia.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Serializes any triple store by converting it to a SuperTripleBundle when needed.
 */
public class GraphSerializer2 extends RelativeEncoder {

    public byte[] serialize(TripleStore2 graph) {
        ByteArrayOutputStream aBytes = new ByteArrayOutputStream();
        DataOutputStream aDataStream = new DataOutputStream(aBytes);
        try {
            try {
                this.write(graph, aDataStream);
            } catch (IOException aExc) {
                Log.error(this, 1,
                        "Could not write SuperTriplesBundle", aExc);
            }
        } finally {
            try {
                aDataStream.close();
            } catch (IOException aExc) {
                // ignore
            }
        }
        return aBytes.toByteArray();
    }

    /**
     * Writes the binary representation of this graph to a data output stream.
     * 
     * @param aGraph
     *            the base graph
     * @param aDataTarget
     *            the data target
     * @return always -1
     * @throws IOException
     *             if writing fails
     */
    public int write(TripleStore2 aGraph, DataOutput aDataTarget)
            throws IOException {

        SuperTripleBundle _bundle;
        // A graph that is already a SuperTripleBundle is written directly. Any other graph has its
        // triples copied into a new bundle first.
        if (aGraph instanceof SuperTripleBundle) {
            _bundle = (SuperTripleBundle) aGraph;
        } else {
            _bundle = new SuperTripleBundle(aGraph.allTriples());
        }

        _bundle.writeAll(aDataTarget);
        // The return value is always -1.
        return -1;
    }
}

/*
 * Reads triples in the binary RDF encoding from a stream, handing each record to the per-thread
 * TripleDecoder or, without a base URI, to TripleFactory. The strict flag chosen at construction
 * is passed to every decode call, and the constructors taking bytes or a stream always use
 * non-strict mode. Sized parsing relies on the caller's byte count ending exactly on a triple
 * boundary.
 */
package ca.syberia.rdf.binary;

import ca.syberia.rdf.ReadableStore;
import ca.syberia.rdf.Triple;
import ca.syberia.rdf.TripleFactory;
import ca.syberia.rdf.TripleReaderBase;
import ca.syberia.schema.Literal;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Will parse triples written in the binary format produced by 
 * BinaryRdfWriter
 *
 */

public class AbstractBinaryRdfReader extends TripleReaderBase {

    static final boolean DEBUG = false;
    private static final int MIN_TRIPLE_BYTES = 6;
    private final boolean strictMode;

    public AbstractBinaryRdfReader(boolean strict) {
        this.strictMode = strict;
    }

    public AbstractBinaryRdfReader() {
        this(false);
    }

    public AbstractBinaryRdfReader(byte[] rdfBytes) {
        super(rdfBytes);
        this.strictMode = false;
    }
    
    public AbstractBinaryRdfReader(InputStream input) {
        super(input);
        this.strictMode = false;
    }
    
    public AbstractBinaryRdfReader(InputStream input, Literal baseUri) {
        super(input,baseUri);
        this.strictMode = false;
    }

    public ReadableStore readGraph(InputStream input, int size) throws IOException {
        return parseSizedStreamWithBase(input, size, (Literal) null);
    }

    public Collection<Triple> readTriples(InputStream input, int size) throws IOException {
        return parseSizedTriplesWithBase(input, size, (Literal) null);
    }

    /**
     * Decodes triples back to back and adds each one's getLastSize until size bytes are consumed.
     * For example, with size 10, two 5-byte triples end the loop. A size of zero or less returns
     * an empty list without reading.
     */
    public Collection<Triple> parseSizedTriplesWithBase(InputStream rdfStream, int size, Literal baseUri) throws IOException {
        Collection<Triple> tripleColl = new ArrayList<Triple>();
        DataInputStream input = new DataInputStream(rdfStream);
        int bytesRead = 0;
        TripleDecoder decoder = TripleDecoder.getInstance();
        while (bytesRead < size) {            
            Triple trip = decoder.readTriple(baseUri, input, strictMode);
            bytesRead += decoder.getLastSize();
            tripleColl.add(trip);
        }
        return tripleColl;
    }

    /**
     * A null base goes to TripleFactory; otherwise the decoder joins the subject and object with
     * the base.
     */
    public Triple readTriple(DataInput input, Literal baseUri) throws IOException {
        if (baseUri == null)
            return (TripleFactory.readTriple(input, strictMode));
        else
            return TripleDecoder.getInstance().readTriple(baseUri, input, strictMode);
    }
}

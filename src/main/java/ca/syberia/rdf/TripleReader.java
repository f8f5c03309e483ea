/*
 * Declares the parse entry points that turn RDF input into a Graph or a collection of Triples,
 * from a byte array or an InputStream. Variants take a syntax type string, a base node or an exact
 * payload size. RdfFormats returns instances of this type from detectReader and its factories.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public interface TripleReader {

    public Graph parseGraph(byte[] input) throws IOException;

    public Graph parseGraphFromStream(InputStream in) throws IOException;

    public Graph parseGraphWithSyntax(byte[] input, String syntaxType) throws IOException;

    public Graph parseGraphWithBase(byte[] input, Literal baseNode) throws IOException;

    public Graph parseStreamWithSyntax(InputStream in, String syntaxType) throws IOException;

    public Graph parseStreamWithBase(InputStream in, Literal baseNode) throws IOException;

    /**
     * In NTriplesReader the sized form reads exactly payloadSize bytes before parsing, and throws
     * EOFException if the stream ends first.
     */
    public Graph parseSizedStreamWithSyntax(InputStream in, int payloadSize, String syntaxType) throws IOException;
    
    public Graph parseSizedStreamWithBase(InputStream in, int payloadSize, Literal baseNode) throws IOException;

    public Collection<Triple> parseTriples(byte[] input) throws IOException;

    public Collection<Triple> parseTriplesWithSyntax(byte[] payload, String syntaxType) throws IOException;

    public Collection<Triple> parseTriplesWithBase(byte[] payload, Literal baseNode) throws IOException;
    
    public Collection<Triple> parseTriplesFromStream(InputStream in) throws IOException;

    public Collection<Triple> parseStreamTriplesWithSyntax(InputStream in, String syntaxType) throws IOException;
    
    public Collection<Triple> parseStreamTriplesWithBase(InputStream in, Literal baseNode) throws IOException;
    
    public Collection<Triple> parseSizedTriplesWithSyntax(InputStream in, int payloadSize, String syntaxType) throws IOException;

    public Collection<Triple> parseSizedTriplesWithBase(InputStream in, int payloadSize, Literal baseNode) throws IOException;
    
    /**
     * Takes no input, whereas RdfFormats passes the bytes to each reader's constructor.
     */
    public Graph readGraph() throws IOException;

    public Collection<Triple> readTripleList() throws IOException;

}

package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import ca.syberia.schema.TokenFactory;
import ca.syberia.util.ByteArrayStream;
import ca.syberia.progress.ProgressTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Collection;

/**
 * Parse serialized data and produce Rdf statements.
 */
public abstract class TripleReaderBase implements TripleReader {
    /**
     * When both bytes and a stream are set, the read methods use the bytes and ignore the stream.
     */
    private byte[] bytes;
    private InputStream stream;
    private Literal base;

    protected TripleReaderBase() {
    }

    /**
     * The array is stored as given, not copied.
     */
    protected TripleReaderBase(byte[] input) {
        setBytes(input);
    }

    protected TripleReaderBase(InputStream stream) {
        this(stream, null);
    }

    public TripleReaderBase(InputStream stream, Literal base) {
        // The stream is only read when readGraph or readTripleList is called, and is not closed
        // here.
        this.stream = stream;
        this.base = base;
    }

    /**
     * Parses bytes and returns a Graph.
     */
    public final Graph parseGraph(byte[] input) throws IOException {

        return parseGraphWithBase(input, (Literal) null);
    }

    /**
     * Parses bytes and returns a Graph.
     * @param base base URI
     */
    public Graph parseGraphWithBase(byte[] input, Literal base) throws IOException {

        return parseStreamWithBase(new ByteArrayStream(input), base);
    }

    /**
     * Parses bytes and returns graph.
     */
    public final Graph parseGraphWithSyntax(byte[] input, String syntax) throws IOException {

        // The syntax text becomes the base Literal; a null syntax gives a null base.
        return parseGraphWithBase(input, toLiteral(syntax));
    }

    public final Graph parseGraphFromStream(InputStream stream) throws IOException {

        return parseStreamWithBase(stream, (Literal) null);
    }

    public final Graph parseStreamWithSyntax(InputStream stream, String syntax) throws IOException {

        return parseStreamWithBase(stream, toLiteral(syntax));
    }

    /**
     * Returns a new graph holding the parsed statements.
     */
    public Graph parseStreamWithBase(InputStream stream, Literal base) throws IOException {

        return Graphs.newGraph(parseStreamTriplesWithBase(stream, base));
    }

    public final Graph parseSizedStreamWithSyntax(InputStream in, int len, String syntax) throws IOException {

        return parseSizedStreamWithBase(in, len, toLiteral(syntax));
    }

    public final Graph parseSizedStreamWithBase(InputStream in, int len, Literal base) throws IOException {

        // The tracker is labelled with the declared length; it moves by 75 after parsing, then
        // finishes once the graph is built.
        ProgressTracker tracker = new ProgressTracker("Reading " + len);
        Collection<Triple> triples = parseSizedTriplesWithBase(in, len, base);
        tracker.advanceGuarded(this, 75);
        tracker.advanceWithMessage(this, 0, "Done parsing");
        Graph rs = Graphs.newGraph(triples);
        tracker.finishStepWith(this, 0, "Done loading into model");
        return rs;
    }

    /**
     * Parses source data and returns the contained statements.
     */
    public final Collection<Triple> parseTriples(byte[] input) throws IOException {

        return parseTriplesFromStream(new ByteArrayStream(input));
    }

    /**
     * Parses source data and returns the contained statements.
     */
    public final Collection<Triple> parseTriplesWithSyntax(byte[] input, String syntax) throws IOException {

        return parseTriplesWithBase(input, toLiteral(syntax));
    }

    /**
     * Parses source data and returns the contained statements.
     */
    public final Collection<Triple> parseTriplesWithBase(byte[] input, Literal base) throws IOException {

        return parseStreamTriplesWithBase(new ByteArrayStream(input), base);
    }


    public final Collection<Triple> parseStreamTriplesWithSyntax(InputStream stream, String syntax) throws IOException {

        return parseStreamTriplesWithBase(stream, toLiteral(syntax));
    }

    public final Collection<Triple> parseSizedTriplesWithSyntax(InputStream stream, int len, String syntax) throws
            IOException {

        return parseSizedTriplesWithBase(stream, len, toLiteral(syntax));
    }

    public final Collection<Triple> parseTriplesFromStream(InputStream stream) throws IOException {

        return parseStreamTriplesWithBase(stream, (Literal) null);
    }

    public Collection<Triple> parseStreamTriplesWithBase(InputStream stream, Literal base) throws IOException {

        // The stream is read to its end first, since InputStream.available() counts only bytes
        // readable without blocking and may be less than the whole input, even zero.
        byte[] input = stream.readAllBytes();
        return parseSizedTriplesWithBase(new ByteArrayStream(input), input.length, base);
    }

    /**
     * Reads from the active data source and produces a Graph.
     */
    public Graph readGraph() throws IOException {
        // The byte source is always parsed with a null base; only the stream path uses the stored
        // base.
        if (getBytes() != null) {
            return parseGraph(getBytes());
        }
        if (stream != null) {
            return parseStreamWithBase(stream, base);
        }
        // Null when neither a byte array nor a stream was supplied, as after the no-argument
        // constructor.
        return null;
    }

    /**
     * Produces a collection of Triples reading from the active data source.
     */
    public final Collection<Triple> readTripleList() throws IOException {
        if (getBytes() != null) {
            return parseTriples(getBytes());
        }
        if (stream != null) {
            return parseStreamTriplesWithBase(stream, base);
        }
        return null;
    }

    protected Literal toLiteral(String s) {
        // Null passes through so that a missing syntax leaves the base unset.
        return s == null ? null : TokenFactory.parseAuto(s);
    }

    /**
     * Every line, the last included, is ended with "\n", so "\r\n" endings become "\n"; an empty
     * reader gives "". The reader is not closed.
     */
    protected String readAll(final Reader r) throws IOException {
        String line;
        BufferedReader reader = new BufferedReader(r);
        StringBuilder sb = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        return sb.toString();
    }

    protected void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    protected byte[] getBytes() {
        return bytes;
    }

}

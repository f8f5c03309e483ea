/*
 * Parses line-based triple text in which each line must match LINE_PATTERN. The pattern's three
 * groups become subject, predicate and object. The object is flagged as a literal unless it starts
 * with a scheme followed by "://" or with "urn:". The sized variant fills a byte buffer of exactly
 * the requested length and hands it to the byte-array parse. The stream variant reads lines until
 * end of input and builds one triple per line.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NTriplesReader extends TripleReaderBase {

    // <subject> <predicate> then <object> or "object", followed by " ."
    protected static final Pattern LINE_PATTERN = Pattern.compile("^<(.*?)> <(.*?)> [<|\"](.*?)[>|\"] .$");
    
    // deduces a string as node or literal 
    protected static final Pattern URI_PATTERN = Pattern.compile("^(.*://|urn:)");
    
    public NTriplesReader() { super(); }
    public NTriplesReader(InputStream in) { super(in); }
    public NTriplesReader(InputStream in, Literal baseNode) { super(in, baseNode); }
    public NTriplesReader(byte[] input) { super(input); }
    
    /**
     * this version of this method allows the calling reader to specify the amount of the stream to be read
     */
    public Collection<Triple> parseSizedTriplesWithBase(InputStream in, int payloadSize, Literal baseNode) throws IOException {
        // A negative payloadSize fails here with NegativeArraySizeException; zero skips the loop
        // and parses an empty buffer.
        byte[] buffer = new byte[payloadSize];
        int offset = 0;
        // read may return fewer bytes than asked, so the loop keeps filling from offset; e.g. 100
        // bytes delivered as 60 then 40 moves offset 0, 60, 100.
        while (offset < payloadSize) {
            int read = in.read(buffer, offset, payloadSize - offset);
            if (read < 0) throw new EOFException("Expected " + payloadSize + " bytes, but only read " + offset);
            offset += read;
        }
        return parseTriplesWithBase(buffer, baseNode);
    }
    
    /**
     * returns a collection of triples
     */
    @Override
    public Collection<Triple> parseStreamTriplesWithBase(InputStream in, Literal baseNode) throws IOException {
        BufferedReader isr = new BufferedReader(new InputStreamReader(in));
        Collection<Triple> result = new ArrayList<Triple>();
        String nextLine = null;
        while((nextLine = isr.readLine()) != null) {
            Matcher m = LINE_PATTERN.matcher(nextLine);
            // Any line that does not match, including an empty one, aborts the whole parse, and
            // the triples gathered so far are discarded.
            if (!m.matches()) throw new IOException("Parser error: " + nextLine + " is not a ntriple.");
            else {
                Triple triple = parseLine(baseNode, m.group(1), m.group(2), m.group(3));
                result.add(triple);
            }
        }
        return result;
    }
    
    private Triple parseLine(Literal baseNode, String subject, String predicate, String object) {
        if (baseNode == null) 
            return TripleFactory.newTriple(subject, predicate, object, !URI_PATTERN.matcher(object).lookingAt());
        return TripleFactory.newTriple(baseNode, subject, predicate, object, !URI_PATTERN.matcher(object).lookingAt());
    }
}

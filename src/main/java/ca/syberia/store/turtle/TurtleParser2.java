/*
 * Reads RDF Turtle from strings, byte arrays, streams and readers and returns either a triple list
 * or a linked graph built from that list. Stream and reader inputs are decoded as UTF-8 and read
 * fully into one String through readAll, and all of these paths end in parseTriplesFromString,
 * which hands the text to a TurtleParser made by the overridable createParser. Text given to the
 * String constructor is kept in baseUri, and that value is what readGraph parses and getBytes
 * encodes.
 */
package ca.syberia.store.turtle;

import ca.syberia.rdf.Graph;
import ca.syberia.rdf.Graphs;
import ca.syberia.rdf.Triple;
import ca.syberia.rdf.TripleReaderBase;
import ca.syberia.schema.Literal;
import ca.syberia.util.Log;
import ca.syberia.util.TimeUnits;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Reads RDF Turtle text into graphs and triples.
 */
@SuppressWarnings("deprecation")
public class TurtleParser2 extends TripleReaderBase
{
	private static final String UTF8 = "UTF-8";

	/** Turtle source text held by this reader */
	private String baseUri;

	public TurtleParser2()
	{
	}

	/**
	 * Stores s through setBaseUri; readGraph later parses this value as Turtle text instead of
	 * reading a stream.
	 */
	public TurtleParser2(String s)
	{
		setBaseUri(s);
	}

	public TurtleParser2(byte[] buf)
	{
		super(buf);
	}

	public TurtleParser2(InputStream in)
	{
		super(in);
	}

	public TurtleParser2(InputStream in, Literal baseUri)
	{
		super(in, baseUri);
	}

	/** parse String into Graph */
	public Graph parseString(String turtle) throws IOException
	{
		return parseStringToGraph(turtle,(Literal)null);
	}

	/** parse String into Graph */
	public Graph parseStringWithBase(String turtle, String baseUri) throws IOException
	{
		return parseStringToGraph(turtle, toLiteral(baseUri));
	}

	public Graph parseStringToGraph(String turtle, Literal baseUri) throws IOException
	{
		return Graphs.newLinkedGraph(parseTriplesFromString(turtle, baseUri));
	}

	public Collection<Triple> parseStringToTriples(String turtle, Literal baseUri) throws IOException
	{
		return parseTriplesFromString(turtle, baseUri);
	}

	/**
	 * Returns null, after logging an error, if the UTF-8 charset is unavailable.
	 */
	public byte[] toUtf8Bytes(String turtle)
	{
		byte[] buf = null;
		try {
			buf = turtle.getBytes(UTF8);
		} catch (UnsupportedEncodingException uee) {
			Log.error(this, 2, "Cannot decode bytes from UTF-8!");
		}
		return buf;
	}

	@Override
	public Graph parseStreamWithBase(InputStream in, Literal baseUri) throws IOException
	{
		return parseReaderToGraph(new InputStreamReader(in, UTF8), baseUri);
	}

	@Override
	public Collection<Triple> parseStreamTriplesWithBase(InputStream in, Literal baseUri) throws IOException
	{
		return parseReaderToTriples(new InputStreamReader(in, UTF8), baseUri);
	}

	/**
	 * Reads exactly sz bytes before parsing, looping because one read may return fewer bytes; for
	 * sz 10, reads of 4 and 6 bytes end the loop, while end of stream after 4 bytes throws
	 * EOFException reporting 4 of 10.
	 */
	public Collection<Triple> parseSizedTriplesWithBase(InputStream in, int sz, Literal baseUri) throws IOException
	{
		byte[] buf = new byte[sz];
		for (int br=0; br<sz; ) {
			int read = in.read(buf, br, sz-br);
			if (read < 0) throw new EOFException("Unexpected end of stream after " + br + " of " + sz + " bytes");
			br += read;
		}
		return parseTriplesWithBase(buf, baseUri);
	}

	public Graph parseReader(Reader reader) throws IOException
	{
		return parseReaderToGraph(reader, null);
	}

	public Graph parseReaderToGraph(Reader reader, Literal baseUri) throws IOException
	{
		String turtle = readAll(reader);
		return parseStringToGraph(turtle, baseUri);
	}

	public Collection<Triple> parseReaderToTriples(Reader reader, Literal baseUri) throws IOException
	{
		String turtle = readAll(reader);
		return parseStringToTriples(turtle, baseUri);
	}

	/**
	 * Parses turtle from an in-memory String into a list of triples.
	 * @throws TurtleParseException if the text cannot be parsed
	 */
	private List<Triple> parseTriplesFromString(String turtle, Literal baseUri) throws TurtleParseException
	{
		try {
			return readTriples(turtle, baseUri);
		} catch (TurtleParseException tpe) {
			throw tpe;
		} catch (Exception ex) {
			StringBuilder buf = new StringBuilder("Could not parse Turtle\n");
			buf.append(turtle);
			Log.error(this, 1, "Error during parse", ex);
			throw new TurtleParseException(Log.sanitize(buf.toString()), ex);
		}
	}

	private List<Triple> readTriples(String turtle, Literal baseUri) throws Exception
	{
		// Null input yields null rather than a list, and an empty string yields an immutable empty
		// list, so callers must expect both.
		if (turtle == null) return null;
		if (turtle.length() == 0) return Collections.emptyList();
		long then = 0;
		if (Log.isDebugEnabled()) then = TimeUnits.nowMillis();
		TurtleParser t = createParser(turtle, baseUri);
		t.parse();
		List<Triple> tripleList = t.getTriples();
		if (Log.isDebugEnabled()) Log.debug(this, 456, "Parsed " + tripleList.size() + " triples in: " + (TimeUnits.nowMillis() - then) + "ms");
		return tripleList;
	}

	/**
	 * Subclasses can override this to supply a different TurtleParser for the same text and base.
	 */
	protected TurtleParser createParser(String turtle, Literal baseUri)
	{
		return new TurtleParser(turtle, baseUri);
	}

	/**
	 * Parses the file named by args[0] and prints it re-serialized by TurtleWriter.serialize2;
	 * errors are printed, not rethrown.
	 */
	public static void main(String args[])
	{
		try {
			FileInputStream fin01 = new FileInputStream(args[0]);
			Graph g2 = Graphs.parseGraph(new TurtleParser2(), fin01);
			fin01.close();
			System.out.println(new TurtleWriter().serialize2(g2));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setBaseUri(String baseUri)
	{
		this.baseUri = baseUri;
	}

	public String getBaseUri()
	{
		return baseUri;
	}

	@Override
	public Graph readGraph() throws IOException
	{
		// Stored text from the String constructor or setBaseUri is parsed as Turtle; without it
		// the inherited reading applies.
		if (getBaseUri() != null) return parseString(getBaseUri()); else return super.readGraph();
	}

	public static boolean looksLikeTurtle(byte[] buf)
	{
		// Only the first non-whitespace byte decides: for "  @prefix" the spaces are skipped and
		// '@' gives true, "{" gives false, and null, empty or all-whitespace input gives false.
		if (buf != null && buf.length > 0)
			for (byte b : buf) {
				if (Character.isWhitespace((char)b)) continue;
				if (isTurtleStart((char)b)) return true;
				return false;
			}
		return false;
	}

	private static boolean isTurtleStart(char c)
	{
		return (c == '@') || (c == '<') || (c == '#');
	}

	@Override
	protected byte[] getBytes() {
		// Fills the inherited byte buffer from the stored text, in the platform default charset,
		// only when no bytes were set.
		if (super.getBytes() == null && getBaseUri() != null)
			super.setBytes(getBaseUri().getBytes());
		return super.getBytes();
	}

}

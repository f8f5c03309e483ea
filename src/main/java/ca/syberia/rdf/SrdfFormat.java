/*
 * Parses the SRDF format by wrapping the input in a DataInputStream and handing it to
 * SuperTripleBundle. The graph-parsing entry returns that bundle directly; the triple-parsing
 * entry returns its allTriples, and both ignore the size and base arguments. isSrdf checks whether
 * a byte array starts with the format's four-letter marker.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

/**
 * Read SRDF files.
 */
public class SrdfFormat extends TripleReaderBase {

	public SrdfFormat() {}
	public SrdfFormat(final byte[] source) {
		super(source);
	}
	public SrdfFormat(final InputStream in, final Literal base) {
		super(in, base);
	}
	public SrdfFormat(final InputStream in) {
		super(in);
	}

	@Override
	public Collection<Triple> parseSizedTriplesWithBase(final InputStream stream, final int size, final Literal base)
			throws IOException {
		final SuperTripleBundle triples = new SuperTripleBundle(new DataInputStream(stream));
		return triples.allTriples();
	}

	@Override
	public Graph parseStreamWithBase(final InputStream in, final Literal base) throws IOException {
		return new SuperTripleBundle(new DataInputStream(in));
	}
	public static boolean isSrdf(final byte[] data) {
		// Arrays shorter than four bytes fail at the length check, before any out-of-range read;
		// each byte is compared to the character code.
		for (int n = 0; n < "SRDF".length(); ++n)
			if (n >= data.length || data[n] != "SRDF".charAt(n)) return false;
		return true;
	}
}

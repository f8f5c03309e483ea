/*
 * Exercises the token layer end to end. Text is parsed into typed tokens, tokens are joined into
 * '/' paths, indexed with a "#_n" suffix and stripped again, then written through writeTo and read
 * back through FieldReader, whose byte count must match getByteLength. Other tests look up the
 * predefined vocabulary by id and name, and dump its parent-child table to a temporary file whose
 * layout they parse. They also intern and define entries in a user TokenTable, round-trip it
 * through a stream and unescape HTML entities. Apart from the TemporaryFolder rule, the only state
 * the tests share is the PredefinedTokens singleton, which they only read.
 */
package ca.syberia.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tokens: parsing, composing and indexing paths, the binary encoding, the predefined vocabulary,
 * user token tables and HTML entities.
 */
public class SchemaTest {

	/**
	 * Gives each test a fresh directory that JUnit deletes afterwards; only the vocabulary table
	 * dump writes into it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Serializes one token through its own writeTo, so the array length can be compared with
	 * getByteLength and fed to both readers.
	 */
	private static byte[] encode(Literal token) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		token.writeTo(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	/**
	 * Decodes a single token from the start of the bytes with the default FieldReader; any bytes
	 * after it are left unread.
	 */
	private static Literal readBack(byte[] bytes) throws IOException {
		return FieldReader.getDefault().readField(new DataInputStream(new ByteArrayInputStream(bytes)));
	}

	@Test
	public void parsesTextIntoTokens() {
		// Vocabulary text yields the predefined term object itself, hence assertSame rather than
		// assertEquals.
		assertSame(Terms.serialCurrent, TokenFactory.parseAuto("serial/current"));
		assertTrue(TokenFactory.parseAuto("hello/world") instanceof StringIdentifier);
		// The same digits give different classes by entry point: parseChecked with false yields a
		// NumericToken, parseStrict a NumberValue.
		assertTrue(TokenFactory.parseChecked("12", false) instanceof NumericToken);
		assertTrue(TokenFactory.parseStrict("12") instanceof NumberValue);
		assertTrue(TokenFactory.parseTyped("true", true) instanceof BooleanField);
		assertTrue(TokenFactory.parseStrict("10.1.2.3") instanceof IpAddressIdentifier);
		assertTrue(TokenFactory.parseAuto("Ch#_12") instanceof IndexedToken);
		// A "#_" suffix carrying a negative number does not make an indexed token, so the whole
		// text stays a plain StringIdentifier.
		assertTrue(TokenFactory.parseAuto("http://www.w3.org/1999/02/22-rdf-syntax-ns#_-1") instanceof StringIdentifier);
		assertTrue(!RdfMemberToken.isIndexName(""));

		assertEquals(NumberValue.of(42), TokenFactory.parseTypedValue("42", Literal.XSD_INT, null));
		// The datatype may be wrapped in angle brackets, and the upper-case lexical form "TRUE" is
		// still accepted as true.
		assertEquals(BooleanField.fromBoolean(true), TokenFactory.parseTypedValue("TRUE", "<" + Literal.XSD_BOOLEAN + ">", null));
		// "-INF" maps to negative infinity for the double datatype; a delta of 0 demands an exact
		// match.
		assertEquals(Double.NEGATIVE_INFINITY, ((NumberValue) TokenFactory.parseTypedValue("-INF", Literal.XSD_DOUBLE, null)).doubleValue(), 0);
		// Even with the string datatype, vocabulary text resolves to the predefined term instance.
		assertSame(Terms.serialCurrent, TokenFactory.parseTypedValue("serial/current", Literal.XSD_STRING, null));
		assertEquals("10.0.0.1", TokenFactory.parseTypedValue("10.0.0.1", Terms.ipAddressDataType.toString(), null).toString());
		// A datatype outside the supported set raises IllegalArgumentException instead of falling
		// back to a string.
		try {
			TokenFactory.parseTypedValue("x", "http://example.invalid/type", null);
			fail("unsupported datatype accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void unknownTokenTextReadsBackToItsId() {
		// An id without a registered name prints as "UnknownToken_" plus its decimal id, here 301
		// + 9000 = 9301, and parsing that text returns the same Symbol instance.
		Symbol unnamed = Symbol.fromId(301 + 9000);
		assertEquals("UnknownToken_9301", unnamed.toString());
		assertSame(unnamed, TokenFactory.parseAuto("UnknownToken_9301"));
		// The same text form also resolves for id 300, again to the instance Symbol.fromId
		// returns.
		assertSame(Symbol.fromId(300), TokenFactory.parseAuto("UnknownToken_300"));
	}

	@Test
	public void composesStripsAndIndexesPathTokens() throws Exception {
		// Concatenating two tokens gives a MultiField whose text joins the parts with '/'.
		Literal path = TokenFactory.concat(Terms.digitizer, Terms.serialCurrent);
		assertTrue(path instanceof MultiField);
		assertEquals("digitizer/serial/current", path.toString());
		assertEquals(path, TokenFactory.concatAll(Terms.digitizer, Terms.serialCurrent));
		assertEquals(path, MultiField.of(Terms.digitizer, Terms.serialCurrent));
		assertEquals("digitizer/foo", TokenFactory.appendToken(Terms.digitizer, TokenFactory.parseAuto("foo")).toString());
		// stripPrefix removes the leading digitizer part and returns the remaining predefined term
		// itself.
		assertSame(Terms.serialCurrent, TokenFactory.stripPrefix(Terms.digitizer, path));

		// Indexing appends "#_3" to the path text; indexOf reads 3 back, withoutIndex restores the
		// bare path, and a path with no index reports -1.
		Literal indexed = TokenFactory.indexedField(path, 3);
		assertEquals("digitizer/serial/current#_3", indexed.toString());
		assertEquals(3, TokenFactory.indexOf(indexed));
		assertEquals(path, TokenFactory.withoutIndex(indexed));
		assertEquals(-1, TokenFactory.indexOf(path));

		// Indexing a plain string yields an IndexedToken rather than a path.
		Literal field = TokenFactory.indexedField(StringIdentifier.create("foo"), 7);
		assertTrue(field instanceof IndexedToken);
		assertEquals("foo#_7", field.toString());
		assertEquals(StringIdentifier.create("foo"), TokenFactory.withoutIndex(field));
		// ofIndex("Ch", 12) equals the parse of "Ch#_12", while a "#_" suffix with no digits
		// throws FieldException.
		assertEquals(IndexedToken.ofIndex("Ch", 12), IndexedToken.parse("Ch#_12", false));
		try {
			IndexedToken.parse("Ch#_", false);
			fail("index without digits accepted");
		} catch (FieldException expected) {
		}
	}

	@Test
	public void validatorDefaultViewIsRewrittenWhenComposed() throws Exception {
		// Appending defaultViewTerm to a path ending in validatorRefTerm replaces that last part
		// with defaultView, so the result still has two parts; appending seqTerm then gives
		// defaultViewSeq the same way.
		Literal validator = MultiField.of(Terms.digitizer, Terms.validatorRefTerm);
		Literal view = TokenFactory.appendToken(validator, Terms.defaultViewTerm);
		assertEquals(MultiField.of(Terms.digitizer, Terms.defaultView), view);
		assertEquals(MultiField.of(Terms.digitizer, Terms.defaultViewSeq), TokenFactory.appendToken(view, Terms.seqTerm));
	}

	@Test
	public void binaryEncodingRoundTrips() throws Exception {
		// The list covers each encoding shape: predefined terms, the empty literal, text, long and
		// small numbers, paths with and without an index, indexed text, an RDF member and an
		// unnamed id.
		Literal path = TokenFactory.concatAll(Terms.digitizer, Terms.serialCurrent);
		List<Literal> tokens = new ArrayList<Literal>();
		tokens.add(Terms.serialCurrent);
		tokens.add(Terms.antaresType);
		tokens.add(DefaultTerms.EMPTY_LITERAL);
		tokens.add(StringIdentifier.create("hello/world"));
		tokens.add(NumericToken.ofLong(123456789012L));
		tokens.add(NumericToken.ofInt(12));
		tokens.add(path);
		tokens.add(TokenFactory.indexedField(path, 3));
		tokens.add(IndexedToken.ofIndex("Ch", 2));
		tokens.add(TokenFactory.indexedField(StringIdentifier.create("foo"), 7));
		tokens.add(RdfMemberToken.forIndex(4));
		tokens.add(Symbol.fromId(9301));
		for (Literal token : tokens) {
			byte[] bytes = encode(token);
			// Each token's text labels any failure; the encoded size must equal getByteLength, and
			// both the stream reader and the array reader must return an equal token.
			assertEquals(token.toString(), token.getByteLength(), bytes.length);
			assertEquals(token.toString(), token, readBack(bytes));
			assertEquals(token.toString(), token, FieldReader.getDefault().fromBytes(bytes, 0));
		}
		byte[] text = encode(StringIdentifier.create("hello/world"));
		// For this text encoding, both the size read from its leading bytes and readHashAt at
		// offset 0 equal the full encoded length.
		assertEquals(text.length, NpEncoding.encodedIntSizeAt(text, 0));
		assertEquals(text.length, Literal.readHashAt(text, 0));
		// values at the top of the four and eight byte widths
		for (long n : new long[] { 300000000L, 576460752303423487L }) {
			// encodeByWidth packs n into the byte count encodedLength picked for it, and
			// readValueAt must recover n exactly.
			byte[] packed = Literal.Codec.encodeByWidth(n, false, false, (byte) 0, NpEncoding.encodedLength(n));
			assertEquals(n, NpEncoding.readValueAt(packed, 0));
		}
	}

	@Test
	public void numericTokensReadFromASharedBufferAtTheirOffsets() throws Exception {
		// A text token is written first so that no number sits at offset 0; each offset is
		// recorded before its token is appended.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		buffer.write(encode(StringIdentifier.create("hello/world")));
		List<Integer> offsets = new ArrayList<Integer>();
		// The values span a small int, one above 16 bits, one above 32 bits and a Symbol id above
		// 16 bits.
		Literal[] numbers = { NumericToken.ofInt(7), NumericToken.ofInt(70000), NumericToken.ofLong(123456789012L), Symbol.fromId(0x12350) };
		for (Literal number : numbers) {
			offsets.add(buffer.size());
			buffer.write(encode(number));
		}
		byte[] bytes = buffer.toByteArray();
		for (int i = 0; i < numbers.length; i++) {
			// Every read uses the one shared slice, so a reader that ignored the offset would
			// return the leading text token instead.
			assertEquals(numbers[i], FieldReader.getDefault().fromBuffer(new ca.syberia.util.ByteSlice(bytes), offsets.get(i)));
		}
	}

	@Test
	public void indexedRdfRootDecodesAsMemberToken() throws Exception {
		// An index on the RDF namespace root with the hash separator decodes to the shared
		// RdfMemberToken for that index rather than an IndexedToken, while the text is unchanged.
		Literal indexed = IndexedToken.ofParts(Terms.RDF_NS_ROOT, 4, IndexedToken.SEP_HASH_INDEX);
		Literal decoded = readBack(encode(indexed));
		assertSame(RdfMemberToken.forIndex(4), decoded);
		assertEquals(indexed.toString(), decoded.toString());
	}

	@Test
	public void predefinedVocabularyFindsTerms() throws Exception {
		PredefinedTokens tokens = PredefinedTokens.INSTANCE;
		assertSame(Terms.serialCurrent, tokens.lookup(313));
		assertSame(Terms.CONTROLLER_ETHERNET, tokens.find("controller/ethernet"));
		assertEquals(2947, tokens.idOf("http://nmx.ca/08/types/Antares"));
		assertEquals("http://nmx.ca/10/types/Reference10MHz/PhaseLock", tokens.nameOf(9259));
		assertEquals(-1, tokens.idOf("no/such/term"));
		assertSame(Terms.projectSohTriggersPath, tokens.find("project/soh/triggers"));
		// Id 9262 has no term and looks up as null, whereas id 0 yields the empty literal.
		assertNull(tokens.lookup(9262));
		assertSame(DefaultTerms.EMPTY_LITERAL, tokens.lookup(0));
		assertSame(Terms.hrdType, TokenBase.lookupSymbolByName("http://nmx.ca/08/types/HRD"));
		// every registered term is counted once: no zeros, ascending, the last piece's ids last
		int[] ids = tokens.allIds();
		// allIds must hold exactly size entries, and the strictly ascending check also rules out
		// repeated ids.
		assertEquals(tokens.size(), ids.length);
		for (int i = 1; i < ids.length; i++) {
			assertTrue(ids[i - 1] + " " + ids[i], ids[i - 1] < ids[i]);
		}
		// The highest id must belong to leafExclusion.
		assertEquals(Terms.leafExclusion, tokens.lookup(ids[ids.length - 1]));
		// names built from an earlier term in the same piece
		assertEquals("dataConversionDescription/input", Terms.dataConversionInputTerm.toString());
		// The same objects are reachable through the Vocabulary and RdfVocabulary names, which
		// assertSame checks by identity.
		assertSame(Terms.DC_DATE, Vocabulary.DC_DATE);
		assertSame(Terms.RDFS_LABEL, RdfVocabulary.primaryTerm);
		assertEquals("", DefaultTerms.EMPTY_LITERAL.toString());

		// The dump is parsed by its layout: an int group count, then per group a parent id int, an
		// unsigned short child count and that many child id ints.
		File table = tmp.newFile("tokens.map");
		PredefinedTokens.writeTable(table);
		DataInputStream in = new DataInputStream(new FileInputStream(table));
		try {
			int groups = in.readInt();
			List<Integer> underDigitizer = new ArrayList<Integer>();
			for (int g = 0; g < groups; g++) {
				int id = in.readInt();
				int count = in.readUnsignedShort();
				for (int i = 0; i < count; i++) {
					int child = in.readInt();
					// Only children listed under parent id 323 are kept; child 325 must be among
					// them.
					if (id == 323) underDigitizer.add(child);
				}
			}
			assertTrue(underDigitizer.contains(325));
			// read returns -1 only if the groups used up the whole file, so any trailing bytes
			// fail the test.
			assertEquals(-1, in.read());
		} finally {
			in.close();
		}
		// getValues returns a non-empty array for digitizer and null for hrdType.
		assertTrue(tokens.getValues((Symbol) Terms.digitizer).length > 0);
		assertNull(tokens.getValues((Symbol) Terms.hrdType));
	}

	@Test
	public void userTokenTableWritesAndReadsBack() throws Exception {
		// A new table hands out 258 and then 260 for new text, returns the existing id for
		// repeated text, and returns the predefined id 313 for predefined text without adding an
		// entry.
		TokenTable table = new TokenTable();
		int own = table.internToken("my/own/token");
		int other = table.internToken("my/other");
		assertEquals(258, own);
		assertEquals(260, other);
		assertEquals(own, table.internToken("my/own/token"));
		assertEquals(313, table.internToken("serial/current"));
		table.defineToken("defined/name", 400);
		assertEquals("my/own/token", table.lookup(own).toString());
		assertEquals(other, table.find("my/other").getId());
		assertEquals("defined/name", table.lookup(400).toString());
		// size counts every predefined term plus this table's three entries: two interned names
		// and one defined name.
		assertEquals(PredefinedTokens.INSTANCE.size() + 3, table.size());
		// Defining an id already held by a predefined term or by the table itself throws
		// FieldFormatException.
		try {
			table.defineToken("taken", 301);
			fail("predefined id redefined");
		} catch (FieldFormatException expected) {
		}
		try {
			table.defineToken("again", 400);
			fail("table id redefined");
		} catch (FieldFormatException expected) {
		}
		// An explicit id above 16 bits is accepted.
		table.defineToken("big/code", 0x12352);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		table.write(new DataOutputStream(bytes));
		// byteSize must equal what write produced, because the reading constructor is given it as
		// the number of bytes to consume.
		assertEquals(table.byteSize(), bytes.size());
		TokenTable back = new TokenTable(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), table.byteSize());
		// The read-back table equals the original, and the name defined with an id above 16 bits
		// is found again.
		assertEquals(table, back);
		assertEquals("my/other", back.lookup(other).toString());
		TokenTable different = new TokenTable();
		different.internToken("zzz");
		// A table holding different entries compares unequal.
		assertTrue(!table.equals(different));
		assertNotNull(back.find("defined/name"));
		assertEquals("big/code", back.lookup(0x12352).toString());
		// a user path under a predefined token resolves
		int under = table.internToken("digitizer/mine");
		// getValues on the interned "digitizer/mine" entry returns non-null.
		assertNotNull(table.getValues(table.lookup(under)));
	}

	@Test
	public void tokenTablesWithOtherCodesAreUnequal() {
		// Two tables built straight from id and name arrays with no entries in common are unequal
		// in both directions, checking that equals is symmetric.
		TokenTable mine = new TokenTable(new int[] { 700, 702 }, new String[] { "eq/one", "eq/two" });
		TokenTable other = new TokenTable(new int[] { 800, 802 }, new String[] { "eq/three", "eq/four" });
		assertTrue(!mine.equals(other));
		assertTrue(!other.equals(mine));
	}

	@Test
	public void unescapesHtmlEntities() {
		// Named, numeric and "sup" entities are decoded, and text without '&' comes back
		// unchanged.
		assertEquals("a<b", HtmlEntities.unescape("a&lt;b"));
		assertEquals("m^2", HtmlEntities.unescape("m&sup2;"));
		assertEquals("A&", HtmlEntities.unescape("&#65;&amp;"));
		assertEquals("plain", HtmlEntities.unescape("plain"));
		// a ';' ahead of the '&' does not end the scan, a replacement is not decoded again, and a
		// "sup" entity without digits is left as it is
		assertEquals("x;y<", HtmlEntities.unescape("x;y&lt;"));
		assertEquals("&lt;", HtmlEntities.unescape("&amp;lt;"));
		assertEquals("&supe;", HtmlEntities.unescape("&supe;"));
	}
}

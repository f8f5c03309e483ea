/*
 * Turns Turtle text held in one string into a list of Triple values, optionally all in one fixed
 * graph. parse pulls tokens through nextToken, which treats <...> IRIs, quoted literals and #
 * comments specially and otherwise splits on whitespace. Each token drives a state machine on the
 * state field: @prefix declarations fill the prefix map, and subject, predicate and object tokens
 * are resolved by parseResource or parseLiteral, with handleObject appending one triple per
 * object. The cursor, token and current terms live in fields, so an instance parses its input
 * once, and fail or failWithHint reset it before throwing TurtleParseException.
 */
package ca.syberia.store.turtle;

import ca.syberia.rdf.Triple;
import ca.syberia.rdf.TripleFactory;
import ca.syberia.schema.DefaultTerms;
import ca.syberia.schema.Literal;
import ca.syberia.schema.TokenFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parser for RDF text serialized as Turtle.
 */
public class TurtleParser {

	/**
	 * Message heads given to fail and failWithHint, which append the offending token, an optional
	 * hint and the line count.
	 */
	private static final String UNDEFINED_PREFIX_MSG = "Undefined Prefix";
	private static final String SEPARATOR_EXPECTED_MSG = "Expected a semicolon, a dot, or a comma";
	private static final String OBJECT_EXPECTED_MSG = "Expected a valid object";
	private static final String DOT_EXPECTED_MSG = "Expected dot";
	private static final String BAD_OBJECT_DELIM_MSG = "This object is either missing <> or  \"\" delimiters.";
	private static final String OBJECT_TYPE_MSG = "Expected object to be a valid URIRef or object literal";
	private static final String PREDICATE_URIREF_MSG = "Expected valid URIRef for a predicate";
	private static final String SUBJECT_URIREF_MSG = "Expected valid URIRef for a subject";
	private static final String MISSING_ANGLE_MSG = "This token is missing <> delimiters";

	private static final int STATE_START = 0;
	private static final int STATE_SUBJECT = 1;
	private static final int STATE_PREFIX_NAME = 2;
	private static final int STATE_PREFIX_IRI = 3;
	private static final int STATE_PREFIX_END = 4;
	private static final int STATE_PREDICATE = 5;
	private static final int STATE_OBJECT = 6;
	private static final int STATE_AFTER_OBJECT = 7;

	/**
	 * Any char at or below SPACE, tabs, carriage returns and other control chars included, counts
	 * as whitespace in skipWhitespace and skipToken.
	 */
	private static final char SPACE = ' ';
	final static char NEWLINE = '\n';

	final static char COMMA = ',';
	final static char DOT = '.';
	final static char SEMICOLON = ';';
	final static char COLON = ':';
	final static char QUOTE = '"';
	final static char HASH = '#';
	public final static char ANGLE_OPEN = '<';
	public final static char ANGLE_CLOSE = '>';
	final static char AT = '@';
	final static String DATATYPE_MARK = "^^";
	final static char LANG_MARK = AT;

	/**
	 * Compared with the whole token, so the keyword must be followed by whitespace before the
	 * prefix name.
	 */
	final static String PREFIX_KEYWORD = "@prefix";

	/**
	 * The subject stays across ; and , separators and currentPredicate across , so each object is
	 * paired with the latest of both.
	 */
	private Literal currentObject;
	private Literal currentPredicate;
	/**
	 * Prefix name without its colon, mapped to the declared IRI text with the brackets already
	 * stripped by nextToken; redeclaring a prefix replaces the earlier IRI.
	 */
	private final Map<String, String> prefixes;
	private String currentPrefix;
	private int state;
	private Literal subject;

	private final List<Triple> triples;
	private String input;
	/**
	 * Start of the next token, or -1 once skipWhitespace reaches the end; tokenEnd is the
	 * exclusive end of the current token, or -1 after a # comment with no newline.
	 */
	private int position;

	private int tokenEnd;
	private int inputLength;
	/**
	 * True only while the current token came from <...>, which makes parseResource use it without
	 * prefix expansion.
	 */
	private boolean isUriToken;

	private String token;

	/**
	 * Newlines skipped between tokens, counted from 0 and shown in error messages; newlines inside
	 * quoted tokens are not counted.
	 */
	private int line;

	//the graph to use, if there should be one
	private final Literal graph;

	public TurtleParser(final String input) {
		this(input,null);
	}

	/**
	 * vtnGraph may be null; when it is set, makeTriple creates every triple in that graph.
	 */
	public TurtleParser(final String input,final Literal vtnGraph) {
		prefixes = new HashMap<String, String>();
		state = STATE_START;
		triples = new ArrayList<Triple>();
		this.input = "";
		this.setInput(input);
		position = 0;
		tokenEnd = 0;
		line = 0;
		this.graph = vtnGraph;
	}

	private void setInput(final String input) {
		this.input = input;
		inputLength = input.length();
	}

	/**
	 * An index past the end gives null; a negative index reaches List.get and throws
	 * IndexOutOfBoundsException.
	 */
	public Triple getTriple(final int i) {
		if (i<triples.size() ) {
			return triples.get(i);
		}
		return null;
	}

	/**
	 * The parser's own list is returned, so a later reset or failure empties what the caller
	 * holds.
	 */
	public List<Triple> getTriples() {
		return triples;
	}

	/**
	 * The input becomes empty and setInput is private, so a later parse finds no tokens and adds
	 * nothing.
	 */
	public void reset()
	{
		prefixes.clear();
		state = STATE_START;
		position = 0;
		tokenEnd = 0;
		triples.clear();
		setInput("");
		subject = null;
	}

	public void failWithHint(final String msg,final String hint) throws TurtleParseException
	{
		final StringBuilder message = new StringBuilder(msg);
		message.append(" but found-->");
		message.append(token);
		message.append("<-- instead.  ");

		if (hint != null) {
			message.append(hint);
		}
		message.append("(line:");
		message.append(line);
		message.append(")");
		reset();
		throw new TurtleParseException(message.toString());
	}

	public void fail(final String msg) throws TurtleParseException
	{
		failWithHint(msg, null);
	}

	/**
	 * Trace for ex:s ex:p "v", ex:o . : ex:s becomes the subject and ex:p the predicate. The
	 * quoted token ends before the comma and adds a triple, and the comma returns to the object
	 * state. ex:o then adds a second triple with the same subject and predicate, and the dot
	 * returns to START.
	 */
	public void parse() throws TurtleParseException {
		nextToken();

		while (token != null) {
			// Only a leading # marks a comment token, so a # inside a token such as ex:a#b stays
			// part of the name.
			if (token.length() > 0 && token.charAt(0) != HASH) {
				final char character;
				switch (state) {
				case STATE_START:
					if (token.equals(PREFIX_KEYWORD)) {
						state = STATE_PREFIX_NAME;
						break;
					}

					// DO NOT MOVE OR REARRANGE ORDER OF THESE LINES
					//falls through since the check for a prefix needs to be made
				case STATE_SUBJECT:
					handleSubject();
					break;
				case STATE_PREFIX_NAME:

					// The token must hold a colon; the text before the first one, ex for ex:, keys
					// the IRI read next.
					currentPrefix = token.substring(0, token.indexOf(COLON));
					state = STATE_PREFIX_IRI;
					break;
				case STATE_PREFIX_IRI:
					prefixes.put(currentPrefix, token);
					state = STATE_PREFIX_END;
					break;
				case STATE_PREFIX_END:
					if (token.length() == 1 && token.charAt(0) == DOT){
						state = STATE_START;
						break;
					}
					fail(DOT_EXPECTED_MSG);
					break;
				case STATE_PREDICATE:
					handlePredicate();
					break;

				case STATE_OBJECT:
					handleObject();
					break;
				case STATE_AFTER_OBJECT:
					character = token.charAt(0);
					handleSeparator(character);
					break;
				}

				// The last token has already been handled at this point. position -1 after it, or
				// tokenEnd -1 from an unterminated comment, ends parsing without error, whatever
				// state the statement is in.
				if (position < 0 || tokenEnd < 0) {
					return;
				}
			}
			nextToken();
		}
	}

	/**
	 * A dot ends the statement, a semicolon keeps the subject for a new predicate, and a comma
	 * keeps subject and predicate for another object; only the first char is examined.
	 */
	private void handleSeparator(final char character) throws TurtleParseException {
		if (character == DOT) {
			state = STATE_START;
		} else if (character == SEMICOLON) {
			state = STATE_PREDICATE;
		} else if (character == COMMA) {
			state = STATE_OBJECT;
		} else {
			fail(SEPARATOR_EXPECTED_MSG);
		}
	}

	private void handleSubject() throws TurtleParseException {

		// An empty resource gives a null subject, which is not checked here; the next handleObject
		// then fails with OBJECT_EXPECTED_MSG.
		subject = parseResource(false);

		state = STATE_PREDICATE;
	}


	private void handlePredicate() throws TurtleParseException {
		// A lone dot here ends the statement, so a semicolon directly before the final dot is
		// accepted.
		if (token.length() == 1 && token.charAt(0) == DOT) {
			state = STATE_START;
		} else {
			currentPredicate = parseResource(false);
			state = STATE_OBJECT;
		}
	}

	/**
	 * handle object state
	 *
	 * @throws TurtleParseException
	 */
	private void handleObject() throws TurtleParseException {
		boolean isLiteral = true;

		// The literal text lies between the first and the last quote of the token, so for "hi"@en
		// it is hi; parseLiteral reads the datatype and language from the full token.
		if (token.charAt(0) == QUOTE) {
			final int index = token.lastIndexOf(QUOTE);
			if (index < 1) {
				fail("Missing Close Double Quote");
			}

			final String subString = token.substring(1, index);

			//If this is an empty literal...
			if(subString.length() == 0) {
			    currentObject = DefaultTerms.EMPTY_LITERAL;
			}
			else {
			    currentObject = parseLiteral(subString);
			}

		} else {
			currentObject = parseResource(true);
			isLiteral = false;
		}

		// A null subject, predicate or object, for example from an empty resource token, fails
		// here instead of adding a triple.
		if (subject != null && currentPredicate != null && currentObject != null) {
			final Triple trip = makeTriple(isLiteral);
			triples.add(trip);

			// A plain token can carry its separator, as in ex:o. , and that separator is applied
			// at once; otherwise the separator is the next token, read in STATE_AFTER_OBJECT.
			if (endsWithTerminator(token)) {
				final char lastChar = token.charAt(token.length()-1);
				handleSeparator(lastChar);
			} else {
				state = STATE_AFTER_OBJECT;
			}
		} else {
			fail(OBJECT_EXPECTED_MSG);
		}
	}


	/**
	 * make a triple in the provided graph if one was given
	 */
	private Triple makeTriple(final boolean isLiteral) {

		Triple t = null;
		if(graph == null)
		{
			t = TripleFactory.newTriple(subject, currentPredicate, currentObject, isLiteral);
		}
		else
		{
			//If a graph was given, create the triple in it.
			t = TripleFactory.newTriple(graph,subject, currentPredicate, currentObject, isLiteral);

		}
		return t;
	}

	/**
	 * Parse a literal value from an object token that appears to be a literal in turtle text
	 *
	 * @throws TurtleParseException
	 */
	private Literal parseLiteral(final String token) throws TurtleParseException {
		// The argument is the text between the quotes and becomes the value after unescaping;
		// this.token, the full token, is searched after its last quote for ^^ and @.
		final String data = unescape(token);
		final String tt = this.token;
		String typeName = null;
		String lang = null;

		final int closeQuote = tt.lastIndexOf(QUOTE);
		final int pos = tt.indexOf(DATATYPE_MARK, closeQuote);
		// pos below 1 means there is no ^^ after the closing quote. A language tag alone then sets
		// the type to the XML Schema string IRI, so "chat"@fr gives lang fr.
		if (pos < 1) {
			final int langPos = tt.indexOf(LANG_MARK, closeQuote);
			if (langPos > 0) {
				lang = literalLanguage(tt, langPos);
				typeName = "http://www.w3.org/2001/XMLSchema#string";
			}
		} else {
			typeName = literalDatatype(tt, pos);

			final int langPos = typeName.indexOf(LANG_MARK);
			if (langPos > 0) {
				lang = literalLanguage(typeName, langPos);
				typeName = typeName.substring(0,langPos);
			}
		}

		if (typeName != null) {
			typeName = expandPrefix(typeName);
		}

		Literal ret;
		try {
			ret = TokenFactory.parseTypedValueChecked(data, typeName,lang, true);
		} catch (final NumberFormatException ex) {
			throw new TurtleParseException("Invalid number: " + data
					+ " as datatype " + typeName, ex);
		}

		return ret;
	}


	/**
	 * Unescape the string data
	 */
	protected static String unescape(final String unescaped) {
		StringBuilder text = new StringBuilder(unescaped);

		int pos = 0;
		// A backslash in the last position has no escape char after it and is left in the text.
		while ((pos = text.indexOf("\\", pos)) > -1 && pos != text.length() - 1) {
			final char c = text.charAt(pos + 1);

			int replacement = 0;
			switch (c) {
			case 't':
				replacement = '\t';
				break;
			case 'n':
				replacement = '\n';
				break;
			case 'r':
				replacement = '\r';
				break;
			case '\\':
				replacement = '\\';
				break;
			case '>':
				replacement = '>';
				break;
			case '"':
				replacement = '"';
				break;
			default:
				// unknown escape: keep the text as given and stop
				text = new StringBuilder(unescaped);
				// text was rebuilt from the argument, so escapes already replaced are undone as
				// well, and setting pos to the end stops the loop.
				pos = text.length();
				break;
			}

			// The two-char escape is replaced by one char and pos moves past it, so a doubled
			// backslash followed by n gives a backslash and n, not a newline.
			if (replacement > 0) {
				text = new StringBuilder(text.substring(0, pos) + (char) replacement
						+ text.substring(pos + 2));
			}
			pos++;
		}

		return text.toString();
	}


	/**
	 * Get the language literal if it can be found
	 */
	private String literalLanguage(final String type, final int at) {

		// at is the @ index. A comma, semicolon or dot glued to the end of the tag is cut off;
		// otherwise surrounding whitespace is trimmed.
		if (endsWithTerminator(type)) {
			return type.substring(at + 1, type.length() - 1);
		}
		return type.substring(at + 1).trim();
	}

	/**
	 * get the literal datatype from the input if it can be found
	 */
	private String literalDatatype(final String type, final int datatypeCharPos) {
		final String ret;
		// Same trimming as literalLanguage, starting after the two-char ^^ mark, so ^^xsd:int.
		// gives xsd:int.
		if (endsWithTerminator(type)) {
			ret = type.substring(datatypeCharPos + DATATYPE_MARK.length(), type.length() - 1);

		} else {
			ret = type.substring(datatypeCharPos + DATATYPE_MARK.length()).trim();
		}

		return ret;
	}

	/**
	 * Skip any leading whitespace and tally up the number of lines along the way.
	 */
	protected int skipWhitespace(final int pos) {
		int i = pos;
		for (; i < inputLength; i++) {
			final char c = input.charAt(i);
			if (c <= SPACE) {
				if (c == NEWLINE) {
					line++;
				}
			} else {
				break;
			}
		}
		// Returns -1 when only whitespace remains, which nextToken and parse treat as the end of
		// input.
		if (i == inputLength) {
			return -1;
		}
		return i;
	}

	/**
	 * Returns the first whitespace index at or after pos, or inputLength, so a plain token can
	 * include a trailing comma, semicolon or dot.
	 */
	protected int skipToken(final int pos) {
		int i = pos;
		for (i = pos; i < inputLength; i++) {
			final char c = input.charAt(i);
			if (c <= SPACE) {
				break;
			}
		}

		return i;
	}

	/**
	 * Select the next token to evaluate
	 *
	 * @throws TurtleParseException
	 */
	private void nextToken() throws TurtleParseException {
		int nextPos = -1;
		token = null;
		isUriToken = false;
		if (position >= inputLength || position == -1 || tokenEnd == -1) {
			return;
		}

		final char c = input.charAt(position);
		switch (c) {
		case HASH:
			// The comment token includes its newline, and nextPos points at that newline so
			// skipWhitespace counts it. With no newline, tokenEnd stays -1 and no token is
			// produced.
			tokenEnd = input.indexOf(NEWLINE, position);
			if (tokenEnd > -1) {
				nextPos = tokenEnd++;
			}
			break;
		case ANGLE_OPEN:
			//look for an ending position...
			position++; // skip ahead of start tag
			tokenEnd = input.indexOf(ANGLE_CLOSE, position);
			if (tokenEnd < 0) {
				fail("Expected closing > for < starting at char: " + position);
			}

			nextPos = tokenEnd + 1;
			isUriToken = true;
			break;
		case QUOTE:
			if (input.indexOf(NEWLINE, position) < 0) {
				if (input.length() < 0) {
					fail("Could not complete parsing");
				}
			}

			tokenEnd = findTokenEnd(position, input);
			nextPos = tokenEnd;
			break;
		default:
			tokenEnd = skipToken(position);
			nextPos = tokenEnd;
			break;
		}

		if (tokenEnd == -1) {
			return;
		}

		// An empty <> becomes a one-space token, so parse does not skip it as empty.
		if (isUriToken && position == tokenEnd) {
			token = SPACE + "";
		} else {
			token = input.substring(position, tokenEnd);
		}

		// position moves to the next non-whitespace char after the token, or to -1 at the end.
		position = skipWhitespace(nextPos);
	}

	/**
	 * look for the token end. this is evaluated starting at a quoted string
	 *
	 * @throws TurtleParseException
	 */
	private int findTokenEnd(final int pos, final String text) throws TurtleParseException {
		// Only ends on the same line as the closing quote count. A datatype IRI's ">" comes first,
		// then the first of ",", ";" or ".", then a space, else just after the quote.
		int strEndpos = findClosingQuote(text, pos);
		if (strEndpos < 0) {
			fail("Could not find closing double quote starting at char: "
					+ position);

		}

		final int newLine = text.indexOf(NEWLINE, strEndpos);
		int bound = newLine > -1 ? newLine : text.length();

		final int dtypeMark = text.indexOf(DATATYPE_MARK, strEndpos);
		if (dtypeMark > -1 && dtypeMark < bound) {
			final int startTag = text.indexOf(ANGLE_OPEN, dtypeMark);

			if (startTag > -1 && startTag < bound) {
				final int endTag = input.indexOf(ANGLE_CLOSE, startTag);
				if (endTag > -1 && endTag < bound) {
					return endTag + 1;
				}
			}
		}

		// Searches start at the closing quote, so commas, dots or spaces inside the string never
		// end it. For "a b", "c" . the closing quote is at 4 and the comma at 5, so the token is
		// "a b" with its quotes.
		int space = text.indexOf(COMMA, strEndpos);
		int other = text.indexOf(SEMICOLON, strEndpos);
		if (other > -1 && (space < 0 || other < space)) {
			space = other;
		}
		other = text.indexOf(DOT, strEndpos);
		if (other > -1 && (space < 0 || other < space)) {
			space = other;
		}
		if (space > -1 && space < bound) {
			return space;
		}

		space = text.indexOf(SPACE, strEndpos);
		if (space > -1 && space < bound) {
			return space;
		}

		return strEndpos + 1;
	}

	/**
	 * Returns the first unescaped quote after pos, or -1 if none. A quote after one backslash is
	 * skipped, while a quote after two backslashes closes the string.
	 */
	private int findClosingQuote(final String text, final int pos)
	{
		int strEndpos = text.indexOf(QUOTE, pos + 1);

		while (strEndpos > 1 && isEscaped(text, strEndpos)) {
			strEndpos = text.indexOf(QUOTE, strEndpos + 1);
		}

		return strEndpos;
	}

	/**
	 * Counts the unbroken run of backslashes just before pos; an odd run means the last one
	 * escapes the char at pos.
	 */
	private static boolean isEscaped(final String text, final int pos) {
		int count = 0;
		for (int i = pos - 1; i >= 0 && text.charAt(i) == '\\'; i--) {
			count++;
		}
		return count % 2 == 1;
	}

	/**
	 * Evaluate the provided text to see if it needs to be prefixed and will do so if a prefix can be found
	 *
	 * @throws TurtleParseException
	 */
	private String expandPrefix(final String token) throws TurtleParseException {
		String ret = token;
		final int colon = token.indexOf(TurtleParser.COLON);
		if (colon != -1 && (token.length() < colon + 3 || !token.substring(colon + 1, colon + 3).equals(SCHEME_SEPARATOR))) {
			final String prefix = token.substring(0, colon);
			final String ns = prefixes.get(prefix);
			if (ns != null) {
				ret = ns + token.substring(colon + 1);
			} else {
				failWithHint(UNDEFINED_PREFIX_MSG, prefix);
				ret = token.substring(colon + 1);
			}
		}

		return ret;
	}

	private static final String SCHEME_SEPARATOR = "//";

	//Turn an abbreviated iri into a fully qualified iri
	//using a declared prefix.
	//  A QName is a prefix and a local name separated by a colon, ":".
	//  Once a prefix has been declared, qnames with that prefix are formed by concatenating the prefix and the local name
	private Literal parseResource(final boolean requireAngle) throws TurtleParseException {

		String prefixed = token;

		boolean expand = true;
		final int colon = token.indexOf(TurtleParser.COLON);
		// Same prefix test as expandPrefix, skipped for angle-bracket IRIs. An undeclared prefix always throws.
		if (!isUriToken && colon != -1 && (token.length() < colon + 3 || !token.substring(colon + 1, colon + 3).equals(SCHEME_SEPARATOR))) {
			final String prefix = token.substring(0, colon);
			final String ns = prefixes.get(prefix);
			if (ns != null) {
				prefixed = ns + token.substring(colon + 1);
			} else {
				failWithHint(UNDEFINED_PREFIX_MSG, prefix);
				prefixed = token.substring(colon + 1);
			}
		} else {
			expand = false;
		}

		if (!(isUriToken || expand)) {
			raiseStateError();
		}

		if (requireAngle) {
			prefixed = stripTerminator(prefixed);
		}

		// An empty result gives null, which handleObject reports as OBJECT_EXPECTED_MSG.
		if (prefixed != null && prefixed.length() > 0) {

			return TokenFactory.parseAuto(prefixed.trim());
		}

		return null;
	}

	private String stripTerminator(final String prefixed) {
		if (endsWithTerminator(prefixed)) {
			return prefixed.substring(0, prefixed.length() - 1);
		}
		return prefixed;
	}

	private boolean endsWithTerminator(final String token) {
		final char endChar = token.charAt(token.length() - 1);
		return endChar == SEMICOLON || endChar == DOT || endChar == COMMA;
	}

	/**
	 * parseResource runs only in the start, predicate and object states, so one branch here always
	 * sets the message and hint.
	 */
	private void raiseStateError() throws TurtleParseException {

		String hint = null;
		String exMsg = null;
		if (state == STATE_OBJECT) {
			hint = BAD_OBJECT_DELIM_MSG;
			exMsg = OBJECT_TYPE_MSG;
		} else if (state == STATE_SUBJECT || state == STATE_START) {
			hint = MISSING_ANGLE_MSG;
			exMsg = SUBJECT_URIREF_MSG;
		} else if (state == STATE_PREDICATE) {
			hint = MISSING_ANGLE_MSG;
			exMsg = PREDICATE_URIREF_MSG;
		}
		failWithHint(exMsg, hint);
	}
}

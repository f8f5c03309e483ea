/*
 * Turns a TripleStore2 into Turtle text in two passes: first each subject's triples become a flat
 * list of Tokens, then, when prefixes are enabled, URI tokens are indexed by full URI and by
 * namespace and given prefix declarations before every token is rendered. The token list and the
 * nodeIds, usageIndex and prefixes maps are instance state that reset clears at the start of each
 * public serialize call, so calls on one writer must not overlap. Subjects and their
 * predicate-object pairs are sorted unless sortTriples is false, and literal objects are quoted,
 * escaped and typed in writeNode.
 */
package ca.syberia.store.turtle;

import ca.syberia.rdf.RelativeEncoder;
import ca.syberia.rdf.Triple;
import ca.syberia.rdf.TripleStore2;
import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;
import ca.syberia.schema.Terms;
import ca.syberia.util.Log;

import java.io.DataOutput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serializes a triple store as RDF Turtle text, optionally abbreviating
 * URIs with derived prefixes.
 */
public class TurtleWriter extends RelativeEncoder {

	private static final String OPEN_ANGLE = "<";
	private static final String CLOSE_ANGLE = ">";

	private static final String BACKSLASH_ESCAPE = "\\\\";
	private static final String NEWLINE = "\n";

	private static final Token SPACE_TOKEN = new Token(" ", false);
	private static final Token DOUBLE_SPACE_TOKEN = new Token("  ", false);
	private static final Token STATEMENT_END_TOKEN = new Token(".\n", false);
	private static final Token PREDICATE_END_TOKEN = new Token(";\n", false);
	private static final Token NEWLINE_TOKEN = new Token("\n", false);

	private static final String XSD_PREFIX = "xsd:";
	private static final char SLASH_CHAR = "/".charAt(0);
	private static final char HASH_CHAR = '#';
	private static final char UNDERSCORE_CHAR = '_';
	private static final char QUOTE_CHAR = '"';

	private static final Pattern LOCAL_NAME_PATTERN = Pattern.compile(".*/([^/]+)/");

	/**
	 * Pattern and replacement are both escaped twice, once for Java and once for regex: this one
	 * matches a single backslash and writes two.
	 */
	private static final Replacer BACKSLASH_REPLACER = new Replacer(Pattern.compile(BACKSLASH_ESCAPE), "\\\\\\\\");
	private static final Replacer NEWLINE_REPLACER = new Replacer(Pattern.compile(NEWLINE), "\\\\n");
	private static final Replacer TAB_REPLACER = new Replacer(Pattern.compile("\t"), "\\\\t");
	private static final Replacer CARRIAGE_RETURN_REPLACER = new Replacer(Pattern.compile("\r"), "\\\\r");
	private static final Replacer CLOSE_ANGLE_REPLACER = new Replacer(Pattern.compile(CLOSE_ANGLE), ">");
	private static final Replacer QUOTE_REPLACER = new Replacer(Pattern.compile("\""), "\\\\\"");

	/**
	 * Backslash escaping runs first so the backslashes added by later replacers are not doubled;
	 * for the text a, quote, b, newline the output is a, backslash, quote, b, backslash, n.
	 */
	private static final Replacer[] ESCAPE_REPLACERS = {
			BACKSLASH_REPLACER,
			NEWLINE_REPLACER,
			TAB_REPLACER,
			CARRIAGE_RETURN_REPLACER,
			CLOSE_ANGLE_REPLACER,
			QUOTE_REPLACER
	};

	private static final Pattern[] KNOWN_NAMESPACE_PATTERNS = {
			Pattern.compile("http://www\\.w3\\.org/1999/02/22-(rdf)-syntax-ns#(.*)"),
			Pattern.compile("http://www\\.w3\\.org/2000/01/(rdf)-(s)chema#(.*)"),
			Pattern.compile("http://www\\.w3\\.org/2001/(XML)(S)chema#(.*)"),
			Pattern.compile("http://purl\\.org/(dc)/(terms)/(.*)"),
			Pattern.compile("http://(vendor)\\.example/0[0-9]/([a-zA-Z0-9_]+)/([a-zA-Z0-9_]+)/(.*)"),
			Pattern.compile("http://(vendor)\\.example/(0[0-9])/([a-zA-Z0-9_]+)/(.*)"),
			Pattern.compile(".*/([a-zA-Z0-9_]+)/(validator)/(view)/(.*)"),
			Pattern.compile(".*/([a-zA-Z0-9_]+)/(table)/(view)/(.*)"),
			Pattern.compile(".*/([a-zA-Z0-9_]+)/(validator)/(.*)"),
			Pattern.compile(".*/([a-zA-Z0-9_]+)/(view)/(.*)"),
			Pattern.compile(".*/([a-zA-Z0-9_]+)/(table)/(.*)")
	};

	/**
	 * Output in order; URI tokens render as a bracketed URI or as prefix:local, all other tokens
	 * as their text.
	 */
	private final List<Token> tokens;
	/**
	 * Maps each full URI or namespace string to a number from 1 upward; one id space serves both
	 * levels.
	 */
	private Map<String, Integer> nodeIds;
	/**
	 * Level (0 for full URIs, 1 for namespaces) to node id to the tokens that use that node.
	 */
	private Map<Integer, Map<Integer, List<Token>>> usageIndex;
	/**
	 * Prefix name to declaration, filled by createPrefix and written out by writePrefixes.
	 */
	private Map<String, PrefixDecl> prefixes;

	private final boolean sortTriples;
	private final boolean usePrefixes;

	public TurtleWriter() {
		this(true);
	}

	public TurtleWriter(boolean usePrefixes) {
		this(usePrefixes, true);
	}

	public TurtleWriter(boolean usePrefixes, boolean sortTriples) {
		this.usePrefixes = usePrefixes;
		this.sortTriples = sortTriples;
		tokens = new ArrayList<>();
	}

	public String serialize2(TripleStore2 store) {
		reset();
		return serializeStore(store);
	}

	/**
	 * Returns the Turtle text as UTF-8 bytes, or null after logging if that charset is
	 * unavailable.
	 */
	public byte[] serialize(TripleStore2 store) {
		reset();
		String turtle = serializeStore(store);
		byte[] bytes = null;
		try {
			bytes = turtle.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.error(this, 1, "Cannot encode bytes as UTF-8!");
		}
		return bytes;
	}

	/**
	 * Returns the number of bytes written; the reset here is repeated inside serialize.
	 */
	public int write(TripleStore2 store, DataOutput out) throws IOException {
		reset();
		byte[] buf = serialize(store);
		out.write(buf);
		return buf.length;
	}

	private boolean usesPrefixes() { return this.usePrefixes; }

	private void reset() {
		tokens.clear();
		nodeIds = new HashMap<>();
		usageIndex = new HashMap<>();
		prefixes = new HashMap<>();
	}

	private String serializeStore(TripleStore2 store) {
		Collection<Literal> subjects = store.listAll();
		return serializeSubjects(subjects, store);
	}

	/**
	 * A subject with exactly one outgoing triple is written on one line ending in '.'; any other
	 * count, including zero, goes through writeSubjectGroup, which for zero writes the subject, a
	 * newline and '.'.
	 */
	private String serializeSubjects(Collection<Literal> subjects, TripleStore2 store) {
		if (subjects == null || subjects.isEmpty()) return "";
		if (sortTriples) {
			List<Literal> sorted = new ArrayList<>(subjects);
			Collections.sort(sorted);
			subjects = sorted;
		}
		for (Literal subject : subjects) {
			Collection<Triple> outgoing = store.outgoingTriples(subject);
			if (outgoing.size() == 1)
				writeStatement(outgoing.iterator().next());
			else
				writeSubjectGroup(subject, outgoing);
		}
		// Prefixes are assigned only after all tokens exist, because a prefix needs at least two
		// unprefixed uses of the same URI or namespace across the whole output.
		if (usesPrefixes())
			abbreviate();
		return buildOutput();
	}

	private String buildOutput() {
		StringBuilder sb = new StringBuilder();
		writePrefixes(sb);
		for (Token token : tokens) {
			sb.append(token.render());
		}
		return sb.toString();
	}

	private void writePrefixes(StringBuilder sb) {
		if (usesPrefixes()) {
			List<String> prefixNames = new ArrayList<>(prefixes.keySet());
			Collections.sort(prefixNames, new Comparator<String>() {
				@Override
				public int compare(String o1, String o2) {
					return o1.compareTo(o2);
				}
			});
			for (String name : prefixNames) {
				PrefixDecl decl = prefixes.get(name);
				String namespace = decl.getNamespace();
				sb.append("@prefix ")
						.append(name)
						.append(": <")
						.append(namespace)
						.append(">.\n");
			}
		}
		// The xsd prefix is declared even with prefixes disabled, because writeNode writes xsd:
		// datatypes as plain text.
		sb.append("@prefix xsd: <http://www.w3.org/2001/XMLSchema#>.\n");
	}

	private void writeStatement(Triple triple) {
		writeSubject(triple);
		addToken(SPACE_TOKEN);
		writePredicate(triple);
		addToken(SPACE_TOKEN);
		writeObject(triple);
		addToken(STATEMENT_END_TOKEN);
	}

	private void writeSubjectGroup(Literal subject, Collection<Triple> triples) {
		appendToken(subject.toString(), true);
		addToken(NEWLINE_TOKEN);
		Iterable<Triple> properties;
		if (sortTriples) {
			List<Triple> sorted = new ArrayList<>(triples);
			// Orders by predicate, then by object value when predicates are equal.
			Collections.sort(sorted, new Comparator<Triple>() {
				@Override
				public int compare(Triple t1, Triple t2) {
					if (t1.predicateValue().equals(t2.predicateValue()))
						return t1.objectValue().compareTo(t2.objectValue());
					return t1.predicateValue().compareTo(t2.predicateValue());
				}
			});
			properties = sorted;
		} else {
			properties = triples;
		}
		for (Triple nextTriple : properties) {
			// Each pair is indented two spaces and ends with ';' and a newline, so the closing '.'
			// stands on its own line.
			addToken(DOUBLE_SPACE_TOKEN);
			writePredicate(nextTriple);
			addToken(SPACE_TOKEN);
			writeObject(nextTriple);
			addToken(PREDICATE_END_TOKEN);
		}
		addToken(STATEMENT_END_TOKEN);
	}

	private void writeSubject(Triple triple) {
		appendToken(triple.subject().toString(), true);
	}

	private void writePredicate(Triple triple) {
		appendToken(triple.predicate().toString(), true);
	}

	/**
	 * Literal objects are quoted by writeNode; any other object becomes a URI token from its
	 * lexical form and so may get a prefix.
	 */
	private void writeObject(Triple triple) {
		if (triple.isLiteral()) {
			writeNode(triple.object());
		} else {
			appendToken(triple.object().getLexicalForm(), true);
		}
	}

	private void writeNode(Literal node) {
		StringBuilder sb = new StringBuilder();
		sb.append('"');
		// The node's kind picks the branch and its datatype suffix; only the last branch escapes
		// the text and may add an @language tag.
		if (node.isSequence()) {
			sb.append(node);
			sb.append('"');
			sb.append("^^").append(XSD_PREFIX).append("boolean");
		} else if (node.isUri()) {
			sb.append(node);
			sb.append('"');
			writeDatatype(sb, node);
		} else if (node.isCollection()) {
			sb.append(node);
			sb.append('"');
			sb.append("^^");
			sb.append(OPEN_ANGLE + Terms.dateTimeType + CLOSE_ANGLE);
		} else if (node.isTriple()) {
			sb.append(node);
			sb.append('"');
			sb.append("^^");
			sb.append(OPEN_ANGLE + Terms.locationType + CLOSE_ANGLE);
		} else {
			sb.append(escapeString(node.toString()));
			sb.append('"');
			if (node.getLanguage() != null) {
				sb.append('@');
				sb.append(node.getLanguage());
			}
		}
		appendToken(sb.toString(), false);
	}

	static String escapeString(String s)
	{
		String escaped = s;
		for (Replacer r : ESCAPE_REPLACERS)
			escaped = r.apply(escaped);
		return escaped;
	}

	/**
	 * Casts to NumberValue and appends the first matching type name, tested in the order int,
	 * short, long, byte, float, double.
	 */
	private void writeDatatype(StringBuilder s, Literal value)
	{
			s.append("^^");
			s.append(XSD_PREFIX);
			NumberValue nodeVal = (NumberValue) value;
			if (nodeVal.isInt())
				s.append("int");
			else if (nodeVal.isShort())
				s.append("short");
			else if (nodeVal.isLong())
				s.append("long");
			else if (nodeVal.isByte())
				s.append("byte");
			else if (nodeVal.isFloat())
				s.append("float");
			else if (nodeVal.isDouble())
				s.append("double");
	}

	private void appendToken(String textToAdd, boolean isUri) {
		tokens.add(new Token(textToAdd, isUri));
	}

	private void addToken(Token token) {
		tokens.add(token);
	}

	private void abbreviate() {
		registerUris();
		removeSingleUseEntries();
		assignPrefixes();
	}

	private void assignPrefixes() {
		// Levels run in ascending order, so full-URI prefixes (level 0) are chosen first and
		// tokens already prefixed there are skipped at level 1; within a level the most used nodes
		// come first, which decides who gets the plain name when derived names collide.
		List<Integer> levels = new ArrayList<>(usageIndex.keySet());
		Collections.sort(levels);
		for (final Integer level : levels) {
			final Map<Integer, List<Token>> usage = usageIndex.get(level);
			List<Integer> nodeIds = new ArrayList<>(usage.keySet());
			Collections.sort(nodeIds, new Comparator<Integer>() {
				@Override
				public int compare(Integer nodeId1, Integer nodeId2) {
					Integer n1 = new Integer(usage.get(nodeId1).size());
					Integer n2 = new Integer(usage.get(nodeId2).size());
					return n2.compareTo(n1);
				}
			});
			for (Integer nodeId : nodeIds) {
				List<Token> tokens = usage.get(nodeId);
				int notUsed = 0;
				for (Token token : tokens) {
					if (!token.hasPrefix())
						notUsed++;
				}
				// A node needs at least two tokens still without a prefix to get one.
				if (notUsed < 2)
					continue;
				PrefixDecl prefixDecl = null;
				for (Token token : tokens) {
					if (token.hasPrefix())
						continue;
					else if (!token.isSimple())
						continue;
					// The first simple unprefixed token creates the declaration, which the
					// remaining tokens of this node then share; if no name can be derived, the
					// rest of this node stays as full URIs.
					if (prefixDecl == null)
					{
						prefixDecl = createPrefix(level, token);
						if (prefixDecl == null) // wasn't able to derive a suitable prefix
							break;
					}
					token.setPrefix(prefixDecl);
				}
			}
		}
	}

	private PrefixDecl createPrefix(int level, Token token) {
		int namespaceLength;
		String namespace;
		if (level == 0) {
			namespaceLength = token.getText().length();
			namespace = token.getText();
		} else {
			namespaceLength = 1 + Math.max(token
					.getText().lastIndexOf(SLASH_CHAR), token.getText()
					.lastIndexOf(HASH_CHAR));
			namespace = token.getText().substring(0, namespaceLength);
		}
		String prefixName = derivePrefix(namespace);
		// On collision a numbered suffix is added; a null name from derivePrefix means no
		// declaration is made.
		if (this.prefixes.containsKey(prefixName)) {
			prefixName = uniquePrefix(prefixName);
		}
		PrefixDecl prefixDecl = null;
		if (prefixName != null) {
			prefixDecl = new PrefixDecl(prefixName, namespace, namespaceLength);
			this.prefixes.put(prefixName, prefixDecl);
		}
		return prefixDecl;
	}

	/**
	 * Tries name_1, name_2 and so on until one is unused; with dc and dc_1 taken it returns dc_2.
	 */
	private String uniquePrefix(String prefixName) {
		int i = 1;
		while (this.prefixes.containsKey(prefixName + UNDERSCORE_CHAR + i))
			i++;
		return prefixName + UNDERSCORE_CHAR + i;
	}

	private String derivePrefix(String namespace) {
		// Returns null for a namespace containing Literal.SPACE, for a known pattern whose last
		// group is not empty, or for a name holding ':'; once a known pattern matches, the
		// fallback pattern is not tried.
		if (namespace.indexOf(Literal.SPACE) > -1)
			return null;
		for (Pattern pattern : KNOWN_NAMESPACE_PATTERNS) {
			Matcher m = pattern.matcher(namespace);
			if (m.matches()) {
				if (m.group(m.groupCount()).length() != 0)
					return null;
				StringBuilder sb = new StringBuilder();
				for (int i = 1; i < m.groupCount(); i++) {
					StringBuilder sb2 = new StringBuilder(m.group(i));
					if (sb.length() > 0)
						sb2.setCharAt(0,
								Character.toUpperCase(sb2.charAt(0)));
					sb.append(sb2);
				}
				// Each remaining slash is removed and the character that followed it is
				// uppercased.
				int i = sb.indexOf("/");
				while (i > -1) {
					sb.deleteCharAt(i);
					sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
					i = sb.indexOf("/");
				}
				if (sb.indexOf(":") > -1)
					return null;
				return sb.toString();
			}
		}
		Matcher m = LOCAL_NAME_PATTERN.matcher(namespace);
		if (m.matches()) {
			String name = m.group(1);
			if (name.indexOf(":") > -1)
				return null;
			return name;
		}
		return null;
	}

	private void removeSingleUseEntries() {
		for (Map<Integer, List<Token>> usages : usageIndex.values()) {
			Iterator<Integer> iter = usages.keySet().iterator();
			while (iter.hasNext()) {
				Integer nodeId = iter.next();
				if (usages.get(nodeId).getClass().equals(Token.class))
					iter.remove();
			}
		}
	}

	private void registerUris() {
		for (Token token : tokens) {
			if (token.isUriToken())
				countUriSegments(token);
		}
	}

	private void countUriSegments(Token token) {
		addUsage(0, getNodeId(token.getText()), token);
		for (int i = token.getText().length() - 1; i >= 0; i--) {
			char c = token.getText().charAt(i);
			if (c == SLASH_CHAR || c == HASH_CHAR) {
				if (i < token.getText().length() - 1)
					addUsage(1,
							getNodeId(token.getText().substring(0, i + 1)),
							token);
				break;
			}
		}
	}

	/**
	 * Ids start at 1 and grow by one per new string; the same string gets the same id at both
	 * levels.
	 */
	private int getNodeId(String simpleNodeUri) {
		Integer nodeId = this.nodeIds.get(simpleNodeUri);
		if (nodeId == null) {
			nodeId = new Integer(this.nodeIds.size() + 1);
			this.nodeIds.put(simpleNodeUri, nodeId);
		}
		return nodeId;
	}

	/**
	 * A node's first token is stored in an immutable singleton list, which is replaced by a
	 * mutable list on the second use; later uses append to that list.
	 */
	private void addUsage(int level, int nodeId, Token token) {
		Integer levelId = new Integer(level);
		Map<Integer, List<Token>> usage = this.usageIndex.get(levelId);
		if (usage == null) {
			usage = new HashMap<>();
			this.usageIndex.put(levelId, usage);
		}
		Integer nodeIdKey = new Integer(nodeId);
		List<Token> list = usage.get(nodeIdKey);
		if (list == null) {
			list = Collections.singletonList(token);
			usage.put(nodeIdKey, list);
		} else if (list.size() == 1) {
			List<Token> newList = new ArrayList<>(2);
			newList.add(list.get(0));
			newList.add(token);
			usage.put(nodeIdKey, newList);
		} else
			list.add(token);
	}

	final static class Token {

		private final String text;
		private final boolean isUri;
		private PrefixDecl prefix;

		public Token(String text, boolean isUri) {
			this.text = text;
			this.isUri = isUri;
		}

		/**
		 * Only tokens without Literal.SPACE may receive a prefix.
		 */
		public boolean isSimple() {
			return this.text.indexOf(Literal.SPACE) == -1;
		}

		public String getText() {
			return this.text;
		}

		/**
		 * A prefixed URI renders as the prefix name, ':', and the text after the namespace length,
		 * or nothing more when the namespace is the whole text; an unprefixed URI is wrapped in
		 * angle brackets.
		 */
		public String render() {
			if (isUri) {
				StringBuilder s = new StringBuilder();
				if (this.prefix != null) {
					s.append(this.prefix.getPrefixName());
					s.append(":");
					if (this.prefix.getNamespaceLength() < this.text
							.length())
						s.append(this.text.substring(this.prefix
								.getNamespaceLength()));
				} else {
					s.append('<');
					s.append(text);
					s.append('>');
				}
				return s.toString();
			} else {
				return text;
			}
		}

		public boolean isUriToken() {
			return this.isUri;
		}

		public void setPrefix(PrefixDecl prefix) {
			this.prefix = prefix;
		}

		public boolean hasPrefix() {
			return this.prefix != null;
		}
	}

	static class PrefixDecl {

		private final String prefixName;
		private final String namespace;
		/**
		 * Number of leading URI characters replaced by the prefix name when rendering.
		 */
		private final int namespaceLength;

		public PrefixDecl(String prefixName, String namespace,
				int namespaceLength)
		{
			this.prefixName = prefixName;
			this.namespace = namespace;
			this.namespaceLength = namespaceLength;
		}

		public String getPrefixName()
		{
			return this.prefixName;
		}

		public String getNamespace()
		{
			return this.namespace;
		}

		public int getNamespaceLength()
		{
			return this.namespaceLength;
		}
	}

	static class Replacer {

		private final Pattern pattern;
		private final String replacement;

		Replacer(Pattern pattern, String replacement) {
			this.pattern = pattern;
			this.replacement = replacement;
		}

		/**
		 * Replaces every match; the replacement uses regex replacement syntax, so literal
		 * backslashes must be doubled in it.
		 */
		String apply(String s) {
			return pattern.matcher(s).replaceAll(replacement);
		}
	}
}

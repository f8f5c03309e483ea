/*
 * Builds the table of predefined Symbols at class load from Terms.REGISTRY, indexed by numeric id
 * in an array and by lexical form in a map, then attaches each token's expansions. Expansions come
 * from the bundled binary map when it reads without error; otherwise each token is added as an
 * expansion of the tokens whose names are its slash-separated prefixes. writeTable produces the
 * format loadTable reads: an int group count, then for each group the token id, an unsigned short
 * entry count and one int id per expansion.
 */
package ca.syberia.schema;

import ca.syberia.util.ResourceLoader;
import ca.syberia.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookup table of predefined tokens by id and by name. The expansions of each token are read from a bundled
 * map resource, or derived from the token names when that resource cannot be read.
 */
public class PredefinedTokens {
	protected static final int MAX_SINGLE_BYTE_ID = 255;

	private static final char SEPARATOR = "/".charAt(0);

	final static PredefinedTokens INSTANCE;

	private static final TokenTable table;

	final static String MAP_RESOURCE = "PredefinedTokensSubSection.map";

	static {
		// Reading this static field initializes Terms before its REGISTRY list is taken.
		TokenBase prime = Terms.TIME_SERIES_1;
		final List<Symbol> tokens = Terms.REGISTRY;
		table = buildTable(tokens);
		// the registry is released once the table holds the tokens
		Terms.REGISTRY = null;
		INSTANCE = new PredefinedTokens();
		// A missing resource, or an IOException while opening it, leaves in null, which sends
		// loadTable to the derived expansions.
		InputStream in = null;
		try {
			URL urlToMapTable = ResourceLoader.findResource(MAP_RESOURCE);
			if (urlToMapTable != null) {
				in = new BufferedInputStream(urlToMapTable.openConnection().getInputStream());
			}
		} catch (IOException e) {
			in = null;
		}
		INSTANCE.loadTable(in);
	}

	PredefinedTokens() {
	}

	public String nameOf(int value) {
		Symbol Symbol = lookup(value);
		if (Symbol == null) {
			return null;
		}
		return Symbol.toString();
	}

	public Symbol lookup(int value) {
		// 0 maps to the empty literal before the table is consulted.
		if (value == 0) {
			return DefaultTerms.EMPTY_LITERAL;
		}
		// Ids outside the valid range give null without touching the array.
		if (isValidId(value)) {
			return table.getById(value);
		}
		return null;
	}

	public boolean isUrl(String ascii) {
		// Only the plain http scheme prefix matches.
		return ascii.startsWith("http://");
	}

	public int idOf(String ascii) {
		Symbol sym = find(ascii);
		if (sym == null) {
			return -1;
		}
		return sym.getId();
	}

	public Symbol find(String name) {
		// An empty name gives the empty literal, so idOf("") returns that literal's id rather than
		// -1.
		int length = name.length();
		if (length == 0) {
			return DefaultTerms.EMPTY_LITERAL;
		}
		return findExact(name);
	}

	private Symbol findExact(String ascii) {
		return table.getByName(ascii);
	}

	public int size() {
		return table.count();
	}

	public int[] allIds() {
		return table.getIds();
	}

	private static TokenTable buildTable(final List<Symbol> tokens) {
		// Tokens must be in ascending id order, because the array is sized from the last token's
		// id plus one; an empty list throws on get(-1).
		final int LAST = tokens.size() - 1;
		final int MAX_ID = tokens.get(LAST).getId();
		Symbol[] codeLookup = new Symbol[MAX_ID + 1];
		Map<String, Symbol> nameLookup = new HashMap<String, Symbol>(tokens.size());
		int count = 0;
		for (Symbol token : tokens) {
			codeLookup[token.getId()] = token;
			// count counts list entries, so ids and lexical forms are expected to be distinct; a
			// repeated one replaces the earlier entry in the array or the map.
			count++;
			nameLookup.put(token.getLexicalForm(), token);
		}
		return new TokenTable(codeLookup, nameLookup, count);
	}

	public Literal[] getValues(Symbol token) {
		return (token.getExpansions().length > 0) ? token.getExpansions() : null;
	}

	static void writeTable(File file) throws IOException {
		DataOutputStream out = null;
		try {
			out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
			// A first pass counts the tokens that have expansions, so the header can be written
			// before the groups.
			int groups = 0;
			for (Symbol token : table.getAllTokens()) {
				if (token.getExpansions().length > 0) {
					groups++;
				}
			}
			// 4-bytes for a the int count of groups
			out.writeInt(groups);
			for (Symbol token : table.getAllTokens()) {
				Literal[] exp = token.getExpansions();
				if (exp.length > 0) {
					out.writeInt((int) token.longValue2());
					// limited to 64K entries max
					out.writeShort(exp.length);
					for (Literal item : exp) {
						out.writeInt((int) item.longValue2());
					}
				}
			}
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

	private void loadTable(InputStream istream) {
		boolean loaded = false;

		if (istream != null) {
			DataInputStream in = new DataInputStream(istream);
			try {
				int groups = in.readInt();
				for (int g = 0; g < groups; g++) {
					int hasValue = in.readInt();
					// Ids are resolved through lookup, so they must already be present in the
					// table built above.
					Symbol token = lookup(hasValue);
					// limited to 64K entries max
					int count = in.readUnsignedShort();
					for (int i = 0; i < count; i++) {
						int refId = in.readInt();
						token.addExpansion(lookup(refId));
					}
				}
				// Reached only when every group reads without an IOException; a short or
				// unreadable stream falls through to the derivation below.
				loaded = true;
			} catch (IOException e) {
				loaded = false;
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		if (!loaded) {
			// derive the expansions from each token's parent paths
			for (Symbol token : table.getAllTokens()) {
				String ascii = token.getLexicalForm();
				String[] paths = splitPath(ascii);
				StringBuilder sb = new StringBuilder();
				// For "a/b/c" the prefixes "a" and then "a/b" are looked up, and each one found
				// gets "a/b/c" added; the full name itself is skipped.
				for (int i = 0; i < paths.length - 1; i++) {
					sb.append(paths[i]);
					String valueKey = sb.toString();
					Symbol parent = findExact(valueKey);
					if (parent != null) {
						parent.addExpansion(token);
					}
					sb.append(SEPARATOR);
				}
			}
		}
	}

	public boolean isValidId(int id) {
		// Java's remainder keeps the sign of the dividend, so -3 % 2 is -1 and negative ids fail;
		// 255 and 257 pass while 256 fails.
		return (id >= 0 && id <= MAX_SINGLE_BYTE_ID) || (id % 2 == 1); // long range is available to odd numbers
	}

	/**
	 * Split the given string at any occurrences of the SEPARATOR char (normally "/"). If the string contains
	 * "http://", the text up to the first SEPARATOR after that prefix is kept whole as the first element.
	 */
	static String[] splitPath(String path) {
		if (path.contains("http://")) {
			final String httpPrefix = "http://";
			// The search for the separator starts at index 7, the prefix length, so the slashes
			// inside the prefix are passed over.
			int idx = path.indexOf(SEPARATOR, httpPrefix.length());
			if (idx < 0) {
				return new String[]{path};
			}
			String namespace = path.substring(0, idx);
			final String[] segments = StringUtils.split(path.substring(idx + 1), SEPARATOR);
			String[] results = new String[segments.length + 1];
			results[0] = namespace;
			System.arraycopy(segments, 0, results, 1, segments.length);
			return results;
		}
		return StringUtils.split(path, SEPARATOR);
	}

	static class TokenTable {
		private final Map<String, Symbol> byName;
		private final Symbol[] byCode;
		private final int size;

		TokenTable(Symbol[] byCode, Map<String, Symbol> byName, int size) {
			this.byCode = byCode;
			this.byName = byName;
			this.size = size;
		}

		/**
		 * Walking byCode in index order returns the ids in ascending order.
		 */
		int[] getIds() {
			int max = count();
			int[] ids = new int[max];
			int i = 0;
			for (Symbol symbol : byCode) {
				if (symbol != null) {
					ids[i++] = symbol.getId();
				}
			}
			return ids;
		}

		public Iterable<Symbol> getAllTokens() {
			// Iteration follows the HashMap, so writeTable emits groups in no fixed order;
			// loadTable does not depend on that order.
			return byName.values();
		}

		Symbol getById(int id) {
			// Negative ids are not checked here; lookup filters them out through isValidId first.
			if (id < byCode.length) {
				return byCode[id];
			}
			return null;
		}

		Symbol getByName(String name) {
			return byName.get(name);
		}

		int count() {
			return size;
		}
	}

}

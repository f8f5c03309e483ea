package ca.syberia.schema;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds user-defined tokens on top of the predefined ones. Lookups try the parent first and fall
 * back to this table's map, so a parent code always shadows an entry stored under the same code
 * here.
 */
public class TokenTable extends PredefinedTokens
{
	/**
	 * Largest code putEntry accepts (0xFFFFFF = 16777215). Anything above it throws
	 * DeviceIdException before the map is touched.
	 */
	private static final int MAX_TOKEN = 0xFFFFFF;

	private final Map<Integer, TableEntry> entries = new ConcurrentHashMap<Integer, TableEntry>();

	private final Object lock = new Object();

	/**
	 * putEntry clears this flag so that the next getValues rebuilds the child links.
	 */
	private volatile boolean resolved = false;
	/**
	 * A value of -1 means byteSize must recompute. Every method that changes the entries resets
	 * it.
	 */
	private volatile int cachedSize = -1;

	/**
	 * Last assigned user token ID; new IDs are taken in steps of two.
	 */
	private volatile int nextToken = 256;

	public TokenTable()
	{
		super();
	}
	/**
	 * Initializes state for a fixed set of literals. Arrays of different lengths leave the table
	 * empty.
	 */
	public TokenTable(int[] codes, String[] literals) {
		super();
		// Arrays of different lengths are ignored without an error.
		if (codes.length == literals.length) {
			for (int i = 0; i < codes.length; i++)
			{
				entries.put(new Integer(codes[i]), new TableEntry(codes[i], null, literals[i], this));
			}
		}
	}
	/**
	 * Initializes state by reading the correct number of bytes from the input.
	 */
	public TokenTable(DataInput input, int totalBytes) throws IOException {
		super();
		read(input, totalBytes);
	}
	
	/** overrides parent to append ids of defined tokens. */
	@Override
	public int[] allIds() {
		
		int[] parent = super.allIds();
		
		int[] all = new int[entries.size() + parent.length];
	
		int idx = 0;
		// Map iteration order is unspecified, which is why the combined array is sorted
		// afterwards.
		for (Iterator<Integer> it = entries.keySet().iterator(); it.hasNext(); idx++)
		{
			all[idx] = it.next();
		}
		/* append parent ids to child's, then sort them all */
		System.arraycopy(parent, 0, all, idx, parent.length);
		// The result is ascending. A code present both in the parent and in the map appears twice.
		Arrays.sort(all);
		return all;
	}
	/** over-riding parent again to include defined tokens. */
	@Override
	public int size() {
		return super.size() + entries.size();
	}

	/**
	 * over-riding parent again to include defined tokens.
	 */
	@Override
	public Symbol lookup(int code)
	{
		Symbol sym = super.lookup(code);
		if (sym == null)
		{
			/*
			 * token is not parent, check in our map and convert a found entry to a canonical Symbol
			 */
			if (hasDynamicToken(code)) {
				TableEntry result = entries.get(new Integer(code));
				sym = result == null ? null : result.getSymbol();
			}
		}
		return sym;
	}


	@Override
	public Symbol find(String value)
	{
		Symbol sym = super.find(value);
		if (sym == null) {
			final Iterator<Integer> keys = entries.keySet().iterator();
			while (keys.hasNext()) {
				final TableEntry result = getEntry(keys.next());
				if (value.equals(result.toString())) {
					sym = result.getSymbol();
					break;
				}
			}
		}
		return sym;
	}



	/** Searches both tokens of parent and our own, assigning a new token if none is found. */
	public int internToken(String literal)
	{
		cachedSize = -1;
		/* see if token literal is parent or stored in our map */
		int code = idOf(literal);
		if (code != -1)
		{
			return code;
		}
		/* assign a new token. */
		code = nextFreeToken();
		registerSymbol(code, null, literal);
		return code;
	}

	int registerSymbol(int id, TokenBase base, String propertyUri) {
		TableEntry entry = new TableEntry(id, base, propertyUri, this);
		putEntry(entry, id);
		return id;
	}

	private void putEntry(TableEntry entry, int code)
	{
		cachedSize = -1;
		if (code > MAX_TOKEN)
		{
			throw new DeviceIdException("Token is too big: " + code);
		}
		entries.put(new Integer(code), entry);
		resolved = false;
		resetCachedSize();
	}

	/**
	 * *Note*: this does not check cached values in parent map for this code, so is not guaranteed to
	 * return an unused code.
	 */
	private synchronized int nextFreeToken()
	{
		// IDs advance by two from 256, so generated codes are even and above 255, which is what
		// hasDynamicToken accepts. The first ID handed out is 258.
		nextToken += 2;
		// Skips codes already in the map. Parent codes are not checked.
		while (hasDynamicToken(nextToken))
		{
			nextToken += 2;
		}
		return nextToken;
	}

	/**
	 * Removes all tokens from the table.
	 */
	public void clear()
	{
		cachedSize = -1;
		entries.clear();
		resetCachedSize();
	}

	private void resetCachedSize()
	{
		synchronized (lock) {
			cachedSize = -1;
		}
	}

	private boolean hasDynamicToken(int token) {
		// Only even codes above 255 count here. An odd or low code stored by read or the array
		// constructor is never returned through lookup.
		return token > 255 && token % 2 == 0 && entries.containsKey(new Integer(token));
	}

	void defineToken(String keyName, int tokenCode) throws FieldFormatException
	{
		cachedSize = -1;
		// isValidId being true means the code is already known. A null name is rejected too.
		if (keyName == null || isValidId(tokenCode))
		{
			/* no name, or already registered by parent or ours. no conflicts allowed */
			throw new FieldFormatException(tokenCode + ": " + nameOf(tokenCode));
		}
		Integer key = new Integer(tokenCode);
		if (getEntry(key) != null) {
			/* already registered in our map. no conflicts allowed */
			throw new FieldFormatException(tokenCode + ": " + nameOf(tokenCode));
		}
		/* code is free, ok to add */
		TableEntry entry = new TableEntry(tokenCode, null, keyName, this);
		entries.put(key, entry);
		resolved = false;
		resetCachedSize();

	}

	public int write(DataOutput output) throws IOException
	{
		if (entries == null) {
			return 0;
		}
		int length = 0;
		for (Iterator<Integer> it = entries.keySet().iterator(); it.hasNext();)
		{
			final Integer key = it.next();
			final TableEntry entry = getEntry(key);

			// Each record is written as code, key, value, the same order read consumes.
			Literal code = Symbol.intern(key.intValue(), true);
			Literal keyRep = entry.getKey();
			Literal value = entry.getValue();
			code.writeTo(output);
			keyRep.writeTo(output);
			value.writeTo(output);

			// The returned count covers key and value bytes only, not the encoded code.
			length += entry.getKey().getByteLength() + value.getByteLength();
		}
		return length;
	}

	/**
	 * Reads entries until the given number of bytes has been consumed.
	 */
	public void read(DataInput input, int totalBytes) throws IOException
	{
		cachedSize = -1;
		int readBytes = 0;
		// A record that crosses the limit is still read whole, so readBytes can end above
		// totalBytes.
		while (readBytes < totalBytes)
		{
			// The full code is kept.
			final int code = (int) NpEncoding.readValue(input.readByte(), input);
			final Literal key = FieldReader.getDefault().readField(input);
			final Literal value = FieldReader.getDefault().readField(input);
			// A repeated code overwrites the earlier entry.
			entries.put(new Integer(code), new TableEntry(code, key, value, this));
			readBytes += NpEncoding.encodedLength(code) + key.getByteLength()
					+ value.getByteLength();
		}
		resetCachedSize();
	}

	public int byteSize()
	{
		int size = cachedSize;
		if (size < 0) {
			synchronized (lock) {
				size = 0;
				/* computed once and cached until the table changes */
				for (Iterator<Integer> it = entries.keySet().iterator(); it.hasNext();)
				{
					final Integer key = it.next();
					final TableEntry entry = getEntry(key);
					size += entry.encodedSize();
					/* plus the encoded length of the token code */
					size += NpEncoding.encodedLength(key.intValue());
				}
				cachedSize = size;
			}
		}
		return size;
	}

	/**
	 * Double-checked locking. resolved is volatile, so the inner check sees a resolve finished by
	 * another thread, and resolveAll runs under the lock.
	 */
	protected void ensureResolved() {
		if (!resolved) {
			synchronized (lock) {
				if (!resolved) {
					resolveAll();
				}
			}
		}
	}

	/**
	 * Search both tokens of parent and our own.
	 */
	@Override
	public Literal[] getValues(Symbol sym)
	{
		/* see if requested code is in parent */
		Literal[] values = super.getValues(sym);
		if (values == null)
		{

			ensureResolved();
			// Numeric symbols use their own expansions. Other symbols use the children resolved in
			// this table's map.
			if (sym.isNumeric()) {
				values = sym.getExpansions();
			} else {
				/* see if code is in our map */
				TableEntry match = getEntryById(sym.getId());
				values = match == null ? null : match.getChildren();
			}
		}
		return values;
	}

	private void resolveAll()
	{
		for (TableEntry entry : entries.values()) {
			entry.children = null;
		}
		/* update any resolvable referents */
		for (Iterator<Integer> it = entries.keySet().iterator(); it.hasNext();)
		{

			final TableEntry referrer = getEntry(it.next());
			/* every prefix of the path that names a token gets the referrer's value as child */
			String[] paths = splitPath(referrer.getKey().getLexicalForm()
					+ referrer.getValue());
			StringBuilder builder = new StringBuilder();
			for (String s : paths) {
				builder.append(s);
				Symbol parent = find(builder.toString());
				TableEntry target = parent == null ? null : getEntryById(parent.getId());
				if (target != null) {
					target.addChild(referrer);
				}
			}
		}
		// Set only after all links are added, so ensureResolved never skips a partial resolve.
		resolved = true;
	}

	private TableEntry getEntry(final Integer key)
	{
		return entries.get(key);
	}

	private TableEntry getEntryById(final int id)
	{
		return entries.get(new Integer(id));
	}



	/**
	 * An entry in this table, holds any metadata about a given token.
	 */
	final static class TableEntry {
		private final Literal key;
		private final Literal value;

		private final PredefinedTokens owner;

		/**
		 * Values of the entries resolved under this one. Not synchronized.
		 */
		private Literal[] children;

		private final Symbol symbol;


		TableEntry(final int id, final Literal keyLit, final String value, PredefinedTokens owner) {
			this(id, keyLit, StringIdentifier.create(value), owner);
		}

		TableEntry(final int id, final Literal keyLit, final Literal value, PredefinedTokens owner) {
			// A null key is replaced here, so key is never null after construction.
			key = keyLit == null ? DefaultTerms.EMPTY_LITERAL : keyLit;
			this.value = value;
			this.owner = owner;
			// The symbol's lexical form is key plus value, and isUrl decides its serializable
			// flag.
			String literal = toString();
			symbol = Symbol.create(id, literal, owner.isUrl(literal));
		}

		Symbol getSymbol() {
			return symbol;

		}
		public Literal[] getChildren() {
			return children;
		}

		/**
		 * Each call copies into a new array one longer. It is not synchronized; resolveAll calls
		 * it under the table lock.
		 */
		public void addChild(TableEntry childEntry) {
			if (children == null) {
				children = new Literal[] {childEntry.getValue()};
			} else {
				Literal[] children2 = new Literal[children.length + 1];
				System.arraycopy(children, 0, children2, 0, children.length);
				children2[children.length] = childEntry.getValue();
				children = children2;
			}
		}
		/**
		 * This is replaced inline by a shared instance of the null resource, and the literal is
		 * bound to the owner.
		 * 
		 * @return literal of key associated with entry.
		 */
		Literal getKey()
		{
			if (key == null)
			{
				return DefaultTerms.EMPTY_LITERAL;
			}
			// Blank-node keys, and entries without an owner, are returned without calling accept.
			if (! key.isBlankNode() && owner != null) {
				key.accept(owner);
			}
			return key;
		}

		/** Getters for metadata links. */
		Literal getValue()
		{
			return value;
		}

		@Override
		public String toString()
		{
			return getKey().getLexicalForm() + getValue();
		}

		/** bytes used when encoded as a block. */
		int encodedSize()
		{
			int result = 0;
			if (key == null)
			{
				result += DefaultTerms.EMPTY_LITERAL.getByteLength();
			}
			else
			{
				result += key.getByteLength();
			}
			int valueLength = value.getByteLength();
			// The value always counts as at least one byte; a zero-length value adds 1.
			result += valueLength < 1 ? 1 : valueLength;


			return result;
		}

		@Override
		public boolean equals(Object other) {
			// Entries are equal when their symbols are equal.
			if (other.getClass().equals(TableEntry.class)) {
					TableEntry entry = (TableEntry) other;
					return symbol.equals(entry.symbol);
			}
			return false;
		}

		@Override
		public int hashCode() {
			return symbol.hashCode();
		}
	}
	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof ca.syberia.schema.TokenTable)) {
			return false;
		}
		ca.syberia.schema.TokenTable that = (ca.syberia.schema.TokenTable)other;
		// size includes the parent's tokens as well as this table's entries.
		if (that.size() != size())
		{
			return false;
		}
		// Only this table's keys are compared against the other table.
		Iterator<Integer> it = entries.keySet().iterator();
		while (it.hasNext())
		{
			Integer key = it.next();
			TableEntry mine = getEntry(key);
			TableEntry yours = that.getEntry(key);
			if (yours == null || !mine.equals(yours))
			{
				return false;
			}
		}
		return true;

	}

	/** hashcode is based on the entries. */
	@Override
	public int hashCode()
	{
		return entries.hashCode();
	}
}

package ca.syberia.schema;

import java.io.Serializable;

/**
 * Token literal bound to an integer id, looked up in the default tokens in memory.
 */
@javax.annotation.concurrent.Immutable
public final class Symbol extends TokenBase implements Serializable  {
	/** prefix of the lexical form of ids without a known name. */
	static final String UNKNOWN_PREFIX = "UnknownToken_";

	/**
	 * Maximum value of a char.
	 */
	static final int MAX_CHAR = 0x0000FFFF;

	/** returned when no expansions were added. */
	private static final Literal[] EMPTY_EXPANSIONS = new Literal[] {};

	// KEY VALUES
	/**
	 * token id.
	 */
	private final int id;
	private final boolean serializable;

	/* Child symbols added through addExpansion. */
	@javax.annotation.concurrent.GuardedBy("this")
	private volatile Literal[] expansions = null;

	/**
	 * Quick lookup of canonical or interned symbols of a recognized id.
	 */
	public static Symbol intern(int id, boolean serializable) {
		// Predefined tokens win. Otherwise the cached symbol for this id is returned, or a new one
		// is created without a lexical form.
		Symbol interned = PredefinedTokens.INSTANCE.lookup(id);
		if (interned != null) {
			return interned;
		}
		final SymbolKey key = new SymbolKey(id);
		interned = (Symbol)FieldCache.lookup(key);
		return interned != null ? interned : FieldCache.intern(new Symbol(key, id, serializable));
	}

	/**
	 * Quick lookup of symbols of a recognized encoded id.
	 */
	public static Symbol fromBytes(byte[] id) {
		return fromId((int)Codec.decodeLength(id));
	}
	
	/**
	 * Quick lookup of symbols of a recognized id.
	 */
	public static Symbol fromId(int id) {
		// The flag is taken from the table's existing symbol. Unknown ids default to true.
		return intern(id, isSerializableId(id));
	}

	/**
	 * Creates a symbol with the given literal and saves it in the cache.
	 */
	public static Symbol create(int id, String literal, boolean serializable) {
		SymbolKey key = new SymbolKey(id);
		// Always builds a new instance before saving it.
		return FieldCache.intern(new Symbol(key, id, literal, serializable));
	}

	/** internally, is used to register canonical node. */
	static Symbol createRegistered(int id, String literal, boolean serializable) {
		SymbolKey key = new SymbolKey(id);
		Symbol symbol = new Symbol(key, id, literal, serializable);
		Terms.register(symbol);
		return symbol;
	}

	/**
	 * Returns the cached symbol for this id and literal.
	 */
	private Object createCanonical() {
		return Symbol.create(id, getLexicalForm(), serializable);
	}

	private Symbol(BytesKey key, int id, String literal, boolean isSerializable) {
		this(key, id, isSerializable);
		setLexicalForm(literal);
	}

	private Symbol(BytesKey key, int id, boolean isSerializable) {
		super(key);
		this.id = id;
		this.serializable = isSerializable;
	}

	public Literal[] getExpansions() {
		// Never returns null.
		return expansions == null ? EMPTY_EXPANSIONS : expansions;
	}
	
	void addExpansion(Symbol child) {
		// Copy-on-write under the lock. The volatile field lets getExpansions read a complete
		// array without locking.
		synchronized (this) {
			if (expansions == null) {
				expansions = new Literal[] { child };
			} else {
				Literal[] children2 = new Literal[expansions.length + 1];
				System.arraycopy(expansions, 0, children2, 0, expansions.length);
				children2[expansions.length] = child;
				expansions = children2;
			}
		}
	}

	private static boolean isSerializableId(int id)
	{
		final Symbol found = getTokenTable().lookup(id);
		return found != null ? found.hasDatatype() : true;
	}


	@Override
	public boolean hasDatatype()
	{
		return serializable;
	}

	@Override
	public boolean isNumeric() {
		return true;
	}

	@Override
	public boolean isCanonical()
	{
		return false;
	}

	@Override
	public boolean isInteger()
	{
		return false;
	}

	@Override
	public boolean isDecimal()
		{
		return false;
	}

	@Override
	protected String computeLexicalForm() {
		String result = null;
		if (isResource()) {
			final int code = getId();
			// Id 0 gives an empty form. Unnamed ids become the prefix plus the id, for example
			// "UnknownToken_300".
			if (code == 0) {
				return "";
			}
			result = getTokenTable().nameOf(code);
			if (result == null) {
				result = UNKNOWN_PREFIX + code;
			}
		} else if (toLexicalBytes(false) != null) {
			result = NpEncoding.decodeString(toDefaultBytes(), 0, toDefaultBytes().length);
		}
		return result;
	}

	@Override
	public long longValue2() {
		return id;
	}

	int getId() {
		return id;
	}

	@Override
	public boolean isResource()
	{
		// Only id -1 is not a resource.
		return longValue2() != -1L;
	}


	@Override
	public boolean isBlankNode()
	{
		return getLexicalForm() != null ? true: getTokenTable().isValidId(id);
	}

	static byte[] toBytes(long value)
	{
		return CODEC.encodeLong(null, value, true, false, (byte)0);
	}

	private static class SymbolKey extends BytesKey {

		public SymbolKey(int value) {
			// The key is built from the encoded id, so the same id always gives equal keys.
			super(toBytes(value), Literal.mixHash(value));
		}
	}
}

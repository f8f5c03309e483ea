package ca.syberia.schema;

import ca.syberia.util.ByteCodec;

import java.io.Serializable;

/**
 * A field composed of a prefix and a numeric index, joined by one of the separators "#_" or " ".
 * <p>
 * The index has no leading zeros and may not exceed {@link #MAX_INDEX}.
 * <p>
 * IndexedToken can be compared to any other IndexedToken, using its index when the prefixes are equal.
 */
@javax.annotation.concurrent.Immutable
public final class IndexedToken extends AbstractIdentifier implements Serializable {

	final static int UNUSED_MARKER = -22;

	/** Index of the "#_" separator */
	public final static int SEP_HASH_INDEX  = 0;
	/**
	 * Position of " " in SEPARATORS.
	 */
	public final static int SEP_SPACE_INDEX = 1;
	/** # Separated */
	public static IndexedToken ofIndex(String prefix, int index) {
		return build(new IndexedTokenData(StringIdentifier.create(prefix), index, SEP_HASH_INDEX));
	}
	public static IndexedToken create(String prefix, int index, int separatorIndex) {
		return build(new IndexedTokenData(StringIdentifier.create(prefix), index, separatorIndex));
	}
	public static AbstractIdentifier ofPrefix(final Literal prefix, final int index) {
		return TokenFactory.indexedField(prefix, index);
	}
	public static AbstractIdentifier ofPrefixAt(final Literal prefix, final int index, final int separatorIndex) {
		return TokenFactory.indexedFieldAt(prefix, index, separatorIndex);
	}
	/**
	 * Create a new numbered field from the given string.
	 */
	public static IndexedToken parse(final String str, final boolean deep) {
		return build(new IndexedTokenData(str, deep));
	}
	/**
	 * Create a new numbered field from the given string, without deep parsing of the prefix.
	 */
	static IndexedToken of(String str) {
		return parse(str, false);
	}
	/**
	 * Returns the cached field for the stored bytes, or builds it from its parts.
	 */
	static AbstractIdentifier fromStored(Literal prefix, int index, int separatorIndex, byte[] bytes, int hash) {
		// The cache is checked first with the stored hash. The token is built from its parts only
		// when no cached field matches the bytes.
		AbstractIdentifier identifier = (AbstractIdentifier)FieldCache.lookup(new BytesKey(bytes, hash));
		if( identifier == null )
			identifier = build(new IndexedTokenData(prefix, index, separatorIndex));
		return identifier;
	}
	static AbstractIdentifier fromBytes(final byte[] bytes) {
		// Unpack Bytes    (See getBytes2 for format)
		if( bytes.length == 4 )
			return IndexedToken.ofLong(ByteCodec.readUnsignedInt(bytes, 0));
		else if( IdentifierDecoder.isMarker(bytes[0]) )
			return IdentifierDecoder.decodeAt(bytes, 0);
		else {
			final String content   = NpEncoding.decodeString(bytes, 1, bytes.length-1);
			return parse(content, true);
		}		
	}
	/**
	 * @param prefix    Base name of the field
	 * @param index
	 * @param separatorIndex
	 */
	static IndexedToken ofParts(Literal prefix, int index, int separatorIndex) {
		return build(new IndexedTokenData(prefix, index, separatorIndex));
	}
	static IndexedToken ofLong(long packed)  {
		return build(new IndexedTokenData(packed));
	}
	private static IndexedToken build(IndexedTokenData data) {
		BytesKey key = new BytesKey(encode(data));
		// Tokens are keyed by their encoded bytes and interned through FieldCache.
		return FieldCache.intern( new IndexedToken(key, data) );
	}
	private Object readResolve() {
		// Deserialization goes back through the factory instead of keeping the stream copy.
		return ofPrefixAt(prefix, ordinal, separatorIndex);
	}

	private IndexedToken(BytesKey cached, IndexedTokenData data) {
		super(cached);
		this.prefix    = data.getPrefix();
		this.ordinal   = data.getIndex();
		this.separatorIndex = data.getSeparatorIndex();
	}
	
	@Override
	public byte getTypeCode() { return TYPE_CODE; }

	// ----- Variables -----

	/** Base name of the field (not padded with zeros) */
	private final Literal prefix;
	/** The numeric part of the field name (not padded with zeros) */
	private final int  ordinal;
	/** Index of separator */
	private final int  separatorIndex;
	

	// ----- Static methods -----
	static String separatorAt(int index) {
		// Only 0 and 1 are valid; anything else throws ArrayIndexOutOfBoundsException.
		return SEPARATORS[index];
	}
	private static final String[] SEPARATORS = { "#_", " "};


	// Identifier Behavior

	

	@Override
	public Literal[] getChildren() {
		if( TokenFactory.isInstanceOf(prefix, StringIdentifier.class) )
			return StringIdentifier.splitParts(getLexicalForm());
		else
			return super.getChildren();
	}

	

	@Override
	public long longValue2() {
		return prefix.longValue2();
	}

	
	
	// Constants
	private static final TokenHasher HASHER = new TokenHasher();
	private static final byte TYPE_CODE = 2;
	/** Prefixes with a numeric value below this are encoded inline */
	private static final int MAX_INNER_VALUE = 8191;
	/**
	 * Bit 21 (1 << 21): the index is above 255.
	 */
	private static final long LIMIT_FLAG = 2097152;
	/** Largest allowed index */
	static final int MAX_INDEX = 511;



	// ------ String parsing ------

	public static boolean isIndexed(String key) {
		if( key == null || key.length() == 0 )
			return false;

		if( Literal.isDigit(key.charAt(key.length()-1)) ) {
			for(String separator : SEPARATORS) {
				int index = key.lastIndexOf(separator);
				// Allows at most 3 digits after "#_" and 4 after " ". For example, "Ch#_12" gives
				// 6 - 2 = 4. Only the format is checked, not MAX_INDEX.
				if( index >= 0 && key.length() > index+1 && key.length() - index <= 5 ) {

					// no leading zeros
					int startAt = index+separator.length();
					// A lone "0" is allowed; "X#_07" is not.
					if( key.charAt(startAt) == '0' && key.length() != startAt+1 )
						return false;

					// Tailing chars are digits
					for(int i=startAt; i<key.length(); i++)
						if( !Literal.isDigit(key.charAt(i)) )
							return false;

					return true;
				}
			}
		}
		return false;
	}
	static int[] findSeparator(String text) throws FieldException {
		for(int i=0;i<SEPARATORS.length;i++) {
			// "#_" is tried before " ", using its last occurrence, so "a b#_1" splits at "#_".
			int dex = text.lastIndexOf(SEPARATORS[i]);
			if( dex >= 0 )
				return new int[] { dex, i };			
		}
		throw new FieldException(text);
	}

	/**
	 * @return the numeric part from the given field name.
	 * @throws FieldException If the name is in an invalid format
	 */
	public static int parseIndex(String unpaddedStr) throws FieldException {
		int[] dex = findSeparator(unpaddedStr);
		// Throws NumberFormatException if the text after the separator is not an integer.
		return Integer.parseInt(unpaddedStr.substring(dex[0]+SEPARATORS[dex[1]].length()));
	}
	/**
	 * @return the base part from the given numbered string.
	 * @throws FieldException If the name is in an invalid format
	 */
	public static String stripIndex(String numberedStr) throws FieldException {
		return numberedStr.substring(0, findSeparator(numberedStr)[0]);
	}

	

	// Serialization
	
	private static byte[] encode(IndexedTokenData data) {
		return encodeParts(data.getPrefix(), data.getSeparatorIndex(), data.getIndex(), data.pack());
	}
	static byte[] encodeParts(Literal prefix, int separatorIndex, int index, long packed) {
		if( fitsInline(prefix) )
			return HASHER.encodeLong(prefix, packed, true, true, TYPE_CODE);
		else
			return HASHER.encodeString(prefix, describe(prefix, separatorIndex, index) );
	}

	@Override
	protected Literal.Codec getCodec() {
		return HASHER;
	}
	static class TokenHasher extends AbstractIdentifier.WidthStrategy {
		@Override
		protected int computeCodedLength(Literal token, long longValue) {
			return fitsInline(token) ? 4 : NpEncoding.lengthForLong(longValue);
		}
	}


	
	@Override
	public int getByteLength() {
		if( isResource() )
			return getCodec().computeCodedLength(prefix, longValue2());
		else if( isBlankNode() ) {
			int value = NpEncoding.encodedStringSize( getLexicalForm() );
			// An empty lexical form still takes 1 byte.
			return value < 1 ? 1 : value;
		}
		else
			return 0;
	}
	@Override	
	public boolean isReified() {
		return true;
	}
	@Override	
	public boolean hasDatatype() {
		return this.prefix.hasDatatype();
	}
	@Override
	public boolean isDecimal() { return true; }
	@Override
	public boolean isResource() {
		return fitsInline(prefix);
	}


	// JSON/String

	private static String describe(Literal prefix, int separatorIndex, int index) {
		StringBuilder builder = new StringBuilder(prefix.toString());
		builder.append(separatorAt(separatorIndex));
		builder.append(index);
		return builder.toString();
	}

	@Override
	protected String computeLexicalForm() {
		return describe(prefix, separatorIndex, ordinal);
	}

	/**
	 * @return The prefix value of this field (which is itself, minus the suffix)
	 */
	public Literal getPrefix() {
		return prefix;
	}
	@Override
	public int getIndex() {
		return ordinal;
	}
	int getSeparatorIndex() {
		return separatorIndex;
	}
	public boolean isEmptyLiteral() {
		// The prefix is compared by reference to the shared empty literal.
		return separatorIndex == SEP_HASH_INDEX && prefix == DefaultTerms.EMPTY_LITERAL;
	}
	

	@Override
	public int compareTo(Literal other) {
		if( other == null )
			throw new ClassCastException();
		else if( other.isDecimal() ) {
			IndexedToken indexed = (IndexedToken)other;
			// With equal prefixes, ordering is by numeric index, so "X#_2" comes before "X#_10"
			// even though the strings sort the other way.
			if( indexed.prefix.equals(prefix) )
				if( indexed.getIndex() <  getIndex() )
					return 1;
				else if( indexed.getIndex() > getIndex() )
					return -1;
				else
					return 0;
			else 
				return getLexicalForm().compareTo( other.toString() );
		}
		else
			return super.compareTo(other);
	}

	static boolean fitsInline(Literal token) {
		// Only numeric prefixes below MAX_INNER_VALUE can be packed.
		return token.isNumeric() && token.longValue2() < MAX_INNER_VALUE;
	}








	/**
	 * Components of an IndexedToken, optionally packed into 24 bits:
	 * <pre>
	 * bits 0-7   low byte of the index
	 * bits 8-20  prefix id
	 * bit  21    set when the index is greater than 255
	 * bit  23    separator index
	 * </pre>
	 */
	private static class IndexedTokenData {
		static final TokenFactory.ParseOptions PARSE_OPTIONS = new TokenFactory.ParseOptions(false, true,true);
		private static final int MAX_BYTE = 255;
		
		private final static long SEPARATOR_BIT   = 1 << 23;
		private final static int  SEPARATOR_SHIFT = 23; 
		
		/**
		 * Bits 8-20, where the prefix id lies.
		 */
		private final static long INDEX_FIELD_MASK = 0x1FFF00;
		private final static int  PREFIX_SHIFT     = 8;
		private final static long LOW_BYTE_MASK    = 0xFF;
		private final static long UNSET = -1;

		private Literal prefix;
		private long    packed    = UNSET;
		private int     index     = -1;
		/** -1 == unknown */
		private int separatorIndex = -1;

		public IndexedTokenData(long packed) {
			setPacked(packed);
		}
		public IndexedTokenData(Literal prefix, int index, int separatorIndex) {
			setPrefix(prefix);
			setIndex(index);
			this.separatorIndex = separatorIndex;
		}
		public IndexedTokenData(String str, boolean deep) throws FieldException {
			int[] dex = findSeparator(str);
			int separatorStarts = dex[0];
			
			if( separatorStarts < 0 )
				throw new FieldException(str);
			this.separatorIndex = dex[1];
			try {
				String prefix = str.substring(0, separatorStarts);
				// A trailing "/" is not part of the index: "Ch#_3/" gives index 3.
				int strEndIndex = str.endsWith("/") ? str.length()-1 : str.length();
				String indexText = str.substring(separatorStarts+separatorAt(separatorIndex).length(), strEndIndex);
				// first digit isn't a zero (except for 0)
				if( indexText.length() > 1 && indexText.charAt(0) == '0' )
					throw new FieldException("IndexedToken cannot have leading zero on the index");
				setIndex(Integer.parseInt(indexText));

				setPrefix(TokenFactory.parseWithOptions(prefix, deep, PARSE_OPTIONS));
			}
			catch(NumberFormatException e) { throw new FieldException("Not a Numbered Token: "+str); }
		}

		public Literal getPrefix() {
			if( prefix == null && packed != UNSET  ) {
				// The 13-bit id is looked up among known terms first, then as a symbol.
				int id = (int)((packed&INDEX_FIELD_MASK) >>> PREFIX_SHIFT & 0xFFFFL);
				this.prefix = TokenBase.lookupSymbol(id); // known terms first
				if( this.prefix == null )
					this.prefix = Symbol.fromId(id);
			}
			return prefix;
		}
		public long pack() {
			if( packed == UNSET ) {
				// For example, prefix 5, index 300 and separator 1 give 0x500 | 0x2C | 0x800000 |
				// 0x200000 = 0xA0052C.
				this.packed = getPrefix().longValue2() << PREFIX_SHIFT;
				packed |= getIndex() & LOW_BYTE_MASK;		
				packed |= getSeparatorIndex() << SEPARATOR_SHIFT;
				if( getIndex() > MAX_BYTE )
					packed |= LIMIT_FLAG;
			}
			return packed;
		}
		public int getIndex() {
			// -1 means not yet decoded. It is filled from the packed low byte and bit 21 on first
			// use.
			if( index == -1 && packed != UNSET ) {
				int index = (int)(packed & LOW_BYTE_MASK);
				if( ( packed & LIMIT_FLAG ) == LIMIT_FLAG )
					index += MAX_BYTE+1;
				this.index = index;
			}
			return index;
		}
		public int getSeparatorIndex() {
			// Decoded from bit 23 when not given directly.
			if( separatorIndex < 0 ) {
				this.separatorIndex = (int)((packed & SEPARATOR_BIT) >>> SEPARATOR_SHIFT);
			}
			return separatorIndex;
		}
		
		private void setPrefix(Literal prefix) throws IdentifierException {
			// A numeric prefix must fit the 13-bit inline id. Other prefixes are accepted as is.
			if( prefix.isNumeric() && ! fitsInline(prefix) )
				throw new IdentifierException(prefix+" is too big for a IndexedToken");
			
			this.prefix = prefix;
		}
		private void setIndex(int index) throws IdentifierException {
			if( index > MAX_INDEX )
				throw new IdentifierException(index+" is too big of an index");
			else {
				this.index = index;
				// Drops any packed value so pack() recomputes it with the new index.
				packed = UNSET;
			}
		}
		private void setPacked(long packed) {
			// Only the low 24 bits are kept. That is all the layout uses.
			this.packed = packed & 0xFFFFFF;
		}
		
	}







}

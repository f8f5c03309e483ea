package ca.syberia.schema;

import ca.syberia.util.ByteCodec;
import ca.syberia.util.ByteSlice;
import ca.syberia.cache.KeyHolder;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Base class of interned tokens. A token holds its value as a key of bytes and computes
 * its lexical form on demand, caching it afterwards.
 * Equality is by identity of the token.
 */
public abstract class Literal extends KeyHolder<BytesKey> implements Comparable<Literal>, FieldMarker {

  /**
   * Shared by every token unless a subclass overrides getCodec.
   */
  protected static final Codec CODEC = new Codec();

  public static final char SLASH = "/".charAt(0);

  public static final char DOT = ".".charAt(0);

  public static final char SPACE = " ".charAt(0);

  public static final String XSD_STRING = "http://www.w3.org/2001/XMLSchema#string";

  public static final String XSD_BYTE = "http://www.w3.org/2001/XMLSchema#byte";

  public static final String XSD_SHORT = "http://www.w3.org/2001/XMLSchema#short";

  public static final String XSD_INT = "http://www.w3.org/2001/XMLSchema#int";

  public static final String XSD_LONG = "http://www.w3.org/2001/XMLSchema#long";

  public static final String XSD_FLOAT = "http://www.w3.org/2001/XMLSchema#float";

  public static final String XSD_DOUBLE = "http://www.w3.org/2001/XMLSchema#double";

  public static final String XSD_BOOLEAN = "http://www.w3.org/2001/XMLSchema#boolean";

  public static final String LANGUAGE_EN_CA = "en-CA";

  private final transient BytesKey value;

  private final transient int cachedHash;

  /**
   * Filled lazily by loadLexicalForm; volatile so a form computed on one thread is seen by others.
   */
  private volatile String cachedLexicalForm;

  /**
   * A null key throws NullPointerException here. The hash is taken once, so the key's bytes must
   * not change afterwards.
   */
  protected Literal(BytesKey key) {
    this.value = key;
    this.cachedHash = this.value.hashCode();
  }

  protected abstract String computeLexicalForm();

  public abstract boolean isResource();

  public abstract boolean isBlankNode();

  public abstract long longValue2();

  public abstract boolean hasDatatype();

  protected abstract boolean isCanonical();

  public abstract Literal[] getChildren();

  public Literal getFirstChild() {
    Literal[] children = getChildren();
    // Null or empty children give null rather than throwing.
    if (children == null || children.length < 1) {
      return null;
    }
    return children[0];
  }

  public abstract boolean isNumeric();

  public abstract boolean isInteger();

  public abstract boolean isDecimal();

  public BytesKey getValue() {
    return this.value;
  }

  protected final byte[] getBytes2() {
    return this.value.getBytes();
  }

  public final boolean isPlainString() {
    return !isUri() && !isSequence() && !isCollection() && !isTriple() && !isMalformed();
  }

  /**
   * A missing lexical form counts as malformed. A token with a datatype is malformed unless its
   * form passes NpEncoding.isUrlOrSourcePath.
   */
  public boolean isMalformed() {
    String lexical = getLexicalForm();
    if (lexical == null) {
      return true;
    }
    return (hasDatatype() && !NpEncoding.isUrlOrSourcePath(lexical));
  }

  public boolean isUri() {
    return false;
  }

  public boolean isList() {
    return false;

  }

  public boolean isSequence() {
    return false;
  }

  public boolean isCollection() {
    return false;
  }

  public boolean isTriple() {
    return false;
  }

  public boolean isReified() {
    return false;
  }

  public int getIndex() {
    return -1;
  }

  public void accept(PredefinedTokens terms) {
    // do nothing
  }

  protected byte getTypeCode() {
    return 0;
  }

  /**
   * Returns the number of characters used by a lexical representation of this token.
   * @return the number of characters used by a lexical representation of this token.
   */
  public int getLexicalLength() {
    // Throws NullPointerException when the lexical form is null.
    return getLexicalForm().length();
  }

  public int getByteLength() {
    return getBytes2().length;
  }

  public final void writeBytes(ByteSlice slice, int offset) {
    slice.setBytes(getBytes2(), offset);
  }

  public final void writeTo(DataOutput out) throws IOException {
    out.write(getBytes2());
  }

  /**
   * Gets the Codec used to encode this Literal as bytes.
   * @return an instance of Codec.
   */
  protected Codec getCodec() {
    return CODEC;
  }

  /**
   * Computes the number of bytes used to encode the given value, using the Codec from
   * {@link #getCodec()}.
   */
  protected final int codecValue(long value) {
    return getCodec().computeCodedLength(this, value);
  }

  /**
   * Encodes the default bytes of this Literal, prefixed with their length.
   * The Codec used may be overridden using {@link #getCodec()}.
   * @return byte-encoded representation of this Literal as an array of bytes.
   */
  protected final byte[] encode() {
    // With the default toDefaultBytes the form is forced; if it is still null, encodeBytes throws
    // NullPointerException on its length.
    return getCodec().encodeBytes(this, toDefaultBytes());
  }

  /**
   * Eight byte form: 0x70 marks the width and 0x80 capital. Extended adds 0x04 and splits
   * significant: its 0x0c bits go to the top of the first byte, its 0x03 bits to the top of the
   * second. For example, significant 6 adds 0x40 to the first byte and 0x80 to the second.
   */
  static byte[] encodeEightBytes(final long shortLength, final boolean capital, final boolean extended, final byte significant) {
    byte[] result = new byte[8];
    ByteCodec.writeLong(result, 0, shortLength);
    // width marker of the eight byte form
    result[0] |= 0x70;
    if (capital) result[0] |= 0x80;
    if (extended) {
      if (significant != 0) {
        result[0] |= ((significant & 0xc) << 4);
        result[1] |= ((significant & 3) << 6);
      }
      result[0] |= 4;
    }
    return result;
  }

  /**
   * Four byte form: 0x60 marks the width, 0x80 capital and 0x08 extended. Significant is ORed
   * unchanged into the first byte.
   */
  static byte[] encodeFourBytes(final long shortLength, final boolean capital, final boolean extended, final byte significant) {
    byte[] result = new byte[4];
    ByteCodec.writeInt(result, 0, (int) shortLength);
    // width marker of the four byte form
    result[0] |= 0x60;
    if (capital) result[0] |= 0x80;
    if (extended) {
      if (significant != 0) {
        result[0] |= significant;
      }
      result[0] = (byte) (result[0] | 8L);
    }
    return result;
  }

  /**
   * Two byte form: 0x40 marks the width, 0x80 capital and 0x10 extended. decodeLength keeps only
   * bits under 0x1fff, so lengths above 8191 do not come back intact.
   */
  static byte[] encodeTwoBytes(final long shortLength, final boolean capital, final boolean extended) {
    byte[] result = new byte[2];
    ByteCodec.writeShort(result, 0, (short) shortLength);
    // width marker of the two byte form
    result[0] |= 0x40;
    if (capital) result[0] |= 0x80;
    if (extended) result[0] |= 0x10;
    return result;
  }

  /**
   * One byte form has no width marker: 0x80 is capital and 0x20 extended. For example, length 5
   * with capital encodes as 0x85, and decodeLength masks with 0x3f to give back 5.
   */
  static byte[] encodeOneByte(final long shortLength, final boolean capital, final boolean extended) {
    byte encoded = (byte) shortLength;
    if (capital) encoded |= 0x80;
    if (extended) encoded |= 0x20;
    return new byte[]{encoded};
  }

  /**
   * Returns null when the form is absent and force is false, or when computeLexicalForm returns
   * null.
   */
  protected final byte[] toLexicalBytes(boolean force) {
    String stringVal = loadLexicalForm(force);
    if (stringVal == null) {
      return null;
    }
    return NpEncoding.toUtf8Bytes(stringVal);
  }

  protected byte[] toDefaultBytes() {
    return toLexicalBytes(true);
  }

  protected void setLexicalForm(String lexicalForm) {
    this.cachedLexicalForm = lexicalForm;
  }

  protected void setLexicalFormFromBytes(byte[] bytes) {
    setLexicalForm(NpEncoding.decodeString(bytes, 0, bytes.length));
  }

  /**
   * With autocreate false this returns null until the form is computed or set. Concurrent callers
   * may each compute the form, and the last volatile write wins.
   */
  protected final String loadLexicalForm(boolean autocreate) {
    if (cachedLexicalForm == null && autocreate) {
      cachedLexicalForm = computeLexicalForm();
    }
    return cachedLexicalForm;
  }

  public final String getLexicalForm() {
    return loadLexicalForm(true);
  }

  @Override
  public final String toString() {
    String str = getLexicalForm();
    if (str == null) {
      return "null";
    }
    return str;
  }

  /**
   * Orders by lexical form, so two distinct tokens with the same form compare as 0 while equals is
   * false. A null form throws NullPointerException.
   */
  public int compareTo(Literal other) {
    return (this.getLexicalForm()).compareTo(other.getLexicalForm());
  }

  /**
   * Reads the first eight bytes with the first as most significant. Each mask strips the sign
   * extension a negative byte gets when widened to long. Needs at least eight bytes.
   */
  protected static long decodeEightBytes(byte[] bytes) {
    long result = (((long) bytes[0] << 56) & 0xff00000000000000L) |
        (((long) bytes[1] << 48) & 0x00ff000000000000L) |
        (((long) bytes[2] << 40) & 0x0000ff0000000000L) |
        (((long) bytes[3] << 32) & 0x000000ff00000000L) |
        (((long) bytes[4] << 24) & 0x00000000ff000000L) |
        (((long) bytes[5] << 16) & 0x0000000000ff0000L) |
        (((long) bytes[6] << 8) & 0x000000000000ff00L) |
        (((long) bytes[7]) & 0x00000000000000ffL);
    return result;
  }

  public String getLanguage() {
    return null;
  }

  /**
   * The default implementation of equals compares for identity (not equality).
   */
  @Override
  public boolean equals(Object obj) {
    // Two instances with equal keys are still unequal. hashCode stays consistent because only the
    // same object is equal.
    return obj != null && obj == this;
  }

  /**
   * Returns the hash of the value, cached at construction.
   */
  @Override
  public int hashCode() {
    return cachedHash;
  }

  public static int mixHash(int hash) {
    return scrambleHash(hash);
  }

  /**
   * Reduces a byte[] to a single integer for hashing.
   *
   * @param bytes any input byte array
   * @return a hash for this array (which could be a negative number!)
   */
  public static int hashBytes(byte[] bytes) {
    final int l;
    int hash = 0;
    // Null and empty input hash to scrambleHash(0), which is 0.
    if (bytes == null || (l = bytes.length) == 0) {
      hash = 0;
    } else {
      if (l == 4) {
        // Four bytes are read as one int and scrambled once, the same as every other length.
        return mixHash(ByteCodec.readInt(bytes, 0));
      } else {
        /*
         * Short sequences are read directly as integers.
         */
        if (l == 2) {
          hash = ByteCodec.readShort(bytes, 0);
        } else if (l == 1) {
          // Bytes are signed, so a single byte 0xff hashes from -1.
          hash = bytes[0];
        } else if (l == 3) {
          // Three bytes are reversed under a zero leading byte before being read as an int.
          hash = ByteCodec.readInt(new byte[]{0, bytes[2], bytes[1], bytes[0]}, 0);
        } else {
            /*
             * h = h * 31 + byte, taking bytes alternately from the front and the back.
             */
          for (int i = 0; i < l; i++) {
            // Even positions read from the front and odd ones from the back. For five bytes the
            // indices are 0, 4, 2, 2, 4.
            hash = 31 * hash + bytes[(i % 2 == 0) ? i : bytes.length - i];
          }
        }
      }
    }

    return scrambleHash(hash);
  }

  public static boolean isWellFormed(String input) {
    return NpEncoding.isHttpUrl(input);
  }

  public static int readHash(ByteSlice buffer, int offset) {
    return NpEncoding.encodedIntSizeAt(buffer, offset);
  }

  public static int readHashAt(byte[] bytes, int offset) {
    return NpEncoding.encodedIntSizeAt(bytes, offset);
  }

  public static boolean matchesAt(ByteSlice buffer, int offset) {
    return NpEncoding.isExtendedAt(buffer, offset);
  }

  /**
   * Returns the hash of this string should it be encoded as a byte[].
   *
   * @param key arbitrary String
   * @return a hash for the String
   */
  public static int hashString(String key) {
    return NpEncoding.encodedStringSize(key);
  }

  protected static boolean isDigit(char c) {
    return (c >= '0' && c <= '9');
  }

  protected static boolean isNonZeroDigit(char c) {
    return (c >= '1' && c <= '9');
  }

  protected static boolean isSign(char c) {
    return (c == '+' || c == '-');
  }

  /**
   * Spreads the bits of the hash code to reduce correlation with other hash functions.
   */
  public static int scrambleHash(int hash) {
    // Folds high bits into low ones so tables indexing by the low bits see them; scrambleHash(0)
    // is 0.
    hash ^= (hash >>> 20) ^ (hash >>> 12);
    return hash ^ (hash >>> 7) ^ (hash >>> 4);
  }

  protected static class Codec {

    /**
     * Largest lengths decodeLength returns per width: 268435455, 8191 and 63.
     */
    private static final int MAX_FOUR_BYTE_VALUE = 0x0fffffff;

    private static final int MAX_TWO_BYTE_VALUE = 0x1fff;

    private static final int MAX_ONE_BYTE_VALUE = 0x3f;

    /**
     * Returns the byte-encoding for the given string. The output includes the length of the string
     * and will be the minimum number of bytes required to encode that length.
     */
    public byte[] encodeString(Literal source, String s) {
      byte[] strBytes = NpEncoding.toUtf8Bytes(s);
      return encodeBytes(source, strBytes);
    }

    /**
     * Creates the encoding of the given byte array: its encoded length followed by the bytes.
     * The length takes the minimum number of bytes required to encode it.
     */
    public byte[] encodeBytes(Literal source, byte[] strBytes) {
      byte[] shortLen = encodeLong(source, strBytes.length, false, false, (byte) 0);
      if (shortLen == null) {
        // A width outside 1, 2, 4 and 8 makes encodeByWidth return null. It is reported here as
        // TokenException carrying the whole string.
        throw new TokenException("String too long: " + NpEncoding.fromUtf8Bytes(strBytes));
      }
      byte[] dst = new byte[shortLen.length + strBytes.length];
      System.arraycopy(shortLen, 0, dst, 0, shortLen.length);
      System.arraycopy(strBytes, 0, dst, shortLen.length, strBytes.length);
      return dst;
    }

    /**
     * computeCodedLength picks the width, so a subclass codec changes the width by overriding it.
     */
    public byte[] encodeLong(Literal source, long shortLength, boolean capital, boolean extended, byte significant) {
      int byteSize = computeCodedLength(source, shortLength);
      return encodeByWidth(shortLength, capital, extended, significant, byteSize);
    }

    protected int computeCodedLength(Literal source, long shortLength) {
      return NpEncoding.lengthForLong(shortLength);
    }

    /**
     * Returns null for any byteSize other than 8, 4, 2 or 1.
     */
    public static byte[] encodeByWidth(long shortLength, boolean capital, boolean extended, byte significant, int byteSize) {
      byte[] result = null;
      switch (byteSize) {
        case 8:
          result = encodeEightBytes(shortLength, capital, extended, significant);
          break;
        case 4:
          result = encodeFourBytes(shortLength, capital, extended, significant);
          break;
        case 2:
          result = encodeTwoBytes(shortLength, capital, extended);
          break;
        case 1:
          result = encodeOneByte(shortLength, capital, extended);
          break;
      }
      return result;
    }

    public static long decodeLength(byte[] encodedLength) {
      final long result1;
      switch (encodedLength.length) {
        case 4:
          result1 = (ByteCodec.readUnsignedInt(encodedLength, 0) & MAX_FOUR_BYTE_VALUE);
          break;
        case 2:
          result1 = (ByteCodec.readUnsignedShort(encodedLength, 0) & MAX_TWO_BYTE_VALUE);
          break;
        case 1:
          result1 = (encodedLength[0] & MAX_ONE_BYTE_VALUE);
          break;
        default:
          // Only 1, 2 and 4 byte lengths decode; the eight byte form or any other size throws
          // here.
          throw new IllegalArgumentException("Encoding length not decodable: " + encodedLength.length);
      }
      return result1;
    }
  }
}

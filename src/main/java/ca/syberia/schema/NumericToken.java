/*
 * Wraps an integral number as an interned literal whose key is a byte encoding: a header byte,
 * then a length code whose low three bits select 2, 4 or 8 value bytes, then the value itself.
 * Factories either narrow a Java number to its smallest boxed type and encode it, or take an
 * encoded form from an array, a ByteSlice or a DataInput. The encoded forms are checked against
 * the cache by their bytes and decoded only on a miss. Every path ends in FieldCache, keyed by the
 * BytesKey, and NumberSizer supplies the coded length through getCodec.
 */
package ca.syberia.schema;

import ca.syberia.util.ByteCodec;
import ca.syberia.util.ByteSlice;

import java.io.DataInput;
import java.io.IOException;

/**
 * Encases a numeric value as a literal, encoded as a header byte, a length code byte and a 2, 4 or 8
 * byte value.
 */
@javax.annotation.concurrent.Immutable
public final class NumericToken extends AbstractIdentifier implements IndexedMarker {

	/** strategy for the coded length. */
	private static final NumberSizer SIZER = new NumberSizer();

	/** type code of numeric literals. */
	private static final byte TYPE_CODE = 5;

	/** first byte of every encoded number. */
	private static final byte HEADER_BYTE = -19;

	/** max value for a short. */
	private static final long SHORT_MAX = Short.MAX_VALUE;

	/** max value for an int. */
	private static final long INT_MAX = Integer.MAX_VALUE;

	/** used to masks the length byte. */
	private static final byte LENGTH_MASK = 7;

	/** length code for a 2 byte value. */
	public static final byte LEN_2 = 2;

	/** length code for a 4 byte value. */
	public static final byte LEN_3 = 3;

	/** length code for an 8 byte value. */
	public static final byte LEN_4 = 4;

	/* base value. */
	private final Number value2;

	public static NumericToken parse(final String lit) {
		// Long.parseLong accepts a leading sign, so "-300" gives a Short-backed token; non-numeric
		// or out-of-range text throws NumberFormatException.
		return ofLong(Long.parseLong(lit));
	}

	public static NumericToken fromBytes(final byte[] literal, final int start) {
		// length is encoded in the length byte
		int len = lengthOf(literal[start + 1]);
		byte[] num;
		// Each case copies the header, length code and value: 2+2=4, 3+3=6 and 4+6=10 bytes,
		// matching the sizes encode writes for Short, Integer and Long; the header byte is copied
		// but not checked.
		switch (len) {
			case LEN_2:
				num = new byte[LEN_2 + 2];
				System.arraycopy(literal, start, num, 0, LEN_2 + 2);
				break;
			case LEN_3:
				num = new byte[LEN_3 + 3];
				System.arraycopy(literal, start, num, 0, LEN_3 + 3);
				break;
			case LEN_4:
				num = new byte[LEN_4 + 6];
				System.arraycopy(literal, start, num, 0, LEN_4 + 6);
				break;
			default:
				// Masked codes 0, 1 and 5 to 7 have no layout and end here.
				throw new TokenException("Cannot read given number of bytes in number: code 0x"
						+ Integer.toHexString(len));
		}
		BytesKey key = new BytesKey(num);
		final NumericToken entry = (NumericToken) FieldCache.lookup(key);
		return entry != null ? entry : FieldCache.intern(new NumericToken(key));
	}
	
	static NumericToken fromEncoded(byte[] encoded) {
		// The whole array is tried as a key first; only on a miss does fromBytes copy the value
		// prefix from index 0.
		final NumericToken entry = (NumericToken) FieldCache.lookup(new BytesKey(encoded));
		return entry != null ? entry : fromBytes(encoded, 0);
	}


	public static NumericToken readFrom(final ByteSlice literal, final int offset) {
		// length is encoded in the length byte
		int len = lengthOf(literal.getByte(offset + 1));
		byte[] num;
		switch (len) {
			case LEN_2:
				num = new byte[LEN_2 + 2];
				System.arraycopy(literal.copyRange(offset, offset + LEN_2 + 2), 0, num, 0, LEN_2 + 2);
				break;
			case LEN_3:
				num = new byte[LEN_3 + 3];
				System.arraycopy(literal.copyRange(offset, offset + LEN_3 + 3), 0, num, 0, LEN_3 + 3);
				break;
			case LEN_4:
				num = new byte[LEN_4 + 6];
				System.arraycopy(literal.copyRange(offset, offset + LEN_4 + 6), 0, num, 0, LEN_4 + 6);
				break;
			default:
				throw new TokenException("Cannot read given number of bytes in number: code 0x"
						+ Integer.toHexString(len));
		}
		BytesKey key = new BytesKey(num);
		final NumericToken entry = (NumericToken) FieldCache.lookup(key);
		return entry != null ? entry : FieldCache.intern(new NumericToken(key));
	}

	public static NumericToken readFromStream(final byte header, final byte numType, final DataInput literal) throws IOException {
		byte[] num;
		// length is encoded in the length byte
		int len = lengthOf(numType);
		switch (len) {
			case LEN_2:
				num = new byte[LEN_2 + 2];
				// The caller has already read the header and length code, so only the 2, 4 or 8
				// value bytes are read here, from index 2; both leading bytes are filled in after
				// the switch.
				literal.readFully(num, 2, 2);
				break;
			case LEN_3:
				num = new byte[LEN_3 + 3];
				literal.readFully(num, 2, 4);
				break;
			case LEN_4:
				num = new byte[LEN_4 + 6];
				literal.readFully(num, 2, 8);
				break;
			default:
				throw new TokenException("Cannot read given number of bytes in number: code 0x"
						+ Integer.toHexString(len));
		}
		num[0] = header;
		num[1] = numType;
		BytesKey key = new BytesKey(num);
		final NumericToken entry = (NumericToken) FieldCache.lookup(key);
		return entry != null ? entry : FieldCache.intern(new NumericToken(key));
	}

	public static NumericToken ofByte(final byte value) {
		return wrap(toSmallestNumber(value));
	}

	public static NumericToken ofShort(final short value) {
		return wrap(toSmallestNumber(value));
	}

	public static NumericToken ofInt(final int value) {
		return wrap(toSmallestNumber(value));
	}

	public static NumericToken ofLong(final long value) {
		// Narrowing makes equal values share one encoding: ofLong(100) and ofInt(100) both become
		// a Byte with a 4-byte key and code 2, while ofLong(70000) becomes an Integer with a
		// 6-byte key.
		return wrap(toSmallestNumber(value));
	}
	
	private static NumericToken wrap(final Number smallest) {
		// Unlike the decoding factories, no cache lookup comes first; whatever FieldCache.intern
		// returns is handed back.
		NumericToken term = new NumericToken(new BytesKey(encode(smallest)), smallest);
		return FieldCache.intern(term);
	}

	public static NumericToken boxByte(final Byte value) {
		// Boxed values are encoded as given, without narrowing: boxLong(5L) yields a 10-byte key
		// with code 4, whereas ofLong(5) yields a 4-byte key.
		return wrap(value);
	}

	public static NumericToken boxShort(final Short value) {
		return wrap(value);
	}

	public static NumericToken boxInt(final Integer value) {
		return wrap(value);
	}

	public static NumericToken boxLong(final Long value) {
		return wrap(value);
	}

	private NumericToken(final BytesKey key, final Number value) {
		super(key);
		this.value2 = value;
	}

	private NumericToken(final BytesKey key) {
		super(key);
		// The decoded number is narrowed again, so a 10-byte encoding of 5 comes back as a Byte.
		value2 = decodeValue(key.getBytes());
	}

	private static Number toSmallestNumber(final long value) {
		Number obj = null;
		// Ranges are tested from narrowest to widest: 100 gives a Byte, 200 a Short, 40000 an
		// Integer and 5000000000 a Long.
		if (value >= Byte.MIN_VALUE && value <= Byte.MAX_VALUE) {
			obj = new Byte((byte)value);
		} else if (value >= Short.MIN_VALUE && value <= Short.MAX_VALUE) {
			obj = new Short((short)value);
		} else if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
			obj = new Integer((int)value);
		} else {
			obj = new Long(value);
		}
		return obj;
	}

	/** only checks for non-empty, digit-only. */
	public static boolean isNumeric(String lit) {
		// An empty string gives false and a null one throws; a leading minus sign fails the digit
		// test, so "-5" is rejected although parse accepts it.
		if (lit.length() > 0) {
			for (int i = 0; i < lit.length(); i++) {
				if (!isDigit(lit.charAt(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean isMalformed() {
		return true;
	}

	/**
	 * Narrows the number to an int.
	 */
	@Override
	public int getIndex() {
		// Values outside the int range wrap: 4294967297 (2^32+1) gives 1.
		return value2.intValue();
	}

	private static byte[] encode(Number value) {
		//								  	1			2-9		
		byte[] encoded;
		// Byte and Short values both fall to the last branch and are written as a 2-byte short.
		if (NumberValue.hasType(value, Long.class)) {
			encoded = new byte[1 + 1 + 8];
			encoded[1] = LEN_4;
			ByteCodec.writeLong(encoded, 2, value.longValue());
		} else if (NumberValue.hasType(value, Integer.class)) {
			encoded = new byte[1 + 1 + 4];
			encoded[1] = LEN_3;
			ByteCodec.writeInt(encoded, 2, value.intValue());
		} else {
			encoded = new byte[1 + 1 + 2];
			encoded[1] = LEN_2;
			ByteCodec.writeShort(encoded, 2, value.shortValue());
		}
		encoded[0] = HEADER_BYTE;
		return encoded;
	}

	private static Number decodeValue(byte[] encoded) {
		int len = lengthOf(encoded[1]);
		Number num;
		switch (len) {
			case LEN_2:
				num = toSmallestNumber(ByteCodec.readShort(encoded, 2));
				break;
			case LEN_3:
				num = toSmallestNumber(ByteCodec.readInt(encoded, 2));
				break;
			case LEN_4:
				num = toSmallestNumber(ByteCodec.readLong(encoded, 2));
				break;
			default:
				throw new TokenException("Cannot read given number of bytes in number: code 0x"
						+ Integer.toHexString(len));
		}
		return num;
	}

	static int lengthOf(byte numType) {
		// Only the low three bits count, so a length byte of 0x0B reads as 3.
		return numType & LENGTH_MASK;
	}

	/* new byte representation must add an extra 2 for header and length byte. */
	@Override
	public int getByteLength() {
		return codecValue(-1) + 2;
	}

	@Override
	public byte getTypeCode() {
		return TYPE_CODE;
	}

	@Override
	public long longValue2() {
		return primitiveLong();
	}

	@Override
	public boolean hasDatatype() {
		return true;
	}

	@Override
	protected String computeLexicalForm() {
		return value2.toString();
	}

	public Number getNumber() {
		return value2;
	}

	private long primitiveLong()
	{
		return value2.longValue();

	}

	@Override
	protected Codec getCodec() {
		return SIZER;
	}

	static class NumberSizer extends WidthStrategy {

		@Override
		protected int computeCodedLength(Literal v, long minAvailable) {
			// The magnitude picks the width with strict comparisons: -40000 has magnitude 40000,
			// which is not below SHORT_MAX, so 4 bytes are reported.
			long value = Math.abs(((NumericToken)v).getNumber().longValue());
			if (value < SHORT_MAX) {
				return 2;
			}
			if (value < INT_MAX) {
				return 4;
			} else {
				return 8;
			}
		}
	}


}

/*
 * Abstract base for instrument identifiers; subclasses supply serial, channel, index, name, units,
 * label, code, flags and a type-membership test. The static helpers check an id against fixed
 * lists of type codes, validate serial numbers, mask ids to 24 bits and build case-insensitive
 * name indexes. Type codes are the TYPE_ constants 0 to 28.
 */
package ca.syberia.schema;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class InstrumentId extends AbstractIdentifier implements Serializable {
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;
	public static final int TYPE_9 = 9;
	public static final int TYPE_10 = 10;
	public static final int TYPE_11 = 11;
	public static final int TYPE_12 = 12;
	public static final int TYPE_13 = 13;
	public static final int TYPE_14 = 14;
	public static final int TYPE_15 = 15;
	public static final int TYPE_16 = 16;
	public static final int TYPE_17 = 17;
	public static final int TYPE_18 = 18;
	public static final int TYPE_19 = 19;
	public static final int TYPE_20 = 20;
	public static final int TYPE_21 = 21;
	public static final int TYPE_22 = 22;
	public static final int TYPE_23 = 23;
	public static final int TYPE_24 = 24;
	public static final int TYPE_25 = 25;
	public static final int TYPE_26 = 26;
	public static final int TYPE_27 = 27;
	public static final int TYPE_28 = 28;
	/**
	 * Eleven codes; hasAnyOf is true when the id has at least one of them.
	 */
	public static final int[] ANY_TYPES = new int[] {TYPE_0, TYPE_1, TYPE_4, TYPE_5, TYPE_6, TYPE_9, TYPE_10, TYPE_11, TYPE_13, TYPE_26, TYPE_27};
	/**
	 * Twenty-five codes, leaving out 11, 12, 13 and 27; hasNone is true only when the id has none
	 * of these.
	 */
	private static final int[] NONE_TYPES = new int[] {TYPE_0, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_8, TYPE_9, TYPE_10, TYPE_14, TYPE_15, TYPE_16, TYPE_17, TYPE_18, TYPE_19, TYPE_20, TYPE_21, TYPE_22, TYPE_23, TYPE_24, TYPE_25, TYPE_26, TYPE_28};

	static Map<String,Integer> indexByName(String[] namespaces) {
		Map<String,Integer> map = new HashMap<String,Integer>();
		for (int  i=0; i < namespaces.length; i++) {
			String nss = namespaces[i];
			// Keys are upper-cased, so names differing only in case collide and the later index
			// wins.
			map.put(nss.toUpperCase(), i);
		}
		return map;
	}

	InstrumentId(BytesKey key) {
		super(key);
	}

	@Override
	public boolean hasDatatype() { return true; }

	static long toUnsigned24(int id) {
		// Keeps the low 24 bits as a non-negative long: -1 gives 16777215, and 0x1234567 gives
		// 0x234567.
		return id & 0xFF_FF_FFL;
	}

	public abstract int getSerial();

	public abstract int getChannel();

	public abstract int getIndex2();

	public abstract boolean hasType(int type);

	public boolean isFullyDefined() {
		// The serial is not part of this test; a value of -1 in index or channel makes it false.
		return getIndex2() != -1 &&	getChannel() != -1;
	}

	public abstract String getName();

	public abstract String getUnits();

	public static boolean hasAnyOf(InstrumentId other) {
		for (int idx : ANY_TYPES) {
			if (other.hasType(idx)) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasNone(InstrumentId other) {
		for (int idx : NONE_TYPES) {
			if (other.hasType(idx)) {
				return false;
			}
		}
		return true;
	}

	protected static boolean isIdChar(char ch) {
		return Literal.isDigit(ch) || ch == '-';
	}

	static void checkSerial(int serial) {
		// -1 is allowed; any other value with a bit set above the low 16 throws. 65535 passes,
		// 65536 ORs to 0x1FFFF and throws, and every negative value except -1 throws.
		if (serial != -1 && (serial | 0xFFFF) != 0xFFFF) {
			throw new TokenException("InstrumentId serial number of " + serial + " exceeds maximum of " + 0xFFFF);
		}
	}

	/**
	 * @return The identifier field associated with this identifier.
	 */
	public abstract Literal getField();

	public abstract String getLabel();

	public abstract String getCode();

	public abstract boolean isSigned();

	public abstract boolean isEnabled();
}

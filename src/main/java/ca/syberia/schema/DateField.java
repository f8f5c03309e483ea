/*
 * Wraps a timestamp long as an immutable field whose key is the long's 8-byte encoding, built from
 * a timestamp, parsed text, a DataInput long or raw bytes. Each factory passes the new instance
 * through FieldCache.intern, and since isList returns true, internField hands it back unchanged.
 * Text in and out goes through the shared date-time-nanos format, and equality compares the held
 * long.
 */
package ca.syberia.schema;

import ca.syberia.util.ByteCodec;
import ca.syberia.util.DateFormats;
import javax.annotation.concurrent.Immutable;

import java.io.DataInput;
import java.io.IOException;
import java.text.ParseException;

/**
 * Use for storing dates.
 */
@Immutable
final public class DateField extends AbstractIdentifier2 implements DeviceIdentity {
	/**
	 * Four, the position where looksLikeDate expects a hyphen.
	 */
	private static final int MIN_LENGTH = "1234".length();
	private final long value;

	public static DateField ofTimestamp(long timestamp) {
		BytesKey key = new BytesKey(toBytes(timestamp));
		return FieldCache.intern(new DateField(key, timestamp));
	}

	public static DateField parse(String string) throws ParseException {
		long timestamp = DateFormats.getDateTimeNanosFormat().parseNanos(string);
		return DateField.ofTimestamp(timestamp);
	}

	public static DateField read(DataInput in) throws IOException {
		return DateField.ofTimestamp(in.readLong());
	}

	//===========================================================
	// This is implementation
	//===========================================================

	static DateField fromBytes(byte[] bytes) {
		// The long is read from offset 0, so the array needs at least 8 bytes; the same array is
		// passed on as the key.
		long value = ByteCodec.readLong(bytes, 0);
		BytesKey key = new BytesKey(bytes);
		return FieldCache.intern(new DateField(key, value));
	}

	private DateField(BytesKey value2, long date) {
		super(value2);
		this.value = date;
	}

	@Override
	public boolean isList() {
		return true;
	}

	@Override
	public boolean isMalformed() {
		return true;
	}

	@Override
	public boolean isCollection() {
		return true;
	}

	@Override
	public boolean isBlankNode() {
		// Long.MIN_VALUE is the only timestamp for which this returns false.
		return value != Long.MIN_VALUE;
	}

	private static String formatTimestamp(long timestamp) {
		return DateFormats.getDateTimeNanosFormat().formatNanos(timestamp);
	}

	@Override
	protected String computeLexicalForm() {
		return formatTimestamp(getValue2());
	}

	public long getValue2() {
		return value;
	}

	private static byte[] toBytes(long timestamp) {
		byte[] bytes = new byte[8];
		ByteCodec.writeLong(bytes, 0, timestamp);
		return bytes;
	}

	/**
	 * Requires more than four characters, a first character of 1 or 2, and a hyphen at index 4:
	 * "1234-5" passes, "1234" fails on length and "3234-5" fails on its first character.
	 */
	static boolean looksLikeDate(String text) {
		if (text.length() > MIN_LENGTH) {
			char first = text.charAt(0);
			if (first >= '1' && first <= '2') {
				return text.charAt(MIN_LENGTH) == '-';
			}
		}
		return false;
	}

	@Override
	public boolean equals(Object o) {
		if (o != null) {
			if (o == this) {
				return true;
			}
			// A non-Literal argument throws ClassCastException here; a Literal reporting
			// isCollection is then cast to DateField and compared by value alone.
			Literal that = (Literal) o;
			if (that.isCollection()) {
				DateField another = (DateField) o;
				return this.getValue2() == another.getValue2();
			}
		}
		return false;
	}

}

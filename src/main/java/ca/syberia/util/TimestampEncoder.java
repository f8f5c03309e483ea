/*
 * Builds six bytes from a millisecond timestamp by formatting it once per field (year, month, day,
 * hour, minute, second) with a shared NanoDateFormat, parsing each text back to an int and packing
 * it with BcdCodec.toBcd.
 */
package ca.syberia.util;

/**
 * Utility to convert a millisecond timestamp into six BCD bytes:
 * two-digit year, month, day, hour, minute and second.
 *
 */
public class TimestampEncoder {

	private TimestampEncoder() {
		// not constructable
	}

	public static byte[] encode(long date) {
		byte[] time6 = new byte[6];
		// The four-digit year keeps only its last two digits through % 100, so it fits one BCD
		// byte like the other five fields.
		time6[0] = (byte) BcdCodec.toBcd(Integer.parseInt(yearFormat
				.formatMillis(date)) % 100);
		time6[1] = (byte) BcdCodec.toBcd(Integer.parseInt(monthFormat
				.formatMillis(date)));
		time6[2] = (byte) BcdCodec.toBcd(Integer.parseInt(dayFormat
				.formatMillis(date)));
		time6[3] = (byte) BcdCodec.toBcd(Integer.parseInt(hourFormat
				.formatMillis(date)));
		time6[4] = (byte) BcdCodec.toBcd(Integer.parseInt(minuteFormat
				.formatMillis(date)));
		time6[5] = (byte) BcdCodec.toBcd(Integer.parseInt(secondFormat
				.formatMillis(date)));
		return time6;
	}

	private static final NanoDateFormat yearFormat =
		NanoDateFormat.getInstance("yyyy");
	private static final NanoDateFormat monthFormat =
		NanoDateFormat.getInstance("MM");
	private static final NanoDateFormat dayFormat =
		NanoDateFormat.getInstance("dd");
	private static final NanoDateFormat hourFormat =
		NanoDateFormat.getInstance("HH");
	private static final NanoDateFormat minuteFormat =
		NanoDateFormat.getInstance("mm");
	private static final NanoDateFormat secondFormat =
		NanoDateFormat.getInstance("ss");
}

/*
 * SeedChannel identifies a channel by network, station and location code, keyed by an 11-byte
 * record. The string paths (fromStrings, parse) go through create, which normalises the location
 * and encodes the record. The byte paths (read, fromBytes, fromBuffer) build the same record and
 * go through fromRecord, which decodes it only on a cache miss. Both end in FieldCache.intern, so
 * equal records share one instance.
 */
package ca.syberia.schema;

import ca.syberia.d.scnl.StationId;
import ca.syberia.util.ByteSlice;
import ca.syberia.util.StringUtils;

import java.io.DataInput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class SeedChannel extends InstrumentId
{
	private final static Literal.Codec FACTORY = new FixedLengthFactory();

	private final static char SEPARATOR = '.';
	private final static byte TYPE_CODE = 8;

	private final static byte TAG = -10;
	private final static byte FLAG = 0;
	private final static int LENGTH = 11;
	private final static int NETWORK_LENGTH = 2;
	private final static int LOCATION_OFFSET = 9;

	private final static int NETWORK_OFFSET = 2;
	private final static int STATION_OFFSET = 4;
	private final static int LOCATION_LENGTH = 9;
	private final static String BLANK_LOCATION = "  ";
	private final StationId station;
	private final String locationCode;

	public static SeedChannel fromStrings(String network, String station, String location) {
		return create(new StationId(network, station), location);
	}

	public
	static SeedChannel create(StationId station, String location)
	{
		// The location is normalised to two characters: blank becomes two spaces, "5" becomes "
		// 5", two characters pass unchanged and longer values are rejected.
		if( StringUtils.isBlank(location) ) {
			location = BLANK_LOCATION;
		} else if( location.length() == 1 ) {
			location =  " " + location;
		} else if( location.length() > 2 ) {
			throw new IllegalArgumentException("Location: " + location + " must be 2 characters");
		}
		// The encoded record is the cache key, so a channel built from strings matches one decoded
		// from bytes only when their padded encodings are byte-for-byte equal.
		BytesKey bkey = new BytesKey(encode(station, location));
		SeedChannel sc = new SeedChannel(bkey, station, location);
		return (SeedChannel) FieldCache.intern(sc);
	}


	static
	SeedChannel parse(String code)
	{
		// For example, "IU.ANMO.00" gives network IU, station ANMO and location 00, while a
		// two-part code leaves location null for create to handle.
		String[] parts = StringUtils.split(code, SEPARATOR);
		String network = parts[0];
		String station = parts[1];
		String location = null;
		if( parts.length > 2 ) {
			location = parts[2];
		}
		return create(new StationId(network, station), location);
	}

	public static SeedChannel read(byte tag, byte flag, DataInput input) throws IOException
	{
		// The stream carries only the nine bytes after tag and flag, so they are read in at offset
		// 2 and the caller's tag and flag fill bytes 0 and 1.
		int recLen = LENGTH;
		byte[] key = new byte[recLen];
		input.readFully(key, NETWORK_OFFSET, recLen - 2);
		key[0] = tag;
		key[1] = flag;
		return fromRecord(key);
	}

	public static SeedChannel fromBytes(byte[] array, int start) {
		byte[] key = new byte[SeedChannel.LENGTH];
		// Exactly LENGTH bytes are copied, so the array needs at least start + 11 bytes or
		// arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(array, start, key, 0, key.length);
		return fromRecord(key);
	}


	public static SeedChannel fromBuffer(ByteSlice slice, int start) {
		byte[] key = slice.copyRange(start, start+ SeedChannel.LENGTH);
		return fromRecord(key);
	}


	public static SeedChannel fromRecord(byte[] key)
	{
		BytesKey bkey = new BytesKey(key);
		// A cache hit returns the existing instance without decoding the record.
		SeedChannel sc = (SeedChannel) FieldCache.lookup(bkey);
		if( sc != null ) {
			return sc;
		}

		StationId stat = extractStationId(key);
		// Network and station are trimmed, but the location keeps its two padded characters, such
		// as " 5", matching what create stores.
		String loc = extractLocationCode(key);
		sc = new SeedChannel(bkey, stat, loc);
		return (SeedChannel) FieldCache.intern(sc);
	}

	private
	SeedChannel(BytesKey bkey, StationId station, String locationCode)
	{
		super(bkey);
		this.station = station;
		this.locationCode = locationCode;
	}

	public
	StationId getStation()
	{
		return station;
	}

	public
	String getLocationCode()
	{
		return locationCode;
	}

	@Override
	public
	int getIndex2()
	{
		return -1;
	}

	@Override
	public
	boolean hasType(int t) {
		return t == 26;
	}

	@Override
	public int getChannel()
	{
		return -1;
	}

	@Override
	protected
	String computeLexicalForm()
	{
		// A location that trims to empty leaves only the station text, so "IU.ANMO" and
		// "IU.ANMO.00" form distinct keys.
		return formatKey(station, locationCode);
	}

	@Override
	public Literal getField()
	{
		return Terms.genericInstrumentType;
	}

	@Override
	public
	int getSerial()
	{
		return hashCode();
	}

	@Override
	public byte getTypeCode()
	{
		return TYPE_CODE;
	}

	@Override
	public long longValue2()
	{
		return 0L;
	}


	// Record layout: tag, flag, 2-byte network, 5-byte station, 2-byte location
	private static
	byte[] encode(StationId stationId, String locationCode)
	{
		// For example, network IU, station ANMO and location "00" encode as TAG, FLAG, "IU", "ANMO
		// ", "00".
		byte[] bytes = new byte[LENGTH];
		bytes[0] = TAG;
		bytes[1] = FLAG;
		byte[] net = padBytes(stationId.getNetwork(), NETWORK_LENGTH);
		System.arraycopy(net, 0, bytes, NETWORK_OFFSET, net.length);
		byte[] stat = padBytes(stationId.getStation(), 5);
		System.arraycopy(stat, 0, bytes, STATION_OFFSET, stat.length);
		byte[] loc = padBytes(locationCode, 2);
		System.arraycopy(loc, 0, bytes, LOCATION_OFFSET, loc.length);
		return bytes;
	}


	/**
	 * The buffer is prefilled with spaces and the UTF-8 bytes are copied over it. Shorter input
	 * stays space-padded, and input longer than len, such as a six-character station, makes
	 * arraycopy throw.
	 */
	private static byte[] padBytes(String coded, int len) {
		try {
			byte[] fill = new byte[len];
			Arrays.fill(fill, (byte)' ');
			byte[] bytes = coded.getBytes("UTF-8");
			System.arraycopy(bytes, 0, fill, 0, bytes.length);
			return fill;
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException("Java specification says it must support UTF-8");
		}
	}


	@Override
	public
	String getLabel()
	{
		return getLexicalForm();
	}

	@Override
	public
	String getCode()
	{
		return getLexicalForm();
	}

	@Override
	public String getUnits() {
		return station.getNetwork();
	}

	@Override
	public String getName() {
		return station.toString();
	}

	private static
	String formatKey(StationId stationId, String locationCode)
	{
		if( StringUtils.isEmpty(locationCode.trim()) ) {
			return stationId.toString();
		} else {
			return stationId.toString() + SEPARATOR + locationCode.trim();
		}
	}

	public static
	boolean isValid(String key)
	{
		// Only the shape is checked: two or three dot-separated parts, a 1–2 character network
		// starting with a letter, a 1–5 character station and an optional 1–2 character location.
		// So "IU.ANMO.00" passes and "1U.ANMO" fails.
		String[] parts = StringUtils.split(key, SEPARATOR);
		if( parts.length < 2 || parts.length > 3 ) {
			return false;
		}
		String network = parts[0];
		String station = parts[1];

		if( network.length() > 2 || network.length() <= 0 ) {
			return false;
		}
		boolean networkOk = Character.isLetter(network.charAt(0));
		if( !networkOk ) {
			return false;
		}
		if( station.length() <= 0 || station.length() > 5 ) {
			return false;
		}

		if( parts.length == 3 )
		{
			String loc = parts[2];
			if( loc.length() <= 0 || loc.length() > 2 ) {
				return false;
			}
		}
		return true;
	}


	private static
	String extractLocationCode(byte[] key)
	{
		return new String(key, LOCATION_OFFSET, 2);
	}

	private static
	StationId extractStationId(byte[] key)
	{
		// These offsets and lengths mirror encode, so decoding a record made there gives back the
		// same network and station.
		String network = new String(key, NETWORK_OFFSET, NETWORK_LENGTH).trim();
		String station = new String(key, STATION_OFFSET, 5).trim();
		return new StationId(network, station);
	}

	@Override
	protected
	Literal.Codec getCodec()
	{
		return FACTORY;
	}

	@Override
	public boolean isSigned()
	{
		return true;
	}

	@Override
	public boolean isEnabled()
	{
		return false;
	}

	static class FixedLengthFactory extends AbstractIdentifier.WidthStrategy
	{
		/**
		 * Every channel codes to the fixed 11-byte record, whatever the index.
		 */
		@Override
		protected int computeCodedLength(Literal f, long index)
		{
			return LENGTH;
		}
	}

}

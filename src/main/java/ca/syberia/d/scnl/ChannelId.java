package ca.syberia.d.scnl;

import java.util.StringTokenizer;

/** Dot delimited sequence of naming components. */
public class ChannelId implements Identifiable {
	/**
	 * @return the components
	 */
	public StationId getComponents() {
		return components;
	}

	private final StationId components;
	
	private final String location;
	
	private final int hash;
	
	/**
	 * Key for a hash table: the components' code and the instrument code, joined with the separator.
	 * The value is computed in the constructor and stored.
	 */
	private final String key;

	
	/**
	 * @param value dotted form.
	 */
	public ChannelId(String value) {
		// The same dotted string is passed to StationId. The tokenizer skips two tokens and takes
		// the third as the instrument, so "XX.ABC.HH.Z" gives "HH". A single-token value is used
		// whole as the instrument.
		components = new StationId(value, false);
		
		StringTokenizer tok = new StringTokenizer(value, String.valueOf(ScnlCodes.SEPARATOR));
		tok.nextToken();
		if (tok.hasMoreTokens()) {
			tok.nextToken();
			location = ScnlCodes.normalizeInstrument(tok.nextToken());
		} else {
			location = ScnlCodes.normalizeInstrument(value);
		}
		
		// hash, key and qualifiedName read the fields set above, so they must be computed after
		// those assignments.
		hash = computeHash();
		key = computeKey();
		qualifiedName = computeQualifiedName();
	}
	
	/**
	 * @param network a network code
	 * @param station a station code
	 * @param instrument a instrument code
	 */
	public ChannelId(String network, String station, String instrument) {
		// A null network or station becomes "--", which computeQualifiedName later leaves out.
		components = new StationId(((network == null) ? ScnlCodes.NO_CHANNEL : network), 
					((station==null)?ScnlCodes.NO_CHANNEL : station));
		location = ScnlCodes.normalizeInstrument(instrument);
		
		hash = computeHash();
		key = computeKey();
		qualifiedName = computeQualifiedName();
	}
	
	public String getNetwork(){
		return components.getNetwork();
	}
	
	public String getStation() {
		return components.getStation();
	}
	
	public String getLocation() {
		return location;
	}
	
	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (! (object instanceof ChannelId)) return false;
		ChannelId channelId = (ChannelId)object;
		
		return components.equals(channelId.components) &&
				location.equals(channelId.location);
	}
	
	
	private int computeHash() {
		int result = 17;
		result = 31 * result + components.hashCode();
		// The usual 17/31 combination over the same two fields that equals compares.
		return 31 * result + location.hashCode();
	}
	
	/**
	 * @return hash code
	 */
	@Override
	public int hashCode() {
		return hash;
	}
	
	
	private String computeKey()	{
		StringBuffer key = new StringBuffer();
		key.append(components.getCode());
		key.append(ScnlCodes.SEPARATOR);
		key.append(location);
		return key.toString();
	}
	
	/**
	 * @return Returns an internal tracking value.
	 */
	@Override
	public String toString() {
		return key;
	}
	
	private final String qualifiedName;
	
	/**
	 * @return the components joined with separators, leaving out a network or station equal to NO_CHANNEL.
	 */
	private String computeQualifiedName() {
		StringBuffer full = new StringBuffer();
		// Network "--", station "ABC" and instrument "HH" give "ABC.HH".
		full.append(components.getNetwork().equals(ScnlCodes.NO_CHANNEL) ? "" : components.getNetwork() + ScnlCodes.SEPARATOR);
		full.append(components.getStation().equals(ScnlCodes.NO_CHANNEL) ? "" : components.getStation()	+ ScnlCodes.SEPARATOR);
		full.append(location);
		return full.toString();
	}
	
	public String getQualifiedName() {
		return qualifiedName;
	}

	/**
	 * @return the qualified name.
	 */
	public String getFullName() {
		return qualifiedName;
	}
	
	public String getId() {
		return getQualifiedName();
	}
	
}

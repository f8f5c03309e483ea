/*
 * Identifies a channel by network, station, optional location and channel codes, keeping network
 * and station in a StationId and normalizing every code through ScnlCodes. It parses dotted
 * strings, formats them back, compares and hashes by all three parts, and builds IdMatcher
 * patterns through PatternParser.
 */
package ca.syberia.d.scnl;

import ca.syberia.util.Equality;

import java.util.StringTokenizer;

public class ChannelId2 implements Identifiable {

	private final StationId station;
	private final String channel;
	private final String location;

	/**
	 * Codes are normalized as they are stored, so equals and hashCode compare normalized values.
	 */
	public ChannelId2(String network,String station,String location,String channel) {
		this.station=new StationId(network,station);
		this.channel=ScnlCodes.normalizeChannel(channel);
		this.location=ScnlCodes.normalizeLocation(location);
	}

	public ChannelId2(String network,String station,String channel) {
		this(network,station,null,channel);
	}

	/**
	 * Accepts "NET.STA.CHA" or "NET.STA.LOC.CHA"; fewer than two tokens makes StationId throw
	 * IllegalArgumentException. StringTokenizer skips empty tokens, so "N.S..C" reads as having no
	 * location.
	 */
	public ChannelId2(String sncl) {
		this.station=new StationId(sncl,true); // required to be an SCNL
		StringTokenizer st=new StringTokenizer(sncl,String.valueOf('.'));
		st.nextToken(); // network
		st.nextToken(); // station
		String location=null;
		String channel=null;
		if(st.hasMoreTokens()) {
			location=st.nextToken();
			// With exactly one token left after network and station, as in "N.S.C", that token is
			// the channel: it moves from location to channel and location becomes null.
			if(st.countTokens()==0) {
				channel=location;
				location=null;
			}
		}
		this.location=ScnlCodes.normalizeLocation(location);
		if(st.hasMoreTokens()) {
			channel=st.nextToken();
		}
		this.channel=ScnlCodes.normalizeChannel(channel);
	}

	/**
	 * Omits the location segment when there is none, giving "N.S.C" versus "N.S.L.C".
	 */
	public String formatId() {
		final StringBuilder str=new StringBuilder();
		str.append(station.getCode());
		if(hasLocation()) {
			str.append('.');
			str.append(getLocation());
		}
		str.append('.');
		str.append(getChannel());
		return str.toString();
	}

	@Override
	public boolean equals(Object other) {
		if(this==other)
			return true;
		if(!(other instanceof ChannelId2))
			return false;
		final ChannelId2 rhs=(ChannelId2)other;
		return rhs.canEqual(this) && 
				Equality.equalObjects(station,rhs.station) &&
				Equality.equalObjects(rhs.getLocation(),getLocation()) &&
				Equality.equalObjects(rhs.getChannel(),getChannel());
	}

	private boolean canEqual(Object other) {
		return other instanceof ChannelId2;
	}

	/**
	 * Combines the same three parts that equals compares, so equal ids hash alike.
	 */
	@Override
	public int hashCode() { 
		final int PRIME=31;
		int result=station.hashCode();
		result=PRIME*result+(getLocation()==null?0:getLocation().hashCode());
		result=PRIME*result+(getChannel()==null?0:getChannel().hashCode());
		return result;
	}

	@Override
	public String toString() {
		return formatId();
	}

	public boolean hasLocation() {
		return getLocation()!=null;
	}
	
	public String getNetwork() {
		return station.getNetwork();
	}

	public String getStationCode() {
		return station.getStation();
	}

	public String getLocation() {
		return location;
	}

	public String getChannel() {
		return channel;
	}

	/**
	 * Returns two spaces when there is no location, so getFullCode always has four dot-separated
	 * parts, for example "N.S.  .C".
	 */
	public String getLocationOrBlank() {
		return hasLocation()?getLocation():"  ";
	}

	public String getFullCode() {
		return station.getCode()+'.'+getLocationOrBlank()+'.'+getChannel();
	}

	public String getKey() {
		return getFullCode();
	}

	public boolean matchesNetwork(String network) {
		return this.station.matchesNetwork(network);
	}

	public boolean matches(String network,String station) {
		return this.station.matches(network,station);
	}

	public String getId() {
		return formatId();
	}

	public String getId2() {
		return formatId();
	}

	public StationId getComponents() {
		return station;
	}

	public IdMatcher toPattern() {
		return PatternParser.parseSncl(getFullCode());
	}

	/**
	 * Leaves out the location, so the pattern is built from network, station and channel only.
	 */
	public IdMatcher toWildcardPattern() {
		return PatternParser.parseSncl(station.getNetwork()+'.'+station.getStation()+'.'+getChannel());
	}



}

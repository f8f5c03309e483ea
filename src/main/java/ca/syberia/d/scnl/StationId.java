/*
 * Holds a normalized network and station code pair, taken from separate arguments or from the
 * first two dotted tokens of a string. It formats as "NET.STA", compares and hashes through
 * getNetwork so a null network reads as "??", and matches or builds IdMatcher patterns where a
 * missing network acts as a wildcard.
 */
package ca.syberia.d.scnl;

import ca.syberia.util.Equality;

import java.util.StringTokenizer;

public class StationId {
    private final String network;
    private final String station;

    public StationId(String network,String station) {
        this.station=ScnlCodes.normalizeStation(station);
        this.network=ScnlCodes.normalizeNetwork(network);
    }

    public StationId(String code) {
        this(code,true); 
    }

    /**
     * With required false, input with fewer than two tokens yields "--" for both codes instead of
     * throwing; tokens after the second are ignored.
     */
    StationId(String code,boolean required) { 
    	StringTokenizer st=new StringTokenizer(code,String.valueOf('.'));
    	if(st.countTokens()<2) {
    		if(required) {
    			throw new IllegalArgumentException("String argument must have at least two non-zero length strings separated by a \".\"");
    		}
    		else {
    			this.network="--";
    	        this.station="--";
    		}
    	}
    	else {
	        this.network=ScnlCodes.normalizeNetwork(st.nextToken());
	        this.station=ScnlCodes.normalizeStation(st.nextToken());
    	}
    }

    public String getStation() {
        return station;
    }


    public String getNetwork() {
        return network==null?"??":network;
    }

    /**
     * The station argument passes through trimUpper before an exact comparison, while the network
     * goes through the looser matchesNetwork rules.
     */
    public boolean matches(String network,String station) {
        return matchesNetwork(network) && this.station.equals(ScnlCodes.trimUpper(station));
    }
    
    /**
     * True when either side has no network, that is this network is null or normalizeUnknownAsNull
     * turns the argument into null; otherwise the two compare ignoring blanks.
     */
    public boolean matchesNetwork(String network) {
        String normalized=ScnlCodes.normalizeUnknownAsNull(network);
        return this.network==null || normalized==null?true:Equality.equalStringsIgnoringBlank(this.network,normalized);
    }
	
	
	@Override
	public boolean equals(Object other) {
		if(other==null)
			return false;
		if(this==other)
			return true;
		if(!(other instanceof StationId))
			return false;
		final StationId rhs=(StationId)other;
		return rhs.canEqual(this)
		    && rhs.getNetwork().equals(getNetwork())
		    && Equality.equalObjects(rhs.getStation(),getStation())
		;
	}
	
    public boolean canEqual(Object other) {
        return other instanceof StationId;
    }


	
	@Override
	public int hashCode() { 
		final int PRIME=31;
	    int result=17;
	        result=PRIME*result+(getNetwork()==null?0:getNetwork().hashCode());
	        result=PRIME*result+(getStation()==null?0:getStation().hashCode());
	    return result;
	}
	
	public String getCode() {
	    return getNetwork()+'.'+getStation();
	}
	
    public boolean hasNetwork() {
        return network!=null;
    }
    
    public String getDisplayName() {
        return getCode();
    }
        
    public String getKey() {
        return getCode();
    }
    
    private String getNetworkOrWildcard() {
    	return hasNetwork()?getNetwork():"*";
    }
    
    /**
     * A missing network becomes "*", and location and channel are always "*", giving for example
     * "*.STA.*.*".
     */
    public IdMatcher toPattern() {
    	return PatternParser.parseSncl(getNetworkOrWildcard()+'.'+getStation()+'.'+"*.*");
    }
    
    @Override
    public String toString() {
    	return getCode();
    }
}

package ca.syberia.d.scnl;

/**
 * Something with an identifier and naming components.
 */
public interface Identifiable {
	
	/**
	 * @return human readable identifier.
	 */
	public String getId();
	
	/**
	 * @return the naming components.
	 */
	public StationId getComponents();
}

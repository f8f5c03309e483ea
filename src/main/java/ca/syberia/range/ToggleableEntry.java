package ca.syberia.range;

/**
 * A segment relation that holds a flag which subclasses can change.
 */
public abstract class ToggleableEntry<E extends PacketRange> implements SegmentRelation<E> {

	/**
	 * This starts false unless a value is given. Only subclasses can change it afterwards.
	 */
	private boolean flag;

	public ToggleableEntry(boolean flag) {
		this.flag = flag;
	}
	
	public ToggleableEntry() {
		this(false);
	}

	public boolean isFlag() {
		return flag;
	}
	
	protected void setFlag(boolean flag) {
		this.flag = flag;
	}
	
}

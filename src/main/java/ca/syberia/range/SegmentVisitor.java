package ca.syberia.range;

/**
 * There is one method for each way a range is produced: new, copied or split. Each returns the
 * visitor's range type.
 */
public interface SegmentVisitor<P extends PacketRange> {

	public P visitNew(PacketRange packetRange);
	
	/**
	 * Called for a range that is to be copied.
	 */
	public P visitCopy(PacketRange packetRange);
	
	public P visitSplit(PacketRange packetRange);

}

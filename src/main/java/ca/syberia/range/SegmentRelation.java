/*
 * Reports how a range stands to another range of the same type as one of six integer codes.
 */
package ca.syberia.range;

/**
 * Provides the relationship between two range segments.
 * 
 */
public interface SegmentRelation<E extends PacketRange> extends Scorer<E> {

	public static final int BEFORE = 0;
	public static final int AFTER = 1;
	public static final int OVERLAPS = 2;
	public static final int CONTAINS = 3;
	public static final int EQUALS = 4;
	public static final int ADJACENT = 5;
	
	public int relationTo(E otherRange);

}

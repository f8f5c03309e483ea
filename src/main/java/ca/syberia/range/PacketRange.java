/*
 * Describes a mergeable time-and-page range that can copy itself, build siblings through create
 * and be visited through accept. Strict ranges match exactly, while ClippedRange uses page size as
 * a tolerance.
 */
package ca.syberia.range;

public interface PacketRange extends Mergeable {

  public static final int MAX_ID = 0x00FFFFFF; // 16M


  /**
   * Factory for a new range; both shown implementations return their own class.
   */
  PacketRange create(long startTime, long endTime, int startPage, int endPage);


  /**
   * Provides double dispatch to a SegmentVisitor.
   */
  <P extends PacketRange> P accept(SegmentVisitor<P> visitor);


  boolean merge(PacketRange other);

  void setFrom(PacketRange other);

  void extend(int startPage, int endPage);

  void onMerged(PacketRange pageRange);

  void setRange(long startTime, long endTime);


  boolean isStrict();

  boolean isAfter(PacketRange other);

  boolean isContinuationOf(PacketRange other);

  boolean overlaps(PacketRange pageRange);

  boolean touches(PacketRange pageRange);

  boolean covers(PacketRange other);

  boolean isNear(PacketRange other);


  PacketRange copy();

  int getPageSize();

}

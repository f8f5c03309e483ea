/*
 * Models a packet range with loose matching. A continuation may start within a page-size tolerance
 * of the other range's end, in either direction. Coverage needs time enclosure plus page
 * containment. The tolerance comes from pageSizeFor: against a strict range it is this range's
 * fixed size of 10, otherwise the larger of the two page sizes.
 */
package ca.syberia.range;

public class ClippedRange extends BaseRange {

  private static final int DEFAULT_PAGE_SIZE = 10;

  public ClippedRange() {
  }

  public ClippedRange(PacketRange range) {
    super(range);
  }

  public ClippedRange(long startTime, long endTime, int startPage, int endPage) {
    super(startTime, endTime, startPage, endPage);
  }

  public ClippedRange(TimeInterval2 timeRange, int startPage, int endPage) {
    super(timeRange, startPage, endPage);
  }

  public PacketRange create(long startTime, long endTime, int startPage, int endPage) {
    return new ClippedRange(startTime, endTime, startPage, endPage);
  }

  @Override
  public boolean isStrict() {
    return false;
  }

  public boolean isOpen() {
    return false;
  }

  public int getPageSize() {
    return DEFAULT_PAGE_SIZE;
  }

  public int pageSizeFor(PacketRange other) {
    // Strict ranges throw from getPageSize, so against them only this range's own size is used.
    if (other.isStrict()) return getPageSize();
    return Math.max(getPageSize(), other.getPageSize());
  }

  public boolean isContinuationOf(PacketRange other) {
    // Example: other ends at page 4, time 100, and this starts at page 5, time 108. The tolerance
    // is 10 and 8 < 10, so this is a continuation.
    return other.getEndSeq() + 1 == getStartSeq() &&
           Math.abs(getStartTime() - other.getEndTime()) < pageSizeFor(other);
  }


  public boolean covers(PacketRange other) {
    checkType(other);
    if (!getInterval().encloses(other.getInterval())) {
      return false;
    }
    return getStartSeq() >= other.getStartSeq() &&
           getStartSeq() <= other.getEndSeq() &&
           getEndSeq() >= other.getEndSeq();

  }

  public ClippedRange copy() {
    return new ClippedRange(getStartTime(), getEndTime(), getStartSeq(), getEndSeq());
  }

  public <P extends PacketRange> P accept(SegmentVisitor<P> visitor) {
    return visitor.visitSplit(this);
  }
}

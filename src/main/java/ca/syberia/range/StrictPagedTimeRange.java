/*
 * Packet range with exact matching. A continuation must take the next page number and start no
 * earlier than one unit before the previous range's end. Coverage allows only enclosure with page
 * containment, or that same one-unit handoff. It has no page size, so getPageSize throws.
 */
package ca.syberia.range;

public class StrictPagedTimeRange extends BaseRange {

  public StrictPagedTimeRange() {
  }

  public StrictPagedTimeRange(PacketRange range) {
    super(range);
  }

  public StrictPagedTimeRange(long startTime, long endTime, int pageIndex) {
    super(startTime, endTime, pageIndex, pageIndex);
  }

  public StrictPagedTimeRange(long startTime, long endTime, int startPage, int endPage) {
    super(startTime, endTime, startPage, endPage);
  }

  public StrictPagedTimeRange(TimeInterval2 timeRange, int startPage, int endPage) {
    super(timeRange, startPage, endPage);
  }


  @Override
  public boolean isStrict() {
    return true;
  }

  public boolean isContinuationOf(PacketRange other) {
    if (other.getEndSeq() + 1 != getStartSeq()) {
      return false;
    }
    // Together with the next check, this accepts any start at or after the other end minus 1: for
    // an end of 100, 99 passes and 98 fails.
    if (getStartTime() >= other.getEndTime()) {
      return true;
    }
    return getStartTime() >= other.getEndTime() - 1;
  }

  public boolean covers(PacketRange other) {
    checkType(other);
    if (getInterval().encloses(other.getInterval()) &&
        getStartSeq() >= other.getStartSeq() &&
        getStartSeq() <= other.getEndSeq() &&
        getEndSeq() >= other.getEndSeq()) {
      return true;
    }
    // Otherwise it covers only a directly following page that starts exactly one unit before the
    // other's end and not before its start. Example: other spans pages 2-4 and ends at 100, and
    // this starts at page 5, time 99.
    return other.getEndSeq() + 1 == getStartSeq() &&
           getStartTime() + 1L == other.getEndTime() &&
           getStartTime() >= other.getStartTime();
  }


  public StrictPagedTimeRange copy() {
    return new StrictPagedTimeRange(getStartTime(), getEndTime(), getStartSeq(), getEndSeq());
  }


  public StrictPagedTimeRange create(long startTime, long endTime, int startPage, int endPage) {
    return new StrictPagedTimeRange(startTime, endTime, startPage, endPage);
  }


  public <P extends PacketRange> P accept(SegmentVisitor<P> visitor) {
    return visitor.visitNew(this);
  }

  public int getPageSize() {
    throw new UnsupportedOperationException();
  }
}

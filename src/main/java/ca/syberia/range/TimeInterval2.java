package ca.syberia.range;

import ca.syberia.util.TimeFormat;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Date;

@lib.annotations.meta.TypeMarker
public interface TimeInterval2 extends Comparable<TimeInterval2>, TimeBounded {

  /**
   * Marks an absent time, so -1 cannot stand for a real time.
   */
  long NO_TIME = -1L;

  /**
   * Largest representable time, used as an open upper bound.
   */
  long MAX_TIME = Long.MAX_VALUE;

  static final String ELLIPSIS = "...";

  /**
   * Builds an interval of the implementing kind from the given bounds.
   */
  TimeInterval2 newInterval(long start, long end);

  boolean containsTime(long time);

  boolean startsAfter(TimeInterval2 timeRange);

  <T extends TimeInterval2> T intersect(T t);

  <T extends TimeInterval2> T union(T t);

  <T extends TimeInterval2> RangeSet<T> subtract(T t);

  <T extends TimeInterval2> T difference(T r);

  /**
   * Writes the start and then the end as longs, as the read methods expect.
   */
  void write(DataOutput out) throws IOException;

  boolean overlaps(TimeInterval2 tr);

  boolean encloses(TimeInterval2 tr);

  boolean hasDuration();

  long getStart();

  long getEnd();

  boolean isEndInclusive();

  boolean isBefore(TimeInterval2 tr);

  boolean isEndNear(long time);

  boolean intersects(TimeInterval2 other);

  boolean overlapsWithin(TimeInterval2 other, int tolerance);

  boolean isAdjacentTo(TimeInterval2 tr);

  /**
   * Checks to see if the given time exactly matches the start time of this range.
   */
  boolean startsAt(long start);

  /**
   * Checks if the start time of this range is within the given tolerance of the given time.
   */
  boolean isWithin(long startTime, int withinMillis);

  long getDuration();

  long getLength();

  Date getStartDate();

  Date getEndDate();

  long getMinGap();

  long getOffset();

  String toString();

  String format(TimeFormat formatter);

}

/*
 * Provides one shared empty time interval. Every query answers false, every bound and length is 0,
 * dates are null and set operations return null. It is reached only through getInstance or
 * newInterval(0, 0), and it compares equal to any TimeInterval2 whose start and end are both 0.
 */
package ca.syberia.range;

import ca.syberia.util.TimeFormat;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Date;

public class EmptyTimeRange implements TimeInterval2 {

  private static final EmptyTimeRange INSTANCE = new EmptyTimeRange();

  public static final TimeInterval2 getInstance() {
    return INSTANCE;
  }


  private EmptyTimeRange() {
  }

  public boolean hasDuration() {
    return false;
  }

  public EmptyTimeRange newInterval(long start, long end) {
    // Only all-zero bounds describe this interval; any other pair throws IllegalArgumentException.
    if (start == 0 && end == 0) {
      return INSTANCE;
    }
    throw new IllegalArgumentException();
  }

  public boolean containsTime(long time) {
    return false;
  }

  public boolean containsRange(long start, long end) {
    return false;
  }

  public boolean startsAfter(TimeInterval2 timeRange) {
    return false;
  }

  public boolean overlaps(TimeInterval2 tr) {
    return false;
  }

  public boolean encloses(TimeInterval2 tr) {
    return false;
  }

  public long getEnd() {
    return 0;
  }

  public Date getEndDate() {
    return null;
  }

  public long getOffset() {
    return 0;
  }

  public long getDuration() {
    return 0;
  }

  public long getLength() {
    return 0;
  }

  public long getStart() {
    return 0;
  }

  public Date getStartDate() {
    return null;
  }

  public long getMinGap() {
    return 0;
  }

  public <T extends TimeInterval2> T intersect(T t) {
    return null;
  }

  public <T extends TimeInterval2> T union(T t) {
    return null;
  }

  public boolean isAdjacentTo(TimeInterval2 tr) {
    return false;
  }

  public boolean intersects(TimeInterval2 other) {
    return false;
  }

  public boolean overlapsWithin(TimeInterval2 other, int millis) {
    return false;
  }

  public boolean startsAt(long start) {
    return false;
  }

  public boolean isWithin(long startTime, int withinMillis) {
    return false;
  }

  public boolean isBefore(TimeInterval2 tr) {
    return false;
  }

  public boolean isEndNear(long time) {
    return false;
  }


  public boolean isEndInclusive() {
    return false;
  }

  public <T extends TimeInterval2> RangeSet<T> subtract(T t) {
    return null;
  }

  public <T extends TimeInterval2> T difference(T r) {
    return null;
  }

  /**
   * Start and end are written as two longs, both 0, matching what getStart and getEnd report.
   */
  public void write(DataOutput dataOutput) throws IOException {
    dataOutput.writeLong(0);
    dataOutput.writeLong(0);
  }

  /**
   * Returns 0 for any argument, including intervals that equals would reject.
   */
  public int compareTo(TimeInterval2 o) {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    return (other instanceof TimeInterval2) &&
           ((TimeInterval2) other).getStart() == 0 &&
           ((TimeInterval2) other).getEnd() == 0;
  }

  @Override
  public int hashCode() {
    // A constant hash suits this class, since the singleton is its only instance.
    return 17;
  }

  @Override
  public String toString() {
    return "Empty Time Range";
  }

  public String format(TimeFormat timeFormat) {
    return this.toString();
  }
}

/*
 * Time interval with an exclusive end, readable from two longs. Its constructor refuses equal
 * start and end unless hasDuration reports true. startsAt matches the start exactly, while
 * isWithin allows a tolerance.
 */
package ca.syberia.range;

import java.io.DataInput;
import java.io.IOException;

public class Interval extends TimeInterval {

  public static final TimeInterval2 NULL_RANGE = new Interval(NO_TIME, NO_TIME);

  public Interval(DataInput input) throws IOException {
    super(input);
  }

  public Interval(long start, long end) {
    super(start, end);
    if (start == end && !hasDuration()) {
      throw new IllegalArgumentException("Start and end cannot be equal: " + start);
    }
  }

  public Interval newInterval(long start, long end) {
    return new Interval(start, end);
  }

  public final boolean isEndInclusive() {
    return false;
  }

  public static TimeInterval2 read(DataInput input) throws IOException {
    return new Interval(input.readLong(), input.readLong());
  }

  public boolean isEndNear(long time) {
    return getEnd() == time;
  }

  public boolean startsAt(long time) {
    return getStart() == time;
  }

  public final boolean isWithin(long start, int tolerance) {
    // The bound is strict: a start of 100 with tolerance 5 matches 96 through 104.
    return Math.abs(getStart() - start) < tolerance;
  }
}

/*
 * Specializes RangeSet to time intervals, with constructors for reading from a stream, copying,
 * presizing and collecting.
 */
package ca.syberia.range;

import java.io.DataInput;
import java.io.IOException;
import java.util.Collection;

public class IntervalList extends RangeSet<TimeInterval2> {

  public IntervalList() {

  }

  public IntervalList(DataInput dataInput, ElementReader<TimeInterval2> reader) throws IOException {
    super(dataInput, reader);
  }

  public IntervalList(RangeSet<TimeInterval2> ranges) {
    super(ranges);
  }

  public IntervalList(int size) {
    super(size);
  }

  public IntervalList(TimeInterval2... ranges) {
    // Presized to the argument count, then each interval goes through add one at a time.
    super(ranges.length);
    for (TimeInterval2 r : ranges) {
      add(r);
    }
  }

  public IntervalList(Collection<TimeInterval2> collection) {
    super(collection);
  }

}

/*
 * Declares an ordered integer range with point and range containment, set operations that yield
 * ranges or span lists, and serialization.
 */
package ca.syberia.range;

import java.io.DataOutput;
import java.io.IOException;

public interface Range extends Comparable<Range> {

  int getStart();

  int getEnd();

  boolean containsPoint(int v);

  boolean containsRange(Range other);

  Range intersect(Range other);

  Range bridge(Range other);

  SeqIntervalList subtract(Range other);

  Range union(Range other);

  void write(DataOutput out) throws IOException;

  boolean overlaps(Range other);

  boolean touches(Range other);

}

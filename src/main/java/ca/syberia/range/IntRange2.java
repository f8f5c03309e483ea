/*
 * Treats an integer range as half-open, [start, end), and builds overlap, touch, intersection,
 * union, gap and subtraction on that rule. New ranges come from create, which subclasses override
 * so that results keep their type.
 */
package ca.syberia.range;

import java.io.DataInput;
import java.io.IOException;

public class IntRange2 extends IntRange {
  public IntRange2(int startSeq, int endSeq) {
    super(startSeq, endSeq);
  }

  public IntRange2(DataInput dataInput) throws IOException {
    super(dataInput);
  }

  public IntRange2(Range range) {
    super(range);
  }


  protected IntRange2 create(int min, int max) {
    return new IntRange2(min, max);
  }

  public boolean containsPoint(int value) {
    return getStart() <= value && value < getEnd();
  }


  @Override
  public boolean overlaps(Range other) {

    // An empty range, with start equal to end, never overlaps anything.
    if (other.getStart() == other.getEnd()) {
      return false;
    }
    // Example: [0,5) and [3,8) overlap because 3 lies inside this range. [0,5) and [5,8) fail all
    // four tests and only touch.
    return (containsPoint(other.getStart()) ||
            containsPoint(other.getEnd() - 1) ||
            other.containsPoint(getStart()) ||
            other.getStart() == getStart());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof IntRange2)) {
      return false;
    }
    return super.equals(obj);
  }

  @Override
  public int hashCode() {
    // The hash is the product of the bounds, so equal ranges share it, but so can distinct ones
    // such as [1,6) and [2,3).
    return getStart() * getEnd();
  }


  @Override
  public Range intersect(Range other) {
    if (!overlaps(other)) {
      return null;
    }
    int minvalue = getStart() < other.getStart() ? other.getStart() : getStart();
    int maxvalue = getEnd() < other.getEnd() ? getEnd() : other.getEnd();
    return create(minvalue, maxvalue);
  }

  @Override
  public Range bridge(Range other) {
    // Only disjoint, non-touching ranges have a gap. For [0,5) and [8,10) it is [min(5,10),
    // max(0,8)) = [5,8).
    if (!overlaps(other) && !touches(other)) {
      return create(Math.min(getEnd(), other.getEnd()), Math.max(getStart(), other.getStart()));
    } else {
      return null;
    }
  }

  @Override
  public boolean touches(Range other) {
    return (other.getStart() == getEnd() || other.getEnd() == getStart());
  }

  public SeqIntervalList subtract(Range r2) {
    SeqIntervalList result = new SeqIntervalList();
    if (!overlaps(r2)) {
      result.insert(this);
      return result;
    }
    // Keeps the parts to the left and right of r2. [0,10) minus [3,5) gives [0,3) and [5,10),
    // while minus [0,10) leaves an empty list.
    if (getStart() < r2.getStart()) {
      result.insert(create(getStart(), r2.getStart()));
    }
    if (getEnd() > r2.getEnd()) {
      result.insert(create(r2.getEnd(), getEnd()));
    }
    return result;
  }

  public Range union(Range other) {
    if (overlaps(other) || touches(other)) {
      int minvalue = getStart() < other.getStart() ? getStart() : other.getStart();
      int maxvalue = getEnd() < other.getEnd() ? other.getEnd() : getEnd();
      return create(minvalue, maxvalue);
    } else {
      return null;
    }
  }

  @Override
  public String toString() {
    return "[" + getStart() + "," + getEnd() + ")";
  }

  public static Range read(DataInput dataInput) throws IOException {
    return new IntRange2(dataInput.readInt(), dataInput.readInt());
  }

}

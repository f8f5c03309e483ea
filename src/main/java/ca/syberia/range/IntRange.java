package ca.syberia.range;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * A range of integers that can be compared with another range.
 * 
 */
public abstract class IntRange implements Range {
	
	/** Low value of this range. */
	private final int min;

	/** High value of this range. */
	private final int max;

	public IntRange(int i1, int i2) {
		// The ends are swapped if needed so that min <= max. For example, (9, 3) gives 3..9.
		min = i1 > i2 ? i2 : i1;
		max = i1 > i2 ? i1 : i2;
	}

	public IntRange(DataInput in) throws IOException {
		// Values read from the stream are kept as read, in the same min-then-max order that
		// write uses. They are not reordered.
		min = in.readInt();
		max = in.readInt();
	}

	public IntRange(Range r) {
		this(r.getStart(), r.getEnd());
	}

	/**
	 * Tests if the given range has the same bounds as this one.
	 * 
	 * @return <tt>true</tt> if the ranges have the same end points
	 */
	public boolean equals(Object o) {
		if (!(o instanceof IntRange))
			return false;
		else {
			IntRange other = (IntRange) o;
			return other.getStart() == getStart() && other.getEnd() == getEnd();
		}
	}
	
	@Override
	public int hashCode() {
		// The product agrees with equals, since equal ranges have equal bounds.
		return getStart() * getEnd();
	}

	/**
	 * Returns the minimum valid value of this range. 
	 */
	public int getStart() { return min; }

	/**
	 * Returns the maximum valid value of this range. 
	 */
	public int getEnd() { return max; }

	/**
	 * Returns the midpoint of this range.
	 */
	public int getMidpoint() { return (max - min)/2 + min; }

	/**
	 * Returns the center of this range.
	 */
	public int getCenter() { return (min + max)/2; }
	
	public abstract boolean touches (Range r);

	public int compareTo(Range r) {
		// Ranges are ordered by min ascending, then by max ascending.
		if (r.getStart() == getStart()) {
			if (r.getEnd() == getEnd())
				return 0;
			else if (r.getEnd() > getEnd()) return -1;
			else return 1;
		} else if (r.getStart() > getStart())
			return -1;
		else 
			return 1;
	}

	public boolean containsRange(Range r) {
		// Both ends are inclusive, so a range contains itself.
		return getStart() <= r.getStart() && getEnd() >= r.getEnd();
	}
	
	public abstract boolean overlaps(Range r);

	public void write(DataOutput out) throws IOException {
		// The order must match the DataInput constructor: min first, then max.
		out.writeInt(getStart());
		out.writeInt(getEnd());
	}
}

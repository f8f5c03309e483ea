/*
 * Page-number range following the half-open IntRange2 rules. UNSET (-1) marks an unset range, and
 * constructors accept a single index, raw bytes or a stream.
 */
package ca.syberia.range;

import ca.syberia.util.ByteCodec;

import java.io.DataInput;
import java.io.IOException;

public class SeqInterval extends IntRange2 {


  public static final int UNSET = -1;

  public SeqInterval() {
    this(UNSET, UNSET);
  }

  public SeqInterval(int index) {
    // A single index n becomes [n, n+1).
    super(index, index + 1);
  }

  public SeqInterval(int min, int max) {
    super(min, max);
  }

  public SeqInterval(DataInput input) throws IOException {
    super(input);
  }

  public SeqInterval(Range range) {
    super(range);
  }

  public SeqInterval(byte[] raw, int firstOffset) {
    super(ByteCodec.readInt(raw, firstOffset), ByteCodec.readInt(raw, firstOffset + 8));
  }

  public static SeqInterval readInclusive(DataInput input) throws IOException {
    // The stored end is inclusive, so the ints 3 and 7 become [3, 8).
    return new SeqInterval(input.readInt(), input.readInt() + 1);
  }

  @Override
  protected SeqInterval create(int startSeq, int endSeq) {
    return new SeqInterval(startSeq, endSeq);
  }


  @Override
  public boolean overlaps(Range r) {
    // Only reversed ranges are rejected here; an empty [4,4) still overlaps [4,9) because 4 lies
    // inside this range.
    if (r.getEnd() < r.getStart()) return false;
    return (containsPoint(r.getStart()) ||
            containsPoint(r.getEnd() - 1) ||
            r.containsPoint(getStart()) ||
            r.getStart() == getStart());
  }

  public static Range read(DataInput input) throws IOException {
    return new SeqInterval(input.readInt(), input.readInt());
  }

}

package ca.syberia.segment;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/**
 * Matches segments whose leading bytes equal one of a set of magic numbers.
 */
public class MagicMatcher implements SegmentMatcher {

  private final byte[][] magics;
  private boolean uniform;
  
  /**
   * Needs at least one magic, since magics[0] is read unconditionally; uniform stays true only
   * when every magic has the same length.
   */
  public MagicMatcher(byte[][] magics) {
    this.magics = magics;
    this.uniform = true;
    int len = magics[0].length;
    for (int i=1; i<this.magics.length; i++) {
      if (this.magics[i].length != len) {
        this.uniform = false;
        break;
      }
    }
  }

  /**
   * Match current file magic numbers against candidates.
   */
  public boolean matches(Segment segment) {
    try {
      // Seeks back to the start before each candidate, so every comparison starts at byte 0.
      if (! isUniform()) {
        for (int i=0; i<magics.length; i++) {
          byte[] inputs = new byte[magics[i].length];
          segment.seek(0);
          try {
            segment.readFully(inputs);
          } catch (EOFException eof) {
            // segment is shorter than this candidate; try the next one
            continue;
          }
          if (Arrays.equals(magics[i], inputs)) {
            return true;
          }
        }
        return false;
      } else {
        // hold the segment's lock across the seek and the read
        synchronized (segment) {
          segment.seek(0);
          final int idx = ByteCodec.matchesAny(segment, magics);
          return (idx != -1);
        }
      }
    } catch (IOException e) {
      // Read failures, including EOFException from reading past the segment's end, count as no
      // match.
      return false;
    } catch (IndexOutOfBoundsException ibe) {
      // treated as no match
      return false;
    }
  }

  private boolean isUniform() {
    return uniform;
  }
}

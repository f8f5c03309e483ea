package ca.syberia.segment;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * A fixed length record within a segment.
 */
public interface Record {

  /**
   * Populates this record from the given input.
   */
  public void readFrom(DataInput input) throws IOException;

  /**
   * Writes this record to the given output.
   */
  public void writeTo(DataOutput output) throws IOException;

  /**
   * Returns the length of this record in bytes.
   */
  public int getSize();

}

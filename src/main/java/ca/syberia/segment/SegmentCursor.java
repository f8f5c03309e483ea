package ca.syberia.segment;

import java.io.EOFException;

/**
 * Interface for a cursor over contiguous data.
 */
public interface SegmentCursor extends DataChannel {

  /**
   * Returns the immediate position of the cursor
   */
  public int getPosition();

  /**
   * Moves the cursor to the given offset, relative to the beginning of the
   * structure the cursor walks over.
   * 
   * @param offset The non-negative byte offset.
   */
  public void seek(int offset) throws EOFException;

  /**
   * Returns the length of the structure the cursor walks over in bytes.
   */
  public int getLength();
  
}

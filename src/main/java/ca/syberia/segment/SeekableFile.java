package ca.syberia.segment;

import java.io.IOException;

/**
 * A data channel backed by a file whose position can be moved.  
 */
public interface SeekableFile extends DataChannel {

  /**
   * Returns the current byte offset in this buffer.
   */
  public long getFilePointer() throws IOException;

  /**
   * Sets the offset, measured from the beginning of this file, at which the next read or write occurs.
   */
  public void seek(long offset) throws IOException;

  /**
   * Sets the length of this file.
   * 
   * @param  newLength The desired length of the file.
   * @exception  IOException  If an I/O error occurs.
   */
  public void setLength(long newLength) throws IOException;

  /**
   * Returns the length of this file.
   */
  public long length() throws IOException;

}

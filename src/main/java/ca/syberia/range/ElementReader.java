package ca.syberia.range;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads range elements from serialized ranges to be added to a range set.
 */
public interface ElementReader<T> {

  /**
   * Reads the range element from the provided input.
   * @param input   input to read from
   * @return  the new element
   * @throws IOException if an error occurred while reading from the input
   */
  T read(DataInput input) throws IOException;
}

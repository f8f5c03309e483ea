/*
 * Unchecked exception for invalid range arguments, with an optional cause.
 */
package ca.syberia.range;

public class InvalidRangeException extends IllegalArgumentException {
  
  public InvalidRangeException(String s, Throwable cause) {
    super(s, cause);
  }

  public InvalidRangeException(String s) {
    super(s);
  }
}

/*
 * Narrows StorageException to this package's own type, built from a message only.
 */
package ca.syberia.segment;

public class SegmentException extends StorageException {

  public SegmentException(String message) {
    super(message);
  }
}

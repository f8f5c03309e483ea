/*
 * Checked exception signalling that the licence could not be loaded or accepted.
 */
package ca.syberia.licence;

public class LicenceException extends Exception {

  public LicenceException(String message) {
    super(message);
  }

  public LicenceException(String message, Throwable cause) {
    super(message, cause);
  }
}

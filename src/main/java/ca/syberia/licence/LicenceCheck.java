/*
 * Contract for a check that validates against a licence manager and reports a failure message.
 */
package ca.syberia.licence;

public interface LicenceCheck {

  boolean validate(LicenceManager manager);

  boolean isFatal();

  String getFailureMessage();
}

/*
 * Licence check that also exposes the id this process uses to recognise its own discovery traffic.
 */
package ca.syberia.discovery;

import ca.syberia.licence.LicenceCheck;

public interface InstanceCheck extends LicenceCheck {
  long getInstanceId();
}

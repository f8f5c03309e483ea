/*
 * Queries licence state and features, re-runs validation, registers listeners and stops background
 * work.
 */
package ca.syberia.licence;

import ca.syberia.computerid.ExtendedRecordInfo;

/** Information about the licence file. */
public interface LicenceManager {

  boolean isLicensed();

  boolean isPastIssueDate();

  void validate() throws LicenceException;

  boolean hasFeature(String featureId);

  String getProperty(String key);

  ExtendedRecordInfo getLicence();

  void addListener(LicenceListener listener);

  void removeListener(LicenceListener listener);

  /**
   * Stops background tasks; LicenceManagerImpl interrupts them.
   */
  void shutdown();
}

/*
 * Callbacks told when the licence becomes valid, invalid with a reason, or expired.
 */
package ca.syberia.licence;

import ca.syberia.computerid.ExtendedRecordInfo;

public interface LicenceListener {

  void onLicensed(ExtendedRecordInfo licence);

  void onUnlicensed(ExtendedRecordInfo licence, String reason);

  void onExpired(ExtendedRecordInfo licence);
}

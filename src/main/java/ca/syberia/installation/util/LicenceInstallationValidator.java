package ca.syberia.installation.util;

import ca.syberia.computerid.ExtendedRecordInfo;

import com.install4j.api.context.InstallerContext;

/**
 * Decides whether a licence record may be installed on this machine, using the installer context.
 */
public interface LicenceInstallationValidator {
	/**
	 * 
	 * @return true if the licence is validated; otherwise false
	 */
	public boolean validateLicence(ExtendedRecordInfo licenceInfo, InstallerContext context);
}

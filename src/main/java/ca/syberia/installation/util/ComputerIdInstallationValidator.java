/*
 * Checks a decoded licence against this installation and reports the first failed check through
 * the installer's progress interface. The checks run in order: the build must define the licensed
 * product name, that name must equal the licence description, the licence must carry a computer
 * id, and that id must match this machine.
 */
package ca.syberia.installation.util;

import ca.syberia.computerid.ComputerId;
import ca.syberia.computerid.ExtendedRecordInfo;
import ca.syberia.computerid.NetworkIdentifier;

import com.install4j.api.context.InstallerContext;

import java.net.SocketException;

public class ComputerIdInstallationValidator implements LicenceInstallationValidator {
	
	@Override
	public boolean validateLicence(ExtendedRecordInfo licenceInfo, InstallerContext context) {
		return checkLicence(licenceInfo, context);
	}
	
	private boolean checkLicence(ExtendedRecordInfo licInfo, InstallerContext context) {
		
		String productShortName = context.getCompilerVariable("nmx.licensedProductName");
		
		if (productShortName == null) {
			context.getProgressInterface().showFailure("An internal error has occurred.  No product name has been specified.  Please contact Syberia support.");
			return false;
		}

		if (!productShortName.equals(licInfo.getDescription())) {
			context.getProgressInterface().showFailure("The product identifier specified in the licence is incorrect");
			return false;
		}
		
		ComputerId cid = licInfo.getComputerId();
		
		if (cid == null) {
			context.getProgressInterface().showFailure("No computer id was specified in the licence");
			return false;
		}

		// A SocketException from the network lookup is reported as an internal error and fails
		// validation instead of propagating.
		boolean result = false;
		try {
			result = matchesThisMachine(cid);
		} catch (SocketException e) {
			context.getProgressInterface().showFailure("An internal error has occurred when validating the computer id (" + e.getMessage() + ").  Please contact Syberia support.");
			return false;
		}
		
		if (result) {
			return true;
		}
	
		// The message embeds the licence's computer id through its toString.
		context.getProgressInterface().showFailure("The computer id generated from this machine does not match the computer id (" + cid + ") specified in the licence");
		return false;
	}

	private boolean matchesThisMachine(ComputerId testCid) throws SocketException {

		return NetworkIdentifier.containsComputerId(testCid);
		
	
	}

}

/*
 * Copies a licence file chosen during installation to its target path, then renames the session
 * cookie in the bundled web application's web.xml to include the licence count. install publishes
 * the licence file name and target path as installer variables. It returns early when no source is
 * given, the source is missing, the name cannot be built or the source already is the target, and
 * otherwise asks before overwriting an existing target. Every return after the file name is set
 * goes through updateWebXmlSessionCookie, so the cookie is updated even when the copy is skipped
 * or fails.
 */
package ca.syberia.installation.actions;

import ca.syberia.computerid.Licence;
import ca.syberia.installation.InstallerVariables;
import ca.syberia.installation.util.FileHelper;
import ca.syberia.installation.util.InstallerHelper;

import com.install4j.api.Util;
import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

import java.io.File;
import java.io.IOException;

public class InstallLicenceAction extends AbstractInstallAction {
    private static final String SESSION_ID_SUFFIX = "_SESSIONID";

    @Override
    public boolean install(InstallerContext context) throws UserCanceledException {
        // name of the licence file
        final String licenceFileName = InstallerHelper.getLicenceFileName(context);
        // Set before the source check so later steps can read the licence file name even when no
        // licence is copied.
        context.setVariable(InstallerVariables.NMX_LICENCE_FILE_NAME, licenceFileName);        
        
        
        File licenceSource = (File) context.getVariable(InstallerVariables.LICENCE_SOURCE_FILE);
        // No source chosen is a normal skip and succeeds, while a chosen but missing source makes
        // the action fail.
        if (licenceSource == null) {
            Util.logInfo(this, "The source licence file has not been specified. Skip the action");
            updateWebXmlSessionCookie(context);
            return true;
        } else if (!licenceSource.exists()) {
            Util.logError(this, "The specified source licence file does not exist. Skip the action");
            updateWebXmlSessionCookie(context);
            return false;
        } 


        // targetLicencePath: license full path
        final String targetLicencePath = InstallerHelper.getTargetLicencePath(context);        
        context.setVariable(InstallerVariables.LICENCE_TARGET_PATH, targetLicencePath);        
                
        if (licenceFileName == null) {
            Util.logError(this, "Cannot create a licence file name.");
            Util.showErrorMessage("Cannot create a licence file name. Please contact Example Systems for additional support.");
            updateWebXmlSessionCookie(context);
            return false;
        }
        
        Util.logInfo(this, "Installing licence file ...");

        // Only used in messages, so paths shown to the user use the platform separator; for
        // example a/b/c.lic becomes a\b\c.lic on Windows.
        final String targetDisplay = targetLicencePath.replace('/', File.separatorChar);
        final File targetFile = new File(targetLicencePath);
        if (licenceSource.equals(targetFile)){
            // The user chose an existing file on the server as licence file. 
            // Don't need to save the file, then
            updateWebXmlSessionCookie(context);
            return true;            
        }
        
        if (targetFile.exists()) {
            Util.logInfo(this, "There is already a file named " + targetDisplay);

            // second option ("Skip") selected
            if (Util.showOptionDialog(buildOverwriteMessage(targetDisplay), 
                    new String[]{"Overwrite", "Skip"}, 3) == 1) {
                Util.logInfo(this, "User skipped to overwrite the licence file");
                updateWebXmlSessionCookie(context);
                return true;                
            }
        }

        final String failureMessage = "Cannot copy the licence file to " + targetDisplay;
        try {
            Util.logInfo(this, "Copying licence file from " + licenceSource.getAbsolutePath() +
                    " to " + targetDisplay);
            if (!licenceSource.equals(targetFile)) {
                FileHelper.copyFile(licenceSource, targetFile);
                // Grants read and write permission to every user, not just the owner, because the
                // second argument is false; the returned flags are not checked.
                targetFile.setReadable(true, false);
                targetFile.setWritable(true, false);
            }
            Util.logInfo(this, "Licence file successfully copied.");
            updateWebXmlSessionCookie(context);
            return true;
        } catch (Exception e) {
            Util.showErrorMessage(failureMessage);
            Util.logError(this, failureMessage + " : " + e.getMessage());
        }
        updateWebXmlSessionCookie(context);
        return false;
    }

    /**
     * Reads the licence at the target path, takes its count and asks FileHelper.replace to turn
     * the cookie name PRODUCT_SESSIONID into PRODUCT_count_SESSIONID, using the upper-cased
     * product short name; for short name nmx and count 5, NMX_SESSIONID becomes NMX_5_SESSIONID. A
     * missing web.xml, a missing licence or any failure is only logged and never changes the
     * result of install.
     */
    private void updateWebXmlSessionCookie(InstallerContext context) {
        File webXml = new File(context.getInstallationDirectory(), "webapps" + File.separator + "ROOT" + 
                File.separator + "WEB-INF" + File.separator + "web.xml");
        if (! webXml.exists()){
            Util.logError (this, "Cannot find the web.xml file " + webXml.getAbsolutePath());
            return;
        }
        
        String targetLicencePath = InstallerHelper.getTargetLicencePath(context);        
        File licenceFile = new File(targetLicencePath);
        if (!licenceFile.exists()) {
            Util.logError(this, "Cannot find the licence file " + licenceFile.getAbsolutePath());
            return;
        }
        
        int count = -1;
        try {
            Licence l = new Licence(licenceFile);
            count = l.getCount();
        } catch (Exception e) {
            Util.logError(this, "Cannot update web.xml for the session cookie name." + e.getMessage());
            return;
        }
        try {
            FileHelper.replace(webXml, InstallerHelper.getProductShortName(context).toUpperCase() + SESSION_ID_SUFFIX, 
                    InstallerHelper.getProductShortName(context).toUpperCase() + "_" + count + SESSION_ID_SUFFIX);
        } catch (IOException e) {
            Util.logError(this, "Cannot update web.xml for the session cookie name." + e.getMessage());
            return;
        }        
    }

    /**
     * Builds the two-line question for the overwrite dialog, split with the system line separator.
     */
    private String buildOverwriteMessage(String targetPath) {
        StringBuilder buf = new StringBuilder();
        buf.append("There is already a licence file at ");
        buf.append(targetPath);
        buf.append(System.getProperty("line.separator"));
        buf.append("Should this installer overwrite the file with the contents you specified in the Licence step of this installer?");
        return buf.toString();
    }
}

/*
 * Lets the user supply a licence as a file path or as pasted contents, validates it and, on
 * success, records the file in the context variable nmx.licence.srcfile. Subclasses use three
 * hooks to choose among three behaviours: installing is forced, installing is forced only when the
 * licence already at the target path fails validation, or that existing licence is adopted when
 * the user declines. The GUI and console paths both go through installLicence. It writes pasted
 * contents to a temporary file, then validates any file in two stages: constructing a Licence,
 * then running an optional validator class named by a compiler variable.
 */
package ca.syberia.installation.screens;

import ca.syberia.computerid.DongleLicence;
import ca.syberia.computerid.Licence;
import ca.syberia.installation.screens.components.LicenceInstallerPanel;
import ca.syberia.installation.util.InstallerHelper;
import ca.syberia.installation.util.LicenceInstallationValidator;

import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.api.screens.Console;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.SignatureException;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

abstract public class AbstractLicenceInstallerScreen extends AbstractInstallerScreen {

   private static final String title = "Select Licence File";
   private static final String subTitle =
         "If you have a licence issued to you by Acme Instruments, " +
               "how would you like to install it?";
   /**
    * Created in createComponent and read by activated and next, so the component must exist before
    * either of them runs.
    */
   private LicenceInstallerPanel panel;

   @Override
   public JComponent createComponent() {
      panel = new LicenceInstallerPanel(licenceMustBeInstalled());
      return panel;
   }

   @Override
   public String getSubTitle() {
      return subTitle;
   }

   @Override
   public String getTitle() {
      return title;
   }

   @Override
   public boolean isFillHorizontal() {

      return true;
   }

   @Override
   public boolean isFillVertical() {
      return true;
   }

   @Override
   public void activated() {
      super.activated();
      // When an absent or invalid licence at the target path forces installation, the install
      // checkbox is ticked, locked and labelled with the reason, so the user cannot opt out of
      // installing.
      if (licenceMustBeInstalledIfInvalid() && !validExistingLicence()) {
         JCheckBox checkbox = panel.getInstallLicenceCheckbox();
         checkbox.setText(checkbox.getText() + " (missing or invalid licence)");
         checkbox.setSelected(true);
         checkbox.setEnabled(false);
      }
   }

   protected boolean licenceMustBeInstalledIfInvalid() {
      return false;
   }

   @Override
   public boolean next() {
      // Installing validates the chosen file or pasted contents; returning false keeps the user on
      // this screen.
      if (panel.toInstall()) {
         return installLicence(panel.getLicenceFileName(),
               panel.getLicenceContents());
      }
      else {
         // When skipping, subclasses that enable doCheckIfNotInstalled adopt a valid licence
         // already at the target path; the screen advances whether or not one is found.
         if (doCheckIfNotInstalled()) {
            checkExistingLicence();
         }
         return true; // There is nothing to do.
      }
   }

   /**
    * Whether an existing licence at the target path should be checked
    * when no new licence is installed.
    */
   protected boolean doCheckIfNotInstalled() {
      return false;
   }

   @Override
   public boolean handleConsole(Console console) {
      try {
         // A mandatory licence, or an invalid existing one when that forces installation, skips
         // the yes/no question and goes straight to asking for a file path.
         boolean confirmed = licenceMustBeInstalled();
         if (!confirmed) {
            if (licenceMustBeInstalledIfInvalid() && !validExistingLicence()) {
               confirmed = true;
            }
         }
         boolean toBeInstalled = true;
         if (!confirmed) {
            toBeInstalled =
                  console.askYesNo("Install a licence file?", false);
         }
         if (toBeInstalled) {
            // The console only takes a path, never pasted contents; an empty answer reaches
            // installLicence as an empty name with null contents and is rejected with the "must
            // specify" error.
            return installLicence(
                  console.askString("Licence file:", ""), null
            );
         }
         else {
            if (doCheckIfNotInstalled()) {
               checkExistingLicence();
            }
            return true; // There is nothing to do.
         }
      }
      catch (UserCanceledException e) {
         // Cancelling any console prompt leaves the screen without moving on.
         return false;
      }
   }

   @Override
   public void willActivate() {
      // Clear the licence source file before the screen is shown.
      getInstallerContext().setVariable("nmx.licence.srcfile", null);
   }

   /**
    * Implementation of this class must tell whether a licence must be installed.
    */
   abstract protected boolean licenceMustBeInstalled();

   /**
    * Stores the valid licence in the context variable nmx.licence.srcfile if it is valid.
    */
   private boolean installLicence(String fileName, String contents) {

      // At least one input must be non-empty; for example, a null name with empty contents fails
      // here before any file is touched.
      if ((fileName == null || fileName.length() == 0) &&
            (contents == null || contents.length() == 0)
            ) {
         Util.showErrorMessage(
               "You must specify a licence file or contents."
         );
         return false;
      }
      File file = null;
      // A null name means the contents came from the paste area: they are written to a temporary
      // file, marked for deletion when the JVM exits, so the same file-based validation applies to
      // them.
      if (fileName == null) {
         try {
            file = File.createTempFile("acmeinstruments", "testlic");
            BufferedWriter writer = new BufferedWriter(
                  new FileWriter(file));
            writer.write(contents);
            writer.flush();
         }
         catch (IOException e) {
            String errorMessage = "Cannot write the specified " +
                  "contents into a temporary licence file";
            Util.showErrorMessage(errorMessage);
            Util.logError(this, errorMessage + ": " + e.getMessage());
            return false;
         }
         finally {
            if (file != null) {

               file.deleteOnExit();
            }
         }
      }
      else {
         // A given name is used as is; a missing file is reported without attempting validation.
         file = new File(fileName);
         if (!file.exists()) {
            Util.showErrorMessage("The licence file you specified" +
                  " does not exist.");
            return false;
         }
      }
      // Only a licence that passes both stages is recorded; any exception from either stage, such
      // as a parse or signature failure, is logged with its stack trace and reported as invalid.
      try {
         boolean valid = validateLicenceFile(file);
         if (valid) {
            InstallerContext context = getInstallerContext();
            context.setVariable(
                  "nmx.licence.srcfile", file);
         }
         return valid;
      }
      catch (Exception e) {
         StringWriter stringWriter = new StringWriter();
         PrintWriter writer = new PrintWriter(stringWriter);
         e.printStackTrace(writer);
         Util.logError(this,
               "Licence validation failed:  " + e.getMessage() +
               " Traceback:  " + stringWriter.toString());
         // The wording follows the input kind: pasted contents give "The licence contents you
         // specified do not appear to be valid.", and a named file gives "file ... does not".
         String targetType = "contents";
         String verbHidden = "do";
         if (fileName != null) {
            targetType = "file";
            verbHidden = "does";
         }
         Util.showErrorMessage("The licence " +
               targetType + " you specified " + verbHidden + " not appear to be valid.");
         return false;
      }
   }

   private boolean validateLicenceFile(File file)
         throws IOException, ParseException, SignatureException {
      // The constructed Licence is discarded; only whether its constructor throws matters here,
      // and any exception propagates to the caller.
      new Licence(file);
      return validateWithValidator(file);
   }

   private boolean validateWithValidator(File file)
         throws SignatureException, IOException, ParseException {
      InstallerContext context = getInstallerContext();
      // A compiler variable may name an extra validator class; with none set, the first stage
      // alone decides.
      String className =
            context.getCompilerVariable("nmx.licenceInstallationValidator");
      if (className == null) {
         Util.logInfo(this, "No extra licence validation is needed");
         return true;
      }
      else {
         try {
            // The class is loaded and instantiated reflectively through its no-argument
            // constructor; it must implement LicenceInstallationValidator, which then judges the
            // file read as a DongleLicence together with the installer context.
            Class clazz = Class.forName(className);
            Object object = clazz.newInstance();
            if (object instanceof LicenceInstallationValidator) {
               LicenceInstallationValidator validator =
                     (LicenceInstallationValidator)object;
               return validator.validateLicence(
                     new DongleLicence(file), context);
            }
            else {
               Util.logError(this, className +
                     " cannot be parsed as a valid class of type " +
                     LicenceInstallationValidator.class.getName());
            }
         }
         catch (ClassNotFoundException e) {
            Util.logError(this, className +
                  " cannot be loaded : " + e.getMessage());
         }
         catch (InstantiationException e) {
            Util.logError(this, className +
                  " cannot be loaded : " + e.getMessage());
         }
         catch (IllegalAccessException e) {
            Util.logError(this, className +
                  " cannot be loaded : " + e.getMessage());
         }
         // Every configuration problem ends here: a missing class, one that cannot be instantiated
         // or accessed, or one of the wrong type. Each shows a generic error and yields false, so
         // the licence counts as invalid.
         Util.showErrorMessage("An internal error occurred while installing licence. " +
               "Please contact Acme Instruments for help.");
      }
      return false;
   }

   /**
    * Wraps the two-stage validation so that any exception simply counts as invalid; used for the
    * licence already at the target path.
    */
   protected boolean validateTargetLicence(File file) {
      try {
         return validateLicenceFile(file);
      }
      catch (Exception e) {
         return false;
      }
   }

   /**
    * Adopts the licence at the target path only if it exists and validates, recording it in
    * nmx.licence.srcfile just as an installed one would be; otherwise the variable is left
    * unchanged.
    */
   protected void checkExistingLicence() {
      String path =
            InstallerHelper.getTargetLicencePath(getInstallerContext());
      File targetedFile = new File(path);
      if (targetedFile.exists()) {
         Util.logInfo(this, "Found a licence file " +
               targetedFile.getName());
         if (validateTargetLicence(targetedFile)) {
            Util.logInfo(this, "Using this file as the licence file");
            getInstallerContext().setVariable(
                  "nmx.licence.srcfile",
                  targetedFile);
         }
         else {
            Util.logInfo(this,
                  "The file does not contain valid licence contents");
         }

      }

   }

   /**
    * Same checks as checkExistingLicence but without side effects; a missing file counts as
    * invalid without any validation being attempted.
    */
   protected boolean validExistingLicence() {
      String path = InstallerHelper.getTargetLicencePath(getInstallerContext());
      File targetedFile = new File(path);
      return (targetedFile.exists() &&
            validateTargetLicence(targetedFile));
   }
}

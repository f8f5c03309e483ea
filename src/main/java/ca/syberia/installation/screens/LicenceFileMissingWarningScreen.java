/*
 * Warns that no licence file exists at the path held in nmx.licence.target.path, and is skipped
 * when that variable is unset or the file exists. isHidden performs the check, caches the result
 * in fileExists and fills the label with an HTML message. handleConsole relies on that cached
 * result, so it is only meaningful after isHidden has run.
 */
package ca.syberia.installation.screens;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.api.screens.Console;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class LicenceFileMissingWarningScreen extends AbstractInstallerScreen {

   private final static String title = "Licence Warning";
   private final static String subTitle = "Installed Licence File Not Found";
   private JLabel label;
   /**
    * Set by isHidden and read by handleConsole; it stays false until isHidden has run.
    */
   private boolean fileExists;

   @Override
   public String getTitle() {

      return title;
   }

   @Override
   public String getSubTitle() {

      return subTitle;
   }

   @Override
   public JComponent createComponent() {
      label = new JLabel("");
      return label;
   }

   @Override
   public boolean isFillHorizontal() {
      return true;
   }

   @Override
   public boolean isFillVertical() {
      return false;
   }

   @Override
   public boolean isHidden() {
      InstallerContext context = getInstallerContext();
      String path = (String)context.getVariable(
            "nmx.licence.target.path");
      if (path == null) {
         return true;
      }
      File file = new File(path);
      fileExists = file.exists();
      // The label may not exist yet if isHidden is queried before createComponent, so the text is
      // only set once the label exists.
      if (!fileExists && label != null) {
         label.setText(buildMessage(path));
      }
      return fileExists;
   }

   @Override
   public boolean handleConsole(Console console) {
      if (!fileExists) {
         console.print("There is no licence file.");
      }
      return true;
   }

   private String buildMessage(String path) {
      StringBuilder builder = new StringBuilder();
      builder.append("<html><H1>There is no licence file at ");
      // Forward slashes are shown with the platform separator; for example, a stored C:/Data/lic
      // appears as C:\Data\lic on Windows.
      builder.append(path == null ? "null(an internal error has happened)" :
            path.replace('/', File.separatorChar));
      builder.append("<p>In order to execute this program you must place " +
            "a licence file at that location.");
      builder.append("You can do so by<ul><li>Copying a licence to the " +
            "filename shown above; or");
      builder.append("<li>Re-running this installation and ");
      builder.append("either selecting a saved licence or pasting the " +
            "contents of a licence when prompted to do so.");
      builder.append("<li>Running the NmxLicenceInstaller and ");
      builder.append("selecting a saved licence or pasting the " +
            "contents of a licence when prompted to do so.");
      builder.append("</ul></p>");
      builder.append("<p>A licence file can be obtained by contacting Acme Instruments");
      builder.append(" <a href='http://www.acme-instruments.example'>" +
            "http://www.acme-instruments.example</a>. ");
      builder.append("<p></html>");
      return builder.toString();
   }
}

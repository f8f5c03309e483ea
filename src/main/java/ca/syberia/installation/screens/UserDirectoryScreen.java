/*
 * Collects the application data directory and, for all-user installs, a shared data directory,
 * then stores them as nmx.userDir, nmx.sharedDir and nmx.writableUserDir. It reads
 * sys.programGroup.allUsers on every activation and save, so the usage-model screen must set it
 * first. The GUI and console paths both feed saveDirectories, which resolves defaults, checks
 * custom entries, asks for confirmation of permission changes on non-Windows all-user installs and
 * writes the variables. Defaults are built from platform base paths plus the application's short
 * name.
 */
package ca.syberia.installation.screens;

import ca.syberia.installation.screens.components.UserDirectoryPanel;
import ca.syberia.installation.util.FilePathHelper;

import com.install4j.api.Util;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.api.screens.Console;

import java.io.File;

import javax.swing.JComponent;

public class UserDirectoryScreen extends AbstractInstallerScreen {

   private UserDirectoryPanel panel;
   /**
    * Defaults are pushed into the panel only on the first activation, so returning to the screen
    * keeps the user's edits; the instruction text and shared-area visibility are still refreshed
    * each time.
    */
   private boolean firstActivation = true;

   public JComponent createComponent() {
      panel = new UserDirectoryPanel();
      return panel;
   }

   public String getSubTitle() {
      return "Where should the application and shared data be kept?";
   }

   public String getTitle() {
      return "Specify Application Directories";
   }

   public boolean isFillHorizontal() {
      return true;
   }

   public boolean isFillVertical() {
      return false;
   }

   public void activated() {
      boolean allUsers = getInstallerContext().getBooleanVariable("sys.programGroup.allUsers");
      updateInstruction(allUsers);
      panel.setSharedDirAreaVisible(allUsers);
      
      if (firstActivation) {
         panel.updateUserDirArea(firstActivation, getDefaultAppDir(allUsers), null);
         panel.updateSharedDirArea(firstActivation, getDefaultSharedDir(), null);
         firstActivation = false;
      }
   }

   private void updateInstruction(boolean allUsers) {
      String prefix = "Specify the ";
      String suffix = ", then click Next.";
      if (allUsers) {
         panel.updateInstructionLabel(prefix + "directories" + suffix);
      }
      else {
         panel.updateInstructionLabel(prefix + "directory" + suffix);
      }
   }

   public boolean next() {
      return saveDirectories(panel.isDefaultUserDir(), panel.getUserDirBase(),  panel.toCreateUserSubDir(),
                             panel.isDefaultSharedDir(), panel.getSharedDir());
   }

   private boolean saveDirectories(boolean defaultUserDir, File userDir, boolean toCreateUserSubDir,
                                      boolean defaultShared, File shareDir) {
      boolean allUsers = getInstallerContext().getBooleanVariable("sys.programGroup.allUsers");
      
      String userDirName = null;
      try {
         String writableUserDir = null;
         if (defaultUserDir){
            userDirName = getDefaultAppDir(allUsers);
            // With the default directory, a writable base is recorded only for all-user installs
            // on Windows; otherwise none is recorded.
            writableUserDir = (allUsers && Util.isWindows()) ?
                               FilePathHelper.getDefaultUserDirBaseToBeWritable() : null;
         }
         else {
            if (userDir == null) {
               Util.showErrorMessage("The application directory has to be specified.");
               return false;
            }
               
            userDirName = userDir.getAbsolutePath();
            // For all-user installs, a custom directory is itself the writable one.
            writableUserDir = allUsers ? userDirName : null;
            
            if (toCreateUserSubDir) {
               // The literal token %USERNAME% is appended as a per-user subdirectory; for example,
               // /opt/data becomes /opt/data/%USERNAME% on a Unix-like system.
               userDirName += File.separator + "%USERNAME%";
            }
         }
         
         String shareDirName = null;
         if (allUsers) {
            shareDirName = getDefaultSharedDir();
            
            if (!defaultShared) {
               if (shareDir == null) {
                  Util.showErrorMessage("The shared directory has to be specified.");
                  return false;
               }
               shareDirName = shareDir.getAbsolutePath();
            }
            
            // Outside Windows the user must confirm the permission changes; choice index 1, "No",
            // returns false and nothing is stored.
            if (!Util.isWindows()) {
                String prompt = "The installer will set ";
                if (writableUserDir != null) {
                    prompt += (writableUserDir + " to be writable and ");
                }
                prompt += shareDirName + " to be readable for all users. Do you want to continue?";
                String [] choices = { "Yes", "No"};
                
                int selected = Util.showOptionDialog(prompt, choices, 3);
                if (selected == 1) {
                    Util.logInfo(this, "User quits to set user dir and shared dir permissions");
                    return false;
                }
            }
         }
         else {
             // Single-user installs keep shared data in the application directory itself.
             shareDirName = userDirName;
         }
         
         // Paths are stored with forward slashes, so C:\Data\App becomes C:/Data/App;
         // nmx.writableUserDir is stored unconverted and may be null.
         getInstallerContext().setVariable(
                 "nmx.sharedDir", shareDirName.replace(File.separator, "/"));
              
         getInstallerContext().setVariable(
                 "nmx.writableUserDir", writableUserDir);
         getInstallerContext().setVariable(
                 "nmx.userDir", userDirName.replace(File.separator, "/"));

         return true;
      }
      catch (UserCanceledException e) {
         // Cancelling the confirmation dialog is logged and returns false, like answering "No".
         Util.logError(this, e.getMessage());
      }
      return false;
   }

   private String getDefaultAppDir(boolean allUser) {
      return FilePathHelper.getDefaultAppDirPath(allUser) + File.separator + getAppFolderName();
   }

   private String getDefaultSharedDir() {
      return FilePathHelper.getDefaultSharedDir() + File.separator + getAppFolderName();
   }

   private String getAppFolderName() {
      String shortName =
         getInstallerContext().getCompilerVariable("sys.shortName");
      if (Util.isLinux()) {
         // On Linux the folder name is lower-cased, so a short name MyApp gives myapp.
         return shortName.toLowerCase();
      }
      return shortName;
   }

   public boolean handleConsole(Console console) {
      boolean allUsers = getInstallerContext().getBooleanVariable("sys.programGroup.allUsers");
      try {
         String userDirName =
            console.askString("Specify application data directory:", getDefaultAppDir(allUsers));
         // An answer equal to the default text counts as the default directory; any other text,
         // even an equivalent path, is treated as custom.
         boolean defaultUserDir = userDirName.equals(getDefaultAppDir(allUsers));
         // The subdirectory question is only asked for all-user installs with a custom directory;
         // otherwise the flag stays true. A single-user install with a custom directory therefore
         // gets %USERNAME% appended without being asked.
         boolean toCreateUserSubDir = true;
         if (allUsers && !defaultUserDir) {
            toCreateUserSubDir = console.askYesNo("Create a subdirectory for the current user at run time?", toCreateUserSubDir);
         }
         
         String shareDirName = null;
         boolean defaultShareDir = true;
         if (allUsers) {
            shareDirName = 
               console.askString("Specify shared data directory:", getDefaultSharedDir());
            
            defaultShareDir = shareDirName.equals(getDefaultSharedDir());
         }
         else{
             // For single-user installs the shared path mirrors the user answer, and
             // saveDirectories sets the shared directory from the user directory in that case
             // anyway.
             shareDirName = userDirName;
         }
         return saveDirectories(defaultUserDir, new File(userDirName),
                                   toCreateUserSubDir, defaultShareDir,
                                      new File(shareDirName));
      }
      catch (UserCanceledException e) {
         return false;
      }
   }
}

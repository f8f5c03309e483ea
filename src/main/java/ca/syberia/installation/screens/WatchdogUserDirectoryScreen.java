/*
 * Collects the base directory for application data, either from the Swing panel on next() or from
 * console prompts in handleConsole, and sends both through applyUserDirectory. That method
 * confirms the choice in Yes/No dialogs and records the result in installer variables: nmx.userDir
 * on every success, plus nmx.userDirBase when a product sub-directory is requested. Each
 * activation refills the panel with a platform-specific default base from getDefaultUserDirBase.
 * The panel field is set only in createComponent, so activated and next rely on it having run
 * first.
 */
package ca.syberia.installation.screens;

import ca.syberia.installation.screens.components.WatchdogUserDirectoryPanel;
import ca.syberia.installation.util.FilePathHelper;
import ca.syberia.installation.util.UnixUtil;

import com.install4j.api.Util;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.api.screens.Console;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class WatchdogUserDirectoryScreen extends AbstractInstallerScreen {
    private WatchdogUserDirectoryPanel userDirPanel;
    
    @Override
    public JComponent createComponent() {
        userDirPanel = new WatchdogUserDirectoryPanel(getShortName());
        return userDirPanel;
    }

    @Override
    public String getSubTitle() {
        return "Where should the application data be kept?";
    }

    @Override
    public String getTitle() {
        return "Specify Application Directory";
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
    public void activated() {
        showInstructions();
        
        // The default is recomputed on every activation, so it reflects the current values of
        // nmx.username and nmx.meOnly.
        userDirPanel.updateUserDir(getDefaultUserDirBase());
    }

    private void showInstructions() {
        String instruction = "Specify the directory, then click Next.";
        
        userDirPanel.updateInstructionLabel(instruction);
    }

    @Override
    public boolean next() {
        // A relative path in the panel is resolved against the working directory by
        // getAbsolutePath before it is applied.
        return applyUserDirectory(userDirPanel.getUserDirBase().getAbsolutePath(), userDirPanel.toCreateSyberiaProductSubDir());
    }

    @Override
    public boolean handleConsole(Console console) {
        try {
            // The base prompt is prefilled with the computed default and the sub-directory
            // question defaults to yes; cancelling either prompt keeps the screen from advancing.
            return applyUserDirectory(console.askString(getSubTitle(), getDefaultUserDirBase()), console.askYesNo("Create sub-directory [" + FilePathHelper.getNmxNameAsPath() + File.separator + getShortName() + "]?", true));
        } catch (UserCanceledException e) {
            return false;
        }
    }

    private boolean applyUserDirectory(String baseDir, boolean createSubDir) {
        String nmxUultiUserName = (String) getInstallerContext().getVariable("nmx.username");
        boolean meOnly = getInstallerContext().getBooleanVariable("nmx.meOnly");

        // A null base stops here with an error message, before any confirmation dialog.
        if (baseDir == null) {
            Util.showErrorMessage("A user directory must be specified");
            return false;
        }

        String msg = "The installer would create the directory " + baseDir + " if it does not exist already. Do you want to continue?";
        String[] options = { "Yes", "No" };
        try {
            // The confirmation appears only for a base that does not exist yet; option index 1 is
            // "No", so answering No aborts.
            if (!new File(baseDir).exists() && Util.showOptionDialog(msg, options, JOptionPane.QUESTION_MESSAGE) == 1) {
                Util.logInfo(this, "User quits the installation for not creating " + baseDir);
                return false;
            }
            // Without a sub-directory the base itself becomes nmx.userDir and nmx.userDirBase is
            // left unset; the user must still accept the writability notice.
            if (!createSubDir) {
                msg = "You must ensure that " + baseDir + " is writable to user " + nmxUultiUserName;
                if (Util.showOptionDialog(msg, options, JOptionPane.QUESTION_MESSAGE) == 1) {
                    Util.logInfo(this, "User quits the installation for not creating " + baseDir);
                    return false;
                }
                getInstallerContext().setVariable("nmx.userDir", baseDir.replace(File.separator, "/"));
            } else {
                // This permission notice is shown only for all-users installs on Windows.
                if (Util.isWindows() && !meOnly) {
                    msg = 
                        "You must set " + baseDir + File.separator + FilePathHelper.getNmxNameAsPath() +
                        " and its sub-folder " + getShortName() + " to be writable to user " + nmxUultiUserName + " upon installation completion";
                    if (Util.showOptionDialog(msg, options, JOptionPane.QUESTION_MESSAGE) == 1) {
                        Util.logInfo(this, "User quits the installation for not setting " + baseDir + " to be writable to " + nmxUultiUserName);
                        return false;
                    }
                }
                String subDir = FilePathHelper.appendNmxName(baseDir) + File.separator + getShortName();
    
                // On Windows backslashes become forward slashes, so "C:\Data" is stored as
                // "C:/Data"; elsewhere the separator is already "/" and the replace changes
                // nothing.
                getInstallerContext().setVariable("nmx.userDirBase", baseDir.replace(File.separator, "/"));
                getInstallerContext().setVariable("nmx.userDir", subDir.replace(File.separator, "/"));
            }
        } catch (UserCanceledException e) {
            Util.logError(this, e.getMessage());
            return false;
        }

        return true;
    }
    
    private String getDefaultUserDirBase() {
        String nmxUultiUserName = (String) getInstallerContext().getVariable("nmx.username");
        String defaultDir = null;

        // Outside Windows the lookup order is the home directory of nmx.username, then on macOS
        // the installer's own user.home, otherwise a fixed path: "/root" for a me-only install,
        // else "/home/" plus the user name, e.g. "/home/svc" for user "svc".
        if (Util.isWindows()) {
            defaultDir = FilePathHelper.getAppDataValue();
        } else {
            defaultDir = UnixUtil.getUserHomeDir(nmxUultiUserName);
            if (defaultDir == null) {
                if (Util.isMacOS()) {
                    defaultDir = System.getProperty("user.home");
                } else {
                    defaultDir = getInstallerContext().getBooleanVariable("nmx.meOnly") ? "/root" : "/home/" + nmxUultiUserName; 
                }
            }
        }

        return defaultDir;
    }

    private String getShortName() {
        String name = getInstallerContext().getCompilerVariable("sys.shortName");
        
        // Lowercased only on Linux, so a short name "AppX" becomes the path segment "appx" there
        // and stays "AppX" on other platforms.
        if (Util.isLinux()) {
            name = name.toLowerCase();
        }
        
        return name;
    }
}

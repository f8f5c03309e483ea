/*
 * Registers a file extension for an installed launcher on Windows or macOS, and removes the
 * Windows registration on uninstall. On Windows, install looks up the launcher in the installer
 * configuration, replaces any existing association, passes the results to addRollbackActions, and
 * stores the extension and launcher path in persistent properties that uninstall reads back. On
 * macOS it finds the application bundle, rewrites its Info.plist to insert a document-type
 * dictionary after a marker line, copies the optional icon into the bundle's Resources folder, and
 * refreshes the Launch Services database. It can also schedule a Finder restart for when the JVM
 * exits.
 */
package com.install4j.runtime.beans.actions.desktop;

import com.exe4j.runtime.util.FileUtil;
import com.install4j.api.Util;
import com.install4j.api.beans.ExternalFile;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UninstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.windows.WinAssociations;
import com.install4j.runtime.beans.actions.SystemAutoUninstallInstallAction;
import com.install4j.runtime.installer.config.InstallerConfig;
import com.install4j.runtime.installer.config.LauncherConfig;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.helper.fileinst.FileInstaller;
import com.install4j.runtime.installer.platform.unix.Execution;
import com.install4j.runtime.installer.platform.win32.FileAssociations;
import com.install4j.runtime.installer.platform.win32.Registry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Properties;

public class CreateFileAssociationAction extends SystemAutoUninstallInstallAction {

    private String extension = "";
    private String description = "";
    private String launcherId = "";
    private boolean selected = true;
    private boolean windows = true;
    private ExternalFile windowsIconFile = null;
    private boolean mac = true;
    private ExternalFile macIconFile = null;
    private boolean restartFinder = false;

    public boolean isRestartFinder() {
        return restartFinder;
    }

    public void setRestartFinder(boolean restartFinder) {
        this.restartFinder = restartFinder;
    }

    /**
     * These keys hold what the Windows install registered, and removeWindowsAssociation reads them
     * back during uninstall.
     */
    private static final String extensionKey = "extension";
    private static final String executableKey = "executable";
    /**
     * The flag is static so that only one Finder restart hook is added per JVM, even when several
     * instances of this action run.
     */
    private static boolean finderRestartScheduled = false;

    public String getExtension() {
        return replaceVariables(extension);
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDescription() {
        return replaceVariables(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLauncherId() {
        return launcherId;
    }

    public void setLauncherId(String launcherId) {
        this.launcherId = launcherId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isWindows() {
        return windows;
    }

    public void setWindows(boolean windows) {
        this.windows = windows;
    }

    public ExternalFile getWindowsIconFile() {
        return windowsIconFile;
    }

    public void setWindowsIconFile(ExternalFile windowsIconFile) {
        this.windowsIconFile = windowsIconFile;
    }

    public boolean isMac() {
        return mac;
    }

    public void setMac(boolean mac) {
        this.mac = mac;
    }

    public ExternalFile getMacIconFile() {
        return macIconFile;
    }

    public void setMacIconFile(ExternalFile macIconFile) {
        this.macIconFile = macIconFile;
    }

    public boolean install(InstallerContext context) throws UserCanceledException {
        // An unselected association is skipped but still reported as success.
        if (!isSelected())
            return true;
        try {
            // When neither branch applies, for example on Windows with the Windows flag off or on
            // another platform, install falls through and returns true.
            if (InstallerUtil.isWindows() && isWindows())
                return installWindowsAssociation(context);
            else if (InstallerUtil.isMacOS() && isMac()) {
                return installMacAssociation(context);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Only Windows has an undo step here, so nothing is reverted on macOS. Any IOException is
     * printed, and uninstall still returns true.
     */
    public boolean uninstall(UninstallerContext context) {
        try {
            if (InstallerUtil.isWindows()) {
                removeWindowsAssociation();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }

    private void removeWindowsAssociation() throws IOException {
        Properties props = getPersistentProperties();
        String extension = props.getProperty(extensionKey);
        String executable = props.getProperty(executableKey);

        // Either value is absent if the Windows install never stored them, and then there is
        // nothing to remove.
        if (executable == null || extension == null) {
            return;
        }

        // The extension is given a leading dot if it lacks one, so "txt" becomes ".txt".
        if (!extension.startsWith("."))
            extension = "." + extension;
        // Both paths are canonicalized before comparing, so the association is removed only while
        // it still points at the launcher recorded here. If another executable now owns the
        // extension, the association is left alone.
        File executableToRemove = new File(executable).getCanonicalFile();
        String currentExecutable = WinAssociations.getExecutable(extension);
        if (currentExecutable != null) {
            File currentExecutableFile = new File(currentExecutable).getCanonicalFile();
            if (currentExecutableFile.equals(executableToRemove)) {
                WinAssociations.remove(extension);
            }
        }
    }
    private boolean installWindowsAssociation(InstallerContext context) throws UserCanceledException {
        File launcherFile = getLauncherFile(context);
        // A missing launcher config or launcher file makes the action fail before any association
        // is touched.
        if (launcherFile == null || !launcherFile.exists()) {
            return false;
        }
        File iconFile = context.getExternalFile(getWindowsIconFile(), true);
        String extension = getExtension();
        if (!extension.startsWith("."))
            extension = "." + extension;
        // An existing association is removed first. The results of both the removal and the
        // creation are passed to addRollbackActions.
        if (FileAssociations.exists(extension)) {
            addRollbackActions(FileAssociations.remove(extension, false));
        }
        addRollbackActions(FileAssociations.create(extension, getDescription(), iconFile, launcherFile));

        // These values are stored only after the association is created, and uninstall compares
        // them with the current association before removing it.
        Properties props = getPersistentProperties();
        props.setProperty(extensionKey, extension);
        props.setProperty(executableKey, launcherFile.getAbsolutePath());
        return true;
    }

    private boolean installMacAssociation(InstallerContext context) throws IOException {
        File bundleDir = getMacBundleDir(context);
        // A missing bundle or a missing Info.plist is logged, and the action fails before any file
        // is modified.
        if (bundleDir == null || !bundleDir.exists()) {
            Util.logError(this, "bundleDir not found: " + bundleDir);
            return false;
        } else {
            File infoPlistFile = new File(bundleDir, "Contents/Info.plist");
            if (!infoPlistFile.exists()) {
                Util.logError(this, "infoPlistFile not found: " + infoPlistFile);
                return false;
            } else {
                File iconFile = context.getExternalFile(getMacIconFile(), true);
                String extension = getExtension();
                String description = getDescription();

                writeInfoPlist(infoPlistFile, extension, description, iconFile);
                refreshLaunchServices(bundleDir);

            }
        }
        return true;
    }

    /**
     * In single-bundle mode the configured bundle name is used and the launcher id is ignored.
     * Otherwise the launcher's file is taken as the bundle directory, and an unknown id yields
     * null.
     */
    private File getMacBundleDir(Context context) {
        InstallerConfig config = InstallerConfig.getCurrentInstance();
        File bundleDir = null;
        if (config.getMacSpecificConfig().isSingleBundle()) {
            bundleDir = context.getDestinationFile(config.getMacSpecificConfig().getSingleBundleName());
        } else {
            LauncherConfig launcherConfig = config.getLauncherConfigById(getLauncherId());
            if (launcherConfig != null) {
                bundleDir = context.getDestinationFile(launcherConfig.getFile());
            }
        }
        return bundleDir;
    }

    private File getLauncherFile(Context context) {
        InstallerConfig config = InstallerConfig.getCurrentInstance();
        LauncherConfig launcherConfig = config.getLauncherConfigById(getLauncherId());

        if (launcherConfig == null)
            return null;

        return context.getDestinationFile(launcherConfig.getFile());
    }

    /**
     * Runs lsregister on the bundle so the rewritten Info.plist is read again. An unsuccessful run
     * or an IOException is only logged and does not fail the action.
     */
    private void refreshLaunchServices(File bundle) {
        String[] command = new String[]
                {"/System/Library/Frameworks/ApplicationServices.framework/Frameworks/LaunchServices.framework/Support/lsregister",
                "-R", "-f", bundle.getAbsolutePath()
                };

        try {
            boolean success = Execution.executeAndWait(command, null);
            if (!success) {
                Util.logError(this, "refresh db not successful");
            }
        } catch (IOException e) {
            Util.logError(this, "could not refresh db: " + e.getMessage());
        }
        // The Finder restart runs in a shutdown hook, so it happens only when the installer's JVM
        // exits. The static flag keeps it to one hook.
        if (restartFinder && !finderRestartScheduled) {
            finderRestartScheduled = true;
            Runtime.getRuntime().addShutdownHook(new Thread("finder restart") {
                public void run() {
                    Execution.execute(new String[]{"/usr/bin/killall", "Finder"});
                }
            });
        }
    }

    private static void writeInfoPlist(File infoPlistFile, String extension, String description, File macIconFile) throws IOException {
        String iconFileName = null;
        // The icon is copied into Resources next to Info.plist and registered for removal on
        // uninstall. Only its file name is written into the plist.
        if (macIconFile != null) {
            iconFileName = macIconFile.getName();
            File targetFile = new File(new File(infoPlistFile.getParentFile(), "Resources"), iconFileName);
            FileUtil.copyFile(macIconFile, targetFile);
            FileInstaller.getInstance().registerUninstallFile(targetFile);
        }

        // The original plist is moved aside to a ".temp" file and copied back line by line into a
        // new UTF-8 file. Any leftover ".temp" file is deleted first.
        File tempFile = new File(infoPlistFile.getAbsolutePath() + ".temp");
        tempFile.delete();
        infoPlistFile.renameTo(tempFile);

        BufferedReader bfr = new BufferedReader(new FileReader(tempFile));
        PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(infoPlistFile), "UTF-8"));
        String line = bfr.readLine();
        while (line != null) {
            out.println(line);
            // The dictionary is written right after the marker, which itself is kept. A plist
            // without the marker is rewritten unchanged, and each occurrence of the marker gets
            // its own dictionary.
            if (line.trim().equals("<!-- I4J_INSERT_DOCTYPE -->")) {
                writeAssociationDict(out, extension, description, macIconFile);
            }
            line = bfr.readLine();
        }
        out.close();
        bfr.close();
        tempFile.delete();
    }

    private static void writeAssociationDict(PrintWriter out, String extension, String description, File iconFile) {
        // Writes one document-type entry: the extension exactly as passed, the escaped
        // description, the icon name if there is one, and the Viewer role.
        out.println("<dict>");

        out.println("<key>CFBundleTypeExtensions</key>");
        out.println("<array>");
        out.println("<string>" + extension + "</string>");
        out.println("</array>");

        out.println("<key>CFBundleTypeName</key>");
        // '&' and '<' are escaped so that a description such as "Reports & Charts" keeps the plist
        // well-formed.
        out.println("<string>" + description.replace("&", "&amp;").replace("<", "&lt;") + "</string>");

        if (iconFile != null) {
            out.println("<key>CFBundleTypeIconFile</key>");
            out.println("<string>" + iconFile.getName() + "</string>");
        }
        
        out.println("<key>CFBundleTypeRole</key>");
        out.println("<string>Viewer</string>");

        out.println("</dict>");
    }

    public void rollback(InstallerContext context) {
        // After the superclass rollback, Registry.changeNotifyAssociations is called on Windows.
        super.rollback(context);
        if (InstallerUtil.isWindows()) {
            Registry.changeNotifyAssociations();
        }
    }

    /**
     * Checks the launcher file on a Windows installer and the bundle directory on a macOS
     * installer. On any other platform toCheck stays null, so the result is false.
     */
    public boolean fileExists(Context context) {
        File toCheck = null;
        if (Util.isWindowsInstaller()) {
            toCheck = getLauncherFile(context);
        } else if (Util.isMacosInstaller()) {
            toCheck = getMacBundleDir(context);
        }
        return toCheck != null && toCheck.exists();
    }
}

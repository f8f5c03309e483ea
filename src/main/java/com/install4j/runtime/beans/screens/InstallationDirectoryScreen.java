/*
 * Lets the user pick the installation directory and stores it in the installer configuration. The
 * constructor registers sys.installationDir for the response file. In the GUI, setupControls
 * creates a DirectorySelector that uses this screen as its internal validator.
 * initDirectorySelector seeds the selector once from the context's directory, and checkCompleted
 * validates, stores and checks writability. Console mode loops until an absolute, valid, writable
 * directory is given, while unattended mode validates the current directory once. Required size
 * and free space are shown in megabytes and refreshed whenever the selected path changes.
 */
package com.install4j.runtime.beans.screens;

import com.install4j.api.SystemInfo;
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.events.InstallerEvent;
import com.install4j.api.events.InstallerEventListener;
import com.install4j.api.events.InstallerVariableEvent;
import com.install4j.api.screens.Console;
import com.install4j.runtime.installer.InstallerVariables;
import com.install4j.runtime.installer.config.InstallerConfig;
import com.install4j.runtime.installer.frontend.components.DirectorySelector;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.helper.content.ContentInstaller;

import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InstallationDirectoryScreen extends SystemScreen implements DirectorySelector.InternalValidator {

    /**
     * One decimal place for the required size and whole numbers for free space, both with grouping
     * separators.
     */
    private static final DecimalFormat sizeFormat = new DecimalFormat("#,###,##0.0");
    private static final DecimalFormat freeSpaceFormat = new DecimalFormat("#,###,##0");

    private boolean showRequiredDiskSpace = true;
    private boolean showFreeDiskSpace = true;
    private boolean checkFreeSpace = true;
    private boolean suggestAppDir = true;
    private boolean existingDirWarning = true;
    private boolean validateApplicationId = true;
    private boolean allowSpacesOnUnix = false;

    private DirectorySelector directorySelector;
    /**
     * Set once the selector has been seeded, so later activations keep the user's choice.
     */
    private boolean directoryInitialized;

    /**
     * These stay null when their row is not shown, and updateDiskSpaceLabels skips null labels.
     */
    private JLabel requiredDiskSpaceLabel;
    private JLabel freeDiskSpaceLabel;

    public InstallationDirectoryScreen() {
        // so that we are added to the response file
        InstallerVariables.registerResponseFileVariable("sys.installationDir");
    }

    public boolean isShowRequiredDiskSpace() {
        return showRequiredDiskSpace;
    }

    public void setShowRequiredDiskSpace(boolean showRequiredDiskSpace) {
        this.showRequiredDiskSpace = showRequiredDiskSpace;
    }

    public boolean isShowFreeDiskSpace() {
        return showFreeDiskSpace;
    }

    public void setShowFreeDiskSpace(boolean showFreeDiskSpace) {
        this.showFreeDiskSpace = showFreeDiskSpace;
    }

    public boolean isCheckFreeSpace() {
        return checkFreeSpace;
    }

    public void setCheckFreeSpace(boolean checkFreeSpace) {
        this.checkFreeSpace = checkFreeSpace;
    }

    public boolean isSuggestAppDir() {
        return suggestAppDir;
    }

    public void setSuggestAppDir(boolean suggestAppDir) {
        this.suggestAppDir = suggestAppDir;
    }

    public boolean isExistingDirWarning() {
        return existingDirWarning;
    }

    public void setExistingDirWarning(boolean existingDirWarning) {
        this.existingDirWarning = existingDirWarning;
    }

    public boolean isValidateApplicationId() {
        return validateApplicationId;
    }

    public void setValidateApplicationId(boolean validateApplicationId) {
        this.validateApplicationId = validateApplicationId;
    }

    public boolean isAllowSpacesOnUnix() {
        return allowSpacesOnUnix;
    }

    public void setAllowSpacesOnUnix(boolean allowSpacesOnUnix) {
        this.allowSpacesOnUnix = allowSpacesOnUnix;
    }

    public void setInstallerContext(InstallerContext context) {
        super.setInstallerContext(context);

        // The listener is attached when the context is set, before any GUI exists.
        context.addInstallerEventListener(new InstallerEventListener() {
            public void installerEvent(InstallerEvent event) {
                // Only the GUI reacts; console and unattended runs read the directory from the
                // context directly.
                if (!getContext().isConsole() && !getContext().isUnattended() &&
                        event instanceof InstallerVariableEvent && ((InstallerVariableEvent)event).getVariableName().equals("sys.installationDir")) {
                    // Seeding first sets directoryInitialized, so a later willActivate does not
                    // overwrite the directory set next. This needs the selector that setupControls
                    // creates.
                    initDirectorySelector();
                    directorySelector.setDirectory(getContext().getInstallationDirectory());
                }
            }
        });
    }

    public boolean handleUnattended() {
        File installationDir = getInstallerContext().getInstallationDirectory();
        File validatedInstallationDir = validateInternally(installationDir);
        // validateInternally may return a different directory or null. Null or an unwritable
        // directory makes the screen fail after printing the hint.
        if (validatedInstallationDir != null && InstallerUtil.checkWritable(validatedInstallationDir, null, true)) {
            getInstallerContext().setInstallationDirectory(validatedInstallationDir);
            return true;
        } else {
            System.out.println("You can set the destination directory by passing \"-dir [directory]\".");
            return false;
        }
    }

    @Override
    public boolean handleConsole(Console console) throws UserCanceledException {
        // The loop ends only by returning true or by an exception thrown from inside it.
        while (true) {
            String currentInstallationDir = getContext().getInstallationDirectory().getAbsolutePath();
            String directory = console.askString(MessageFormat.format(getMessage("SelectDirDesc"), getApplicationName()), currentInstallationDir);
            try {
                // Canonicalization can throw IOException, which is caught below, reported, and
                // leads to another prompt.
                File dirFile = new File(directory).getCanonicalFile();
                // Relative input such as "apps/tool" is rejected, as is an existing path that is a
                // plain file. The && binds tighter than ||.
                if (!new File(directory).isAbsolute() || dirFile.exists() && !dirFile.isDirectory()) {
                    console.println(MessageFormat.format(getMessage("InvalidDirectory"), directory));
                    continue;
                }
                // If validation returns null or the directory is not writable, the loop simply
                // asks again.
                File validatedInstallationDir = validateInternally(dirFile);
                if (validatedInstallationDir != null && InstallerUtil.checkWritable(validatedInstallationDir, null, true)) {
                    InstallerConfig.getCurrentInstance().setInstallationDirectory(validatedInstallationDir);
                    return true;
                }
            } catch (IOException e) {
                console.println(MessageFormat.format(getMessage("InvalidDirectory"), directory));
            }
        }
    }

    @Override
    public void willActivate() {
        super.willActivate();
        initDirectorySelector();
        updateDiskSpaceLabels();
    }

    private void initDirectorySelector() {
        if (!directoryInitialized) {
            File selectedDir = getContext().getInstallationDirectory();
            InstallerConfig config = InstallerConfig.getCurrentInstance();
            File parentDir;
            String appDirName;
            // With suggestAppDir, a directory like /opt/MyApp is split into parent /opt and name
            // MyApp. Add-on installers and macOS single-bundle installers instead use the whole
            // directory as the parent, with no name.
            if (suggestAppDir && !config.isAddOnInstaller() && !(Util.isMacosInstaller() && config.getMacSpecificConfig().isSingleBundle())) {
                parentDir = selectedDir.getParentFile();
                appDirName = selectedDir.getName();
            } else {
                parentDir = selectedDir;
                appDirName = null;
            }
            // A root directory has no parent; for "/" the parent stays "/" and the application
            // name becomes the subdirectory name.
            if (parentDir == null) {
                parentDir = selectedDir;
                appDirName = config.getApplicationName();
            }
            directorySelector.initDirectory(parentDir, appDirName);
            directorySelector.setNoStandardDirectoryNameForUpdate(true);
            directorySelector.setAllowSpacesOnUnix(allowSpacesOnUnix);
            directoryInitialized = true;
        }
    }

    @Override
    public void activated() {
        super.activated();
        directorySelector.focusTextField();
    }

    protected boolean checkCompleted() {
        // The selector check runs first, and the base check is skipped if it fails.
        boolean completed = directorySelector.checkSelectedDirectory() && super.checkCompleted();
        if (completed) {
            File selectedDirectory = selectedDirectory();
            // The directory is stored before the writability check, so the configuration holds it
            // even when this method then returns false.
            InstallerConfig.getCurrentInstance().setInstallationDirectory(selectedDirectory);
            return InstallerUtil.checkWritable(selectedDirectory, Util.getParentWindow(), true);
        }
        return false;
    }

    protected void addScreenContent(JPanel panel, GridBagConstraints gbc) {
        String labelText = MessageFormat.format(getMessage("SelectDirLabel"), getApplicationName());
        addDisplayTextArea(labelText, panel, gbc);
        // These insets apply only to the selector row and are reset right after it is added.
        gbc.insets.top = 25;
        gbc.insets.bottom = 10;

        panel.add(directorySelector, gbc);
        gbc.insets.bottom = 5;
        gbc.insets.top = 0;
        gbc.gridy++;

        // The disk-space rows use two columns, with the caption in column 0 and the value in
        // column 1, matching getMaxGridWidth.
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.anchor = GridBagConstraints.WEST;
        if (showRequiredDiskSpace) {
            requiredDiskSpaceLabel = createDiskSpaceLabel("RequiredDiskSpaceLabel", panel, gbc);
        }

        // The free-space row appears only on Windows, macOS and Linux, even when showFreeDiskSpace
        // is true.
        if (showFreeDiskSpace && (Util.isWindows() || Util.isMacOS() || Util.isLinux())) {
            freeDiskSpaceLabel = createDiskSpaceLabel("FreeDiskSpaceLabel", panel, gbc);
        }

        // Fills the new labels right away, so they show values before any path change.
        updateDiskSpaceLabels();
    }

    /**
     * Adds the caption in column 0 with a 5-pixel right gap and the value label in column 1, which
     * takes the extra width. It then moves to the next row and restores gridx and weightx for the
     * caller.
     */
    private JLabel createDiskSpaceLabel(String labelId, JPanel panel, GridBagConstraints gbc) {
        JLabel valueLabel;
        valueLabel = new JLabel();
        gbc.insets.right = 5;
        panel.add(new JLabel(getMessage(labelId)), gbc);
        gbc.insets.right = 0;
        gbc.gridx = 1;
        gbc.weightx = 1;
        panel.add(valueLabel, gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 0;
        return valueLabel;
    }

    private void updateDiskSpaceLabels() {
        if (requiredDiskSpaceLabel != null) {
            // The minimum size in bytes, converted to megabytes below.
            long minSize = ContentInstaller.getInstance().getMinSize();
            String requiredDiskSpaceText = MessageFormat.format(getMessage("ComponentSize2"), formatMegabytes(minSize, sizeFormat));
            requiredDiskSpaceLabel.setText(requiredDiskSpaceText);
        }
        if (freeDiskSpaceLabel != null) {
            // Free space is measured for whatever path the selector currently holds.
            long availableDiskSpace = SystemInfo.getFreeDiskSpace(directorySelector.getSelectedFile());
            String freeDiskSpaceText = MessageFormat.format(getMessage("ComponentSize2"), formatMegabytes(availableDiskSpace, freeSpaceFormat));
            freeDiskSpaceLabel.setText(freeDiskSpaceText);
        }
    }

    @Override
    public boolean isFillVertical() {
        return false;
    }

    private String formatMegabytes(long bytes, NumberFormat numberFormat) {
        // For example, 5,242,880 bytes gives 5.0 MB. That formats as "5.0" with sizeFormat and "5"
        // with freeSpaceFormat. A negative byte count is shown as 0.
        double availableDiskSpaceMb = bytes / (1024. * 1024.);
        if (availableDiskSpaceMb < 0)
            availableDiskSpaceMb = 0;
        return numberFormat.format(availableDiskSpaceMb);
    }

    @Override
    protected int getMaxGridWidth() {
        return 2;
    }

    public String getTitle() {
        return getMessage("WizardSelectDir");
    }

    @Override
    public String getSubTitle() {
        return MessageFormat.format(getMessage("SelectDirDesc"), getApplicationName());
    }

    protected void setupControls() {
        super.setupControls();
        // Colons become spaces and the ends are trimmed, so "Directory:" becomes "Directory".
        String readyMemoDirText = getMessage("ReadyMemoDir").replace(':', ' ').trim();
        directorySelector = new DirectorySelector(readyMemoDirText, false);
        directorySelector.setInternalValidator(this);
        directorySelector.activateNextScreenOnEnter(getContext().getWizardContext());
        // Keeps both disk-space labels in step with every change of the selected path.
        directorySelector.addPropertyChangeListener("selectedPath", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                updateDiskSpaceLabels();
            }
        });
    }


    public File validateInternally(File dir) {
        // Passes the screen's three validation flags and the context's unattended state to the
        // shared directory validation.
        return ContentInstaller.validateInstallationDir(dir, validateApplicationId, checkFreeSpace, existingDirWarning, getContext().isUnattended(), false);
    }


    private File selectedDirectory() {
        // Seeds the selector first, so a read before activation still starts from the context's
        // directory.
        initDirectorySelector();
        return directorySelector.getSelectedFile();
    }

}

// Stand-in for install4j's com.install4j.runtime.installer.frontend.components.DirectorySelector
// (install4j runtime, not available here): selects a directory; the internal validator it is
// given accepts or replaces the directory.
package com.install4j.runtime.installer.frontend.components;

import com.install4j.api.context.WizardContext;

import java.io.File;

import javax.swing.JFileChooser;

public class DirectorySelector extends AbstractFileSelector {

    public interface InternalValidator {
        File validateInternally(File directory);
    }

    private boolean allowSpacesOnUnix = true;
    private InternalValidator internalValidator;

    public DirectorySelector(String label, boolean designTime) {
        super(label, JFileChooser.DIRECTORIES_ONLY);
    }

    public void setAllowSpacesOnUnix(boolean allowSpacesOnUnix) {
        this.allowSpacesOnUnix = allowSpacesOnUnix;
    }

    /**
     * Shows parentDir, with appDirName below it when given.
     */
    public void initDirectory(File parentDir, String appDirName) {
        setDirectory(appDirName == null ? parentDir : new File(parentDir, appDirName));
    }

    public void setNoStandardDirectoryNameForUpdate(boolean noStandardDirectoryName) {
    }

    public void setDirectory(File directory) {
        textField.setText(directory == null ? "" : directory.getAbsolutePath());
    }

    public void setInternalValidator(InternalValidator internalValidator) {
        this.internalValidator = internalValidator;
    }

    public void activateNextScreenOnEnter(WizardContext wizardContext) {
    }

    /**
     * False for a path the validator refuses.
     */
    public boolean checkSelectedDirectory() {
        if (internalValidator != null) {
            File validated = internalValidator.validateInternally(getSelectedFile());
            if (validated == null) {
                return false;
            }
            setDirectory(validated);
        }
        return true;
    }
}

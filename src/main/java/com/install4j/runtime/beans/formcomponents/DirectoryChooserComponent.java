package com.install4j.runtime.beans.formcomponents;

import com.install4j.runtime.installer.frontend.components.AbstractFileSelector;
import com.install4j.runtime.installer.frontend.components.DirectorySelector;

/**
 * This form component allows the user to browse for a directory or to enter the directory name manually.
 */
public class DirectoryChooserComponent extends AbstractFileChooserComponent {
    private boolean allowSpacesOnUnix = true;

    public boolean isAllowSpacesOnUnix() {
        return allowSpacesOnUnix;
    }

    public void setAllowSpacesOnUnix(boolean allowSpacesOnUnix) {
        this.allowSpacesOnUnix = allowSpacesOnUnix;
    }

    protected AbstractFileSelector createFileSelector() {
        DirectorySelector directorySelector = new DirectorySelector(null, getFormEnvironment().isDesignTime());
        // Read once when the selector is built. Later calls to setAllowSpacesOnUnix do not reach
        // an existing selector.
        directorySelector.setAllowSpacesOnUnix(allowSpacesOnUnix);
        return directorySelector;
    }
}

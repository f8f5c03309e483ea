/*
 * Holds one program group entry: a name, a target file, an icon file and an argument string. Name
 * and target pass through InstallerVariables.replaceVariables on every read, and getSimpleName and
 * isFolder work on that returned name.
 */
package com.install4j.runtime.beans.screens.components;

import com.install4j.api.beans.ExternalFile;
import com.install4j.runtime.installer.InstallerVariables;

import java.io.File;

public class ProgramGroupEntryConfig {

    private String name = "";      // the name in a menu or a folder
    private File target = null;
    private ExternalFile iconFile = null; // external icon file
    private String arguments = "";

    public String getName() {
        return InstallerVariables.replaceVariables(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getTarget() {
        return InstallerVariables.replaceVariables(target);
    }

    public void setTarget(File target) {
        this.target = target;
    }

    public ExternalFile getIconFile() {
        return iconFile;
    }

    public void setIconFile(ExternalFile iconFile) {
        this.iconFile = iconFile;
    }

    public String getArguments() {
        return arguments;
    }

    public void setArguments(String arguments) {
        this.arguments = arguments;
    }

    public String getSimpleName() {
        String name = getName();
        // The later of the last backslash or slash wins, so "Tools/Docs\Readme" gives 10 and
        // "Readme"; with neither, -1 keeps the whole name.
        int separator = Math.max(name.lastIndexOf('\\'), name.lastIndexOf('/'));
        if (separator > -1) {
            name = name.substring(separator + 1);
        }
        return name;
    }

    /**
     * With a trailing separator, getSimpleName of the same name returns an empty string.
     */
    public boolean isFolder() {
        String name = getName();
        return name.endsWith("/") || name.endsWith("\\");
    }

}

package com.install4j.runtime.beans.applications;

import java.io.File;

/**
 * A representation of a custom application to run.
 */
public class CustomApplication extends Application {
    private String executableName;
    private File executableDirectory;
    private String windowTitle;
    private boolean changeWorkingDir;
    private File workingDir;
    private VistaExecutionLevel vistaExecutionLevel;

    /**
     * By default the name and title are empty and the working dir is ".", which is applied only
     * when changeWorkingDir is set. The executable directory stays null, so
     * getUsedExecutableDirectory falls back to ".install4j". The execution level defaults to
     * AS_INVOKER.
     */
    public CustomApplication() {
        executableName = "";
        windowTitle = "";
        changeWorkingDir = false;
        workingDir = new File(".");
        vistaExecutionLevel = VistaExecutionLevel.AS_INVOKER;
    }

    /**
     * Returns whether the working directory will be changed to the working dir as returned by
     * {@link #getWorkingDir()} before executing this application
     *
     * @return <code>true</code> if the working dir will be changed to the working dir as returned by
     *         {@link #getWorkingDir()} before execution.
     */
    public boolean isChangeWorkingDir() {
        return changeWorkingDir;
    }

    /**
     * Sets whether the working directory will be changed to the working dir as returned by
     * {@link #getWorkingDir()} before executing this application
     *
     * @param changeWorkingDir whether the working directory should be changed to the
     *                         working dir as returned by {@link #getWorkingDir()}.
     */
    public void setChangeWorkingDir(boolean changeWorkingDir) {
        this.changeWorkingDir = changeWorkingDir;
    }

    /**
     * Returns the working directory that is used by this application.
     *
     * @return the working directory.
     */
    public File getWorkingDir() {
        return workingDir;
    }

    /**
     * Sets the working directory that is used by this application.
     *
     * @param workingDir - the working directory that should be used for the custom application
     */
    public void setWorkingDir(File workingDir) {
        this.workingDir = workingDir;
    }

    /**
     * Returns the window title of this application.
     *
     * @return the window title.
     */
    public String getWindowTitle() {
        // Variables are replaced in the window title when it is read. The executable name and
        // directories are returned as stored.
        return replaceVariables(windowTitle);
    }

    /**
     * Sets the window title of this application.
     *
     * @param windowTitle the window title of this application
     */
    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }

    /**
     * Returns the name of the executable that should be started.
     *
     * @return the name of the executable that should be started.
     */
    public String getExecutableName() {
        return executableName;
    }

    /**
     * Sets the name of the executable that should be started.
     *
     * @param executableName the name of the executable that should be started.
     */
    public void setExecutableName(String executableName) {
        this.executableName = executableName;
    }

    /**
     * Returns the directory in which the executable lies
     *
     * @return the executable directory
     */
    public File getExecutableDirectory() {
        return executableDirectory;
    }

    /**
     * Returns the directory actually used. A null path or one that is blank after trimming yields
     * ".install4j", so new File("  ") gives ".install4j". Any other path is returned untrimmed, so
     * " bin" stays " bin".
     */
    public String getUsedExecutableDirectory() {
        if (executableDirectory != null && executableDirectory.getPath().trim().length() > 0) {
            return executableDirectory.getPath();
        } else {
            return ".install4j";
        }
    }

    /**
     * Sets the directory in which the executable lies
     *
     * @param executableDirectory executable directory as a File instance. If <code>null</code> or an empty file path,
     *                            ".install4j" will be used
     */
    public void setExecutableDirectory(File executableDirectory) {
        this.executableDirectory = executableDirectory;
    }

    /**
     * Returns the Windows UAC execution level for the launcher.
     *
     * @return the execution level as a {@link VistaExecutionLevel} instance
     */
    public VistaExecutionLevel getVistaExecutionLevel() {
        return vistaExecutionLevel;
    }

    /**
     * Sets the Windows UAC execution level for the launcher.
     *
     * @param vistaExecutionLevel the execution level
     */
    public void setVistaExecutionLevel(VistaExecutionLevel vistaExecutionLevel) {
        this.vistaExecutionLevel = vistaExecutionLevel;
    }
}

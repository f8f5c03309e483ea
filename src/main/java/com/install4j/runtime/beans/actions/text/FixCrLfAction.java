/*
 * Rewrites text files so that every line ends with the platform line separator. execute resolves
 * the configured path through the context and passes it to applyToPath. applyToPath walks
 * directories through a suffix filter and backs up each file for rollback when running in an
 * InstallerContext. It then calls fixLineEndings, which reads all lines, writes them back with
 * println and restores the original modification time. The action succeeds only if every visited
 * file was rewritten without error.
 */
package com.install4j.runtime.beans.actions.text;

import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;
import com.install4j.runtime.beans.actions.files.BackupFileForRollbackAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class FixCrLfAction extends SystemInstallOrUninstallAction {

    private File file;
    /**
     * A null or empty array disables filtering, so every file is processed.
     */
    private String[] suffixes;
    /**
     * This controls only the levels below the start directory: the start directory's direct
     * children are always processed, and subdirectory contents only when this is true.
     */
    private boolean recursive;

    public File getFile() {
        return replaceVariables(file);
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String[] getSuffixes() {
        return replaceVariables(suffixes);
    }

    public void setSuffixes(String[] suffixes) {
        this.suffixes = suffixes;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    @Override
    protected boolean execute(Context context) throws UserCanceledException {
        // With no file configured, the action fails and does nothing.
        if (getFile() == null) {
            return false;
        }
        File targetFile = context.getDestinationFile(getFile());
        if (!targetFile.exists()) {
            return false;
        }
        // Passing true for applyToDirs means a directory target always has its direct children
        // handled, whatever isRecursive returns.
        return applyToPath(targetFile, createSuffixFilter(), true, context);
    }

    private FilenameFilter createSuffixFilter() {
        final String[] usedSuffixes = getSuffixes();
        return new FilenameFilter() {
            public boolean accept(File dir, String name) {
                if (usedSuffixes == null || usedSuffixes.length == 0) {
                    return true;
                }
                // Directories always pass the filter, so recursion can reach the files inside
                // them. Without recursion, a subdirectory reaches applyToPath with applyToDirs
                // false and counts as a success without any change.
                if (new File(dir, name).isDirectory()) {
                    return true;
                }
                for (int i = 0; i < usedSuffixes.length; i++) {
                    // A plain, case-sensitive endsWith: suffix "txt" matches "notes.txt" and also
                    // "mytxt", but not "NOTES.TXT".
                    if (name.endsWith(usedSuffixes[i])) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * @param path           the file or directory
     * @param filter         used for filtering in directories
     * @param applyToDirs    if true, recursive will be applied to the contents
     * @param context an InstallerContext for adding rollback actions
     * @return true if fix was applied to every single file.
     */
    private boolean applyToPath(File path, FilenameFilter filter, boolean applyToDirs, Context context) throws UserCanceledException {
        if (!path.isDirectory()) {
            if (context instanceof InstallerContext) {
                // The backup is installed before the rewrite, so a rollback can restore the
                // original bytes. Under any other context, no backup is made.
                BackupFileForRollbackAction backupRollbackAction = new BackupFileForRollbackAction(path, false);
                backupRollbackAction.install((InstallerContext) context);
                addRollbackAction(backupRollbackAction);
            }
            return fixLineEndings(path);
        }

        boolean success = true;
        if (applyToDirs) {
            File[] files = path.listFiles(filter);
            // listFiles returns null when the directory cannot be read, and that counts as a
            // failure.
            if (files == null) {
                return false;
            }
            for (int i = 0; i < files.length; i++) {
                // Failures are recorded but do not stop the loop, so every entry is still
                // attempted. The children get isRecursive() as their applyToDirs.
                if (!applyToPath(files[i], filter, isRecursive(), context)) {
                    success = false;
                }
            }
        }
        return success;
    }

    private boolean fixLineEndings(File path) {
        try {
            // The time is taken before rewriting, so it can be put back afterwards and the file
            // does not look freshly changed.
            long lastModified = path.lastModified();
            List lines = new ArrayList();
            BufferedReader reader = null;
            try {
                // The file is decoded with the default charset. readLine strips "\n", "\r" and
                // "\r\n" alike, so each stored line has no terminator.
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
            PrintWriter printWriter = null;
            try {
                printWriter = new PrintWriter(new FileOutputStream(path));
                for (int i = 0; i < lines.size(); i++) {
                    // println ends every line, the last one included, with the platform separator.
                    // For example, "a\r\nb" on a system using "\n" becomes "a\nb\n".
                    printWriter.println(((String) lines.get(i)));
                }
            } finally {
                if (printWriter != null) {
                    // closing the writer records an IOException in its error state, which is checked below
                    printWriter.close();
                }
            }
            // PrintWriter swallows I/O errors, so checkError is the only way to learn that a write
            // or close failed.
            if (printWriter.checkError()) {
                return false;
            }
            path.setLastModified(lastModified);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}

/*
 * Deletes either one key or a whole preference node, under the user root, the system root or both,
 * and queues a rollback for each deletion that succeeds. execute picks the roots from
 * preferenceDeleteType and passes each resolved node to deletePreferences. deletePreferences
 * chooses key or node removal, flushes, then registers a PreferenceDeleteRollback. That rollback
 * captures the old state before anything is removed: the prior value for a key, or an export of
 * the subtree for a node.
 */
package com.install4j.runtime.beans.actions.registry;

import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

public class DeletePreferenceItemAction extends PreferencesAction {
    private PreferenceDeleteType preferenceDeleteType = PreferenceDeleteType.USER;
    /**
     * Only matters when no key is given; a node that still has any child nodes or keys is then
     * left in place.
     */
    private boolean onlyIfEmpty = true;

    public PreferenceDeleteType getPreferenceDeleteType() {
        return preferenceDeleteType;
    }

    public void setPreferenceDeleteType(PreferenceDeleteType preferenceDeleteType) {
        this.preferenceDeleteType = preferenceDeleteType;
    }

    public boolean isOnlyIfEmpty() {
        return onlyIfEmpty;
    }

    public void setOnlyIfEmpty(boolean onlyIfEmpty) {
        this.onlyIfEmpty = onlyIfEmpty;
    }

    @Override
    protected boolean execute(Context context) throws UserCanceledException {
        // With neither a key nor a package the target would be the root node itself, so the action
        // fails instead.
        if (getKey().trim().length() == 0 && getPackageName().trim().length() == 0) {
            return false;
        }
        // Each root is tried on its own, so a failure in the user root still lets the system root
        // be attempted; any exception only turns the result false.
        boolean allSuccessful = true;
        if (preferenceDeleteType == PreferenceDeleteType.USER || preferenceDeleteType == PreferenceDeleteType.SYSTEM_AND_USER) {
            try {
                deletePreferences(getPackageNode(true));
            } catch (Exception e) {
                e.printStackTrace();
                allSuccessful = false;
            }
        }
        if (preferenceDeleteType == PreferenceDeleteType.SYSTEM || preferenceDeleteType == PreferenceDeleteType.SYSTEM_AND_USER) {
            try {
                deletePreferences(getPackageNode(false));
            } catch (Exception e) {
                e.printStackTrace();
                allSuccessful = false;
            }
        }
        return allSuccessful;
    }

    private void deletePreferences(Preferences pref) throws BackingStoreException {
        String key = getKey().trim();
        PreferenceDeleteRollback rollbackAction;
        // An empty key removes the node and its subtree, e.g. package a.b with no key removes node
        // /a/b.
        if (key.length() == 0) {
            if (onlyIfEmpty && (pref.childrenNames().length > 0 || pref.keys().length > 0)) {
                return;
            }
            // Built before removeNode because the export must read the subtree while it still
            // exists.
            rollbackAction = new PreferenceDeleteRollback(pref);
            pref.removeNode();
        } else {
            rollbackAction = new PreferenceDeleteRollback(pref, key);
            pref.remove(key);
        }
        pref.flush();
        // Reached only after the flush succeeds; if removal or flush throws, no rollback is queued
        // for that root.
        addRollbackAction(rollbackAction);
    }

    private static class PreferenceDeleteRollback extends AbstractInstallAction {
        private Preferences node;
        private String key;
        private String previousValue;
        private byte[] exportedData;

        /**
         * previousValue is null when the key was absent, and rollback then has nothing to put
         * back.
         */
        public PreferenceDeleteRollback(Preferences pref, String key) {
            this.node = pref;
            this.key = key;
            this.previousValue = pref.get(key, null);
        }

        /**
         * Only exportedData is filled here, so rollback for a node only reimports; if the export
         * fails it stays null and nothing is restored.
         */
        public PreferenceDeleteRollback(Preferences pref) throws BackingStoreException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                pref.exportSubtree(baos);
                exportedData = baos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void rollback(InstallerContext ctx) {
            if (node != null && previousValue != null) {
                // Looked up again by absolute path, which already starts with a slash, so the put
                // lands in a live node even if the stored one was removed.
                Preferences nd = PreferencesAction.getPackageNode(node.isUserNode(), node.absolutePath());
                nd.put(key, previousValue);
                try {
                    nd.flush();
                } catch (BackingStoreException e) {
                    e.printStackTrace();
                }
            }
            if (exportedData != null) {
                try {
                    Preferences.importPreferences(new ByteArrayInputStream(exportedData));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InvalidPreferencesFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Serves only as a rollback step; running it as an install action is not supported.
         */
        public boolean install(InstallerContext ctx) throws UserCanceledException {
            throw new UnsupportedOperationException();
        }
    }
}

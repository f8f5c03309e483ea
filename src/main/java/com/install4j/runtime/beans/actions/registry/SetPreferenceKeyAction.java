/*
 * Writes one key with a variable-resolved value into a preference node and queues a rollback that
 * restores the earlier state. execute picks the root from preferenceWriteType. For SYSTEM_FALLBACK
 * it retries in the user root when the system write throws BackingStoreException. writePreference
 * reads the old value, puts and flushes, and only then registers a PreferenceKeyRollback.
 */
package com.install4j.runtime.beans.actions.registry;

import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class SetPreferenceKeyAction extends PreferencesAction {
    private String value = "";
    private PreferenceWriteType preferenceWriteType = PreferenceWriteType.USER;

    public String getValue() {
        return replaceVariables(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public PreferenceWriteType getPreferenceWriteType() {
        return preferenceWriteType;
    }

    public void setPreferenceWriteType(PreferenceWriteType preferenceWriteType) {
        this.preferenceWriteType = preferenceWriteType;
    }

    @Override
    protected boolean execute(Context context) throws UserCanceledException {
        if (getKey().trim().length() == 0) {
            return false;
        }
        boolean success = true;
        // Only USER maps to the user root; SYSTEM and SYSTEM_FALLBACK both start in the system
        // root.
        Preferences pref = getPackageNode(preferenceWriteType == PreferenceWriteType.USER);
        try {
            writePreference(pref);
        } catch (BackingStoreException e) {
            if (preferenceWriteType == PreferenceWriteType.SYSTEM_FALLBACK) {
                pref = getPackageNode(true);
                try {
                    writePreference(pref);
                } catch (BackingStoreException e1) {
                    success = false;
                }
            } else {
                success = false;
            }
        }
        return success;
    }

    private void writePreference(Preferences pref) throws BackingStoreException {
        // Null means the key did not exist, which tells rollback to remove it rather than restore
        // a value.
        String previousValue = pref.get(getKey(), null);
        pref.put(getKey(), getValue());
        pref.flush();
        addRollbackAction(new PreferenceKeyRollback(pref, previousValue));
    }

    private class PreferenceKeyRollback extends AbstractInstallAction {
        private Preferences node;
        private String key;
        private String previousValue;

        public PreferenceKeyRollback(Preferences node, String previousValue) {
            this.node = node;
            this.previousValue = previousValue;
            // Captured now because getKey resolves variables on every call and could give another
            // name later.
            this.key = SetPreferenceKeyAction.this.getKey();
        }

        public void rollback(InstallerContext ctx) {
            // Looked up again by absolute path so the restore targets the same user or system node
            // as a fresh object.
            Preferences nd = PreferencesAction.getPackageNode(node.isUserNode(), node.absolutePath());
            if (previousValue == null) nd.remove(key);
            else nd.put(key, previousValue);
            try {
                nd.flush();
            } catch (BackingStoreException e) {
                e.printStackTrace();
            }
        }

        public boolean install(InstallerContext ctx) throws UserCanceledException {
            throw new UnsupportedOperationException();
        }
    }
}

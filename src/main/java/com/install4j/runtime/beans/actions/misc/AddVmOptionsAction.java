/*
 * Supplies a variable-substituted list of JVM options to the shared modify-options logic through
 * the getAddVmOptions hook.
 */
package com.install4j.runtime.beans.actions.misc;

public class AddVmOptionsAction extends AbstractModifyVmOptionsAction {

    private String[] vmOptions;

    public String[] getVmOptions() {
        return replaceVariables(vmOptions);
    }

    public void setVmOptions(String[] vmOptions) {
        this.vmOptions = vmOptions;
    }

    protected String[] getAddVmOptions() {
        return getVmOptions();
    }
}

/*
 * A folder in the component tree whose state comes from its children: it is selected if any child
 * is, and all selected only if every child is selected and each selected child folder is itself
 * all selected. checkState recomputes both flags, writes the selection to the folder config, calls
 * changed when either flag moved, then repeats on the parent.
 */
package com.install4j.runtime.beans.screens.componentselection;

import com.install4j.runtime.installer.config.ComponentFolderConfig;
import com.install4j.runtime.installer.config.ComponentNodeConfig;

import java.util.Enumeration;

public class ComponentFolderNode extends ComponentNode {

    private boolean allSelected = false;

    public ComponentFolderNode(ComponentFolderConfig componentFolderConfig,
                               ComponentTreeModel treeModel) {
        super(componentFolderConfig, treeModel);
    }

    public ComponentFolderConfig getComponentFolderConfig() {
        return (ComponentFolderConfig) getComponentNodeConfig();
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void checkState() {
        ComponentNodeConfig nodeConfig = getComponentNodeConfig();
        // The root built by ComponentTreeModel has no config, so the upward recursion stops here.
        if (nodeConfig == null) {
            return;
        }

        boolean someSelected = false;
        // Starts true, so a folder with no children ends all selected but not selected.
        boolean allSelected = true;
        Enumeration children = children();
        while (children.hasMoreElements()) {
            ComponentNode child = (ComponentNode) children.nextElement();
            if (!child.isSelected()) {
                allSelected = false;
            } else {
                someSelected = true;
                if (child instanceof ComponentFolderNode) {
                    if (!((ComponentFolderNode) child).isAllSelected()) {
                        allSelected = false;
                    }
                }
            }
        }
        // E.g. one selected and one unselected child give someSelected true, allSelected false.
        if (nodeConfig.isSelected() != someSelected || this.allSelected !=
                allSelected) {
            this.allSelected = allSelected;
            nodeConfig.setSelected(someSelected);
            changed();
        }
        ((ComponentFolderNode) getParent()).checkState();
    }
}

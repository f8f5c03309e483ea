// Stand-in for install4j's com.install4j.runtime.beans.screens.componentselection.ComponentNode
// (install4j runtime, not available here): a tree node for a component or folder configuration.
package com.install4j.runtime.beans.screens.componentselection;

import com.install4j.runtime.installer.config.ComponentNodeConfig;

import javax.swing.tree.DefaultMutableTreeNode;

public class ComponentNode extends DefaultMutableTreeNode {
    private final ComponentNodeConfig componentNodeConfig;
    private final ComponentTreeModel treeModel;

    public ComponentNode(ComponentNodeConfig componentNodeConfig, ComponentTreeModel treeModel) {
        super(componentNodeConfig);
        this.componentNodeConfig = componentNodeConfig;
        this.treeModel = treeModel;
    }

    public ComponentNodeConfig getComponentNodeConfig() {
        return componentNodeConfig;
    }

    public boolean isSelected() {
        return componentNodeConfig != null && componentNodeConfig.isSelected();
    }

    /**
     * Tells the tree model that the node changed.
     */
    public void changed() {
        if (treeModel != null) {
            treeModel.nodeChanged(this);
        }
    }
}

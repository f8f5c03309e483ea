/*
 * Tree model whose root is a ComponentFolderNode with no config, holding a reference back to its
 * tree.
 */
package com.install4j.runtime.beans.screens.componentselection;

import javax.swing.tree.DefaultTreeModel;

public class ComponentTreeModel extends DefaultTreeModel {

    private ComponentTree tree;

    public ComponentTreeModel(ComponentTree tree) {
        super(new ComponentFolderNode(null, null));
        this.tree = tree;
    }

    public ComponentTree getTree() {
        return tree;
    }

}

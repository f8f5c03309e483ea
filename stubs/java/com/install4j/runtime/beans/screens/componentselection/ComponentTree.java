// Stand-in for install4j's com.install4j.runtime.beans.screens.componentselection.ComponentTree
// (install4j runtime, not available here): the tree of components that a ComponentTreeModel
// belongs to.
package com.install4j.runtime.beans.screens.componentselection;

import javax.swing.JTree;

public class ComponentTree extends JTree {
}

// Stand-in for install4j's com.install4j.runtime.beans.screens.componentselection.ComponentTree
// (install4j runtime, not available here): the tree of components, each drawn as a
// ComponentCheckBox (indeterminate for a folder with only some components selected); a click
// toggles a component and its folders check their state again.
package com.install4j.runtime.beans.screens.componentselection;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class ComponentTree extends JTree {

    public ComponentTree() {
        setModel(new ComponentTreeModel(this));
        setRootVisible(false);
        setShowsRootHandles(true);
        setCellRenderer(new TreeCellRenderer() {
            private final ComponentCheckBox checkBox = new ComponentCheckBox();

            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                ComponentNode node = (ComponentNode) value;
                checkBox.setText(String.valueOf(node.getComponentNodeConfig()));
                checkBox.setSelected(node.isSelected());
                checkBox.setIndeterminate(node instanceof ComponentFolderNode && node.isSelected() && !((ComponentFolderNode) node).isAllSelected());
                return checkBox;
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                TreePath path = getPathForLocation(e.getX(), e.getY());
                if (path != null && !(path.getLastPathComponent() instanceof ComponentFolderNode)) {
                    ComponentNode node = (ComponentNode) path.getLastPathComponent();
                    node.getComponentNodeConfig().setSelected(!node.isSelected());
                    node.changed();
                    ((ComponentFolderNode) node.getParent()).checkState();
                }
            }
        });
    }

    public ComponentTreeModel getComponentTreeModel() {
        return (ComponentTreeModel) getModel();
    }
}

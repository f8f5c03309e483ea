/*
 * Builds a Documentation folder holding two components, Manual and Samples, and puts it under the
 * model's root. Each selection change is followed by checkState before the folder's flags are
 * read. The folder counts as selected while at least one component is selected, and as
 * all-selected only when both are.
 */
package com.install4j.runtime.beans.screens.componentselection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.install4j.runtime.installer.config.ComponentConfig;
import com.install4j.runtime.installer.config.ComponentFolderConfig;

import org.junit.Test;

/**
 * The component selection tree: a folder follows the selection of its components.
 */
public class ComponentSelectionTest {

    @Test
    public void aFolderIsSelectedWithAnyComponentAndAllSelectedWithEvery() throws Exception {
        // The root of this model is a ComponentFolderNode, which is why the line that adds docs to
        // it can cast it.
        ComponentTreeModel model = new ComponentTreeModel(new ComponentTree());
        ComponentFolderNode docs = new ComponentFolderNode(new ComponentFolderConfig("Documentation"), model);
        ComponentConfig manual = new ComponentConfig("Manual");
        ComponentConfig samples = new ComponentConfig("Samples");
        docs.add(new ComponentNode(manual, model));
        docs.add(new ComponentNode(samples, model));
        ((ComponentFolderNode) model.getRoot()).add(docs);

        samples.setSelected(false);
        // The folder's flags are read only after checkState, and the test calls it after every
        // group of setSelected calls on the configs.
        docs.checkState();
        assertTrue(docs.isSelected());
        assertFalse(docs.isAllSelected());

        // With Samples already off, turning Manual off leaves no selected component, so the folder
        // is no longer selected.
        manual.setSelected(false);
        docs.checkState();
        assertFalse(docs.isSelected());

        manual.setSelected(true);
        samples.setSelected(true);
        docs.checkState();
        assertTrue(docs.isSelected());
        assertTrue(docs.isAllSelected());
    }
}

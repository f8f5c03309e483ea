/*
 * Checks SetPreferenceKeyAction and DeletePreferenceItemAction against a dedicated node in
 * java.util.prefs user preferences, addressed by a dotted package name that maps onto the slash
 * path in NODE. Each action's rollback is expected to restore what it changed or removed, and
 * tearDown removes the node after every test so no keys carry over.
 */
package com.install4j.runtime.beans.actions.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.install4j.StandInInstaller;

import java.util.prefs.Preferences;

import org.junit.After;
import org.junit.Test;

/**
 * SetPreferenceKeyAction and DeletePreferenceItemAction on the user preferences, run with the
 * stand-in installer's context.
 */
public class RegistryActionsTest {
    /**
     * Matches the package name com.install4j.test.registryActionsTest with its dots turned into
     * slashes.
     */
    private static final String NODE = "/com/install4j/test/registryActionsTest";

    private final StandInInstaller installer = new StandInInstaller();

    @After
    public void tearDown() throws Exception {
        // nodeExists is checked first because node() would create a missing node only for it to be
        // removed.
        if (Preferences.userRoot().nodeExists(NODE)) {
            Preferences.userRoot().node(NODE).removeNode();
        }
    }

    @Test
    public void setPreferenceKeyWritesTheValueAndRollsBackToThePreviousOne() throws Exception {
        Preferences.userRoot().node(NODE).put("port", "80");
        SetPreferenceKeyAction action = new SetPreferenceKeyAction();
        action.setPackageName("com.install4j.test.registryActionsTest");
        action.setKey("port");
        action.setValue("8080");
        assertTrue(action.install(installer));
        assertEquals("8080", Preferences.userRoot().node(NODE).get("port", null));

        action.rollback(installer);
        assertEquals("80", Preferences.userRoot().node(NODE).get("port", null));

        // A blank key is expected to be rejected with false.
        action.setKey(" ");
        assertFalse(action.install(installer));
    }

    @Test
    public void deletePreferenceItemRemovesAKeyAndKeepsANodeThatIsNotEmpty() throws Exception {
        Preferences node = Preferences.userRoot().node(NODE);
        node.put("a", "1");
        node.put("b", "2");
        // Flushing writes both keys to the backing store before the action works on the node.
        node.flush();
        DeletePreferenceItemAction action = new DeletePreferenceItemAction();
        action.setPackageName("com.install4j.test.registryActionsTest");
        action.setKey("a");
        assertTrue(action.install(installer));
        assertNull(node.get("a", null));

        // An empty key targets the whole node; with only-if-empty in force the node still holding
        // b survives, and turning that off removes it.
        action.setKey("");
        assertTrue(action.install(installer));
        assertTrue(Preferences.userRoot().nodeExists(NODE));
        action.setOnlyIfEmpty(false);
        assertTrue(action.install(installer));
        assertFalse(Preferences.userRoot().nodeExists(NODE));

        // One rollback is expected to bring back both the removed node with b and the key a
        // removed earlier.
        action.rollback(installer);
        assertEquals("2", Preferences.userRoot().node(NODE).get("b", null));
        assertEquals("1", Preferences.userRoot().node(NODE).get("a", null));
    }
}

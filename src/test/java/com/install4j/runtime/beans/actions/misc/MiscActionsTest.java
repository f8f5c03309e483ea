package com.install4j.runtime.beans.actions.misc;

import static org.junit.Assert.assertEquals;

import com.install4j.StandInInstaller;

import org.junit.Test;

/**
 * RequireAdminAction, run with the stand-in installer's context.
 */
public class MiscActionsTest {

    @Test
    public void requireAdminPassesOnlyForAnAdministrator() throws Exception {
        boolean root = "root".equals(System.getProperty("user.name"));
        assertEquals(root, new RequireAdminAction().install(new StandInInstaller()));
    }
}

package com.install4j.runtime.beans.actions.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.install4j.StandInInstaller;
import com.install4j.runtime.installer.InstallerVariables;
import com.install4j.runtime.installer.config.InstallerConfig;
import com.install4j.runtime.installer.config.LauncherConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * AddVmOptionsAction, CreateResponseFileAction and RequireAdminAction, run with the stand-in
 * installer's context.
 */
public class MiscActionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInInstaller installer;

    @Before
    public void setUp() {
        installer = new StandInInstaller();
        installer.setVariable("sys.installationDir", folder.getRoot().getPath());
    }

    @Test
    public void addVmOptionsAddsTheOptionsMissingFromTheLaunchersFile() throws Exception {
        File vmOptions = new File(folder.newFolder("bin"), "monitor.vmoptions");
        Files.write(vmOptions.toPath(), Arrays.asList("-Xmx256m"), StandardCharsets.UTF_8);
        InstallerConfig.getCurrentInstance().addLauncherConfig(new LauncherConfig("monitor", new File("bin/monitor")));
        installer.setVariable("dataDir", "/var/lib/monitor");
        AddVmOptionsAction action = new AddVmOptionsAction();
        action.setLauncherId("monitor");
        action.setVmOptions(new String[]{"-Xmx256m", "-DDATA_DIR=${installer:dataDir}"});
        assertTrue(action.install(installer));
        assertEquals(Arrays.asList("-Xmx256m", "-DDATA_DIR=/var/lib/monitor"), Files.readAllLines(vmOptions.toPath()));

        action.setLauncherId("other");
        assertFalse(action.install(installer));
    }

    @Test
    public void createResponseFileWritesTheRegisteredVariablesButTheExcludedOnes() throws Exception {
        installer.setVariable("nmx.port", "8080");
        installer.setVariable("nmx.password", "secret");
        installer.setVariable("unregistered", "x");
        installer.registerResponseFileVariable("nmx.port");
        InstallerVariables.registerResponseFileVariable("nmx.password");
        CreateResponseFileAction action = new CreateResponseFileAction();
        action.setFile(new File("response.varfile"));
        action.setExcludedVariables(new String[]{"nmx.password"});
        assertTrue(action.install(installer));
        String written = new String(Files.readAllBytes(new File(folder.getRoot(), "response.varfile").toPath()), StandardCharsets.UTF_8);
        assertTrue(written, written.contains("nmx.port=8080"));
        assertFalse(written, written.contains("secret"));
        assertFalse(written, written.contains("unregistered"));
    }

    @Test
    public void requireAdminPassesOnlyForAnAdministrator() throws Exception {
        boolean root = "root".equals(System.getProperty("user.name"));
        assertEquals(root, new RequireAdminAction().install(installer));
    }
}

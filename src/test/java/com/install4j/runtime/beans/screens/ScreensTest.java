/*
 * Checks built-in screens and the directory chooser form component, each given the
 * StandInInstaller context through setInstallerContext before use: the installation directory and
 * license screens in console mode, and the Swing components that createComponent builds for
 * several screens. Console input comes from answer strings, one answer per line, and everything
 * printed goes into the shared printed buffer, which tests search for messages. Screens are driven
 * in a fixed order: context first, then createComponent, then willActivate.
 */
package com.install4j.runtime.beans.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.install4j.StandInInstaller;
import com.install4j.api.screens.Console;
import com.install4j.runtime.beans.formcomponents.DirectoryChooserComponent;
import com.install4j.runtime.installer.frontend.FormPanel;
import com.install4j.runtime.installer.frontend.components.DirectorySelector;

import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The built-in screens and the directory chooser form component, given the stand-in installer's
 * context as the installer gives it: their components and their console dialogues.
 */
public class ScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final StandInInstaller installer = new StandInInstaller();
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    private Console console(String answers) {
        // Answers are read as if typed; output is appended to printed with autoflush, so the
        // buffer gathers output across calls within a test.
        return new Console(new ByteArrayInputStream(answers.getBytes()), new PrintStream(printed, true));
    }

    @Test
    public void installationDirectoryScreenAsksUntilTheDirectoryIsAbsolute() throws Exception {
        installer.setVariable("sys.installationDir", "/opt/monitor");
        File chosen = new File(folder.getRoot(), "monitor");
        InstallationDirectoryScreen screen = new InstallationDirectoryScreen();
        screen.setInstallerContext(installer);
        // The relative answer is expected to be refused and asked again; the absolute path that
        // follows is accepted and becomes the installation directory.
        assertTrue(screen.handleConsole(console("relative/dir\n" + chosen.getPath() + "\n")));
        assertEquals(chosen.getPath(), installer.getInstallationDirectory().getPath());
        // InvalidDirectory is expected in the printed text for the refused relative path.
        assertTrue(printed.toString(), printed.toString().contains("InvalidDirectory"));
    }

    /** The stand-in installer's console run of the screen named, with the answers given. */
    private boolean runConsole(String answers, String screen) throws Exception {
        // Swaps System.in and System.out for the answers and the buffer around installer.run,
        // restoring both in finally so later tests use the real streams.
        InputStream in = System.in;
        PrintStream out = System.out;
        System.setIn(new ByteArrayInputStream(answers.getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            return installer.run("-console", screen);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
    }

    @Test
    public void licenseScreenIsAcceptedOnlyByTheFirstOption() throws Exception {
        // Answer 1 is expected to accept the license and answer 2 to decline it.
        assertTrue(runConsole("1\n", LicenseScreen.class.getName()));
        assertFalse(runConsole("2\n", LicenseScreen.class.getName()));
        LicenseScreen screen = new LicenseScreen();
        screen.setDisplayedText("Use it on one computer.");
        screen.setInstallerContext(installer);
        assertTrue(screen.handleConsole(console("1\n")));
        // The text set as displayed is expected back from getActualText after the console run.
        assertEquals("Use it on one computer.", screen.getActualText());
    }

    @Test
    public void screensLayOutTheirContent() throws Exception {
        installer.setVariable("sys.installationDir", folder.getRoot().getPath());
        LicenseScreen license = new LicenseScreen();
        license.setInstallerContext(installer);
        // At least four child components are expected in the license screen's layout.
        assertTrue(license.createComponent().getComponentCount() >= 4);
        license.willActivate();

        InstallationDirectoryScreen directory = new InstallationDirectoryScreen();
        directory.setInstallerContext(installer);
        JComponent component = directory.createComponent();
        directory.willActivate();
        // Child 1 of the directory screen is cast to DirectorySelector; after willActivate it is
        // expected to hold sys.installationDir.
        DirectorySelector selector = (DirectorySelector) component.getComponent(1);
        assertEquals(folder.getRoot().getPath(), selector.getSelectedFile().getPath());
        // next is expected to accept the existing temporary folder.
        assertTrue(directory.next());

        FormScreen form = new FormScreen();
        DirectoryChooserComponent chooser = new DirectoryChooserComponent();
        chooser.setLabelText("Data directory:");
        // The same FormPanel, holding one labelled directory chooser, serves both form screens and
        // is expected to have two components.
        FormPanel formPanel = new FormPanel(Arrays.asList(chooser), installer, false, form);
        form.setFormPanel(formPanel, formPanel.getFormEnvironment());
        form.setInstallerContext(installer);
        assertEquals(formPanel, form.createComponent().getComponent(0));
        assertEquals(2, formPanel.getComponentCount());

        UninstallSuccessScreen uninstalled = new UninstallSuccessScreen();
        uninstalled.setFormPanel(formPanel, formPanel.getFormEnvironment());
        uninstalled.setInstallerContext(installer);
        // UninstallSuccessScreen is expected to place the form panel at child index 1, whereas
        // FormScreen places it at index 0.
        assertEquals(formPanel, uninstalled.createComponent().getComponent(1));
    }

    @Test
    public void customizableAndProgressScreensLayOutTheirContentAndClampTheShownPercentage() throws Exception {
        // All four screens go through setInstallerContext, createComponent and willActivate in
        // that order.
        SystemScreen[] screens = {new CustomizableScreen(), new CustomizableProgramGroupScreen(), new CustomizableProgressScreen(), new InstallationScreen()};
        JComponent[] components = new JComponent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            screens[i].setInstallerContext(installer);
            components[i] = screens[i].createComponent();
            screens[i].willActivate();
        }
        assertTrue(components[1].getComponentCount() > 0);
        InstallationScreen installation = (InstallationScreen) screens[3];
        // 150 is above the range; the stored value stays 150 while the bar shown is expected at
        // its maximum of 100.
        installation.setPercentCompleted(150);
        // An empty task run with invokeAndWait returns only after Swing tasks already queued, such
        // as a bar update, have run.
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(150, installation.getPercentCompleted());
        // The bar is expected as child 1 of the first child of the installation screen's
        // component.
        JProgressBar bar = (JProgressBar) ((Container) components[3].getComponent(0)).getComponent(1);
        assertEquals(100, bar.getValue());
    }
}

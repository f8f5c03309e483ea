/*
 * Checks that XsltAction applies a stylesheet to a source file relative to the installation
 * directory and writes the result to the output file given, keeping the source's DOCTYPE
 * declaration without fetching its external DTD. The stylesheet is an identity copy with one
 * template renaming each param element to setting, so the output differs from the input only in
 * that name.
 */
package com.install4j.runtime.beans.actions.xml;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.install4j.StandInInstaller;
import com.install4j.api.beans.ExternalFile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * XsltAction, with the XML file action's parsing and writing, run with the stand-in installer's
 * context.
 */
public class XmlActionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void xsltWritesTheTransformedSourceAndKeepsTheDoctypeWithoutFetchingIt() throws Exception {
        File source = folder.newFile("web.xml");
        // A remote DTD is replaced by an empty one, so nothing is fetched from the port.
        Files.write(source.toPath(), ("<?xml version=\"1.0\"?>\n<!DOCTYPE web-app SYSTEM \"http://127.0.0.1:9/web-app.dtd\">\n"
                + "<web-app><param>SHORT_SESSIONID</param></web-app>").getBytes(StandardCharsets.UTF_8));
        File xslt = folder.newFile("rename.xsl");
        // The first template copies every attribute and node unchanged; the second, more specific
        // one replaces param with a setting element holding its text.
        Files.write(xslt.toPath(), ("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
                + "<xsl:template match=\"@*|node()\"><xsl:copy><xsl:apply-templates select=\"@*|node()\"/></xsl:copy></xsl:template>"
                + "<xsl:template match=\"param\"><setting><xsl:value-of select=\".\"/></setting></xsl:template>"
                + "</xsl:stylesheet>").getBytes(StandardCharsets.UTF_8));
        StandInInstaller installer = new StandInInstaller();
        installer.setVariable("sys.installationDir", folder.getRoot().getPath());
        XsltAction action = new XsltAction();
        action.setSourceFile(new File("web.xml"));
        // The stylesheet is given by absolute path as an ExternalFile, unlike the source and
        // output, which are relative to the installation directory.
        action.setXlstFile(new ExternalFile(xslt.getAbsolutePath()));
        action.setFile(new File("out/web.xml"));
        new File(folder.getRoot(), "out").mkdir();
        assertTrue(action.install(installer));

        String written = new String(Files.readAllBytes(new File(folder.getRoot(), "out/web.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(written, written.contains("<setting>SHORT_SESSIONID</setting>"));
        // The source's SYSTEM identifier is expected in the written output unchanged.
        assertTrue(written, written.contains("SYSTEM \"http://127.0.0.1:9/web-app.dtd\""));

        // A missing source is expected to make install return false.
        action.setSourceFile(new File("missing.xml"));
        assertFalse(action.install(installer));
    }
}

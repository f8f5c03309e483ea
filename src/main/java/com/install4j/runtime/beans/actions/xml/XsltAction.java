package com.install4j.runtime.beans.actions.xml;

import com.install4j.api.beans.ExternalFile;
import com.install4j.api.context.Context;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Applies an XSLT stylesheet to the source XML file and writes the result to this action's target
 * file.
 */
public class XsltAction extends AbstractModifyXmlFileAction {
    private File sourceFile;
    private ExternalFile xsltFile;

    /**
     * Returns the source XML-file.
     *
     * @return that source XML file.
     */
    public File getSourceFile() {
        // Installer variables in the path are replaced on every call.
        return replaceVariables(sourceFile);
    }

    /**
     * Sets the source XML file.
     *
     * @param file the XML file that should be transformed using XSLT.
     */
    public void setSourceFile(File file) {
        this.sourceFile = file;
    }

    /**
     * Returns the XSLT file.
     *
     * @return the XSLT file.
     */
    public ExternalFile getXlstFile() {
        return xsltFile;
    }

    /**
     * Sets the XSLT file.
     *
     * @param xsltFile the XSLT file to use.
     */
    public void setXlstFile(ExternalFile xsltFile) {
        this.xsltFile = xsltFile;
    }

    /**
     * The source is read from its destination path, which may differ from the file being written.
     * Parse, configuration and transform failures print a stack trace and return false. An
     * IOException propagates to the caller.
     */
    protected boolean modifyFile(File file, Context context) throws IOException {
        try {
            Document doc = parseFile(context.getDestinationFile(getSourceFile()));
            TransformerFactory tf = TransformerFactory.newInstance();
            StreamSource xslt = new StreamSource(context.getExternalFile(getXlstFile(), false));
            Transformer t = tf.newTransformer(xslt);
            writeFile(file, doc, t);
            return true;
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected boolean fileMustExist() {
        // The target need not exist beforehand because the transformation creates it.
        return false;
    }
}

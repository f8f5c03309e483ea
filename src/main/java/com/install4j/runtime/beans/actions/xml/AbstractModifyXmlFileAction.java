package com.install4j.runtime.beans.actions.xml;

import com.install4j.runtime.beans.actions.files.AbstractModifyFileAction;
import com.install4j.runtime.installer.helper.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Base for actions that load an XML file into a DOM, change it and write it back. Parsing and
 * writing use the default JAXP factories.
 */
abstract public class AbstractModifyXmlFileAction extends AbstractModifyFileAction {
    private boolean downloadExternalEntities = false;
    private boolean validating = false;

    /**
     * Returns whether external entities should be downloaded
     * from the internet.
     *
     * @return <code>true</code> if external entities should be downloaded,
     * <code>false</code> if not
     */
    public boolean isDownloadExternalEntities() {
        return downloadExternalEntities;
    }

    /**
     * Sets whether external entities should be downloaded from the internet.
     *
     * @param downloadEntities <code>true</code> if external entities should
     *                         be downloaded from the internet,
     *                         <code>false</code> if not
     */
    public void setDownloadExternalEntities(boolean downloadEntities) {
        downloadExternalEntities = downloadEntities;
    }

    /**
     * Returns whether DTD validation should be done when parsing the XML file
     *
     * @return <code>true</code> if DTD validation should be done,
     * <code>false</code> if not
     */
    public boolean isValidating() {
        return validating;
    }

    /**
     * Sets whether DTD validation should be done when parsing the XML file.
     *
     * @param validating <code>true</code> if DTD validation should be done,
     *                   <code>false</code> if not
     */
    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    /**
     * When validating, validation errors and fatal errors are logged and warnings are dropped.
     * Without validation, the parser's default error handling applies.
     */
    protected Document parseFile(File file) throws SAXException, IOException, ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(validating);
        DocumentBuilder b = factory.newDocumentBuilder();
        if (validating) {
            b.setErrorHandler(new ErrorHandler() {
                public void warning(SAXParseException exception) throws SAXException {
                }

                public void error(SAXParseException exception) throws SAXException {
                    logError(exception);
                }

                public void fatalError(SAXParseException exception) throws SAXException {
                    logError(exception);
                }
            });
        }

        if (!downloadExternalEntities) {
            b.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
                    // replace remote entities with an empty document instead of downloading them
                    if (systemId.startsWith("http://") || systemId.startsWith("https://")) {
                        return new InputSource(new StringReader("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
                    } else {
                        // Returning null lets the parser open local and other non-http system IDs
                        // itself, so only http and https lookups are suppressed.
                        return null;
                    }
                }
            });
        }

        return b.parse(file);
    }

    /**
     * An identity transformer writes the document as it stands, apart from the indentation and
     * DOCTYPE settings added below.
     */
    protected void writeFile(File file, Document document) throws TransformerException, IOException {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        writeFile(file, document, t);
    }

    /**
     * The stream truncates the target before the transformation runs. Writing back to the file
     * just parsed is still possible because the DOM is already in memory.
     */
    protected void writeFile(File file, Document document, Transformer t) throws TransformerException, IOException {
        FileOutputStream fos = new FileOutputStream(file);
        t.setErrorListener(new ErrorListener() {
            public void warning(TransformerException exception) throws TransformerException {
            }

            public void error(TransformerException exception) throws TransformerException {
                logError(exception);
            }

            public void fatalError(TransformerException exception) throws TransformerException {
                logError(exception);
            }
        });
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        // The transformer does not copy the DOCTYPE from a DOM source by itself, so it is restored
        // through output properties. A public ID is written only together with a system ID, and
        // never when it is blank.
        DocumentType docType = document.getDoctype();
        if (docType != null && docType.getSystemId() != null) {
            t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, docType.getSystemId());
            String publicId = docType.getPublicId();
            if (publicId != null && publicId.trim().length() > 0) {
                t.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, publicId);
            }
        }
        try {
            t.transform(new DOMSource(document), new StreamResult(fos));
        } finally {
            fos.close();
        }
    }

    private void logError(Exception e) {
        // Only the message is logged, without a stack trace.
        Logger.getInstance().error(null, e.getMessage());
    }
}

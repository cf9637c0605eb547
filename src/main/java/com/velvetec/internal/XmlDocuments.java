package com.velvetec.internal;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/** Makes the DOM documents of the SDK's XML packets. */
public final class XmlDocuments {
    private XmlDocuments() {
    }

    /** A new, empty, namespace-aware document. */
    public static Document newDocument() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().newDocument();
    }
}

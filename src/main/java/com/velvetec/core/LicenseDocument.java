package com.velvetec.core;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The client's licence, parsed. The licence text is an XML document; its root element (of any name)
 * must hold the two child elements that the client needs:
 * <ul>
 *   <li>{@code url}: the absolute http(s) URL of the server that the client's requests go to;</li>
 *   <li>{@code expires}: when the licence ends, as an ISO-8601 UTC time
 *   ({@code yyyy-MM-dd'T'HH:mm:ss'Z'}).</li>
 * </ul>
 * Everything else in the document is the server's business: the whole root element is sent with each
 * request, and the server decides whether the licence authorises the client.
 */
public final class LicenseDocument {
    private final Document document;
    private final URL serverUrl;
    private final Date expires;

    private LicenseDocument(Document document, URL serverUrl, Date expires) {
        this.document = document;
        this.serverUrl = serverUrl;
        this.expires = expires;
    }

    /**
     * Parses a licence text.
     *
     * @throws IllegalArgumentException when the text is not a licence of the format above
     */
    public static LicenseDocument fromString(String text) {
        if (text == null || text.trim().isEmpty()) {
            throw new IllegalArgumentException("licence is empty");
        }
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(text.trim())));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new IllegalArgumentException("licence is not an XML document", e);
        }
        Element root = document.getDocumentElement();
        String url = childText(root, "url");
        String expires = childText(root, "expires");
        if (url == null || expires == null) {
            throw new IllegalArgumentException("licence lacks its url or expires element");
        }
        URL serverUrl;
        try {
            serverUrl = new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("licence url is not a URL", e);
        }
        if (!"https".equals(serverUrl.getProtocol()) && !"http".equals(serverUrl.getProtocol())) {
            throw new IllegalArgumentException("licence url is not an http(s) URL");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", CoreSettings.DATE_LOCALE);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        Date expiry;
        try {
            expiry = format.parse(expires);
        } catch (ParseException e) {
            throw new IllegalArgumentException("licence expires is not an ISO-8601 UTC time", e);
        }
        return new LicenseDocument(document, serverUrl, expiry);
    }

    private static String childText(Element root, String name) {
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getLocalName() != null
                    ? node.getLocalName() : node.getNodeName())) {
                String text = node.getTextContent();
                return text == null || text.trim().isEmpty() ? null : text.trim();
            }
        }
        return null;
    }

    /** The licence's root element, which goes into each request. */
    public Element getRoot() {
        return document.getDocumentElement();
    }

    public URL getServerUrl() {
        return serverUrl;
    }

    public Date getExpires() {
        return new Date(expires.getTime());
    }

    public boolean isExpired(long nowMillis) {
        return nowMillis >= expires.getTime();
    }
}

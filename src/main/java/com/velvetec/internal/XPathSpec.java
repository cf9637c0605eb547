package com.velvetec.internal;

import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One node of a packet spec: the XPath of a node in a source document and the specs of the children
 * to copy under it. A spec without children copies the matched nodes whole; a spec with children
 * copies the matched node's name and attributes, then what its child specs select. A spec with an
 * empty path selects nothing.
 */
public final class XPathSpec {
    private final String path;
    private final List<XPathSpec> children;

    public XPathSpec(String path, List<XPathSpec> children) {
        this.path = path;
        this.children = children;
    }

    /** The node this spec builds from {@code source} (owned by {@code source}), or null if the path matches nothing. */
    public Node buildNode(Document source, XPath xPath) throws XPathExpressionException {
        if (path == null || path.isEmpty()) {
            return null;
        }
        Node found = (Node) xPath.evaluate(path, source, XPathConstants.NODE);
        if (found == null) {
            return null;
        }
        if (children == null) {
            return found.cloneNode(true);
        }
        Node copy = found.cloneNode(false);
        for (XPathSpec child : children) {
            if (child.children == null) {
                if (child.path == null || child.path.isEmpty()) {
                    continue;
                }
                NodeList matches = (NodeList) xPath.evaluate(child.path, source, XPathConstants.NODESET);
                for (int i = 0; i < matches.getLength(); i++) {
                    copy.appendChild(matches.item(i).cloneNode(true));
                }
            } else {
                Node built = child.buildNode(source, xPath);
                if (built != null) {
                    copy.appendChild(built);
                }
            }
        }
        return copy;
    }
}

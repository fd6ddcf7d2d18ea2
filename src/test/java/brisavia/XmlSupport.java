package brisavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads what toXml wrote back into elements, with prefixed names kept as written.
 */
final class XmlSupport {

    private XmlSupport() {
    }

    /** Parses a document and returns its core:AadlSpec root. */
    static Element parse(String xml) throws Exception {
        assertNotNull(xml);
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        assertEquals("core:AadlSpec", root.getTagName());
        return root;
    }

    /** Parses a document and returns the first element under its root. */
    static Element parseComponent(String xml) throws Exception {
        return children(parse(xml)).get(0);
    }

    static List<Element> children(Element parent) {
        List<Element> result = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                result.add((Element) n);
            }
        }
        return result;
    }

    /** The one child element with this tag. */
    static Element child(Element parent, String tag) {
        List<Element> found = new ArrayList<Element>();
        for (Element e : children(parent)) {
            if (e.getTagName().equals(tag)) {
                found.add(e);
            }
        }
        assertEquals(tag + " under " + parent.getTagName(), 1, found.size());
        return found.get(0);
    }

    static List<String> tags(Element parent) {
        List<String> result = new ArrayList<String>();
        for (Element e : children(parent)) {
            result.add(e.getTagName());
        }
        return result;
    }
}

package brisavia;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class ApiMethods {

    /**
     * Parses the text, without namespace support, and returns its root element imported into doc.
     *
     * @param doc document the node is imported into
     * @param xml XML text of one element
     * @return the imported node, ready to append.
     * @throws Exception when the text does not parse.
     */
    public static Node stringToNode(Document doc, String xml) throws Exception {
        Document parsed = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml)));
        return doc.importNode(parsed.getDocumentElement(), true);
    }

}

package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AaxlDataAccessConnection extends AaxlConnection {

    /**
     * This method creates the XML structure of the connection
     *
     * @param doc document that creates the element
     * @return XML element.
     */
    @Override
    public Element getXMLElement(Document doc) {
        // All four endpoint fields must be non-null. Each empty one leaves its attribute out, so
        // all empty still gives a bare element.
        Element temp = doc.createElement("dataAccessConnection");
        if (!dst.isEmpty()) {
            temp.setAttribute("dst", dst);
        }
        if (!src.isEmpty()) {
            temp.setAttribute("src", src);
        }
        if (!srcContext.isEmpty()) {
            temp.setAttribute("srcContext", srcContext);
        }
        if (!dstContext.isEmpty()) {
            temp.setAttribute("dstContext", dstContext);
        }
        return temp;
    }

}

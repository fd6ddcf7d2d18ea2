/*
 * Builds a flowSourceSpec element for a device's flowSpecs section, with name and any non-empty
 * src and dst.
 */
package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AaxlFlowSourceSpec extends AaxlFlowSpec {
    @Override
    public Element getXMLElement(Document doc){
        Element temp;
        temp = doc.createElement("flowSourceSpec");

        temp.setAttribute("name", name);

        // src and dst are each written only when non-empty; name is always present.
        if (!this.src.isEmpty()){
            temp.setAttribute("src", this.src);
        }
        if (!this.dst.isEmpty()){
            temp.setAttribute("dst", this.dst);
        }

        return temp;
    }
}

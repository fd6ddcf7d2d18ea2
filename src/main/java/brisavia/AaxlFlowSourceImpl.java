/*
 * Builds a flowSourceImpl element with the flow name and, when non-empty, its implement and
 * inModes attributes.
 */
package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AaxlFlowSourceImpl extends AaxlFlowImpl {
     @Override
    public Element getXMLElement(Document doc){
        Element temp;
        temp = doc.createElement("flowSourceImpl");

        temp.setAttribute("name", name);

        // An empty implement or inModes string leaves that attribute out; name is always written.
        if (!this.implement.isEmpty()){
            temp.setAttribute("implement", this.implement);
        }
        if (!this.inModes.isEmpty()){
            temp.setAttribute("inModes", this.inModes);
        }

        return temp;
    }
}

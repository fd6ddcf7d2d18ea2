/*
 * Builds the eventPort element for a component's features section. The name is always written,
 * while direction and dataClassifier appear only when non-empty. A non-empty property map adds a
 * properties element with one propertyAssociation per key, each holding the node
 * ApiMethods.stringToNode makes from the key's value.
 */
package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AaxlEventPort extends AaxlPort {
    @Override
    public Element getXMLElement(Document doc){
        Element temp;
        // Apart from the element name eventPort, the output has the same layout as the event data
        // port, including the dataClassifier attribute.
        temp = doc.createElement("eventPort");
        temp.setAttribute("name", name);
        // Only a non-empty direction string is written; an empty one omits the attribute.
        if (!this.direction.isEmpty()){
            temp.setAttribute("direction", direction);
        }
        if (!this.classifier.isEmpty()){
            temp.setAttribute("dataClassifier", classifier);
        }

        // Any exception while adding properties is thrown on as an IllegalArgumentException. Each
        // map key becomes a propertyDefinition, in keySet order.
        try{
            // An empty property map leaves out the properties wrapper, so the port element may
            // have no children.
            if (!getPropertyValue().isEmpty()){
                Element props = doc.createElement("properties");
                temp.appendChild(props);

                for (String p : getPropertyValue().keySet()) {
                    Element prop = doc.createElement("propertyAssociation");
                    props.appendChild(prop);
                    prop.setAttribute("propertyDefinition",p);
                    // Each map value is turned into a node in doc and becomes the only child of
                    // its propertyAssociation.
                    prop.appendChild(ApiMethods.stringToNode(doc, getPropertyValue().get(p)));
                }
            }
        }catch(Exception ex){ throw new IllegalArgumentException(ex); }

        return temp;
    }


}

/*
 * Renders a bus access feature as a busAccess element in the caller's document. The name is always
 * written; direction and busClassifier are written only when non-empty. A properties block with
 * one propertyAssociation per key of the property map is added when that map has entries.
 */
package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AaxlBusAccess extends AaxlFeature {

    /**
     * This method creates the XML structure of the feature
     *
     * @param doc document that creates the element
     * @return XML element.
     */
    @Override
    public Element getXMLElement(Document doc) {
        Element temp = doc.createElement("busAccess");
        temp.setAttribute("name", name);
        // direction and classifier must be non-null, because isEmpty is called on them directly;
        // an empty string leaves the attribute out.
        if (!direction.isEmpty()) {
            temp.setAttribute("direction", direction);
        }
        if (!classifier.isEmpty()) {
            temp.setAttribute("busClassifier", classifier);
        }

        try {
            if (!getPropertyValue().isEmpty()) {
                Element props = doc.createElement("properties");
                temp.appendChild(props);
                for (String p : getPropertyValue().keySet()) {
                    Element prop = doc.createElement("propertyAssociation");
                    props.appendChild(prop);
                    prop.setAttribute("propertyDefinition", p);
                    prop.appendChild(ApiMethods.stringToNode(doc, getPropertyValue().get(p)));
                }
            }
        } catch (Exception ex) {
            // Any failure while turning a stored value into a node aborts the whole element with
            // an unchecked exception.
            throw new IllegalArgumentException(ex);
        }
        return temp;
    }

}

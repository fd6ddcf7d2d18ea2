/*
 * Renders a parameter feature as a parameter element carrying the inherited name, plus direction
 * and dataClassifier when those strings are non-empty. When the property map is non-empty, each
 * entry is added under a properties wrapper. Any exception from parsing a value is rethrown as an
 * unchecked IllegalArgumentException.
 */
package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AaxlParameter extends AaxlFeature {

    @Override
    public Element getXMLElement(Document doc){
        Element temp = doc.createElement("parameter");
        temp.setAttribute("name", name);
        // An empty direction or classifier leaves the attribute out rather than writing an empty
        // value.
        if(!direction.isEmpty()){
            temp.setAttribute("direction", direction);
        }
        if(!classifier.isEmpty()){
            temp.setAttribute("dataClassifier", classifier);
        }
        // Wrapping every exception as IllegalArgumentException keeps getXMLElement free of checked
        // exceptions, so component toXml methods see parse failures as unchecked errors.
        try{
            if(!getPropertyValue().isEmpty()){
                Element props = doc.createElement("properties");
                temp.appendChild(props);
                // The associations appear in the order the map returns its keys.
                for(String p : getPropertyValue().keySet()){
                    Element prop = doc.createElement("propertyAssociation");
                    props.appendChild(prop);
                    prop.setAttribute("propertyDefinition", p);
                    // Keys become property definitions. Each value is parsed into the
                    // association's child node.
                    prop.appendChild(ApiMethods.stringToNode(doc, getPropertyValue().get(p)));
                }
            }
        }catch(Exception ex){ throw new IllegalArgumentException(ex); }
        return temp;
    }

}

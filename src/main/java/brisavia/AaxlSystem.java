/*
 * Builds the XML text for one system type. toXml creates a new DOM document, adds the
 * namespace-declaring root, and nests one systemType element named from the inherited name field.
 * It then appends features, property associations and flow specs from the inherited getters, each
 * wrapped only when its list is non-empty. The finished tree is serialized with indentation into a
 * string, and if document setup or serialization fails, the error is logged and null is returned.
 */
package brisavia;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AaxlSystem extends AaxlComponent {


    /**
     * Builds the whole document from scratch per call, reflecting the getters as they stand at
     * call time.
     */
    @Override
    public String toXml() {
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            // Because the DOM is not namespace-aware, this prefixed tag and the xmlns attributes
            // are plain literal names in the output.
            Element heading = doc.createElement("core:AadlSpec");

            heading.setAttribute("xmi:version", "2.0");
            heading.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
            heading.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            heading.setAttribute("xmlns:core", "http:///AADL/core");
            heading.setAttribute("xmlns:errorannex", "http://AADL/errorannex");
            heading.setAttribute("xmlns:property", "http:///AADL/property");

            doc.appendChild(heading);

            Element elem = doc.createElement("systemType");
            elem.setAttribute("name", name);
            heading.appendChild(elem);

            //Get the features
            ArrayList<AaxlFeature> comp_features = this.getFeatures();

            // No features means no features element, rather than an empty one.
            if (comp_features.size() > 0) {
                Element feats = doc.createElement("features");
                elem.appendChild(feats);
                for (AaxlFeature f : comp_features) {
                    // Features produce their own elements from doc; an element from another
                    // Document would be refused by appendChild.
                    Element portElement = f.getXMLElement(doc);
                    feats.appendChild(portElement);
                }
            }

            //Get the properties
            ArrayList<AaxlProperty> comp_properties = this.getProperties();

            if (comp_properties.size() > 0) {
                Element props = doc.createElement("properties");
                elem.appendChild(props);
                for (AaxlProperty f : comp_properties) {
                    Element prop = doc.createElement("propertyAssociation");
                    props.appendChild(prop);
                    prop.setAttribute("propertyDefinition", f.getDefinition());
                    ArrayList<String> vals = f.getValues();
                    // One child per value in list order. For example, values x and y give two
                    // children, and an empty list leaves only the definition attribute.
                    for (int i = 0; i < vals.size(); i++) {
                        Element propVal = f.getXMLElement(doc, vals.get(i));
                        prop.appendChild(propVal);
                    }
                }
            }

            ArrayList<AaxlFlowSpec> flowSpecs = this.getFlowSpecs();

            // The flowSpecs section comes after properties because elements are appended in code
            // order.
            if (flowSpecs.size() > 0) {
                Element flows = doc.createElement("flowSpecs");
                elem.appendChild(flows);
                for (AaxlFlowSpec f : flowSpecs) {
                    Element flowElement = f.getXMLElement(doc);
                    flows.appendChild(flowElement);
                }
            }

            // Four-space indenting and an 80-column width shape the layout only.
            OutputFormat format = new OutputFormat(doc);
            format.setIndenting(true);
            format.setIndent(4);
            format.setLineWidth(80);

            StringWriter stringOut = new StringWriter();
            XMLSerializer serial = new XMLSerializer(stringOut, format);
            serial.serialize(doc);

            return stringOut.toString();

        } catch (IOException ex) {
            // Both failures are logged at SEVERE under the java.lang.System logger with a null
            // message. Execution then continues to the null return.
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        }

        // This is hit only after an exception was caught above; a successful build returns from
        // inside the try.
        return null;
    }
}

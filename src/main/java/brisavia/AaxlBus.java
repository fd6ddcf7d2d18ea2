/*
 * Produces a complete, indented XML string for one bus type. Each call builds a new DOM document
 * with a core:AadlSpec root that carries the prefix declarations. It adds one busType element
 * named after the component, fills optional features and properties sections, and serializes the
 * tree with the Xerces serializer. Each feature renders itself through its own getXMLElement, and
 * each property contributes one child per stored value. If parser setup or serialization fails,
 * the error is logged and the method returns null, so callers must check for null.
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

public class AaxlBus extends AaxlComponent {

    /**
     * This method creates the AAXL XML structure of the component
     *
     * @return XML string.
     */
    @Override
    public String toXml() {
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            // The prefixed names are added as ordinary attributes on an element created without
            // namespace awareness; the serializer writes them out as written, and that is what
            // declares the prefixes in the output text.
            Element heading = doc.createElement("core:AadlSpec");
            heading.setAttribute("xmi:version", "2.0");
            heading.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
            heading.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            heading.setAttribute("xmlns:core", "http:///AADL/core");
            heading.setAttribute("xmlns:errorannex", "http://AADL/errorannex");
            heading.setAttribute("xmlns:property", "http:///AADL/property");
            doc.appendChild(heading);

            Element elem = doc.createElement("busType");
            elem.setAttribute("name", name);
            heading.appendChild(elem);

            //Features
            ArrayList<AaxlFeature> comp_features = this.getFeatures();
            // The features wrapper appears only when the list has entries, so a bus with no
            // features gets no empty features element.
            if (comp_features.size() > 0) {
                Element feats = doc.createElement("features");
                elem.appendChild(feats);
                for (AaxlFeature f : comp_features) {
                    Element portElement = f.getXMLElement(doc);
                    feats.appendChild(portElement);
                }
            }

            //properties
            ArrayList<AaxlProperty> comp_properties = this.getProperties();
            // Example: two properties holding one and three values give one properties element,
            // two propertyAssociation children and four value elements in total.
            if (comp_properties.size() > 0) {
                Element props = doc.createElement("properties");
                elem.appendChild(props);
                for (AaxlProperty f : comp_properties) {
                    Element prop = doc.createElement("propertyAssociation");
                    props.appendChild(prop);
                    prop.setAttribute("propertyDefinition", f.getDefinition());
                    ArrayList<String> vals = f.getValues();
                    for (int i = 0; i < vals.size(); i++) {
                        Element propVal = f.getXMLElement(doc, vals.get(i));
                        prop.appendChild(propVal);
                    }
                }
            }
            OutputFormat format = new OutputFormat(doc);
            format.setIndenting(true);
            format.setIndent(4);
            format.setLineWidth(80);

            StringWriter stringOut = new StringWriter();
            XMLSerializer serial = new XMLSerializer(stringOut, format);
            serial.serialize(doc);
            return stringOut.toString();

        } catch (IOException ex) {
            // Both checked exceptions are logged here, and control then falls through to the null
            // return below.
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

}

/*
 * Turns a device component into a standalone XMI document string. toXml builds a new DOM document
 * and gives it a core:AadlSpec root that declares the xmi, xsi, core, errorannex and property
 * prefixes. Under the root goes one deviceType element carrying the inherited name. It then adds
 * optional features, properties and flowSpecs sections from the lists the superclass getters
 * return. Features and flow specs each build their own element through getXMLElement(doc), so
 * every node belongs to the one document. The tree is written out with Xerces' XMLSerializer.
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

/**
 * Only toXml is overridden; every value written comes from the fields and getters inherited from
 * AaxlComponent.
 */
public class AaxlDevice extends AaxlComponent {

    /**
     * Returns the indented XML text. If no DocumentBuilder can be configured, or serialization
     * throws an IOException, it logs the exception at SEVERE and returns null.
     */
    @Override
    public String toXml() {
        Document doc;
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            doc = docBuilder.newDocument();
            Element heading;
            // Elements and attributes come from createElement and setAttribute, not the
            // namespace-aware methods, so prefixes such as core: and xmi: are just part of the
            // literal names and mean something only in the serialized text.
            heading = doc.createElement("core:AadlSpec");
            heading.setAttribute("xmi:version", "2.0");
            heading.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
            heading.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            heading.setAttribute("xmlns:core", "http:///AADL/core");
            heading.setAttribute("xmlns:errorannex", "http://AADL/errorannex");
            heading.setAttribute("xmlns:property", "http:///AADL/property");
            doc.appendChild(heading);
            Element elem = doc.createElement("deviceType");

            elem.setAttribute("name", name);
            heading.appendChild(elem);

            //Put Features in Device
            ArrayList<AaxlFeature> comp_features = this.getFeatures();
            // A section element is added only when its list has entries, so a device with no
            // features gets no empty features element.
            if (comp_features.size() > 0) {
                Element feats = doc.createElement("features");
                elem.appendChild(feats);
                for (AaxlFeature f : comp_features) {
                    // The feature must build its element with this same doc; appendChild rejects a
                    // node owned by another Document.
                    Element portElement = f.getXMLElement(doc);
                    feats.appendChild(portElement);
                }

            }

            ArrayList<AaxlProperty> comp_properties = this.getProperties();
            if (comp_properties.size() > 0) {
                //create a Properties element 
                Element props = doc.createElement("properties");
                elem.appendChild(props);

                // Each property becomes one propertyAssociation whose children come from
                // f.getXMLElement(doc, value), in list order; for example, values [a, b] give two
                // child elements.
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

            ArrayList<AaxlFlowSpec> flowSpecs = this.getFlowSpecs();
            if (flowSpecs.size() > 0) {
                Element flows = doc.createElement("flowSpecs");
                elem.appendChild(flows);
                for (AaxlFlowSpec f : flowSpecs) {
                    Element flowElement = f.getXMLElement(doc);
                    flows.appendChild(flowElement);
                }
            }
            // Output the XML
            OutputFormat format = new OutputFormat(doc);
            format.setIndenting(true);
            format.setIndent(4);
            format.setLineWidth(80);
            StringWriter stringOut = new StringWriter();
            XMLSerializer serial = new XMLSerializer(stringOut, format);
            serial.serialize(doc);
            return stringOut.toString();

        } catch (IOException ex) {
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
}

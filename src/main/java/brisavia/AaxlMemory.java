/*
 * Turns a memory component into a standalone XMI document string. toXml builds a new DOM document
 * with a core:AadlSpec root declaring the xmi, xsi, core, errorannex and property prefixes. Under
 * the root goes one memoryType element carrying the inherited name, followed by optional features
 * and properties sections from the superclass lists. Each feature builds its own element with the
 * shared doc through getXMLElement. No flow specs are written. The tree is serialized with Xerces'
 * XMLSerializer.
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
 * Only toXml is overridden; features, properties and the name all come from AaxlComponent.
 */
public class AaxlMemory extends AaxlComponent {

    /**
     * Returns the indented XML, or null after logging at SEVERE if the parser cannot be configured
     * or serialization throws an IOException.
     */
    @Override
    public String toXml() {
        Document doc;
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            doc = docBuilder.newDocument();
            Element heading;
            heading = doc.createElement("core:AadlSpec");
            heading.setAttribute("xmi:version", "2.0");
            heading.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
            heading.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            heading.setAttribute("xmlns:core", "http:///AADL/core");
            heading.setAttribute("xmlns:errorannex", "http://AADL/errorannex");
            heading.setAttribute("xmlns:property", "http:///AADL/property");
            doc.appendChild(heading);
            Element elem = doc.createElement("memoryType");

            elem.setAttribute("name", name);
            heading.appendChild(elem);

            //Put Features in Memory
            ArrayList<AaxlFeature> comp_features = this.getFeatures();
            // The features wrapper appears only when the list has entries, and its children keep
            // the list's order.
            if (comp_features.size() > 0) {
                Element feats = doc.createElement("features");
                elem.appendChild(feats);
                for (AaxlFeature f : comp_features) {
                    // The feature must create its element with this same doc, because appendChild
                    // rejects nodes from another Document.
                    Element portElement = f.getXMLElement(doc);
                    feats.appendChild(portElement);
                }

            }
            // Properties follow features, so in the output a memoryType's properties element
            // always comes after its features element.
            ArrayList<AaxlProperty> comp_properties = this.getProperties();
            if (comp_properties.size() > 0) {
                //create a Properties element 
                Element props = doc.createElement("properties");
                elem.appendChild(props);

                for (AaxlProperty f : comp_properties) {
                    Element prop = doc.createElement("propertyAssociation");
                    props.appendChild(prop);
                    prop.setAttribute("propertyDefinition", f.getDefinition());
                    ArrayList<String> vals = f.getValues();
                    // add a value element for each item in vals
                    for (int i = 0; i < vals.size(); i++) {
                        // Each value string gives one child element of the association; for
                        // example, three values yield three children in list order.
                        Element propVal = f.getXMLElement(doc, vals.get(i));
                        prop.appendChild(propVal);
                    }
                }

            }

            // Output uses four-space indentation and a line width of 80 characters.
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

/*
 * Produces an indented XML string for one data implementation. Under the core:AadlSpec root it
 * writes a named dataImpl element, then optional properties, connections and subcomponents
 * sections, then one error annex subclause per error model name. Each connection renders itself
 * through getXMLElement. Subcomponent elements are assembled here from each subcomponent's type,
 * component and implementation strings. Each call builds a new document, and if the parser or
 * serializer fails, the error is logged and the method returns null.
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

public class AaxlDataImpl extends AaxlComponentImpl {

    /**
     * This method creates the XML structure of the component.
     *
     * @return XML string.
     */
    @Override
    public String toXml() {
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element heading = doc.createElement("core:AadlSpec");
            heading.setAttribute("xmi:version", "2.0");
            heading.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
            heading.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            heading.setAttribute("xmlns:core", "http:///AADL/core");
            heading.setAttribute("xmlns:errorannex", "http://AADL/errorannex");
            heading.setAttribute("xmlns:property", "http:///AADL/property");
            doc.appendChild(heading);

            Element elem = doc.createElement("dataImpl");
            elem.setAttribute("name", name);
            heading.appendChild(elem);

            /**
             * PROPERTIES
             */
            ArrayList<AaxlProperty> comp_properties = this.getProperties();
            // Properties come first. Each stored value of a property becomes a separate child of
            // that property's propertyAssociation.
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

            /**
             * CONNECTIONS
             */
            ArrayList<AaxlConnection> cons = this.getConnections();
            // Each connection subclass picks its own tag and attributes, so connections of
            // different kinds share one connections element, in list order.
            if (cons.size() > 0) {
                Element connectionsElement = doc.createElement("connections");
                elem.appendChild(connectionsElement);
                for (AaxlConnection con : cons) {
                    Element conElement = con.getXMLElement(doc);
                    connectionsElement.appendChild(conElement);
                }
            }

            /**
             * SUBCOMPONENTS
             */
            ArrayList<AaxlSubcomponent> subs = this.getSubcomponents();
            if (subs.size() > 0) {
                Element subcomponentElement = doc.createElement("subcomponents");
                elem.appendChild(subcomponentElement);
                for (AaxlSubcomponent sub : subs) {
                    // The tag is built from the subcomponent type: a type of thread gives
                    // threadSubcomponent. A type that is not a valid XML name makes createElement
                    // throw a DOMException, and the catches below do not handle it.
                    String tag = sub.getType() + "Subcomponent";
                    Element tagElement = doc.createElement(tag);
                    // The subcomponent's component string becomes the name attribute, and its
                    // implementation string becomes the classifier attribute.
                    tagElement.setAttribute("name", sub.getComponent());
                    tagElement.setAttribute("classifier", sub.getImplementation());
                    subcomponentElement.appendChild(tagElement);
                }
            }

            /**
             * ERROR MODELS
             */
            for (int i = 0; i < getErrorModels().size(); i++) {
                // Every error model name gets its own annexSubclause named Error_Model, appended
                // after the subcomponents section, so three names give three separate annexes.
                Element annex = doc.createElement("annexSubclause");
                annex.setAttribute("name", "Error_Model");
                annex.setAttribute("xsi:type", "errorannex:ErrorAnnexSubClause");

                Element emp = doc.createElement("errorModelProperty");
                emp.setAttribute("xsi:type", "errorannex:ComponentErrorModelProperty");
                emp.setAttribute("errorModelClassifier", getErrorModels().get(i));

                annex.appendChild(emp);
                elem.appendChild(annex);
            }

            /**
             * OUTPUT
             */
            OutputFormat format = new OutputFormat(doc);
            // The indentation and line width settings affect only the whitespace of the result.
            format.setIndenting(true);
            format.setIndent(4);
            format.setLineWidth(80);

            StringWriter stringOut = new StringWriter();
            XMLSerializer serial = new XMLSerializer(stringOut, format);
            serial.serialize(doc);
            return stringOut.toString();
        } catch (IOException ex) {
            // Both checked exceptions are logged, and the method then falls through to return
            // null.
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

}

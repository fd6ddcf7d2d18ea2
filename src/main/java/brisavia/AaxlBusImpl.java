/*
 * Produces an indented XML string for one bus implementation. A new document gets the same
 * core:AadlSpec root as the type-level writers and one busImpl element named after the component.
 * An optional properties section follows, and then one error annex subclause per stored error
 * model name, in list order. Only properties and error models are written here; the connections,
 * subcomponents, flow implementations and call sequences held by AaxlComponentImpl do not appear
 * in this output. If parser setup or serialization fails, the error is logged and the method
 * returns null.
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

public class AaxlBusImpl extends AaxlComponentImpl {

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

            Element elem = doc.createElement("busImpl");
            elem.setAttribute("name", name);
            heading.appendChild(elem);

            /**
             * PROPERTIES
             */
            ArrayList<AaxlProperty> comp_properties = this.getProperties();
            // The properties element is created only when at least one property exists. Each
            // stored value of a property becomes a separate child of that property's
            // propertyAssociation.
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
             * ERROR MODELS
             */
            for (int i = 0; i < getErrorModels().size(); i++) {
                // Error models are not grouped: with two names stored, busImpl receives two
                // annexSubclause elements, each named Error_Model and each holding a single
                // errorModelProperty.
                Element annex = doc.createElement("annexSubclause");
                annex.setAttribute("name", "Error_Model");
                annex.setAttribute("xsi:type", "errorannex:ErrorAnnexSubClause");

                Element emp = doc.createElement("errorModelProperty");
                emp.setAttribute("xsi:type", "errorannex:ComponentErrorModelProperty");
                // The stored error model string goes into the attribute unchanged.
                emp.setAttribute("errorModelClassifier", getErrorModels().get(i));

                annex.appendChild(emp);
                // Annexes are appended after the properties section, so in the output they always
                // follow it.
                elem.appendChild(annex);
            }

            /**
             * OUTPUT
             */
            OutputFormat format = new OutputFormat(doc);
            // Four-space indentation and an 80-column line width change only the whitespace of the
            // returned string.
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

/*
 * Builds an AADL XMI document for a process implementation and returns it as indented text. Under
 * a core:AadlSpec root it adds a processImpl element. Properties, connections, flows,
 * subcomponents and error-model annexes follow in that order, each written only when its inherited
 * list is non-empty. Connections and flow implementations render themselves through
 * getXMLElement(doc); subcomponents and annexes are built inline. Property values are parsed from
 * strings. If building or serializing fails, the error is logged and null is returned.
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
 * This is the process component implementation class.  Inherits from the AaxlComponentImpl superclass to inherit
 * AADL implementation functionality.
 */
public class AaxlProcessImpl extends AaxlComponentImpl {

    /**
     * Returns an XML representation of the contents of the class, so it can be printed to the console and stored in a
     * file.
     * @return String representation of the class
     */
    @Override
    public String toXml() {
        // Only the two checked exceptions are caught; a property or parameter value that fails to
        // parse raises IllegalArgumentException out of this method.
        try {
            //generates and sets up the heading of the XML document
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();
            // The DOM calls are not namespace-aware, so prefixes are kept as literal name text.
            // The xmlns attributes here bind them for the whole tree, including the xsi:type and
            // errorannex values used by the annexes below.
            Element heading = doc.createElement("core:AadlSpec");
            heading.setAttribute("xmi:version", "2.0");
            heading.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
            heading.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            heading.setAttribute("xmlns:core", "http:///AADL/core");
            heading.setAttribute("xmlns:errorannex", "http://AADL/errorannex");
            heading.setAttribute("xmlns:property", "http:///AADL/property");
            doc.appendChild(heading);
            //adds the processImpl element and sets the name
            Element elem = doc.createElement("processImpl");
            elem.setAttribute("name", name);
            heading.appendChild(elem);
                        //add and generate properties
                        if (getProperties().size() > 0) {
                            Element props = doc.createElement("properties");
                            elem.appendChild(props);
                            for (AaxlProperty f : getProperties()) {
                                Element prop = doc.createElement("propertyAssociation");
                                props.appendChild(prop);

                                prop.setAttribute("propertyDefinition", f.getDefinition());

                                ArrayList<String> vals = f.getValues();
                                // One child is appended per value string, in list order, under the
                                // property's single propertyAssociation.
                                for (int i = 0; i < vals.size(); i++) {
                                    Element propVal = f.getXMLElement(doc, vals.get(i));
                                    prop.appendChild(propVal);
                                }

                            }
                        }
                        Element tagElement;
                        //add and generate connections
                        ArrayList<AaxlConnection> cons = getConnections();
                        Element conElement;
                        // Connections go under one connections wrapper, which is omitted when
                        // there are none.
                        if(cons.size() > 0){
                            Element connectionsElement = doc.createElement("connections");
                            elem.appendChild(connectionsElement);
                            for(AaxlConnection con : cons){
                                // The connection subclass chooses the element; an
                                // AaxlParameterConnection, for example, gives a
                                // parameterConnection holding only its non-empty endpoint
                                // attributes.
                                conElement = con.getXMLElement(doc);
                                connectionsElement.appendChild(conElement);
                            }
                        }
                        //add and generate flow implementations
                        ArrayList<AaxlFlowImpl> flows = getFlowImpls();
                        Element flowsElement, flowElement;
                        // Flow implementations go under a flows wrapper, written only when at
                        // least one exists.
                        if(flows.size() > 0){
                            flowsElement = doc.createElement("flows");
                            elem.appendChild(flowsElement);

                            for(AaxlFlowImpl f : flows){
                                flowElement = f.getXMLElement(doc);
                                flowsElement.appendChild(flowElement);
                            }
                        }
                        //add and generate subcomponents
                        ArrayList<AaxlSubcomponent> subcomponents = getSubcomponents();
                        Element subcomponentElement;
                        // Subcomponents are written after connections and flows, and only when the
                        // list is non-empty.
                        if (subcomponents.size() > 0) {
                            subcomponentElement = doc.createElement("subcomponents");
                            elem.appendChild(subcomponentElement);

                            for (AaxlSubcomponent f : subcomponents) {
                                // The type string forms the element name; a type of "thread" gives
                                // threadSubcomponent. A type that is not a legal XML name makes
                                // createElement throw a DOMException.
                                String tag = f.getType() + "Subcomponent";
                                tagElement = doc.createElement(tag);
                                // name comes from getComponent and classifier from
                                // getImplementation.
                                tagElement.setAttribute("name", f.getComponent());
                                tagElement.setAttribute("classifier", f.getImplementation());
                                subcomponentElement.appendChild(tagElement);
                            }
                        }
                        //add and generate error model annexes
                        if (getErrorModels().size() > 0) {
                            // Each error model becomes a separate annexSubclause named
                            // Error_Model, appended directly to processImpl; three models give
                            // three sibling annexes.
                            for (int i = 0; i < getErrorModels().size(); i++) {
                                Element annex = doc.createElement("annexSubclause");
                                annex.setAttribute("name", "Error_Model");
                                annex.setAttribute("xsi:type", "errorannex:ErrorAnnexSubClause");
                                Element emp = doc.createElement("errorModelProperty");
                                emp.setAttribute("xsi:type", "errorannex:ComponentErrorModelProperty");
                                // The model string is copied verbatim into errorModelClassifier.
                                emp.setAttribute("errorModelClassifier", getErrorModels().get(i));
                                annex.appendChild(emp);
                                elem.appendChild(annex);
                            }
                        }

            //converts the built XML file to a string to print to the console
            OutputFormat format = new OutputFormat(doc);
            // The output is indented four spaces per level and lines wrap at 80 characters.
            format.setIndenting(true);
            format.setIndent(4);
            format.setLineWidth(80);
            StringWriter stringOut = new StringWriter();
            XMLSerializer serial = new XMLSerializer(stringOut, format);
            serial.serialize(doc);
            // The serializer's output in the StringWriter is the whole document returned to the
            // caller.
            return stringOut.toString();
            //error checking
        } catch (IOException ex) {
            // The exception is logged at SEVERE and execution falls through to return null.
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached only after a caught exception, so a null result means the document was not
        // produced.
        return null;
    }
}

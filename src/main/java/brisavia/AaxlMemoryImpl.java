/*
 * Builds an AADL XMI document for a memory implementation and returns it as indented text. toXml
 * creates a new DOM and adds a core:AadlSpec root that declares the namespace prefixes. Under it
 * goes a memoryImpl element named from the inherited name field. Properties, subcomponents and
 * error-model annexes come from the inherited lists, and each section is added only when its list
 * is non-empty. Each property value string is parsed into an element by
 * AaxlProperty.getXMLElement. The tree is then serialized with the Xerces serializer; if building
 * or serializing fails, the error is logged and null is returned.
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
 * This is the memory component implementation class.  Inherits from the AaxlComponentImpl superclass to inherit
 * AADL implementation functionality.
 */
public class AaxlMemoryImpl extends AaxlComponentImpl {

    /**
     * Returns an XML representation of the contents of the class, so it can be printed to the console and stored in a
     * file.
     * @return String representation of the class
     */
    @Override
    public String toXml() {
        // Only ParserConfigurationException from the builder and IOException from serialization
        // are caught here. An IllegalArgumentException raised by a property value that does not
        // parse is not caught and leaves the method.
        try {
            //generates and sets up the heading of the XML document
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();
            // createElement and setAttribute are used instead of the namespace-aware variants, so
            // the prefixes are written as literal name text. The xmlns attributes declared on this
            // root are what bind core, xmi, xsi, errorannex and property in the output.
            Element heading = doc.createElement("core:AadlSpec");
            heading.setAttribute("xmi:version", "2.0");
            heading.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
            heading.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            heading.setAttribute("xmlns:core", "http:///AADL/core");
            heading.setAttribute("xmlns:errorannex", "http://AADL/errorannex");
            heading.setAttribute("xmlns:property", "http:///AADL/property");
            doc.appendChild(heading);
            //adds the memoryImpl element and sets the name
            Element elem = doc.createElement("memoryImpl");
            // name is the field inherited from the superclass; the component's own element carries
            // it as its name attribute.
            elem.setAttribute("name", name);
            heading.appendChild(elem);
                        //add properties
                        if (getProperties().size() > 0) {
                            Element props = doc.createElement("properties");
                            elem.appendChild(props);
                            for (AaxlProperty f : getProperties()) {
                                Element prop = doc.createElement("propertyAssociation");
                                props.appendChild(prop);

                                // All values of one property share a single propertyAssociation,
                                // identified by its definition string.
                                prop.setAttribute("propertyDefinition", f.getDefinition());

                                // Each value string becomes its own child, in list order; a
                                // property with two values gives two children under one
                                // propertyAssociation.
                                ArrayList<String> vals = f.getValues();
                                for (int i = 0; i < vals.size(); i++) {
                                    // The string is parsed against doc, so the returned node
                                    // belongs to this document and can be appended directly. A
                                    // string that is not an element makes getXMLElement throw.
                                    Element propVal = f.getXMLElement(doc, vals.get(i));
                                    prop.appendChild(propVal);
                                }

                            }
                        }
                        Element tagElement;
                        //add subcomponents
                        ArrayList<AaxlSubcomponent> subs = getSubcomponents();
                        Element subcomponentElement;
                        // As with properties, the subcomponents wrapper is only written when the
                        // list has entries.
                        if (subs.size() > 0) {
                            subcomponentElement = doc.createElement("subcomponents");
                            elem.appendChild(subcomponentElement);

                            for (AaxlSubcomponent sub : subs) {
                                // The element name is built from the subcomponent type; a type of
                                // "bus" gives a busSubcomponent element. The type must form a
                                // legal XML name, or createElement throws a DOMException.
                                String tag = sub.getType() + "Subcomponent";
                                tagElement = doc.createElement(tag);
                                // The name attribute comes from getComponent and the classifier
                                // from getImplementation.
                                tagElement.setAttribute("name", sub.getComponent());
                                tagElement.setAttribute("classifier", sub.getImplementation());
                                subcomponentElement.appendChild(tagElement);
                            }
                        }
                        //add error model annexes
                        if (getErrorModels().size() > 0) {
                            // Each error model gets its own annexSubclause, all named Error_Model,
                            // appended straight to memoryImpl with no wrapper element; two models
                            // give two sibling annex elements.
                            for (int i = 0; i < getErrorModels().size(); i++) {
                                Element annex = doc.createElement("annexSubclause");
                                annex.setAttribute("name", "Error_Model");
                                annex.setAttribute("xsi:type", "errorannex:ErrorAnnexSubClause");
                                Element emp = doc.createElement("errorModelProperty");
                                emp.setAttribute("xsi:type", "errorannex:ComponentErrorModelProperty");
                                // The model string goes verbatim into errorModelClassifier inside
                                // the annex's single errorModelProperty child.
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
            // The serializer writes into the StringWriter, so the returned text is the whole
            // document, including the XML declaration the serializer emits.
            serial.serialize(doc);
            return stringOut.toString();
            //error checking
        } catch (IOException ex) {
            // The exception is logged at SEVERE and execution falls through to return null.
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached only after one of the caught exceptions, so callers must expect null on failure.
        return null;
    }
}

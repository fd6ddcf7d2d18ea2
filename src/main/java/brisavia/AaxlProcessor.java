/*
 * Builds an AADL XMI document for a processor type and returns it as indented text. Under a
 * core:AadlSpec root it adds a processorType element. Features, properties and flow specifications
 * follow in that order, each written only when its inherited list is non-empty. Features and flow
 * specs render themselves through getXMLElement(doc), and property value strings are parsed into
 * elements. If building or serializing fails, the error is logged and null is returned.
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
 * This is the processor type, inherits from the AaxlComponent superclass.
 */
public class AaxlProcessor extends AaxlComponent {

    /**
     * Returns an XML representation of the contents of the class, so it can be printed to the console and stored in a
     * file.
     * @return String representation of the class
     */
    @Override
    public String toXml(){
        // The two catch blocks cover only builder configuration and serialization I/O; parse
        // failures in property values propagate as IllegalArgumentException.
        try{
            //generates and sets up the heading of the XML document
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();
            // The DOM calls are not namespace-aware, so prefixes are written literally. These
            // xmlns attributes bind them for all nested elements, including the xsi:type values
            // written by error-model features.
            Element heading = doc.createElement("core:AadlSpec");
            heading.setAttribute("xmi:version", "2.0");
            heading.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
            heading.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            heading.setAttribute("xmlns:core", "http:///AADL/core");
            heading.setAttribute("xmlns:errorannex", "http://AADL/errorannex");
            heading.setAttribute("xmlns:property", "http:///AADL/property");
            doc.appendChild(heading);
            //adds the processorType element and sets the name
            Element elem = doc.createElement("processorType");
            elem.setAttribute("name", name);
            heading.appendChild(elem);
                        //add features
                        if (getFeatures().size() > 0) {
                            Element feats = doc.createElement("features");
                            elem.appendChild(feats);
                            for (AaxlFeature f : getFeatures()) {
                                // The element's tag and contents depend on the feature's subclass,
                                // so features of different kinds can sit side by side in this
                                // wrapper.
                                Element portElement = f.getXMLElement(doc);
                                feats.appendChild(portElement);
                            }
                        }
                        //add properties
                        if (getProperties().size() > 0) {
                            Element props = doc.createElement("properties");
                            elem.appendChild(props);
                            // Each property gives one propertyAssociation, and each of its values
                            // gives one child element under it.
                            for (AaxlProperty f : getProperties()) {
                                Element prop = doc.createElement("propertyAssociation");
                                props.appendChild(prop);

                                prop.setAttribute("propertyDefinition", f.getDefinition());

                                ArrayList<String> vals = f.getValues();
                                for (int i = 0; i < vals.size(); i++) {
                                    // The value string is parsed against doc; a string that is not
                                    // an element makes getXMLElement throw.
                                    Element propVal = f.getXMLElement(doc, vals.get(i));
                                    prop.appendChild(propVal);
                                }

                            }
                        }
                        //add and generate flow specifications
                        ArrayList<AaxlFlowSpec> flowSpecs = getFlowSpecs();
                        Element flow_specifications;
                        // The flowSpecs section is written last and only when at least one flow
                        // specification exists.
                        if (getFlowSpecs().size() > 0) {

                            flow_specifications = doc.createElement("flowSpecs");
                            elem.appendChild(flow_specifications);

                            for (AaxlFlowSpec f : flowSpecs) {
                                // Each flow spec renders against the same doc, so its element can
                                // be appended directly.
                                Element flowElement = f.getXMLElement(doc);
                                flow_specifications.appendChild(flowElement);
                            }
                        }
            //converts the built XML file to a string to print to the console
            OutputFormat format = new OutputFormat(doc);
            // The output is indented four spaces per level and lines wrap at 80 characters.
            format.setIndenting(true);
            format.setIndent(4);
            format.setLineWidth(80);
            StringWriter stringOut = new StringWriter();
            XMLSerializer serial = new XMLSerializer(stringOut,format);
            serial.serialize(doc);
            // The returned string is the whole serialized document.
            return stringOut.toString();
            //error checking
        }catch(IOException ex){
            // The exception is logged at SEVERE and control falls through to return null.
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        }catch(ParserConfigurationException ex){
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached only after a caught exception; callers must treat null as failure.
        return null;
    }
}

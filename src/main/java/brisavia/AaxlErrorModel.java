/*
 * Holds an error model and writes it as an XMI document string. Features are collected in one
 * list. toXml splits that list by type: entries that are not AaxlTransition become children of an
 * ErrorModelType classifier. When an implementation name is set, AaxlTransition entries go into an
 * errorTransitions element inside a second ErrorModelImplementation classifier, which points back
 * to the type through errorModelType. Both classifiers sit under a core:AadlSpec root with the
 * usual namespace declarations, and the tree is serialized with Xerces' XMLSerializer.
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

public class AaxlErrorModel {

    /**
     * Holds events, transitions and any other error model features together; their order sets the
     * order of the output elements within each classifier.
     */
    protected ArrayList<AaxlErrorModelFeature> features;
    protected String name;
    /**
     * Name of the implementation classifier. While null or empty, no implementation element is
     * written.
     */
    protected String implementation;

    /**
     * Only the feature list is set up; name and implementation stay null until their setters are
     * called.
     */
    public AaxlErrorModel() {
        features = new ArrayList<AaxlErrorModelFeature>();
    }

    /**
     * Returns the live list rather than a copy, so callers add features by adding to it.
     */
    public ArrayList<AaxlErrorModelFeature> getFeatures() {
        return features;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImplementation() {
        return implementation;
    }

    public void setImplementation(String implementation) {
        this.implementation = implementation;
    }

    /**
     * Returns the indented XML, or null after logging at SEVERE if the parser cannot be configured
     * or serialization throws an IOException.
     */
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
            
            Element elem = doc.createElement("errorModelClassifier");
            // name is written as is; the implementation element reuses it for its errorModelType
            // reference.
            elem.setAttribute("name", name);
            elem.setAttribute("xsi:type", "errorannex:ErrorModelType");
            heading.appendChild(elem);
            for (AaxlErrorModelFeature f : features){
                // Transitions are held back here and written only in the implementation section;
                // with no implementation set, they are not written at all.
                if(!(f instanceof AaxlTransition)){
                    Element portElement = f.getXMLElement(doc);
                    elem.appendChild(portElement);
                }
            }
            // The implementation element is built only when this string is set and non-empty.
            if(this.getImplementation() != null && !this.getImplementation().isEmpty()){
                // elem now points to the new implementation element, and the final appendChild
                // after this block attaches it.
                elem = doc.createElement("errorModelClassifier");
                // errorModelType repeats the type's name so that the implementation refers to the
                // classifier written above.
                elem.setAttribute("errorModelType", name);
                if(!implementation.isEmpty()){
                    elem.setAttribute("name", implementation);
                } else {
                    elem.setAttribute("name", name + ".impl");
                }
                elem.setAttribute("xsi:type", "errorannex:ErrorModelImplementation");
                // errorTransitions is appended even when no feature is an AaxlTransition, which
                // leaves it empty.
                Element errorTransitions = doc.createElement("errorTransitions");
                for(AaxlErrorModelFeature f : getFeatures()){
                    if(f instanceof AaxlTransition){
                        Element portElement = f.getXMLElement(doc);
                        errorTransitions.appendChild(portElement);
                    }
                }
                elem.appendChild(errorTransitions);
            }

            // With no implementation, elem is still the type element, which is already heading's
            // last child; DOM appendChild first removes a node that is already in the tree, so
            // re-adding it leaves the order unchanged.
            heading.appendChild(elem);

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

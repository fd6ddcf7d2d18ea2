/*
 * Turns a device implementation into a standalone XMI document string. toXml creates a new DOM
 * document with the same core:AadlSpec root and namespace declarations as the device type, then
 * adds one deviceImpl element carrying the inherited name. Below it go an optional properties
 * section, an optional flows section built from each flow implementation's getXMLElement(doc), and
 * one annex subclause per error model name. The tree is serialized with Xerces' XMLSerializer, and
 * failures yield null.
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
 * Unlike the device type, no features section is written; the output holds only properties, flow
 * implementations and error model annexes.
 */
public class AaxlDeviceImpl extends AaxlComponentImpl{
    
    /**
     * Returns the indented XML. On a ParserConfigurationException or an IOException the exception
     * is logged at SEVERE and null is returned instead.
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
            Element elem = doc.createElement("deviceImpl");

            elem.setAttribute("name", name);
            heading.appendChild(elem);
            
            // Each property becomes a propertyAssociation named by getDefinition(), and its values
            // are added as children in list order.
            ArrayList<AaxlProperty> comp_properties = this.getProperties();
            if(comp_properties.size() > 0){
                //create a Properties element 
                Element props = doc.createElement("properties");
                elem.appendChild(props);

                for (AaxlProperty f : comp_properties) {
                    Element prop = doc.createElement("propertyAssociation");
                    props.appendChild(prop);
                    prop.setAttribute("propertyDefinition",f.getDefinition());
                    ArrayList<String> vals = f.getValues();
                    // add a value element for each item in vals
                    for(int i = 0; i < vals.size(); i++){
                        Element propVal = f.getXMLElement(doc, vals.get(i));
                        prop.appendChild(propVal);
                    }
                }
            
            }
                  
            // The flows element is added only when at least one flow implementation exists; each
            // entry writes its own flowPathImpl, flowSinkImpl or flowSourceImpl element.
            ArrayList<AaxlFlowImpl> flows = this.getFlowImpls();
            if(flows.size() > 0){
                Element flowsElement = doc.createElement("flows");
                elem.appendChild(flowsElement);
                for (AaxlFlowImpl f : flows) {
                    Element flowElement = f.getXMLElement(doc);
                    flowsElement.appendChild(flowElement);
                }
            }
            // Each error model entry becomes a separate "Error_Model" annex subclause, in list
            // order.
            for(int i = 0; i < getErrorModels().size(); i++){
                Element annex = doc.createElement("annexSubclause");
                annex.setAttribute("name", "Error_Model");
                annex.setAttribute("xsi:type", "errorannex:ErrorAnnexSubClause");
                Element emp = doc.createElement("errorModelProperty");
                emp.setAttribute("xsi:type", "errorannex:ComponentErrorModelProperty");
                // The error model string is copied as is into errorModelClassifier, with no check
                // or change.
                emp.setAttribute("errorModelClassifier", getErrorModels().get(i));
                annex.appendChild(emp);
                elem.appendChild(annex);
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

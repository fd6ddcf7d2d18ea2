/*
 * Builds the XML text for one subprogram implementation. It follows the same root-and-serialize
 * steps as the type classes, but its subprogramImpl element takes property associations, flow
 * implementations, call sequences, connections and error-model annexes. The first four are each
 * wrapped in a section that appears only when its getter returns a non-empty list. Sections are
 * appended in that fixed order, so they come out in that order. Output is indented text built in
 * memory, and any parser or write failure is logged and returned as null.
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

public class AaxlSubprogramImpl extends AaxlComponentImpl {


    /**
     * Each call makes a new DOM from the current getter contents, so nothing is cached between
     * calls.
     */
    @Override
    public String toXml() {
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            // The factory is left non-namespace-aware, so the prefixed root name and xmlns
            // attributes are written exactly as given.
            Element heading = doc.createElement("core:AadlSpec");

            heading.setAttribute("xmi:version", "2.0");
            heading.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
            heading.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            heading.setAttribute("xmlns:core", "http:///AADL/core");
            heading.setAttribute("xmlns:errorannex", "http://AADL/errorannex");
            heading.setAttribute("xmlns:property", "http:///AADL/property");


            doc.appendChild(heading);

            // The implementation element starts straight with properties; no features section is
            // written here.
            Element elem = doc.createElement("subprogramImpl");
            elem.setAttribute("name", name);
            heading.appendChild(elem);

            ArrayList<AaxlProperty> comp_properties = this.getProperties();

            // With no properties, no properties wrapper appears at all.
            if (comp_properties.size() > 0) {
                Element props = doc.createElement("properties");
                elem.appendChild(props);
                for (AaxlProperty f : comp_properties) {
                    Element prop = doc.createElement("propertyAssociation");
                    props.appendChild(prop);
                    prop.setAttribute("propertyDefinition", f.getDefinition());
                    ArrayList<String> vals = f.getValues();
                    // Each value becomes its own child in list order, so three values give three
                    // children under one propertyAssociation.
                    for (int i = 0; i < vals.size(); i++) {
                        Element propVal = f.getXMLElement(doc, vals.get(i));
                        prop.appendChild(propVal);
                    }
                }
            }


            // Flow implementations are wrapped in an element named flows, not flowSpecs as on the
            // type elements.
            ArrayList<AaxlFlowImpl> flows = this.getFlowImpls();
            if(flows.size()>0)
            {
                Element flowsElement = doc.createElement("flows");
                elem.appendChild(flowsElement);
                for(AaxlFlowImpl f: flows)
                {
                    Element flowElement = f.getXMLElement(doc);
                    flowsElement.appendChild(flowElement);
                }
            }

            ArrayList<AaxlCallSequence> callSequences = this.getCallSequences();

            if(callSequences.size()>0)
            {
                Element callSequencesElement = doc.createElement("callSequences");
                elem.appendChild(callSequencesElement);
                for (AaxlCallSequence f: callSequences)
                {
                    // Each call sequence supplies its element built from doc, which must own any
                    // node appended to it.
                    Element callElem = f.getXMLElement(doc);
                    callSequencesElement.appendChild(callElem);
                }
            }

            ArrayList<AaxlConnection> cons = this.getConnections();
            if(cons.size()>0)
            {
                Element connectionsElement = doc.createElement("connections");
                elem.appendChild(connectionsElement);
                for(AaxlConnection con: cons)
                {
                    // Connections are appended after call sequences, which fixes their place in
                    // the serialized order.
                    Element conElement = con.getXMLElement(doc);
                    connectionsElement.appendChild(conElement);
                }
            }

            // Every error model gets its own annexSubclause named Error_Model rather than sharing
            // one.
            for(int i = 0; i < this.getErrorModels().size(); i++)
            {

                Element annex = doc.createElement("annexSubclause");
                annex.setAttribute("name", "Error_Model");
                annex.setAttribute("xsi:type", "errorannex:ErrorAnnexSubClause");

                Element emp = doc.createElement("errorModelProperty");
                emp.setAttribute("xsi:type", "errorannex:ComponentErrorModelProperty");
                // getErrorModels is read again on each pass, and get(i) is copied as-is into
                // errorModelClassifier. Two models give two sibling annexes after the connections
                // section.
                emp.setAttribute("errorModelClassifier", this.getErrorModels().get(i));

                annex.appendChild(emp);
                elem.appendChild(annex);
            }



            // Four-space indent and 80-column wrapping affect only how the text is laid out.
            OutputFormat format = new OutputFormat(doc);
            format.setIndenting(true);
            format.setIndent(4);
            format.setLineWidth(80);

            StringWriter stringOut = new StringWriter();
            XMLSerializer serial = new XMLSerializer(stringOut, format);
            serial.serialize(doc);

            return stringOut.toString();

        } catch (IOException ex) {
            // IOException can only come from serialize and ParserConfigurationException from
            // newDocumentBuilder. Both are logged without a message and fall through to the null
            // return.
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        }

        // This is reached only when a caught exception stopped the build, so the caller gets null,
        // never a partial string.
        return null;
    }
}

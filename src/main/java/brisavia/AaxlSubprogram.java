/*
 * Builds the XML text for one subprogram type. toXml creates a fresh DOM document and adds a root
 * that declares the XMI and AADL namespaces. Under it goes one subprogramType element named from
 * the inherited name field, followed by features, property associations and flow specs read from
 * the inherited getters. Each list gets its own wrapper element only when it is non-empty. The
 * tree is then pretty-printed into memory, and a parser or write failure is logged and turns into
 * a null result.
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

public class AaxlSubprogram extends AaxlComponent {


    /**
     * A new document is built on every call, so calls share no DOM state and each one reflects
     * what the getters hold at that moment.
     */
    @Override
    public String toXml() {
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            // The document is not namespace-aware, so core:AadlSpec and the xmlns attributes below
            // are kept and written as literal names, not as resolved namespaces.
            Element heading = doc.createElement("core:AadlSpec");

            heading.setAttribute("xmi:version", "2.0");
            heading.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
            heading.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            heading.setAttribute("xmlns:core", "http:///AADL/core");
            heading.setAttribute("xmlns:errorannex", "http://AADL/errorannex");
            heading.setAttribute("xmlns:property", "http:///AADL/property");

            doc.appendChild(heading);

            Element elem = doc.createElement("subprogramType");
            elem.setAttribute("name", name);
            heading.appendChild(elem);

            //Get the features
            ArrayList<AaxlFeature> comp_features = this.getFeatures();

            // An empty feature list adds no features wrapper, so the output never holds an empty
            // one.
            if(comp_features.size()>0)
            {
                Element feats = doc.createElement("features");
                elem.appendChild(feats);
                for(AaxlFeature f: comp_features)
                {
                    // Each feature builds its element from this same doc; DOM appendChild rejects
                    // a node created by a different Document.
                    Element portElement = f.getXMLElement(doc);
                    feats.appendChild(portElement);
                }
            }

            //Get the properties
            ArrayList<AaxlProperty> comp_properties = this.getProperties();

            if(comp_properties.size()>0)
            {
                Element props = doc.createElement("properties");
                elem.appendChild(props);
                for(AaxlProperty f: comp_properties)
                {
                    Element prop = doc.createElement("propertyAssociation");
                    props.appendChild(prop);
                    prop.setAttribute("propertyDefinition",f.getDefinition());
                    ArrayList<String> vals = f.getValues();
                    // Adds one child per value, in list order. Values a and b give a
                    // propertyAssociation with two children, and zero values leave it with only
                    // its propertyDefinition attribute.
                    for(int i = 0; i < vals.size(); i++)
                    {
                        Element propVal = f.getXMLElement(doc, vals.get(i));
                        prop.appendChild(propVal);
                    }
                }
            }

            ArrayList<AaxlFlowSpec> flowSpecs = this.getFlowSpecs();

            if(flowSpecs.size()>0)
            {
                Element flows = doc.createElement("flowSpecs");
                elem.appendChild(flows);
                for(AaxlFlowSpec f: flowSpecs)
                {
                    Element flowElement = f.getXMLElement(doc);
                    flows.appendChild(flowElement);
                }
            }

            // These settings indent nested elements by four spaces and wrap at 80 columns; they
            // change layout only, not content.
            OutputFormat format = new OutputFormat(doc);
            format.setIndenting(true);
            format.setIndent(4);
            format.setLineWidth(80);

            StringWriter stringOut = new StringWriter();
            XMLSerializer serial = new XMLSerializer(stringOut, format);
            serial.serialize(doc);

            return stringOut.toString();

        } catch (IOException ex) {
            // ParserConfigurationException can only come from newDocumentBuilder and IOException
            // from serialize. Both are logged at SEVERE under the java.lang.System logger with no
            // message.
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
        }

        // This is reached only after a caught failure, so callers must be ready for null instead
        // of XML.
        return null;
    }
}

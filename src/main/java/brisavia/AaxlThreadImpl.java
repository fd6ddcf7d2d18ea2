/*
 * Turns the inherited component data into an indented XML string with a `threadImpl` element. It
 * builds a DOM document whose root declares namespace prefixes and holds one element named after
 * the inherited `name`. Optional sections are added in this order: properties, flows, connections,
 * call sequences, subcomponents, then one annex per error model. Each list section appears only
 * when its list is non-empty. Item elements come from the items' own `getXMLElement` calls on the
 * same Document. Failures are logged and give null.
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

public class AaxlThreadImpl extends AaxlComponentImpl
{
	@Override
	public String toXml()
	{
		// create dom tree
		try
		{
			// `newDocumentBuilder` may throw `ParserConfigurationException`, handled by the second
			// catch.
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		    DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		    Document doc = docBuilder.newDocument();
		    // create the root element node

		    Element heading = doc.createElement("core:AadlSpec");
		    
		    // Prefixes are declared as ordinary attributes because `createElement` is not
		    // namespace-aware; the `xsi:type` values written in the annex loop depend on them
		    // being on this root.
		    heading.setAttribute("xmi:version", "2.0");
		    heading.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
		    heading.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		    heading.setAttribute("xmlns:core", "http:///AADL/core");
		    heading.setAttribute("xmlns:errorannex", "http://AADL/errorannex");
		    heading.setAttribute("xmlns:property", "http:///AADL/property");
		    doc.appendChild(heading);
		    
		    Element elem = doc.createElement("threadImpl");
		    
		    
		    elem.setAttribute("name", name);
		    heading.appendChild(elem);
		    
		    // add properties
			
			ArrayList<AaxlProperty> comp_properties = getProperties();
			
			// No `properties` wrapper is written for an empty list; every later list section uses
			// the same rule.
			if (comp_properties.size() > 0)
			{
				Element props = doc.createElement("properties");
				elem.appendChild(props);
			
				for (AaxlProperty f : comp_properties)
				{
					Element prop = doc.createElement("propertyAssociation");
					props.appendChild(prop);
					prop.setAttribute("propertyDefinition", f.getDefinition());
					
					// One child element per value: a property with three values gives three
					// children under its `propertyAssociation`, and one with none leaves it empty.
					ArrayList<String> vals = f.getValues();
					
					for (int i = 0; i < vals.size(); i++)
					{
						// The element must be created from this `doc`, since DOM rejects appending
						// a node owned by a different Document.
						Element propVal = f.getXMLElement(doc, vals.get(i));
						
						prop.appendChild(propVal);
					}
				}
			}
			
			// add flows
			ArrayList<AaxlFlowImpl> flows = getFlowImpls();
		    
			if (flows.size() > 0)
		    {
			    Element flowsElement = doc.createElement("flows");
				elem.appendChild(flowsElement);
			    for (AaxlFlowImpl f : flows)
			    {
			    	Element flowElement = f.getXMLElement(doc);
			    	flowsElement.appendChild(flowElement);
			    }
		    }
			
			// add connections
			ArrayList<AaxlConnection> cons = getConnections();
		    
			if (cons.size() > 0)
		    {
			    Element connectionsElement = doc.createElement("connections");
				elem.appendChild(connectionsElement);
			    for (AaxlConnection con : cons)
			    {
			    	Element conElement = con.getXMLElement(doc);
			    	connectionsElement.appendChild(conElement);
			    }
		    }
			
			// add call sequences

			ArrayList<AaxlCallSequence> callSequences = getCallSequences();
			
			// Call sequences sit between connections and subcomponents; each sequence builds its
			// own element against `doc`.
			if (callSequences.size() > 0)
			{
	
				Element callSequencesElement = doc.createElement("callSequences");
				elem.appendChild(callSequencesElement);
				
				for (AaxlCallSequence f : callSequences)
				{
	
					Element callElem = f.getXMLElement(doc);
					callSequencesElement.appendChild(callElem);
				}
			}
				
			
			// add subcomponents
			
			ArrayList<AaxlSubcomponent> subs = getSubcomponents();
		    
			if (subs.size() > 0)
		    {
			    Element subcomponentElement = doc.createElement("subcomponents");
				elem.appendChild(subcomponentElement);
			    for (AaxlSubcomponent sub : subs)
			    {
			    	// The tag comes from the subcomponent type, e.g. "subprogram" gives
			    	// `subprogramSubcomponent`; a type that is not a legal XML name makes
			    	// `createElement` throw an unchecked `DOMException` that is not caught here.
			    	String tag = sub.getType() + "Subcomponent";
			    	Element tagElement = doc.createElement(tag);
			    	// `name` comes from `getComponent` and `classifier` from `getImplementation`.
			    	tagElement.setAttribute("name", sub.getComponent());
			    	tagElement.setAttribute("classifier", sub.getImplementation());
			    	subcomponentElement.appendChild(tagElement);
			    }
		    }
		    
		    // add one error model annex per error model
		    for (int i = 0; i < getErrorModels().size(); i++)
		    {
		    	// Adds one annex per error model, appended after all other sections.
		    	Element annex = doc.createElement("annexSubclause");
		    	annex.setAttribute("name", "Error_Model");
		    	annex.setAttribute("xsi:type", "errorannex:ErrorAnnexSubClause");
		    	
		    	Element emp = doc.createElement("errorModelProperty");
		    	emp.setAttribute("xsi:type", "errorannex:ComponentErrorModelProperty");
		    	// Each error model string becomes the classifier of its own annex; two models give
		    	// two `annexSubclause` siblings.
		    	emp.setAttribute("errorModelClassifier", getErrorModels().get(i));
		    	annex.appendChild(emp);
		    	elem.appendChild(annex);
		    }
		    
		    // set up a serializer
		    OutputFormat format = new OutputFormat(doc);
		    // Four-space indentation with lines wrapped at 80 columns.
		    format.setIndenting(true);
		    format.setIndent(4);
		    format.setLineWidth(80);
		    StringWriter stringOut = new StringWriter();
		    XMLSerializer serial = new XMLSerializer(stringOut, format);
		    // Serialization writes into the `StringWriter` in memory; its `IOException` is caught
		    // below.
		    serial.serialize(doc);

		    // transform document to string
		    
		    	
		    
		    return stringOut.toString(); 
		}
		catch (IOException ex)
		{
			// Both handlers log at SEVERE under the logger named for `java.lang.System`, with a
			// null message, then fall through to return null.
			Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
		}
		catch (ParserConfigurationException ex)
		{
			Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
		}
		// Null is what callers get whenever the builder cannot be configured or serialization
		// fails.
		return null;
	}
}

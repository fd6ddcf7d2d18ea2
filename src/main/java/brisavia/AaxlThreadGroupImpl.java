/*
 * Turns the inherited component data into an indented XML string with a `threadgroupImpl` element.
 * It builds a DOM document whose root declares namespace prefixes and holds one element named
 * after the inherited `name`. It then adds optional sections in a fixed order: properties, flows,
 * connections, subcomponents, then one annex per error model. Item elements come from the items'
 * own `getXMLElement` calls on the same Document. Failures are logged and give null.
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

public class AaxlThreadGroupImpl extends AaxlComponentImpl
{
	@Override
	public String toXml()
	{
		// create dom tree
		try
		{
			// `newDocumentBuilder` can throw `ParserConfigurationException`, which the second
			// catch handles.
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		    DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		    Document doc = docBuilder.newDocument();

		    // `createElement` is not namespace-aware, so prefixes are declared as plain attributes
		    // here; the later `xsi:type` values and `errorannex` classifiers rely on them being on
		    // this root.
		    Element heading = doc.createElement("core:AadlSpec");
		    
		    heading.setAttribute("xmi:version", "2.0");
		    heading.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
		    heading.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		    heading.setAttribute("xmlns:core", "http:///AADL/core");
		    heading.setAttribute("xmlns:errorannex", "http://AADL/errorannex");
		    heading.setAttribute("xmlns:property", "http:///AADL/property");
		    doc.appendChild(heading);
		    
		    Element elem = doc.createElement("threadgroupImpl");
		    
		    
		    elem.setAttribute("name", name);
		    heading.appendChild(elem);
		    
		    // add properties
			
			ArrayList<AaxlProperty> comp_properties = getProperties();
			
			// An empty list writes no `properties` wrapper at all rather than an empty element;
			// flows, connections and subcomponents follow the same rule.
			if (comp_properties.size() > 0)
			{
				Element props = doc.createElement("properties");
				elem.appendChild(props);
			
				for (AaxlProperty f : comp_properties)
				{
					Element prop = doc.createElement("propertyAssociation");
					props.appendChild(prop);
					prop.setAttribute("propertyDefinition", f.getDefinition());
					
					// Each value becomes its own child: a property with two values gives two
					// children under one `propertyAssociation`, and one with none leaves that
					// element empty.
					ArrayList<String> vals = f.getValues();
					
					for (int i = 0; i < vals.size(); i++)
					{
						// The property must build its element from this same `doc`; DOM refuses to
						// append a node owned by another Document.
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
			
			// add subcomponents
			
			ArrayList<AaxlSubcomponent> subs = getSubcomponents();
		    
			if (subs.size() > 0)
		    {
			    Element subcomponentElement = doc.createElement("subcomponents");
				elem.appendChild(subcomponentElement);
			    for (AaxlSubcomponent sub : subs)
			    {
			    	// The element name comes from the subcomponent type, e.g. type "thread" gives
			    	// `threadSubcomponent`; `createElement` throws an unchecked `DOMException` if
			    	// the result is not a legal XML name, and that exception is not caught here.
			    	String tag = sub.getType() + "Subcomponent";
			    	Element tagElement = doc.createElement(tag);
			    	tagElement.setAttribute("name", sub.getComponent());
			    	tagElement.setAttribute("classifier", sub.getImplementation());
			    	subcomponentElement.appendChild(tagElement);
			    }
		    }
		    
		    // add one error model annex per error model
		    for (int i = 0; i < getErrorModels().size(); i++)
		    {
		    	// The loop runs once per list entry, so three error models give three sibling
		    	// `annexSubclause` elements, each with one `errorModelProperty`, placed after
		    	// every other section.
		    	Element annex = doc.createElement("annexSubclause");
		    	annex.setAttribute("name", "Error_Model");
		    	annex.setAttribute("xsi:type", "errorannex:ErrorAnnexSubClause");
		    	
		    	Element emp = doc.createElement("errorModelProperty");
		    	emp.setAttribute("xsi:type", "errorannex:ComponentErrorModelProperty");
		    	emp.setAttribute("errorModelClassifier", getErrorModels().get(i));
		    	annex.appendChild(emp);
		    	
		    	elem.appendChild(annex);
		    }
		    
		    // set up a serializer
		    OutputFormat format = new OutputFormat(doc);
		    // Output uses four-space indentation and wraps at 80 columns.
		    format.setIndenting(true);
		    format.setIndent(4);
		    format.setLineWidth(80);
		    StringWriter stringOut = new StringWriter();
		    XMLSerializer serial = new XMLSerializer(stringOut, format);

		    // transform document to string
		    
		    	serial.serialize(doc);
		    // This is only reached when building and serializing succeeded; any failure skips it.
		    return stringOut.toString(); 
		}
		catch (IOException ex)
		{
			// Both handlers log at SEVERE under a logger named after `java.lang.System`, with no
			// message, then fall through to the null return.
			Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
		}
		catch (ParserConfigurationException ex)
		{
			Logger.getLogger(System.class.getName()).log(Level.SEVERE, null, ex);
		}
		// Callers receive null rather than an exception when the parser cannot be configured or
		// writing fails.
		return null;
	}
}

/*
 * Renders an error propagation as a features element typed errorannex:ErrorPropagation. The in and
 * out flags are stored as strings and written as attributes when non-empty. A non-empty
 * occurrence, inherited from AaxlEvent, is written as text of a parameterList inside an
 * occurrenceProperty.
 */
package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is the error propagation class.  This class inherits from the AaxlEvent class and holds flags marking the
 * propagation as incoming and/or outgoing.
 */
public class AaxlPropagation extends AaxlEvent {
    /**
     * Both flags default to the string "false", so both attributes are written unless a caller
     * sets one to an empty string, which drops it.
     */
    private String in = "false", out = "false";

    @Override
    public Element getXMLElement(Document doc){
        Element temp = doc.createElement("features");
        temp.setAttribute("name", name);
        // The xsi prefix resolves only when this element is placed under a root that declares
        // xmlns:xsi, as the component toXml methods do.
        temp.setAttribute("xsi:type", "errorannex:ErrorPropagation");
        if(!in.isEmpty()){
            temp.setAttribute("in", in);
        }
        if(!out.isEmpty()){
            temp.setAttribute("out", out);
        }
        // With an empty occurrence the element has no children at all.
        if(!occurrence.isEmpty()) {
            Element occur = doc.createElement("occurrenceProperty");
            temp.appendChild(occur);
            Element param = doc.createElement("parameterList");
            occur.appendChild(param);
            // The occurrence string is stored as plain text content, not parsed as XML, so any
            // markup characters in it are escaped on output.
            param.setTextContent(occurrence);
        }
        return temp;
    }

    public String getIn(){
        return in;
    }

    public void setIn(String in){
        this.in = in;
    }

    public String getOut() {
        return out;
    }

    public void setOut(String out){
        this.out = out;
    }

}

/*
 * Error event feature that writes itself as a features element of xsi:type errorannex:ErrorEvent.
 * When an occurrence is set, the element also gets an occurrenceProperty child whose parameterList
 * holds that text.
 */
package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AaxlEvent extends AaxlErrorModelFeature {
    /**
     * Starts as an empty string, so with no setter call the isEmpty test below passes and no
     * occurrence element is added.
     */
    String occurrence = "";
    public String getOccurrence() {
        return occurrence;
    }

    public void setOccurrence(String occurrence) {
        this.occurrence = occurrence;
    }
    @Override
    public Element getXMLElement(Document doc){
        Element temp;
        temp = doc.createElement("features");
        temp.setAttribute("name", name);
        temp.setAttribute("xsi:type", "errorannex:ErrorEvent");
        // An empty occurrence leaves out the whole occurrenceProperty branch, not just its text.
        if(!occurrence.isEmpty()){
            Element occur = doc.createElement("occurrenceProperty");
            temp.appendChild(occur);
            Element param = doc.createElement("parameterList");
            occur.appendChild(param);
            // The occurrence string is stored as text content, so the serializer escapes
            // characters such as < and &.
            param.setTextContent(occurrence);
        }
        return temp;
    }
}

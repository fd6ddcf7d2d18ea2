package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is the state componenet class, inherits from the AaxlErrorModelFeature superclass to aquire error model
 * functionality.
 */
public class AaxlState extends AaxlErrorModelFeature {
    /**
     * This is written verbatim as the initial attribute. It defaults to "false", and an empty
     * string leaves the attribute out.
     */
    private String initial = "false";

    @Override
    public Element getXMLElement(Document doc){
        Element temp = doc.createElement("features");
        temp.setAttribute("name", name);
        temp.setAttribute("xsi:type", "errorannex:ErrorState");
        if(!initial.isEmpty()){
            temp.setAttribute("initial", initial);
        }
        return temp;
    }

    public String getInitial(){
        return initial;
    }

    public void setInitial(String initial){
        this.initial = initial;
    }
}

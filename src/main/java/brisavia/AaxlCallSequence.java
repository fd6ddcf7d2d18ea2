package brisavia;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A named call sequence. Each call is held as a subcomponent whose component is the call's name
 * and whose implementation is the called subprogram's classifier.
 */
public class AaxlCallSequence {

    private String name;
    private ArrayList<AaxlSubcomponent> calls = new ArrayList<AaxlSubcomponent>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The stored list itself, so callers add the calls in order.
     */
    public ArrayList<AaxlSubcomponent> getCalls() {
        return calls;
    }

    public Element getXMLElement(Document doc) {
        Element temp = doc.createElement("callSequence");
        temp.setAttribute("name", name);
        for (AaxlSubcomponent call : calls) {
            Element callElem = doc.createElement("subprogramCall");
            callElem.setAttribute("name", call.getComponent());
            callElem.setAttribute("calledSubprogram", call.getImplementation());
            temp.appendChild(callElem);
        }
        return temp;
    }

}

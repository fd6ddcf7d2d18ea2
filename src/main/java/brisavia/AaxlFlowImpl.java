package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Flow implementations may be entries in the flows section.
 */
public abstract class AaxlFlowImpl {
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public abstract Element getXMLElement(Document doc);


    /**
     * The instance initializer sets all three fields to empty strings, so subclasses call isEmpty
     * without null checks. Passing null to a setter breaks that.
     */
    String name, implement, inModes;
    {
        name="";
        implement="";
        inModes="";
    }

    /**
     * Implement string, written to the "implement" attribute.
     */
    public String getImplement() {
        return implement;
    }

    public void setImplement(String implement) {
        this.implement = implement;
    }

    /**
     * inModes string, written to the "inModes" attribute.
     */
    public String getInModes() {
        return inModes;
    }

    public void setInModes(String inModes) {
        this.inModes = inModes;
    }
    
    
}

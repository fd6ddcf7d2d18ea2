package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is the superclass for the states, events and transitions of an error model.
 */
public abstract class AaxlErrorModelFeature {

    /**
     * Starts as an empty string, so subclasses always have a name to write.
     */
    String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public abstract Element getXMLElement(Document doc);

}

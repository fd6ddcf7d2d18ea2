package brisavia;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is the superclass for the features of a component type: ports, accesses and parameters.
 */
public abstract class AaxlFeature {

    /**
     * All three fields start as empty strings, so subclasses call isEmpty without null checks.
     */
    String name, direction, classifier;
    {
        name="";
        direction="";
        classifier="";
    }

    /**
     * Maps each property definition to the XML text of its value. Callers fill it in place.
     */
    private HashMap<String, String> propertyValue = new HashMap<String, String>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getClassifier() {
        return classifier;
    }

    public void setClassifier(String classifier) {
        this.classifier = classifier;
    }

    public HashMap<String, String> getPropertyValue() {
        return propertyValue;
    }

    public abstract Element getXMLElement(Document doc);

}

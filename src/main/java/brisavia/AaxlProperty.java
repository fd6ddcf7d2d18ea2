package brisavia;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is the property superclass.  Has attributes to contain the property definition and value.
 */
public class AaxlProperty {
    private String definition;
    private ArrayList<String> values = new ArrayList<String>();

    /**
     * Returns the property definition.
     * @return Property definition
     */
    public String getDefinition(){
        return definition;
    }

    /**
     * Sets the definition of the property option.
     * @param definition Property definition
     */
    public void setDefinition(String definition){
        this.definition = definition;
    }

    /**
     * Returns the property option values.
     * @return Value
     */
    public ArrayList<String> getValues(){
        // The field itself is returned. There is no setter, so values are added through this list.
        return values;
    }

    public Element getXMLElement(Document doc, String value){
        try{
            // The string must parse to an element. On failure, an IllegalArgumentException is thrown.
            return (Element)ApiMethods.stringToNode(doc, value);
        } catch(Exception ex){
            throw new IllegalArgumentException(ex);
        }
    }

}

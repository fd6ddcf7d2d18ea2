package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Flow specifications may be entries in the flowSpecs section.
 */
public abstract class AaxlFlowSpec {

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public abstract Element getXMLElement(Document doc);

    /**
     * All three fields start as empty strings, so subclasses call isEmpty without null checks.
     */
    String name, src, dst;
    {
        name="";
        src="";
        dst="";
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

}

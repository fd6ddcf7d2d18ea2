package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is the superclass for the connections of a component.
 */
public abstract class AaxlConnection {

    /**
     * All four fields start as empty strings, so subclasses call isEmpty without null checks.
     */
    String src, dst, srcContext, dstContext;
    {
        src="";
        dst="";
        srcContext="";
        dstContext="";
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

    public String getSrcContext() {
        return srcContext;
    }

    public void setSrcContext(String srcContext) {
        this.srcContext = srcContext;
    }

    public String getDstContext() {
        return dstContext;
    }

    public void setDstContext(String dstContext) {
        this.dstContext = dstContext;
    }

    public abstract Element getXMLElement(Document doc);

}

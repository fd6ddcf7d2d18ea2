/*
 * Builds an eventConnection element for a connections section. The inherited dst, src, srcContext
 * and dstContext strings become attributes only when non-empty.
 */
package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AaxlEventPortConnection extends AaxlPortConnection {
    @Override
    public Element getXMLElement(Document doc){
        Element temp;
        temp = doc.createElement("eventConnection");

        // The four checks are independent; for example, empty contexts with a set src and dst give
        // just dst and src attributes.
        if (!this.dst.isEmpty()){
            temp.setAttribute("dst", this.dst);
        }
        if (!this.src.isEmpty()){
            temp.setAttribute("src", this.src);
        }
        if (!this.srcContext.isEmpty()){
            temp.setAttribute("srcContext", this.srcContext);
        }
        if (!this.dstContext.isEmpty()){
            temp.setAttribute("dstContext", this.dstContext);
        }

        return temp;
    }
}

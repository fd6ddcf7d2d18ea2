/*
 * Builds an eventDataConnection element for a connections section. It sets dst, src, srcContext
 * and dstContext from the inherited fields, and leaves out each one whose string is empty.
 */
package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AaxlEventDataPortConnection extends AaxlPortConnection {

    @Override
    public Element getXMLElement(Document doc){
        Element temp;
        temp = doc.createElement("eventDataConnection");

        // Attributes are set in the order dst, src, srcContext, dstContext; an empty value drops
        // only that one attribute.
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

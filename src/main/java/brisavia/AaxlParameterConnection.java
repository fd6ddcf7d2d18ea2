/*
 * Renders a parameter connection as a parameterConnection element. It writes dst, src, srcContext
 * and dstContext, inherited from AaxlConnection, each only when non-empty.
 */
package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AaxlParameterConnection extends AaxlConnection {

    @Override
    public Element getXMLElement(Document doc){
        Element temp = doc.createElement("parameterConnection");
        // Empty endpoint strings are skipped, so a connection with no context values produces only
        // src and dst.
        if(!dst.isEmpty()){
            temp.setAttribute("dst", dst);
        }
        if(!src.isEmpty()){
            temp.setAttribute("src", src);
        }
        if(!srcContext.isEmpty()){
            temp.setAttribute("srcContext", srcContext);
        }
        if(!dstContext.isEmpty()){
            temp.setAttribute("dstContext", dstContext);
        }
        return temp;
    }

}

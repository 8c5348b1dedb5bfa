// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.dom.ajxnode.AjxContainerDomNode): a node
// that holds other nodes (div and the like).
package com.autonavi.minimap.ajx3.dom.ajxnode;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;

public class AjxContainerDomNode extends AjxDomNode {
    public AjxContainerDomNode(long id, String tagName) {
        super(id, tagName);
    }
}

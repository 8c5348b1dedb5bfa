// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.dom.ajxnode.AjxScrollerDomNode): a scroller
// node, whose children are kept in its scroll content node.
package com.autonavi.minimap.ajx3.dom.ajxnode;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;

public class AjxScrollerDomNode extends AjxDomNode {
    private final AjxDomNode scrollerData;

    public AjxScrollerDomNode(long id, String tagName) {
        super(id, tagName);
        scrollerData = new AjxDomNode(id, tagName);
    }

    public AjxDomNode getScrollerData() {
        return scrollerData;
    }

    /**
     * A scroller's own child list is empty (null); its children are those of the scroll data.
     */
    @Override
    public java.util.List<AjxDomNode> getChildren() {
        return null;
    }

    @Override
    public void addChild(AjxDomNode child) {
        scrollerData.addChild(child);
        child.setParent(this);
    }
}

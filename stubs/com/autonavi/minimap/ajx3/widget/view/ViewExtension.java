// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.widget.view.ViewExtension): what a native
// view of a page offers the engine: binding to its node, and the node's attributes, sizes and
// styles as the page sets them.
package com.autonavi.minimap.ajx3.widget.view;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;

public interface ViewExtension {
    void bind(AjxDomNode node);

    void bindStrictly(long nodeId);

    BaseProperty getProperty();

    Object getAttribute(String key);

    float getSize(String key);

    Object getStyle(int key);

    void setAttribute(String key, Object value, boolean isPrivate, boolean isAnimation, boolean isSetLayout, boolean isNeedRequestLayout);

    void setSize(String key, float size, boolean isPrivate, boolean isAnimation, boolean isSetLayout, boolean isNeedRequestLayout);

    void setStyle(int key, int type, Object value, boolean isPrivate, boolean isAnimation, boolean isSetLayout, boolean isNeedRequestLayout);

    void updateDiffProperty();
}

// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.dom.AjxDomNode): a node of a page's tree
// with its tag and attributes.
package com.autonavi.minimap.ajx3.dom;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AjxDomNode {
    private final long id;
    private final String tagName;
    private AjxDomNode parent;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public AjxDomNode(long id, String tagName) {
        this.id = id;
        this.tagName = tagName;
    }

    public long getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public AjxDomNode getParent() {
        return parent;
    }

    public void setParent(AjxDomNode parent) {
        this.parent = parent;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public List<String> getAttributeKeys() {
        return new ArrayList<>(attributes.keySet());
    }

    public Object getAttributeValue(String key) {
        return attributes.get(key);
    }
}

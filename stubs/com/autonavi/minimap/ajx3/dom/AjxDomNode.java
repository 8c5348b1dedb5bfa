// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.dom.AjxDomNode): a node of a page's tree
// with its tag, attributes and styles.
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

    private final Map<Long, Object> styles = new LinkedHashMap<>();
    private float width;
    private float height;

    /**
     * A style value of the node for a state (0 is the normal state).
     */
    public Object getStyleValue(int key, int state) {
        return styles.get(((long) state << 32) | (key & 0xffffffffL));
    }

    public void setStyleValue(int key, int state, Object value) {
        styles.put(((long) state << 32) | (key & 0xffffffffL), value);
    }

    /**
     * The keys of the node's styles for a state, in the order they were set.
     */
    public List<Integer> getStyleKeys(int state) {
        List<Integer> keys = new ArrayList<>();
        for (long key : styles.keySet()) {
            if ((int) (key >>> 32) == state) {
                keys.add((int) key);
            }
        }
        return keys;
    }

    /**
     * Layout size in standard units.
     */
    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    private final List<AjxDomNode> children = new ArrayList<>();

    /**
     * Child nodes in page order.
     */
    public List<AjxDomNode> getChildren() {
        return children;
    }

    public void addChild(AjxDomNode child) {
        child.setParent(this);
        children.add(child);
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

// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.dom.AjxDomTree): the page's node tree;
// here it keeps the node of each native view the engine made, and numbers any other view it is
// asked about.
package com.autonavi.minimap.ajx3.dom;

import android.view.View;

import com.autonavi.minimap.ajx3.widget.AjxView;

import java.util.Map;
import java.util.WeakHashMap;

public class AjxDomTree {
    private final Map<View, Long> ids = new WeakHashMap<>();
    private long nextId = 1;

    private final AjxNodeManager nodeManager = new AjxNodeManager(this);
    private AjxView rootView;

    public AjxNodeManager getAjxNodeManager() {
        return nodeManager;
    }

    /** The view numbered id, or null. */
    public synchronized View findViewById(long id) {
        for (Map.Entry<View, Long> entry : ids.entrySet()) {
            if (entry.getValue() == id) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** The engine made this view for node id. */
    public synchronized void setNodeId(View view, long id) {
        ids.put(view, id);
    }

    /** The views the tree keeps. */
    public synchronized java.util.List<View> getViews() {
        return new java.util.ArrayList<>(ids.keySet());
    }

    public synchronized long getNodeId(View view) {
        Long id = ids.get(view);
        if (id == null) {
            id = nextId++;
            ids.put(view, id);
        }
        return id;
    }

    /** The view the page is shown in (set by the view when it loads the page). */
    public synchronized AjxView getRootView() {
        return rootView;
    }

    public synchronized void setRootView(AjxView view) {
        rootView = view;
    }

    private final Map<com.autonavi.minimap.ajx3.dom.ajxnode.AjxListCell, View> lists = new WeakHashMap<>();

    public synchronized void setListOfCell(com.autonavi.minimap.ajx3.dom.ajxnode.AjxListCell cell, View list) {
        lists.put(cell, list);
    }

    /**
     * The list view that shows the cell, or null.
     */
    public synchronized View findListByCell(com.autonavi.minimap.ajx3.dom.ajxnode.AjxListCell cell) {
        return lists.get(cell);
    }
}

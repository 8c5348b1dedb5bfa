// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.dom.AjxDomTree): the page's node tree;
// here it only numbers the native views it is asked about.
package com.autonavi.minimap.ajx3.dom;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class AjxDomTree {
    private final Map<View, Long> ids = new WeakHashMap<>();
    private long nextId = 1;

    public synchronized long getNodeId(View view) {
        Long id = ids.get(view);
        if (id == null) {
            id = nextId++;
            ids.put(view, id);
        }
        return id;
    }
}

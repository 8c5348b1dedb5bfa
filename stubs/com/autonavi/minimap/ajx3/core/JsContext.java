// Stand-in for the AJX engine's JS context of a page (com.autonavi.minimap.ajx3.core.JsContext):
// here it only maps a page's node id text to the native node id.
package com.autonavi.minimap.ajx3.core;

public class JsContext {

    /**
     * The native node id for a node id as the page writes it ("12" gives 12); -1 when the text is
     * not a node id.
     */
    public long snapShotFromNodeID(String nodeId) {
        if (nodeId == null) {
            return -1;
        }
        try {
            return Long.parseLong(nodeId.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

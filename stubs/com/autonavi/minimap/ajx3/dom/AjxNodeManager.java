// Stand-in for the AJX engine's node manager (com.autonavi.minimap.ajx3.dom.AjxNodeManager): draws a
// node's native view into a bitmap.
package com.autonavi.minimap.ajx3.dom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class AjxNodeManager {
    private final AjxDomTree tree;

    public AjxNodeManager(AjxDomTree tree) {
        this.tree = tree;
    }

    /** A picture of the node's view at its laid-out size; null when unknown or not laid out. */
    public Bitmap syncNodeSnapshot(long nodeId) {
        View view = tree.findViewById(nodeId);
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

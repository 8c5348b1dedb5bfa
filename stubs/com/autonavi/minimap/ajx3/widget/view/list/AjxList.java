// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.widget.view.list.AjxList): the native view
// of a list node, its cells as children.
package com.autonavi.minimap.ajx3.widget.view.list;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.widget.property.TouchHelper;

public class AjxList extends FrameLayout {
    public AjxList(Context context) {
        super(context);
    }

    /** The cell under (x, y), given in this view's coordinates, or null. */
    public ViewGroup findTouchChild(float x, float y) {
        return TouchHelper.findTouchChild(this, x, y);
    }
}

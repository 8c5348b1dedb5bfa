// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.widget.view.Scroller): the native view of a
// vertically scrolling node.
package com.autonavi.minimap.ajx3.widget.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.autonavi.minimap.ajx3.widget.property.TouchHelper;

public class Scroller extends ScrollView {
    public Scroller(Context context) {
        super(context);
    }

    /** The content under (x, y), given in this view's coordinates, or null. */
    public ViewGroup findTouchChild(float x, float y) {
        return TouchHelper.findTouchChild(this, x, y);
    }
}

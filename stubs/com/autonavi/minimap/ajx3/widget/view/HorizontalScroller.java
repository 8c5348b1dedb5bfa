// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.widget.view.HorizontalScroller): the native
// view of a horizontally scrolling node.
package com.autonavi.minimap.ajx3.widget.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.autonavi.minimap.ajx3.widget.property.TouchHelper;

public class HorizontalScroller extends HorizontalScrollView {
    public HorizontalScroller(Context context) {
        super(context);
    }

    /** The content under (x, y), given in this view's coordinates, or null. */
    public ViewGroup findTouchChild(float x, float y) {
        return TouchHelper.findTouchChild(this, x, y);
    }
}

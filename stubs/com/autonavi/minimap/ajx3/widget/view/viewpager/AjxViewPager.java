// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.widget.view.viewpager.AjxViewPager): the
// native view of a pager node, its pages as children.
package com.autonavi.minimap.ajx3.widget.view.viewpager;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.widget.property.TouchHelper;

public class AjxViewPager extends FrameLayout {
    public AjxViewPager(Context context) {
        super(context);
    }

    /** The page under (x, y), given in this view's coordinates, or null. */
    public View findTouchChild(float x, float y) {
        return TouchHelper.findTouchView(this, x, y);
    }
}

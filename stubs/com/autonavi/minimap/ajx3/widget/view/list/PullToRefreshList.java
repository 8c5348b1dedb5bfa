// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.widget.view.list.PullToRefreshList): the
// native view of a list node that refreshes on pull, its cells as children.
package com.autonavi.minimap.ajx3.widget.view.list;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.widget.property.TouchHelper;

public class PullToRefreshList extends FrameLayout {
    public PullToRefreshList(Context context) {
        super(context);
    }

    /** The cell under (x, y), given in this view's coordinates, or null. */
    public ViewGroup findTouchChild(float x, float y) {
        return TouchHelper.findTouchChild(this, x, y);
    }
}

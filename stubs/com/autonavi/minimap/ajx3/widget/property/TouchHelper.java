// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.widget.property.TouchHelper): hit testing
// of a point against a child view, the way a ViewGroup dispatches touches.
package com.autonavi.minimap.ajx3.widget.property;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public class TouchHelper {
    private static final float[] TEMP_POINT = new float[2];
    private static final Matrix TEMP_MATRIX = new Matrix();

    /** A shared point buffer; hit tests run on the main thread only. */
    public static float[] getTempPoint() {
        return TEMP_POINT;
    }

    /**
     * Moves point (in the parent's coordinates, the parent scrolled by sx/sy) into child's own
     * coordinates and tells whether it lies within the child's bounds.
     */
    public static boolean pointInView(float[] point, View child, int sx, int sy) {
        point[0] += sx - child.getLeft();
        point[1] += sy - child.getTop();
        if (!child.getMatrix().isIdentity()) {
            child.getMatrix().invert(TEMP_MATRIX);
            TEMP_MATRIX.mapPoints(point);
        }
        return point[0] >= 0 && point[1] >= 0 && point[0] < child.getWidth() && point[1] < child.getHeight();
    }

    /** The topmost visible child of parent that is a ViewGroup under (x, y), or null. */
    public static ViewGroup findTouchChild(ViewGroup parent, float x, float y) {
        View child = findTouchView(parent, x, y);
        return child instanceof ViewGroup ? (ViewGroup) child : null;
    }

    /** The topmost visible child of parent under (x, y), or null. */
    public static View findTouchView(ViewGroup parent, float x, float y) {
        float[] point = new float[2];
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            point[0] = x;
            point[1] = y;
            if (pointInView(point, child, parent.getScrollX(), parent.getScrollY())) {
                return child;
            }
        }
        return null;
    }
}

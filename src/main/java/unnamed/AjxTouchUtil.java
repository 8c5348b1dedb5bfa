/*
 * Hit-tests an AjxView hierarchy to find the view under a touch point, then fires a synthetic JS
 * "click" event on that view's ajx3 node. Alongside this it checks the permission to draw
 * overlays. dispatchClick passes the event coordinates to findTouchedView. That method searches
 * from the top-most child downward, takes each hit child's coordinates from TouchHelper, and
 * handles scroller, list and pager containers specially. An event is sent only when the hit view
 * is a ViewExtension whose property is non-null; otherwise the call does nothing.
 */
package unnamed;

import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.widget.AjxView;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.property.ShadowView;
import com.autonavi.minimap.ajx3.widget.property.TouchHelper;
import com.autonavi.minimap.ajx3.widget.view.HorizontalScroller;
import com.autonavi.minimap.ajx3.widget.view.Scroller;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.autonavi.minimap.ajx3.widget.view.list.AjxList;
import com.autonavi.minimap.ajx3.widget.view.list.PullToRefreshList;
import com.autonavi.minimap.ajx3.widget.view.viewpager.AjxViewPager;

public class AjxTouchUtil {


    /**
     * @Title: canDrawOverlays
     * @Description: 检测悬浮窗权限
     */
    public static boolean canDrawOverlays() {
        // Before Android M the overlay permission is granted at install time, so no runtime check
        // is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(AMapAppGlobal.getApplication());


    }


    /**
     * The event's x and y are taken as coordinates inside targetView, where the search starts.
     */
    public static void dispatchClick(MotionEvent ev, AjxView targetView) {
        float x = ev.getX();
        float y = ev.getY();
        View touchChild = findTouchedView(x, y, targetView);
        String clickMessage = "clickView:" + touchChild;
        if (touchChild instanceof ViewExtension) {

            ViewExtension viewExtension = (ViewExtension) touchChild;
            final BaseProperty baseNodeProperty = viewExtension.getProperty();
            String propertyMessage = "property:" + baseNodeProperty;
            if (baseNodeProperty != null) {
                long nodeId = baseNodeProperty.getNodeId();
                // The touch payload is written in a fixed order: a true flag, four zero doubles
                // and an empty string. No real touch coordinates are sent.
                Parcel touch = new Parcel();
                touch.writeBoolean(true);
                touch.writeDouble(0);
                touch.writeDouble(0);
                touch.writeDouble(0);
                touch.writeDouble(0);
                touch.writeString("");
                EventInfo.Builder builder = new EventInfo.Builder();
                // The hit node is used both as the event node and as the hover node.
                builder.setEventName("click")
                        .setNodeId(nodeId)
                        .setHoverNodeId(nodeId)
                        .setTouch(touch);
                EventInfo eventInfo = builder.build();
                targetView.getAjxContext().invokeJsEvent(eventInfo);
                String invokeMessage = "invokeJsEvent nodeId:" + nodeId;
            }
        }

    }

    /**
     * Returns viewGroup itself when no child contains the point. Children are tried from the last
     * index down, so with two overlapping children at indices 0 and 1, index 1 is tested first and
     * wins. The group's scroll offsets go to pointInView so that scrolled content is hit where it
     * is drawn.
     */
    public static View findTouchedView(float x, float y, ViewGroup viewGroup) {
        View touchView = viewGroup;
        int count = viewGroup.getChildCount();
        int sx = viewGroup.getScrollX();
        int sy = viewGroup.getScrollY();
        // child view first
        for (int i = count - 1; i >= 0; i--) {
            final View child = viewGroup.getChildAt(i);
            // Shadow views are skipped, so a point over a shadow falls through to the views below
            // it.
            if (child instanceof ShadowView) {
                // ignore the shadowView
                continue;
            }
            float[] point = TouchHelper.getTempPoint();
            point[0] = x;
            point[1] = y;
            if (TouchHelper.pointInView(point, child, sx, sy)) {
                // The child coordinates are copied out of the temp point before recursing, because
                // the recursion fetches the temp point again.
                float x1 = point[0];
                float y1 = point[1];
                // A nested AjxView is not descended into; the search goes on with the earlier
                // siblings.
                if (child instanceof AjxView) {
                    // means now, this is a ajx3 view, ignore the event
                    continue;
                } else if (child instanceof ViewGroup) {
                    // For a Scroller, a null findTouchChild makes the scroller itself the target.
                    // Otherwise the search recurses into the scroller rather than into the found
                    // child. The horizontal scroller and both list types below follow the same
                    // rule.
                    if (child instanceof Scroller) {
                        Scroller scrollView = (Scroller) child;
                        ViewGroup touchChild = scrollView.findTouchChild(x1, y1);
                        if (touchChild == null) {
                            touchView = child;
                        } else {
                            touchView = findTouchedView(x1, y1,
                                    (ViewGroup) child);
                        }
                    } else if (child instanceof HorizontalScroller) {
                        HorizontalScroller overScrollView = (HorizontalScroller) child;
                        ViewGroup touchChild = overScrollView.findTouchChild(x1, y1);
                        if (touchChild == null) {
                            touchView = child;
                        } else {
                            touchView = findTouchedView(x1, y1,
                                    (ViewGroup) child);
                        }
                    } else if (child instanceof AjxViewPager) {
                        AjxViewPager viewPager = (AjxViewPager) child;
                        View touchChild = viewPager.findTouchChild(x1, y1);
                        if (touchChild != null) {
                            if (touchChild instanceof ViewGroup) {
                                touchView = findTouchedView(x1, y1, (ViewGroup) touchChild);
                            } else {
                                touchView = touchChild;
                            }
                        } else {
                            touchView = findTouchedView(x1, y1, (ViewGroup) child);
                        }
                    } else if (child instanceof PullToRefreshList) {
                        PullToRefreshList list = (PullToRefreshList) child;
                        ViewGroup touchChild = list.findTouchChild(x1, y1);
                        if (touchChild == null) {
                            touchView = child;
                        } else {
                            touchView = findTouchedView(x1, y1,
                                    (ViewGroup) child);
                        }
                    } else if (child instanceof AjxList) {
                        AjxList list = (AjxList) child;
                        ViewGroup touchChild = list.findTouchChild(x1, y1);
                        if (touchChild == null) {
                            touchView = child;
                        } else {
                            touchView = findTouchedView(x1, y1,
                                    (ViewGroup) child);
                        }
                    } else {
                        // Any other ViewGroup is always recursed into, and that call returns the
                        // group itself when none of its children is hit.
                        touchView = findTouchedView(x1, y1, (ViewGroup) child);
                    }
                } else {
                    touchView = child;
                }
                // Only the first, top-most hit child is used.
                break;
            }
        }
        return touchView;
    }

}

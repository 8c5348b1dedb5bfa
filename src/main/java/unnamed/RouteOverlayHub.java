/*
 * Process-wide holder shared between navigation code and ajx JS callers, obtained through
 * getInstance. It keeps the current renderer, page listener and route overlay options. It also
 * keeps two lists of JS callbacks, which notifySuccess and notifyFailure invoke in registration
 * order, passing each the same string.
 */
package unnamed;

import com.amap.sctx.RouteOverlayOptions;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线绘制轮廓容器
 *
 */
public class RouteOverlayHub {

    /**
     * Volatile so a thread that reads a non-null value outside the lock also sees the fully
     * constructed object.
     */
    public static volatile RouteOverlayHub instance;

    /**
     * The second null test inside the class lock stops two threads that both passed the first test
     * from creating two instances.
     */
    public static RouteOverlayHub getInstance() {
        if (instance == null) {
            synchronized (RouteOverlayHub.class) {
                if (instance == null) {
                    instance = new RouteOverlayHub();
                }
            }
        }
        return instance;
    }

    public NaviViewHolder renderer;
    public DefaultNaviPage listener;
    public RouteOverlayOptions overlayOptions;

    public List<JsFunctionCallback> successCallbacks;
    public List<JsFunctionCallback> failureCallbacks;

    public RouteOverlayHub() {
        successCallbacks = new ArrayList<>();
        failureCallbacks = new ArrayList<>();
    }

    public NaviViewHolder getRenderer() {
        return renderer;
    }

    public void setRenderer(NaviViewHolder renderer) {
        this.renderer = renderer;
    }

    public DefaultNaviPage getListener() {
        return listener;
    }

    public void setListener(DefaultNaviPage listener) {
        this.listener = listener;
    }

    public RouteOverlayOptions getOverlayOptions() {
        return overlayOptions;
    }

    public void setOverlayOptions(RouteOverlayOptions overlayOptions) {
        this.overlayOptions = overlayOptions;
    }

    /**
     * Null is ignored but duplicates are kept, so a callback added twice is invoked twice per
     * notify, and each remove call drops only the first matching entry.
     */
    public void addSuccessCallback(JsFunctionCallback callback) {
        if (callback != null) {
            successCallbacks.add(callback);
        }
    }

    public void addFailureCallback(JsFunctionCallback callback) {
        if (callback != null) {
            failureCallbacks.add(callback);
        }
    }

    public void removeSuccessCallback(JsFunctionCallback callback) {
        if (callback != null) {
            successCallbacks.remove(callback);
        }
    }

    public void removeFailureCallback(JsFunctionCallback callback) {
        if (callback != null) {
            failureCallbacks.remove(callback);
        }
    }

    /**
     * Each callback's exception is swallowed so later callbacks still run; the outer catch quietly
     * ends the loop on errors from the iteration itself, such as the list changing mid-loop.
     */
    public void notifySuccess(String data) {
        if (successCallbacks.size() == 0) return;
        try {
            for (JsFunctionCallback callback : successCallbacks) {
                if (callback != null) {
                    try {
                        callback.callback(data);
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Same delivery rules as notifySuccess, applied to the failure list.
     */
    public void notifyFailure(String data) {
        if (failureCallbacks.size() == 0) return;
        try {
            for (JsFunctionCallback callback : failureCallbacks) {
                if (callback != null) {
                    try {
                        callback.callback(data);
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }
}

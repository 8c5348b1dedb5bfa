/*
 * Shows an ajx view in an overlay window that the user can drag and that settles against the left
 * or right screen edge, and brings the app forward to open a page or web page on request. The
 * constructor parses the JSON config, inflates the layout, builds the window parameters and then
 * the views. show or showAt adds the window, and touch events then pass from the listener through
 * the static dispatch helpers to recordTouchDown, dragTo and finishDrag, which share touchDownX,
 * touchDownY and moved. Moves during and after a drag and on resize go through updateLayout, which
 * clamps to the margins and pushes layoutParams to the window manager. release destroys the ajx
 * view and removes the window.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapRouteActivity;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.common.R;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.ajx3.map.views.AmapAjxView;
import com.talvovo.pages.webivew.page.WebViewPage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class AppFloatingWindow {
    public Context context;
    public AmapAjxView ajxView;
    public FrameLayout rootLayout;
    public View contentView;
    public AppFloatingWindow.Config config;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * True from a showAt until release; showAt and release read it to decide whether removeView is
     * needed before adding again or when tearing down.
     */
    public boolean attached;
    /**
     * Display size in pixels, the same unit as layoutParams x and y, read once in initViews.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Raw screen coordinates of the last down event; -1 until the first touch.
     */
    public int touchDownX = -1;
    public int touchDownY = -1;
    /**
     * Set once dragTo passes its threshold and kept until up or cancel; while true, the up event
     * is not forwarded as a tap.
     */
    public boolean moved;
    /**
     * Insets in pixels from the screen edges, used by clamping and snapping; all four default to
     * zero.
     */
    public AppFloatingWindow.Margins margins = new AppFloatingWindow.Margins();

    public AppFloatingWindow(Context context, String config) {
        AppMethodBeat.i(73101);
        this.context = context;
        this.config = this.parseConfig(config);
        // Inflated without a parent because the view becomes the root of its own window.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_app_floating_window, (ViewGroup)null);
        // Order matters: initViews reads windowManager, which initWindow sets, and reads config
        // and contentView, set just above.
        this.initWindow();
        this.initViews();
        AppMethodBeat.o(73101);
    }

    public final void initWindow() {
        AppMethodBeat.i(73104);
        if (this.windowManager == null) {
            // Looked up only when not already set, so a repeated call reuses the same manager.
            this.windowManager = (WindowManager)this.context.getApplicationContext().getSystemService("window");
        }

        this.layoutParams = this.createLayoutParams();
        // top | left
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        AppMethodBeat.o(73104);
    }

    public WindowManager.LayoutParams createLayoutParams() {
        AppMethodBeat.i(73107);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // system alert window before Android O, application overlay from Android O on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        // RGBA_8888 carries an alpha channel, so transparent parts of the content can show what
        // lies beneath the window.
        params.format = PixelFormat.RGBA_8888;
        params.flags = 327976;
        AppMethodBeat.o(73107);
        return params;
    }

    public final void initViews() {
        AppMethodBeat.i(73106);
        Point point = new Point();
        Display display = this.windowManager.getDefaultDisplay();
        display.getSize(point);
        this.screenWidth = point.x;
        this.screenHeight = point.y;
        this.rootLayout = (FrameLayout)this.contentView.findViewById(R.id.fl_root);
        this.ajxView = new AmapAjxView(this.context);
        // Loads the ajx content named by config.path with config.data; if parseConfig failed
        // before reaching them, these are null.
        this.ajxView.load(this.config.path, this.config.data, "AppFloatingWindow");
        this.setViewSize(this.config.width, this.config.height);
        this.rootLayout.addView(this.ajxView);
        // The listener goes on contentView, the root of the window, so it sees touches anywhere in
        // the window.
        this.setupTouchListener();
        AppMethodBeat.o(73106);
    }

    /**
     * Width and height arrive in dp and are converted to pixels with dipToPixel before being set.
     */
    public final void setViewSize(int width, int height) {
        AppMethodBeat.i(73118);
        width = DimensionUtils.dipToPixel(width);
        height = DimensionUtils.dipToPixel(height);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)this.ajxView.getLayoutParams();
        // Before the view has been added it has no layout params, so new FrameLayout params are
        // built; later calls from resize edit the existing ones in place.
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }

        // Setting the params again is what requests a new layout when the existing object was
        // edited in place.
        this.ajxView.setLayoutParams(lp);
        AppMethodBeat.o(73118);
    }

    public boolean isAttached() {
        return this.attached;
    }

    public final void setupTouchListener() {
        AppMethodBeat.i(73108);
        // Always returning true consumes the whole gesture, so the move and up events keep
        // arriving here. Actions 0, 1, 2 and 3 are down, up, move and cancel; any other action is
        // ignored.
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppMethodBeat.i(98411);
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AppFloatingWindow.dispatchTouchDown(AppFloatingWindow.this, event);
                        break;
                    case MotionEvent.ACTION_UP:
                        AppFloatingWindow.dispatchTouchUp(AppFloatingWindow.this, event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        AppFloatingWindow.dispatchTouchMove(AppFloatingWindow.this, event);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // Cancel only clears the drag flag: no snap, no save and no tap.
                        AppFloatingWindow.this.moved = false;
                }

                AppMethodBeat.o(98411);
                return true;
            }
        });
        AppMethodBeat.o(73108);
    }

    public final void recordTouchDown(MotionEvent event) {
        AppMethodBeat.i(73110);
        // Raw coordinates are relative to the screen, not the view, which the drag math needs
        // since the window itself moves under the finger.
        this.touchDownX = (int)event.getRawX();
        this.touchDownY = (int)event.getRawY();
        AppMethodBeat.o(73110);
    }

    public final void dragTo(MotionEvent event) {
        AppMethodBeat.i(73113);
        int xInScreen = (int)event.getRawX();
        int yInScreen = (int)event.getRawY();
        // dragging starts only once the finger has moved half the window size
        if (this.moved || Math.abs(xInScreen - this.touchDownX) >= this.rootLayout.getMeasuredWidth() / 2 || Math.abs(yInScreen - this.touchDownY) >= this.rootLayout.getMeasuredHeight() / 2) {
            this.moved = true;
            // Centres the window under the finger: in the example x becomes 600 - 100 = 500 and y
            // becomes 820 - 50 = 770.
            this.layoutParams.x = xInScreen - this.rootLayout.getMeasuredWidth() / 2;
            this.layoutParams.y = yInScreen - this.rootLayout.getMeasuredHeight() / 2;
            this.updateLayout();
        }

        AppMethodBeat.o(73113);
    }

    public final void finishDrag(MotionEvent event) {
        AppMethodBeat.i(73112);
        // After release, ajxView is null and the up event is ignored.
        if (this.ajxView == null) {
            AppMethodBeat.o(73112);
        } else {
            // a tap is passed on to the ajx view
            if (!this.moved) {
                AjxTouchUtil.dispatchClick(event, this.ajxView);
            }

            // snap to the nearer side of the screen
            if ((int)event.getRawX() < this.screenWidth / 2) {
                this.layoutParams.x = this.margins.left;
            } else {
                this.layoutParams.x = this.screenWidth - this.rootLayout.getMeasuredWidth() - this.margins.right;
            }

            // The y saved here is the value before updateLayout clamps it.
            TaxiWindowPrefs.saveWindowPosition(this.layoutParams.x, this.layoutParams.y);
            this.updateLayout();
            // Cleared after the tap check so the next gesture starts with the threshold again.
            this.moved = false;
            AppMethodBeat.o(73112);
        }
    }

    /**
     * Chooses the side by the window's current x and uses the ajx view's pixel width from its
     * layout params, set in setViewSize, instead of the root's measured width. On a 1080 px screen
     * with a 180 px view, x = 600 fails 540 > 600, so x becomes 1080 - 180 - 0 = 900; x = 540 also
     * goes right.
     */
    public final void snapToEdge() {
        if (this.screenWidth / 2 > this.layoutParams.x) {
            this.layoutParams.x = this.margins.left;
        } else {
            this.layoutParams.x = this.screenWidth - this.ajxView.getLayoutParams().width - this.margins.right;
        }

    }

    public final void updateLayout() {
        AppMethodBeat.i(73116);
        // keep the window inside the screen margins
        if (this.layoutParams.y < this.margins.top) {
            this.layoutParams.y = this.margins.top;
        } else if (this.layoutParams.y > this.screenHeight - this.margins.bottom) {
            this.layoutParams.y = this.screenHeight - this.margins.bottom;
        }

        if (this.layoutParams.x < this.margins.left) {
            this.layoutParams.x = this.margins.left;
        } else if (this.layoutParams.x > this.screenWidth - this.margins.right) {
            this.layoutParams.x = this.screenWidth - this.margins.right;
        }

        // updateViewLayout requires the content view to be in the window already, so this must
        // follow showAt.
        this.windowManager.updateViewLayout(this.contentView, this.layoutParams);
        AppMethodBeat.o(73116);
    }

    /**
     * The size is in dp; snapping again with the new width keeps a window on the right edge flush
     * with it.
     */
    public void resize(int width, int height) {
        AppMethodBeat.i(73119);
        this.setViewSize(width, height);
        this.snapToEdge();
        this.updateLayout();
        AppMethodBeat.o(73119);
    }

    public void release() {
        AppMethodBeat.i(73128);
        // A second call does nothing because ajxView is then null.
        if (this.contentView != null && this.ajxView != null) {
            this.ajxView.destroy();
            this.ajxView = null;
            // Removal is skipped when not attached, since removing a view the window manager does
            // not hold throws.
            if (this.attached) {
                this.windowManager.removeView(this.contentView);
            }
            this.context = null;
            this.attached = false;
        }

        AppMethodBeat.o(73128);
    }

    public final AppFloatingWindow.Config parseConfig(String config) {
        AppMethodBeat.i(73103);
        // If config is not valid JSON or a key is missing, the exception is logged and every field
        // from the failing one on keeps its default: with no "width" key, width, height and both
        // positions stay 0, and the saved position is not consulted.
        AppFloatingWindow.Config ret = new AppFloatingWindow.Config();

        try {
            JSONObject json = new JSONObject(config);
            ret.path = json.getString("path");
            ret.data = json.getString("data");
            ret.width = json.getInt("width");
            ret.height = json.getInt("height");
            ret.positionX = json.getInt("positionX");
            ret.positionY = json.getInt("positionY");
            // a saved position takes precedence over the configured one
            int lastX = TaxiWindowPrefs.getWindowX();
            int lastY = TaxiWindowPrefs.getWindowY();
            // A saved position of exactly (0, 0) is treated as absent, and the configured position
            // is kept.
            if (lastX != 0 || lastY != 0) {
                ret.positionX = lastX;
                ret.positionY = lastY;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(73103);
        return ret;
    }

    /**
     * Static bridges called from the anonymous touch listener; each only forwards the event to the
     * matching instance method.
     */
    public static void dispatchTouchDown(AppFloatingWindow win, MotionEvent event) {
        AppMethodBeat.i(73131);
        win.recordTouchDown(event);
        AppMethodBeat.o(73131);
    }

    public static void dispatchTouchMove(AppFloatingWindow win, MotionEvent event) {
        AppMethodBeat.i(73133);
        win.dragTo(event);
        AppMethodBeat.o(73133);
    }

    public static void dispatchTouchUp(AppFloatingWindow win, MotionEvent event) {
        AppMethodBeat.i(73135);
        win.finishDrag(event);
        AppMethodBeat.o(73135);
    }

    public void open(String uri) {
        AppMethodBeat.i(73122);
        // The app is brought forward before the uri is checked, so an empty uri still does that
        // and then opens nothing.
        this.returnToActivity();
        if (TextUtils.isEmpty(uri)) {
            AppMethodBeat.o(73122);
        } else {
            if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
                this.openAjxPage(uri);
            } else {
                this.openH5Page(uri);
            }

            AppMethodBeat.o(73122);
        }
    }

    /**
     * The tracked activity must be non-null, since its class is used unconditionally. The current
     * activity is brought forward with a MAIN intent; when that is the route activity, it is exited
     * first and the activity hosting the pages, under it, is brought forward instead.
     */
    public final void returnToActivity() {
        AppMethodBeat.i(73130);
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity instanceof AmapRouteActivity) {
            EventLogger.getInstance().logRaw("TaxiFloatingWindow.onClick exitRouteActivity " + this, null);
            AmapNaviPage.getInstance().exitRouteActivity();
            activity = PageRegistry.getCurrentPage().getActivity();
        }

        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setClass(this.context, activity.getClass());

        try {
            // Sent with request code 0 and no flags; a CanceledException is only logged.
            PendingIntent.getActivity(this.context, 0, intent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(73130);
    }

    public final void openAjxPage(String url) {
        AppMethodBeat.i(73123);
        PageHost provider = ComponentRegistry.getDefaultKey();
        // With no default host registered, nothing is opened.
        if (provider == null) {
            AppMethodBeat.o(73123);
        } else {
            ValueStore params = new ValueStore();
            params.putString("url", url);
            provider.startPage(Ajx3Page.class, params, 99);
            AppMethodBeat.o(73123);
        }
    }

    public final void openH5Page(String uri) {
        AppMethodBeat.i(73125);
        ListenerHolder config = new ListenerHolder(uri);
        ProviderCallback provider = ComponentRegistry.getDefaultKey();
        ValueStore params = new ValueStore();
        params.putObject("h5_config", config);
        // The web page config is built first and simply dropped when there is no provider.
        if (provider == null) {
            AppMethodBeat.o(73125);
        } else {
            provider.registerTyped(WebViewPage.class, params);
            AppMethodBeat.o(73125);
        }
    }

    public void show() {
        AppMethodBeat.i(73127);
        // The config position may already have been replaced by the saved one in parseConfig.
        this.showAt(this.config.positionX, this.config.positionY);
        AppMethodBeat.o(73127);
    }

    /**
     * A width and height of WRAP_CONTENT let the window take the ajx view's size. Removing
     * the view first means an already shown window is moved rather than added twice. The saved
     * position is the x and y passed in, before snapping.
     */
    public void showAt(int x, int y) {
        AppMethodBeat.i(73126);
        // These are set on every show, so a shown window always takes the size of its content.
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.x = x;
        this.layoutParams.y = y;
        this.snapToEdge();
        if (this.attached) {
            this.windowManager.removeView(this.contentView);
        }

        this.windowManager.addView(this.contentView, this.layoutParams);
        this.attached = true;
        TaxiWindowPrefs.saveWindowPosition(x, y);
        AppMethodBeat.o(73126);
    }

    /**
     * An inner, non-static class, so each Margins instance belongs to one window.
     */
    public class Margins {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    /**
     * Parsed JSON settings: width and height are in dp, while positionX and positionY go straight
     * into layoutParams as pixels.
     */
    public class Config {
        public String path;
        public String data;
        public int width;
        public int height;
        public int positionX;
        public int positionY;
    }
}

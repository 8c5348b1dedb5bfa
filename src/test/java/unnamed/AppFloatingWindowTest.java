package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.navi.AmapRouteActivity;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.context.AjxContext;
import com.talvovo.ajx3.views.Ajx3Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFloatingWindowTest {

    private static void touch(AppFloatingWindow win, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        win.contentView.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tapClicksTheNodeUnderTheFingerAndDragSnapsToTheNearSide() {
        Application app = RuntimeEnvironment.getApplication();
        AMapAppGlobal.setApplication(app);
        AppFloatingWindow win = new AppFloatingWindow(app,
                "{\"path\":\"path://float/window.js\",\"data\":\"{}\",\"width\":60,\"height\":60,\"positionX\":0,\"positionY\":0}");
        win.show();
        assertTrue(win.isAttached());
        assertEquals(60 * app.getResources().getDisplayMetrics().density, win.ajxView.getLayoutParams().width, 1);

        AjxContext page = (AjxContext) win.ajxView.getAjxContext();
        Ajx3Switch node = new Ajx3Switch(page);
        node.bindStrictly(7);
        // the engine's views leave the touches to the window
        node.setClickable(false);
        win.ajxView.addView(node);
        shadowOf(Looper.getMainLooper()).idle();
        node.layout(0, 0, 100, 100);

        // a tap that does not move is a click on the page node under the finger
        touch(win, MotionEvent.ACTION_DOWN, 20, 20);
        touch(win, MotionEvent.ACTION_UP, 20, 20);
        assertEquals(1, page.events.size());
        assertEquals("click", page.events.get(0).eventName);
        assertEquals(7, page.events.get(0).nodeId);
        assertEquals(0, win.layoutParams.x);

        // a drag moves the window; let go on the right half, it snaps to the right side
        win.rootLayout.measure(0, 0);
        int width = win.rootLayout.getMeasuredWidth();
        touch(win, MotionEvent.ACTION_DOWN, 20, 20);
        touch(win, MotionEvent.ACTION_MOVE, win.screenWidth - 40, 400);
        assertEquals(400 - win.rootLayout.getMeasuredHeight() / 2, win.layoutParams.y);
        touch(win, MotionEvent.ACTION_UP, win.screenWidth - 40, 400);
        assertEquals(1, page.events.size());
        assertEquals(win.screenWidth - width, win.layoutParams.x);
        assertEquals(win.layoutParams.x, TaxiWindowPrefs.getWindowX());
    }

    @Test
    public void openedDuringNavigationItBringsForwardThePagesActivityNotTheRouteOne() {
        Application app = RuntimeEnvironment.getApplication();
        AMapAppGlobal.setApplication(app);
        Activity map = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(map);
        new PageHost2(map, container, EntryStack.class, new ViewLayerStack(container));
        AppFloatingWindow win = new AppFloatingWindow(app,
                "{\"path\":\"path://float/window.js\",\"data\":\"{}\",\"width\":60,\"height\":60,\"positionX\":0,\"positionY\":0}");
        // navigating: the route activity is the current one
        ActivityTracker.currentActivity = Robolectric.buildActivity(AmapRouteActivity.class).setup().get();
        try {
            win.open(null);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        } finally {
            ActivityTracker.currentActivity = null;
        }
    }
}

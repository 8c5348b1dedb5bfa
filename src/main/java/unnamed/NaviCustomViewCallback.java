/*
 * Builds the custom top-left, center and bottom views of a navigation page from a JSON
 * configuration with "topLeft", "center" and "bottom" objects. When the user taps the top icon or
 * an action icon, or slides the bottom thumb to the end, the element's id goes back through a JS
 * function callback. init must run before any view is requested, because the builders read the
 * context, screen size and configuration it stores. The center row keeps three parallel lists
 * (action ids, image paths and icon views) that updateCenterView and updateActionIcon later
 * rewrite by index. The bottom slider's thumb is animated by a main-looper handler, and showSlider
 * and hideSlider switch between the slider and a loading animation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each entry point starts with the same check: when $ipChange reports support for the method's
 * key, the call is handed to ipc$dispatch and the body is skipped. AppMethodBeat.i and
 * AppMethodBeat.o bracket every exit with the same number, so any new return path needs its own o
 * call before it.
 */
public class NaviCustomViewCallback implements INaviInfoCallback {
    /**
     * Shared by every method of the outer class for the forwarding check; each anonymous inner
     * class declares its own.
     */
    private static transient IpChange $ipChange;
    /**
     * Receives the tag of the element the user acted on: the slider's id when the thumb reaches
     * 100, an action id from a center icon, or the top icon's id. It is set by init, and each call
     * site checks it for null.
     */
    public JsFunctionCallback callback;
    /**
     * Set by init and used to create every view and to convert dp to pixels, so no create method
     * may run before init.
     */
    public Context context;
    /**
     * Page passed to the constructor; it supplies the Ajx context used to load every image and
     * receives the voice, broadcast-mode and exit notifications.
     */
    public DefaultNaviPage controller;
    /**
     * Set by onStartTrackingTouch and cleared by the first progress change after it, so that one
     * change alone decides dragAllowed for the whole touch.
     */
    public boolean dragging;
    /**
     * Whether the current touch may move the thumb. It is true only if the first reported position
     * lay strictly within 10 of progress: with progress 0 a value of 9 is allowed, but 10 is not.
     */
    public boolean dragAllowed;
    /**
     * Bound to the main looper, so every slider and view change it makes happens on the UI thread.
     * Each step re-sends its own what code with no delay, so an animation lasts one looper turn
     * per 2-point step rather than a fixed time.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        private static transient IpChange $ipChange;

        // Advances or rewinds the thumb by one 2-point step per message and fades messageView
        // along with it; the what code chosen by onStopTrackingTouch or showSlider decides
        // direction and fade rate.
        @Override
        public void handleMessage(Message message) {
            AppMethodBeat.i(79801);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1662052661")) {
                ipChange.ipc$dispatch("1662052661", new Object[]{this, message});
                AppMethodBeat.o(79801);
                return;
            }
            // 0 moves the thumb on to the end, 1 and 2 move it back to the start
            if (message.what != 0) {
                // Codes other than 0, 1 and 2 fall through without any effect.
                if (message.what != 1) {
                    if (message.what == 2) {
                        // Rewind started by showSlider from 50: it takes 25 steps, and alpha 1 -
                        // p/50 takes the message from invisible at 50 to opaque at 0.
                        if (NaviCustomViewCallback.this.slider.getProgress() > 0) {
                            // Clamp so that an odd progress such as 1 lands on 0 instead of going
                            // negative.
                            if (NaviCustomViewCallback.this.slider.getProgress() - 2 < 0) {
                                NaviCustomViewCallback.this.slider.setProgress(0);
                            } else {
                                NaviCustomViewCallback.this.slider.setProgress(NaviCustomViewCallback.this.slider.getProgress() - 2);
                            }
                            NaviCustomViewCallback.this.messageView.setAlpha(1.0f - (((float) NaviCustomViewCallback.this.slider.getProgress()) / 50.0f));
                            // Kept in step with the slider so that onProgressChanged's 5-point
                            // window is measured from the latest position.
                            NaviCustomViewCallback.this.progress = NaviCustomViewCallback.this.slider.getProgress();
                            // Queue the next step until progress reaches 0.
                            NaviCustomViewCallback.this.handler.sendEmptyMessage(2);
                        } else {
                            // At 0 the animation ends, and onProgressChanged goes back to judging
                            // user drags with dragAllowed.
                            NaviCustomViewCallback.this.sliding = false;
                        }
                    }
                } else if (NaviCustomViewCallback.this.slider.getProgress() > 0) {
                    if (NaviCustomViewCallback.this.slider.getProgress() - 2 < 0) {
                        NaviCustomViewCallback.this.slider.setProgress(0);
                    } else {
                        NaviCustomViewCallback.this.slider.setProgress(NaviCustomViewCallback.this.slider.getProgress() - 2);
                    }
                    NaviCustomViewCallback.this.messageView.setAlpha(1.0f - (((float) NaviCustomViewCallback.this.slider.getProgress()) / 75.0f));
                    NaviCustomViewCallback.this.progress = NaviCustomViewCallback.this.slider.getProgress();
                    NaviCustomViewCallback.this.handler.sendEmptyMessage(1);
                } else {
                    NaviCustomViewCallback.this.sliding = false;
                }
            } else if (NaviCustomViewCallback.this.slider.getProgress() < 100) {
                // Clamp at the maximum of 100 set in createBottomView, so that from 99 the next
                // step lands on 100.
                if (NaviCustomViewCallback.this.slider.getProgress() + 2 > 100) {
                    NaviCustomViewCallback.this.slider.setProgress(100);
                } else {
                    NaviCustomViewCallback.this.slider.setProgress(NaviCustomViewCallback.this.slider.getProgress() + 2);
                }
                // Message is fully transparent once progress reaches 75.
                NaviCustomViewCallback.this.messageView.setAlpha(1.0f - (((float) NaviCustomViewCallback.this.slider.getProgress()) / 75.0f));
                NaviCustomViewCallback.this.progress = NaviCustomViewCallback.this.slider.getProgress();
                NaviCustomViewCallback.this.handler.sendEmptyMessage(0);
            } else {
                // Finished: hide the slider and message, set the slider back to 0, and show the
                // looping loading animation.
                NaviCustomViewCallback.this.slider.setVisibility(View.GONE);
                NaviCustomViewCallback.this.slider.setProgress(0);
                NaviCustomViewCallback.this.messageView.setVisibility(View.GONE);
                NaviCustomViewCallback.this.loadingView.setVisibility(View.VISIBLE);
                NaviCustomViewCallback.this.loadingView.playAnimation();
                if (NaviCustomViewCallback.this.callback != null) {
                    // Reports the slider's tag, which createBottomView set to the "id" of the
                    // bottom config.
                    NaviCustomViewCallback.this.callback.callback(NaviCustomViewCallback.this.slider.getTag());
                }
                NaviCustomViewCallback.this.sliding = false;
            }
            AppMethodBeat.o(79801);
        }
    };
    /**
     * Ids of the center actions in config order; actionPaths holds the image path for the same
     * index and icons the view built for it, so all three must change together.
     */
    public List<String> actionIds = new ArrayList<>();
    /**
     * Image path for each action, index-matched with actionIds.
     */
    public List<String> actionPaths = new ArrayList<>();
    /**
     * Icon views in the order buildActionViews created them; updateActionIcon relies on this order
     * matching actionIds.
     */
    public List<ImageView> icons = new ArrayList<>();
    /**
     * Configuration read by all three create methods; each returns null when it is null, cannot be
     * parsed, or lacks that method's key.
     */
    public String jsonData = "";
    /**
     * Outer view returned as the center view; layout inside it holds the text and icons.
     */
    public LinearLayout container;
    /**
     * Row that buildActionViews adds icons to and removeActionViews removes them from;
     * createCenterView creates it before either can run.
     */
    public LinearLayout layout;
    /**
     * Shown in place of the slider once the thumb reaches 100 or hideSlider is called; showSlider
     * hides it again.
     */
    public LottieAnimationView loadingView;
    /**
     * Caption over the slider; its alpha follows the thumb position, and setMessage changes its
     * text.
     */
    public TextView messageView;
    /**
     * Last accepted thumb position, the reference for both the 10-point drag window and the
     * 5-point animation window.
     */
    public int progress = 0;
    /**
     * Pixel sizes read in init; the bottom bar is screenHeight/12 tall (160 px on a 1920 px
     * screen) and the center row at least screenHeight/14.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * True while the handler animates the thumb. It switches onProgressChanged to the narrow
     * window and keeps onStopTrackingTouch from starting a second animation.
     */
    public boolean sliding = false;
    /**
     * Tagged with the bottom config id; showSlider and hideSlider act only when given that same
     * id.
     */
    public SeekBar slider;
    /**
     * Icon of the top-left view; its tag holds the "topLeft" id passed to callback on tap.
     */
    public ImageView topIcon;
    /**
     * Text view of the center row; updateCenterView returns early while it is null.
     */
    public TextView typeText;

    /**
     * Only stores the page; callback, context, configuration and screen size come later from init.
     */
    public NaviCustomViewCallback(DefaultNaviPage defaultNaviPage) {
        AppMethodBeat.i(73374);
        this.controller = defaultNaviPage;
        AppMethodBeat.o(73374);
    }

    /**
     * The middle view is the top-left icon from "topLeft", or null when that entry lacks an id or
     * icon.
     */
    @Override
    public View getCustomMiddleView() {
        AppMethodBeat.i(73402);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "477646898")) {
            View view = (View) ipChange.ipc$dispatch("477646898", new Object[]{this});
            AppMethodBeat.o(73402);
            return view;
        }
        View createTopView = createTopView();
        AppMethodBeat.o(73402);
        return createTopView;
    }

    /**
     * The bottom view is the slider bar from "bottom", or null when that entry is missing or
     * cannot be parsed.
     */
    @Override
    public View getCustomNaviBottomView() {
        AppMethodBeat.i(73395);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1438062934")) {
            View view = (View) ipChange.ipc$dispatch("1438062934", new Object[]{this});
            AppMethodBeat.o(73395);
            return view;
        }
        View createBottomView = createBottomView();
        AppMethodBeat.o(73395);
        return createBottomView;
    }

    /**
     * Asks the page to post its deferred voice start before building the center view, so this
     * happens every time the center view is requested.
     */
    @Override
    public View getCustomNaviView() {
        AppMethodBeat.i(73397);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1029389183")) {
            View view = (View) ipChange.ipc$dispatch("-1029389183", new Object[]{this});
            AppMethodBeat.o(73397);
            return view;
        }
        this.controller.postDeferredVoiceStart();
        View createCenterView = createCenterView();
        AppMethodBeat.o(73397);
        return createCenterView;
    }

    /**
     * Turns the image at the given path into the slider thumb; the result is a 130 dp square.
     */
    public final BitmapDrawable loadThumbDrawable(String str) {
        AppMethodBeat.i(73453);
        IpChange ipChange = $ipChange;
        BitmapDrawable bitmapDrawable = null;
        if (AndroidInstantRuntime.support(ipChange, "-561538938")) {
            bitmapDrawable = (BitmapDrawable) ipChange.ipc$dispatch("-561538938", new Object[]{this, str});
            AppMethodBeat.o(73453);
        } else {
            // Images are resolved through the page's Ajx context, the same source used for the top
            // and action icons.
            Bitmap loadBitmapFromContext = AjxImageLoader2.loadBitmapFromContext(this.controller.getAjxContext(), str);
            if (this.screenWidth > 900) {
                bitmapDrawable = new BitmapDrawable(Bitmap.createScaledBitmap(loadBitmapFromContext, DisplayUtils2.dpToPx(this.context, 130), DisplayUtils2.dpToPx(this.context, 130), true));
            } else {
                bitmapDrawable = new BitmapDrawable(Bitmap.createScaledBitmap(loadBitmapFromContext, DisplayUtils2.dpToPx(this.context, 130), DisplayUtils2.dpToPx(this.context, 130), true));
            }
            // A bitmap with density 0 gets the display metrics as its target density.
            if (bitmapDrawable.getBitmap().getDensity() == 0) {
                bitmapDrawable.setTargetDensity(this.context.getResources().getDisplayMetrics());
            }
            AppMethodBeat.o(73453);
        }
        return bitmapDrawable;
    }

    /**
     * Arrival at the destination causes no change to the custom views.
     */
    @Override
    public void onArriveDestination(boolean z) {
        AppMethodBeat.i(73382);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1440202149")) {
            ipChange.ipc$dispatch("-1440202149", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(73382);
            return;
        }
        AppMethodBeat.o(73382);
    }

    @Override
    public void onArrivedWayPoint(int i) {
        AppMethodBeat.i(73399);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "171302657")) {
            ipChange.ipc$dispatch("171302657", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(73399);
            return;
        }
        AppMethodBeat.o(73399);
    }

    /**
     * Passes the new broadcast mode unchanged to the page.
     */
    @Override
    public void onBroadcastModeChanged(int i) {
        AppMethodBeat.i(73408);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "76609785")) {
            ipChange.ipc$dispatch("76609785", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(73408);
            return;
        }
        this.controller.notifyBroadcastMode(i);
        AppMethodBeat.o(73408);
    }

    /**
     * Route calculation results, success or failure, leave the custom views as they are.
     */
    @Override
    public void onCalculateRouteFailure(int i) {
        AppMethodBeat.i(73387);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1246824230")) {
            ipChange.ipc$dispatch("-1246824230", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(73387);
            return;
        }
        AppMethodBeat.o(73387);
    }

    @Override
    public void onCalculateRouteSuccess(int[] iArr) {
        AppMethodBeat.i(73385);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-458041026")) {
            ipChange.ipc$dispatch("-458041026", new Object[]{this, iArr});
            AppMethodBeat.o(73385);
            return;
        }
        AppMethodBeat.o(73385);
    }

    @Override
    public void onDayAndNightModeChanged(int i) {
        AppMethodBeat.i(73406);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1709581117")) {
            ipChange.ipc$dispatch("1709581117", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(73406);
            return;
        }
        AppMethodBeat.o(73406);
    }

    /**
     * Cleans up when the navigation page is left, logs the exit and, depending on the exit type,
     * stops speech.
     */
    @Override
    public void onExitPage(int i) {
        AppMethodBeat.i(73392);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1821606838")) {
            ipChange.ipc$dispatch("1821606838", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(73392);
            return;
        }
        // The page's state is reset and its timer cancelled before logging, so both happen even if
        // building or sending the log fails.
        this.controller.resetPlayedState();
        this.controller.cancelTimeoutTimer();
        try {
            // The logged JSON carries the page's order id and the exit type; any exception here is
            // dropped.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("orderId", this.controller.getOrderId());
            jSONObject.put("type", i);
            EventLogger.logEvent("sdk", "sdk_exit_navi", jSONObject.toString());
        } catch (Exception unused) {
        }
        // Exit type 2 leaves speech and audio playing; every other type stops both.
        if (i != 2) {
            // An AMapException from stopSpeak is ignored, so AudioPlayer2 is still stopped
            // afterwards.
            try {
                AMapNavi.getInstance(AMapAppGlobal.getApplication()).stopSpeak();
            } catch (AMapException unused2) {
            }
            AudioPlayer2.getInstance().stop();
        }
        AppMethodBeat.o(73392);
    }

    @Override
    public void onGetNavigationText(String str) {
        AppMethodBeat.i(73379);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-867029117")) {
            ipChange.ipc$dispatch("-867029117", new Object[]{this, str});
            AppMethodBeat.o(73379);
            return;
        }
        AppMethodBeat.o(73379);
    }

    @Override
    public void onInitNaviFailure() {
        AppMethodBeat.i(73378);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1502732772")) {
            ipChange.ipc$dispatch("-1502732772", new Object[]{this});
            AppMethodBeat.o(73378);
            return;
        }
        AppMethodBeat.o(73378);
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        AppMethodBeat.i(73381);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16210138")) {
            ipChange.ipc$dispatch("16210138", new Object[]{this, aMapNaviLocation});
            AppMethodBeat.o(73381);
            return;
        }
        AppMethodBeat.o(73381);
    }

    @Override
    public void onMapTypeChanged(int i) {
        AppMethodBeat.i(73400);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "827232583")) {
            ipChange.ipc$dispatch("827232583", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(73400);
            return;
        }
        AppMethodBeat.o(73400);
    }

    @Override
    public void onNaviDirectionChanged(int i) {
        AppMethodBeat.i(73405);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1801221476")) {
            ipChange.ipc$dispatch("1801221476", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(73405);
            return;
        }
        AppMethodBeat.o(73405);
    }

    @Override
    public void onReCalculateRoute(int i) {
        AppMethodBeat.i(73391);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-666554625")) {
            ipChange.ipc$dispatch("-666554625", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(73391);
            return;
        }
        AppMethodBeat.o(73391);
    }

    @Override
    public void onScaleAutoChanged(boolean z) {
        AppMethodBeat.i(73409);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "295634709")) {
            ipChange.ipc$dispatch("295634709", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(73409);
            return;
        }
        AppMethodBeat.o(73409);
    }

    @Override
    public void onStartNavi(int i) {
        AppMethodBeat.i(73384);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1986793093")) {
            ipChange.ipc$dispatch("-1986793093", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(73384);
            return;
        }
        AppMethodBeat.o(73384);
    }

    @Override
    public void onStopSpeaking() {
        AppMethodBeat.i(73389);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1457519656")) {
            ipChange.ipc$dispatch("1457519656", new Object[]{this});
            AppMethodBeat.o(73389);
            return;
        }
        AppMethodBeat.o(73389);
    }

    @Override
    public void onStrategyChanged(int i) {
        AppMethodBeat.i(73394);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1696790996")) {
            ipChange.ipc$dispatch("1696790996", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(73394);
            return;
        }
        AppMethodBeat.o(73394);
    }

    /**
     * Stores the callback, context and configuration and reads the display size. It must run
     * before any create or get method, since they all use the context, the screen sizes and
     * jsonData.
     */
    public void init(JsFunctionCallback jsFunctionCallback, Context context2, String str) {
        AppMethodBeat.i(73376);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1983806981")) {
            ipChange.ipc$dispatch("-1983806981", new Object[]{this, jsFunctionCallback, context2, str});
            AppMethodBeat.o(73376);
            return;
        }
        this.callback = jsFunctionCallback;
        this.context = context2;
        this.jsonData = str;
        // Width and height are the default display's size in pixels, read once here; later changes
        // in orientation are not picked up.
        WindowManager windowManager = (WindowManager) context2.getSystemService("window");
        this.screenWidth = windowManager.getDefaultDisplay().getWidth();
        this.screenHeight = windowManager.getDefaultDisplay().getHeight();
        AppMethodBeat.o(73376);
    }

    /**
     * Replaces the image of one existing action, found by the "id" in the JSON text. The new
     * "path" is stored at the same index and loaded into the icon there.
     */
    public void updateActionIcon(IAjxContext iAjxContext, String str) {
        AppMethodBeat.i(73426);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1883399036")) {
            ipChange.ipc$dispatch("1883399036", new Object[]{this, iAjxContext, str});
            AppMethodBeat.o(73426);
            return;
        }
        // A null text or an empty action list changes nothing, and invalid JSON is silently
        // ignored.
        if (str != null && this.actionIds.size() > 0) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                String optString = jSONObject.optString("id");
                String optString2 = jSONObject.optString("path");
                for (int i = 0; i < this.actionIds.size(); i++) {
                    // Only the first matching id is changed; an id not in the list changes
                    // nothing.
                    if (optString.equals(this.actionIds.get(i))) {
                        this.actionIds.set(i, optString);
                        this.actionPaths.set(i, optString2);
                        // With a null context the new path is stored but the icon keeps its old
                        // image until the next rebuild.
                        if (iAjxContext != null) {
                            // Indexing icons with the action index relies on buildActionViews
                            // having created one icon per id in the same order.
                            this.icons.get(i).setImageBitmap(AjxImageLoader2.loadBitmapFromContext(iAjxContext, this.actionPaths.get(i)));
                        }
                        break;
                    }
                }
            } catch (JSONException unused) {
            }
        }
        AppMethodBeat.o(73426);
    }

    /**
     * Removes from layout every icon whose tag is one of the current action ids. The icons list
     * itself is left as it is and is cleared by the next buildActionViews.
     */
    public final void removeActionViews() {
        AppMethodBeat.i(73439);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "676112161")) {
            ipChange.ipc$dispatch("676112161", new Object[]{this});
            AppMethodBeat.o(73439);
            return;
        }
        // Must run while actionIds still holds the old ids, since they are what select the views
        // to remove.
        for (int size = this.actionIds.size() - 1; size >= 0; size--) {
            for (int size2 = this.icons.size() - 1; size2 >= 0; size2--) {
                if (this.icons.get(size2).getTag().equals(this.actionIds.get(size))) {
                    this.layout.removeView(this.icons.get(size2));
                }
            }
        }
        AppMethodBeat.o(73439);
    }

    /**
     * Acts only when the id matches the slider's tag. It hides the loading animation, shows the
     * slider at 50 and the message, and queues code 2 to bring the thumb back to 0.
     */
    public void showSlider(String str) {
        AppMethodBeat.i(73428);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-810337680")) {
            ipChange.ipc$dispatch("-810337680", new Object[]{this, str});
            AppMethodBeat.o(73428);
            return;
        }
        if (this.slider != null && str.equals(this.slider.getTag())) {
            if (this.loadingView != null) {
                this.loadingView.pauseAnimation();
                this.loadingView.setVisibility(View.GONE);
            }
            if (this.slider != null && this.messageView != null) {
                this.slider.setVisibility(View.VISIBLE);
                this.slider.setProgress(50);
                this.progress = this.slider.getProgress();
                this.messageView.setVisibility(View.VISIBLE);
                // The message is handled on a later looper turn; sliding is set before then, so
                // onProgressChanged uses the 5-point window for the animation steps.
                this.handler.sendEmptyMessage(2);
                this.sliding = true;
            }
        }
        AppMethodBeat.o(73428);
    }

    /**
     * Creates one icon per action id, in order, and appends it to layout after whatever the row
     * already holds. Old icons must already be out of layout or they stay beside the new ones.
     */
    public final void buildActionViews() {
        AppMethodBeat.i(73442);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1915762111")) {
            ipChange.ipc$dispatch("1915762111", new Object[]{this});
            AppMethodBeat.o(73442);
            return;
        }
        // icons is emptied and refilled here so that its indexes match actionIds and actionPaths
        // again.
        if (this.icons.size() > 0) {
            this.icons.clear();
        }
        for (int i = 0; i < this.actionIds.size(); i++) {
            final ImageView icon = new ImageView(this.context);
            icon.setTag(this.actionIds.get(i));
            // The image comes from the path at the same index in actionPaths.
            icon.setImageBitmap(AjxImageLoader2.loadBitmapFromContext(this.controller.getAjxContext(), this.actionPaths.get(i)));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // There is a 30 px gap before each icon, and gravity centers it vertically.
            layoutParams.setMargins(30, 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            icon.setLayoutParams(layoutParams);
            this.icons.add(icon);
            // A tap passes the icon's tag, its action id, to callback.
            icon.setOnClickListener(new DebouncedClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onDebouncedClick(View view) {
                    AppMethodBeat.i(74782);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1150016047")) {
                        ipChange.ipc$dispatch("-1150016047", new Object[]{this, view});
                        AppMethodBeat.o(74782);
                        return;
                    }
                    if (NaviCustomViewCallback.this.callback != null) {
                        NaviCustomViewCallback.this.callback.callback(icon.getTag());
                    }
                    AppMethodBeat.o(74782);
                }
            });
            // Icons go after the text view, which with weight 1 takes the space they leave.
            this.layout.addView(icon);
        }
        AppMethodBeat.o(73442);
    }

    /**
     * Changes the slider caption; before createBottomView has run there is no view, and the text
     * is dropped.
     */
    public void setMessage(String str) {
        AppMethodBeat.i(73431);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "506541103")) {
            ipChange.ipc$dispatch("506541103", new Object[]{this, str});
            AppMethodBeat.o(73431);
            return;
        }
        if (this.messageView != null) {
            this.messageView.setText(str);
        }
        AppMethodBeat.o(73431);
    }

    /**
     * Reverse of showSlider for the matching id: it starts and shows the loading animation and
     * hides the slider and message, leaving progress and sliding as they are.
     */
    public void hideSlider(String str) {
        AppMethodBeat.i(73429);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "750020989")) {
            ipChange.ipc$dispatch("750020989", new Object[]{this, str});
            AppMethodBeat.o(73429);
            return;
        }
        if (this.slider != null && str.equals(this.slider.getTag())) {
            if (this.loadingView != null) {
                this.loadingView.playAnimation();
                this.loadingView.setVisibility(View.VISIBLE);
            }
            if (this.slider != null && this.messageView != null) {
                this.slider.setVisibility(View.GONE);
                this.messageView.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(73429);
    }

    /**
     * Reads "bottom" for id, msg, colors and sliderIcon, then stacks three centered children in
     * one RelativeLayout. These are the message, a hidden loading animation and, on top, a
     * transparent slider whose thumb is the only visible part.
     */
    @SuppressLint({"Range"})
    public final View createBottomView() {
        String sliderIcon = "";
        AppMethodBeat.i(73451);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1170291186")) {
            View view = (View) ipChange.ipc$dispatch("-1170291186", new Object[]{this});
            AppMethodBeat.o(73451);
            return view;
        }
        if (this.jsonData == null) {
            AppMethodBeat.o(73451);
            return null;
        }
        String msg = "";
        String id;
        String msgFontColor;
        String bgColor;
        try {
            JSONObject jSONObject = new JSONObject(this.jsonData);
            if (!jSONObject.has("bottom")) {
                AppMethodBeat.o(73451);
                return null;
            }
            JSONObject optJSONObject = jSONObject.optJSONObject("bottom");
            id = optJSONObject.optString("id");
            msg = optJSONObject.optString("msg");
            msgFontColor = optJSONObject.optString("msgFontColor");
            // A color without a leading '#' is a config key: the configured value loses its first
            // two characters and gets '#' prefixed before Color.parseColor reads it.
            if (!msgFontColor.startsWith("#")) {
                msgFontColor = "#" + Ajx.getInstance().getSaasColorConfig(msgFontColor).substring(2);
            }
            bgColor = optJSONObject.optString("bgColor");
            if (!bgColor.startsWith("#")) {
                bgColor = "#" + Ajx.getInstance().getSaasColorConfig(bgColor).substring(2);
            }
            sliderIcon = optJSONObject.optString("sliderIcon");
        } catch (JSONException unused) {
            AppMethodBeat.o(73451);
            return null;
        }
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        // Bar height is one twelfth of the screen height, for example 160 px on a 1920 px screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.screenHeight / 12);
        relativeLayout.setMinimumHeight(1000);
        relativeLayout.setMinimumWidth(1000);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundColor(Color.parseColor(bgColor));
        this.messageView = new TextView(this.context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.messageView.setLayoutParams(layoutParams2);
        this.messageView.setText(msg);
        this.messageView.setTextSize(20.0f);
        this.messageView.setTextColor(Color.parseColor(msgFontColor));
        this.messageView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        relativeLayout.addView(this.messageView);
        // Loading animation shares the center spot with the message; it stays hidden until the
        // thumb reaches 100 or hideSlider runs.
        this.loadingView = new LottieAnimationView(this.context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.loadingView.setLayoutParams(layoutParams3);
        this.loadingView.setAnimation("lottie/ajx/common/loading-white.json");
        // Loops until pauseAnimation in showSlider stops it.
        this.loadingView.loop(true);
        this.loadingView.setVisibility(View.GONE);
        relativeLayout.addView(this.loadingView);
        this.slider = new SeekBar(this.context);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.slider.setLayoutParams(layoutParams4);
        // Right padding is a tenth of the screen width, for example 108 px at 1080, which shortens
        // the track at the right end.
        this.slider.setPadding(25, 0, this.screenWidth / 10, 0);
        // The tag is the bottom id, used by showSlider, hideSlider and the completion callback.
        this.slider.setTag(id);
        // With a maximum of 100, the handler's thresholds 75 and 100 read directly as percentages
        // of the track.
        this.slider.setMax(100);
        this.slider.setProgress(0);
        // One fully transparent drawable serves as both progress and background, so only the thumb
        // is drawn.
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setAlpha(0);
        this.slider.setProgressDrawable(colorDrawable);
        this.slider.setBackground(colorDrawable);
        this.slider.setThumb(loadThumbDrawable(sliderIcon));
        this.slider.setThumbOffset(0);
        // ProgressBar keeps its height limits in private fields
        try {
            // Two steps up from SeekBar reach ProgressBar; both limits are set to the bar height
            // so the track fills the bar. Any failure is ignored, and the default heights stay.
            Class<?> superclass = this.slider.getClass().getSuperclass().getSuperclass();
            Field declaredField = superclass.getDeclaredField("mMaxHeight");
            declaredField.setAccessible(true);
            declaredField.set(this.slider, Integer.valueOf(this.screenHeight / 12));
            Field declaredField2 = superclass.getDeclaredField("mMinHeight");
            declaredField2.setAccessible(true);
            declaredField2.set(this.slider, Integer.valueOf(this.screenHeight / 12));
        } catch (Exception unused) {
        }
        // Filters position changes so the thumb moves only in small steps from progress, and
        // starts the end or return animation on release.
        this.slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                AppMethodBeat.i(80863);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1465029835")) {
                    ipChange.ipc$dispatch("1465029835", new Object[]{this, seekBar, Integer.valueOf(i), Boolean.valueOf(z)});
                    AppMethodBeat.o(80863);
                    return;
                }
                // User phase, no animation running: the whole touch is either followed or held at
                // progress, as decided once by dragAllowed.
                if (!NaviCustomViewCallback.this.sliding) {
                    // A drag only counts when it starts near the current thumb position
                    if (NaviCustomViewCallback.this.dragging) {
                        NaviCustomViewCallback.this.dragging = false;
                        // With progress 0, a first value of 9 lets the thumb follow the finger; 10
                        // or more pins it at 0 until the next touch.
                        NaviCustomViewCallback.this.dragAllowed = i < NaviCustomViewCallback.this.progress + 10 && i > NaviCustomViewCallback.this.progress - 10;
                    }
                    if (NaviCustomViewCallback.this.dragAllowed) {
                        seekBar.setProgress(i);
                    } else {
                        seekBar.setProgress(NaviCustomViewCallback.this.progress);
                    }
                    // The message fades as the thumb moves right and is fully transparent at 75.
                    NaviCustomViewCallback.this.messageView.setAlpha(1.0f - (((float) seekBar.getProgress()) / 75.0f));
                } else {
                    // While animating, the handler's 2-point steps fall inside this window and are
                    // accepted, while larger jumps are put back; each accepted value becomes the
                    // new progress.
                    if (i < NaviCustomViewCallback.this.progress + 5 && i > NaviCustomViewCallback.this.progress - 5) {
                        seekBar.setProgress(i);
                    } else {
                        seekBar.setProgress(NaviCustomViewCallback.this.progress);
                    }
                    NaviCustomViewCallback.this.progress = seekBar.getProgress();
                    NaviCustomViewCallback.this.messageView.setAlpha(1.0f - (((float) seekBar.getProgress()) / 75.0f));
                }
                AppMethodBeat.o(80863);
            }

            // Marks a new touch, so the next progress change decides dragAllowed.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                AppMethodBeat.i(80865);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1717908927")) {
                    ipChange.ipc$dispatch("-1717908927", new Object[]{this, seekBar});
                    AppMethodBeat.o(80865);
                    return;
                }
                NaviCustomViewCallback.this.dragging = true;
                AppMethodBeat.o(80865);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AppMethodBeat.i(80866);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2030580133")) {
                    ipChange.ipc$dispatch("-2030580133", new Object[]{this, seekBar});
                    AppMethodBeat.o(80866);
                    return;
                }
                // Ignored while an animation runs, so one release starts at most one animation.
                if (!NaviCustomViewCallback.this.sliding) {
                    NaviCustomViewCallback.this.sliding = true;
                    // Above 75 the thumb runs on to 100 and fires the callback (from 80, ten
                    // steps); at 75 or below, for example 40, it slides back to 0.
                    if (seekBar.getProgress() > 75) {
                        NaviCustomViewCallback.this.handler.sendEmptyMessage(0);
                    } else {
                        NaviCustomViewCallback.this.handler.sendEmptyMessage(1);
                    }
                    // Stored so the first animation step, 2 away from this value, passes the
                    // 5-point window in onProgressChanged.
                    NaviCustomViewCallback.this.progress = seekBar.getProgress();
                }
                AppMethodBeat.o(80866);
            }
        });
        relativeLayout.addView(this.slider);
        AppMethodBeat.o(73451);
        return relativeLayout;
    }

    /**
     * Builds a 60 dp square frame holding the "topLeft" icon. It returns null if jsonData is null,
     * lacks "topLeft" or fails to parse, or if the id or sliderIcon is missing or empty.
     */
    @SuppressLint({"Range"})
    public final View createTopView() {
        AppMethodBeat.i(73413);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "573957490")) {
            View view = (View) ipChange.ipc$dispatch("573957490", new Object[]{this});
            AppMethodBeat.o(73413);
            return view;
        }
        if (this.jsonData == null) {
            AppMethodBeat.o(73413);
            return null;
        }
        String str = null;
        String str2;
        try {
            JSONObject jSONObject = new JSONObject(this.jsonData);
            if (!jSONObject.has("topLeft")) {
                AppMethodBeat.o(73413);
                return null;
            }
            JSONObject optJSONObject = jSONObject.optJSONObject("topLeft");
            if (optJSONObject.has("id")) {
                str = optJSONObject.optString("id");
            } else {
                str = null;
            }
            if (optJSONObject.has("sliderIcon")) {
                str2 = optJSONObject.optString("sliderIcon");
            } else {
                str2 = null;
            }
        } catch (JSONException unused) {
            str2 = null;
        }
        // A parse failure sets the icon path to null, so that case also returns null here.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            AppMethodBeat.o(73413);
            return null;
        }
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils2.dpToPx(this.context, 60), DisplayUtils2.dpToPx(this.context, 60)));
        // Setting a listener makes the frame clickable, so taps on the frame itself are consumed
        // without further effect.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                AppMethodBeat.i(76300);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "13801149")) {
                    ipChange.ipc$dispatch("13801149", new Object[]{this, view});
                    AppMethodBeat.o(76300);
                    return;
                }
                AppMethodBeat.o(76300);
            }
        });
        this.topIcon = new ImageView(this.context);
        this.topIcon.setTag(str);
        // Unlike the slider thumb this image is not rescaled here; the ImageView shows it within
        // the 60 dp square.
        this.topIcon.setImageBitmap(AjxImageLoader2.loadBitmapFromContext(this.controller.getAjxContext(), str2));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils2.dpToPx(this.context, 60), DisplayUtils2.dpToPx(this.context, 60));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.topIcon.setLayoutParams(layoutParams);
        // A tap passes the topLeft id held in the tag to callback.
        this.topIcon.setOnClickListener(new DebouncedClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onDebouncedClick(View view) {
                AppMethodBeat.i(78935);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1753460748")) {
                    ipChange.ipc$dispatch("-1753460748", new Object[]{this, view});
                    AppMethodBeat.o(78935);
                    return;
                }
                if (NaviCustomViewCallback.this.callback != null) {
                    NaviCustomViewCallback.this.callback.callback(NaviCustomViewCallback.this.topIcon.getTag());
                }
                AppMethodBeat.o(78935);
            }
        });
        relativeLayout.addView(this.topIcon);
        AppMethodBeat.o(73413);
        return relativeLayout;
    }

    /**
     * Reads "center" and builds a rounded row with a one-line text of desc1, optionally followed
     * by desc2, and then one icon per action. It returns null if jsonData is null, lacks "center"
     * or fails to parse.
     */
    @SuppressLint({"Range"})
    public final View createCenterView() {
        String bgColor = "";
        AppMethodBeat.i(73424);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1063703012")) {
            View view = (View) ipChange.ipc$dispatch("1063703012", new Object[]{this});
            AppMethodBeat.o(73424);
            return view;
        }
        if (this.jsonData == null) {
            AppMethodBeat.o(73424);
            return null;
        }
        String desc1;
        String desc1FontColor;
        String desc2;
        String desc2FontColor;
        try {
            JSONObject jSONObject = new JSONObject(this.jsonData);
            if (!jSONObject.has("center")) {
                AppMethodBeat.o(73424);
                return null;
            }
            JSONObject optJSONObject = jSONObject.optJSONObject("center");
            desc1 = optJSONObject.optString("desc1");
            desc1FontColor = optJSONObject.optString("desc1FontColor");
            if (!desc1FontColor.startsWith("#")) {
                // A text color without '#' is a config key whose value loses its first four
                // characters before '#' is prefixed, unlike background colors, which lose two.
                desc1FontColor = "#" + Ajx.getInstance().getSaasColorConfig(desc1FontColor).substring(4);
            }
            // desc2 and its color are optional; a missing one becomes an empty string, which keeps
            // desc2 out of the text below.
            desc2 = optJSONObject.has("desc2") ? optJSONObject.optString("desc2") : "";
            if (optJSONObject.has("desc2FontColor")) {
                desc2FontColor = optJSONObject.optString("desc2FontColor");
                if (!desc2FontColor.startsWith("#")) {
                    desc2FontColor = "#" + Ajx.getInstance().getSaasColorConfig(desc2FontColor).substring(4);
                }
            } else {
                desc2FontColor = "";
            }
            bgColor = optJSONObject.optString("bgColor");
            if (!bgColor.startsWith("#")) {
                bgColor = "#" + Ajx.getInstance().getSaasColorConfig(bgColor).substring(2);
            }
            // Rebuilds actionIds and actionPaths in parallel in array order; without "actions"
            // only actionIds is cleared, which is enough for buildActionViews to add no icons.
            if (optJSONObject.has("actions")) {
                JSONArray optJSONArray = optJSONObject.optJSONArray("actions");
                if (this.actionIds.size() > 0) {
                    this.actionIds.clear();
                }
                if (this.actionPaths.size() > 0) {
                    this.actionPaths.clear();
                }
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
                    String optString = optJSONObject2.optString("id");
                    String optString2 = optJSONObject2.optString("path");
                    this.actionIds.add(optString);
                    this.actionPaths.add(optString2);
                }
            } else if (this.actionIds != null) {
                this.actionIds.clear();
            }
        } catch (JSONException unused) {
            AppMethodBeat.o(73424);
            return null;
        }
        // Outer view handed to the navigation page; it holds only layout.
        this.container = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        this.container.setMinimumWidth(1000);
        // As with the top frame, the listener makes the container clickable, so taps on it are
        // consumed without effect.
        this.container.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                AppMethodBeat.i(85084);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "288560763")) {
                    ipChange.ipc$dispatch("288560763", new Object[]{this, view});
                    AppMethodBeat.o(85084);
                    return;
                }
                AppMethodBeat.o(85084);
            }
        });
        this.layout = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        this.layout.setLayoutParams(layoutParams2);
        // Minimum height is screenHeight/14, about 137 px on a 1920 px screen.
        this.layout.setMinimumHeight(this.screenHeight / 14);
        this.layout.setMinimumWidth(1000);
        this.layout.setOrientation(LinearLayout.HORIZONTAL);
        this.layout.setPadding(30, 10, 30, 10);
        // The fill color is bgColor, and the stroke has width 0, so the rounded fill has no
        // visible border.
        int parseColor = Color.parseColor(bgColor);
        int parseColor2 = Color.parseColor(bgColor);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(parseColor2);
        // The radius is in pixels, not dp.
        gradientDrawable.setCornerRadius(15.0f);
        gradientDrawable.setStroke(0, parseColor);
        this.layout.setBackgroundDrawable(gradientDrawable);
        TextView textView = new TextView(this.context);
        // Zero width with weight 1 lets the text take whatever space the icons, at their natural
        // widths, leave.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.weight = 1.0f;
        layoutParams3.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams3);
        // desc1 and desc2 are joined into one HTML string with a font color each, so they can
        // differ in color within one line.
        String str5 = "<font color='" + desc1FontColor + "'>" + desc1 + "</font>";
        if (!TextUtils.isEmpty(desc2FontColor) && !TextUtils.isEmpty(desc2)) {
            str5 = str5 + "<font color='" + desc2FontColor + "'>" + desc2 + "</font>";
        }
        textView.setText(Html.fromHtml(str5));
        textView.setTextSize(15.0f);
        textView.getPaint().setFakeBoldText(true);
        textView.setSingleLine();
        // Single line, cut with an ellipsis at the end when too long.
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setGravity(Gravity.CENTER);
        this.layout.addView(textView);
        // Kept so updateCenterView can rewrite this text in place instead of rebuilding the row.
        this.typeText = textView;
        // layout was created above, as buildActionViews needs; the icons land after the text.
        buildActionViews();
        this.container.addView(this.layout);
        LinearLayout linearLayout = this.container;
        AppMethodBeat.o(73424);
        return linearLayout;
    }

    /**
     * Rewrites the center row in place from new JSON with the same "center" shape. It does nothing
     * until createCenterView has set typeText. After a parse error, the text is still rewritten
     * from whatever was read before the error, with empty strings for the rest.
     */
    public void updateCenterView(String str) {
        String desc2FontColor = "";
        AppMethodBeat.i(73436);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-295218663")) {
            ipChange.ipc$dispatch("-295218663", new Object[]{this, str});
            AppMethodBeat.o(73436);
            return;
        }
        if (this.typeText == null) {
            AppMethodBeat.o(73436);
            return;
        }
        String desc1 = "";
        String desc1FontColor = "";
        String desc2 = "";
        try {
            JSONObject optJSONObject = new JSONObject(str).optJSONObject("center");
            desc1 = optJSONObject.optString("desc1");
            desc1FontColor = optJSONObject.optString("desc1FontColor");
            if (!desc1FontColor.startsWith("#")) {
                desc1FontColor = "#" + Ajx.getInstance().getSaasColorConfig(desc1FontColor).substring(4);
            }
            desc2 = optJSONObject.has("desc2") ? optJSONObject.optString("desc2") : "";
            if (optJSONObject.has("desc2FontColor")) {
                desc2FontColor = optJSONObject.optString("desc2FontColor");
                if (!desc2FontColor.startsWith("#")) {
                    desc2FontColor = "#" + Ajx.getInstance().getSaasColorConfig(desc2FontColor).substring(4);
                }
            }
            // The background color is resolved but not applied on update
            String bgColor = optJSONObject.optString("bgColor");
            if (!bgColor.startsWith("#")) {
                bgColor = "#" + Ajx.getInstance().getSaasColorConfig(bgColor).substring(2);
            }
            if (optJSONObject.has("actions")) {
                JSONArray optJSONArray = optJSONObject.optJSONArray("actions");
                // Old icons are taken out of layout while their ids are still known, and only then
                // is the id list cleared.
                if (this.actionIds.size() > 0) {
                    removeActionViews();
                    this.actionIds.clear();
                }
                if (this.actionPaths.size() > 0) {
                    this.actionPaths.clear();
                }
                // New ids and paths are appended in array order, keeping the two lists
                // index-matched for buildActionViews.
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
                    String optString3 = optJSONObject2.optString("id");
                    String optString4 = optJSONObject2.optString("path");
                    this.actionIds.add(optString3);
                    this.actionPaths.add(optString4);
                }
            } else if (this.actionIds != null) {
                this.actionIds.clear();
            }
        } catch (JSONException unused) {
        }
        // Same weighted layout as in createCenterView, so the text still yields space to the
        // icons.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        this.typeText.setLayoutParams(layoutParams);
        // Built the same way as in createCenterView: desc2 is appended only when both it and its
        // color are non-empty.
        String str10 = "<font color='" + desc1FontColor + "'>" + desc1 + "</font>";
        if (!TextUtils.isEmpty(desc2FontColor) && !TextUtils.isEmpty(desc2)) {
            str10 = str10 + "<font color='" + desc2FontColor + "'>" + desc2 + "</font>";
        }
        this.typeText.setText(Html.fromHtml(str10));
        this.typeText.setTextSize(15.0f);
        this.typeText.getPaint().setFakeBoldText(true);
        this.typeText.setSingleLine();
        this.typeText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        // Gravity is reset to center only when there are no actions; otherwise the gravity the
        // view already has is kept.
        if (this.actionIds.size() == 0) {
            this.typeText.setGravity(Gravity.CENTER);
        }
        if (this.actionIds.size() == 0) {
            // Removes every old icon by list, since with no ids left removeActionViews would match
            // nothing.
            for (int size = this.icons.size() - 1; size >= 0; size--) {
                this.layout.removeView(this.icons.get(size));
            }
        }
        // Adds the new icons after the text and refills icons to match actionIds.
        buildActionViews();
        // postInvalidate queues a redraw of the row and may be called from any thread.
        this.layout.postInvalidate();
        AppMethodBeat.o(73436);
    }
}

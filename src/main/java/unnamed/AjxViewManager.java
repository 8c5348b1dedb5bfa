/*
 * Keeps one shared store, reached through getInstance, for navigation display state: guidance
 * strings, references to the speed, driver-way, zoom-in intersection and traffic-progress views, a
 * map of next-turn tip views, a visibility flag, a counter and a directory of cached .jpg images.
 * Callers write this state through the setters and read it back through the getters, and nothing
 * here validates or reacts to the values. The animation helpers are tied to that state:
 * slideInView's listener sets the flag back to true, and after a delay it fades in the section
 * layout of the stored speed view, so setSpeedView must run before that fade fires. getBitmapPath
 * and clearBitmaps both scan the flat listing of the cache directory. getBitmapDrawable loads
 * images through the AJX context rather than from that directory.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.talvovo.ajx3.map.views.Ajx3CustomTrafficProgressView;
import com.talvovo.ajx3.map.views.Ajx3DriverWayView;
import com.talvovo.ajx3.map.views.Ajx3NextTurnTipView;
import com.talvovo.ajx3.map.views.Ajx3SpeedView;
import com.talvovo.ajx3.map.views.Ajx3ZoomInIntersectionView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.Map;

/**
 * Each method other than the constructor first asks AndroidInstantRuntime.support whether
 * $ipChange handles that method's key. If it does, the method forwards its receiver and arguments
 * to ipc$dispatch and returns that result without running its own body. AppMethodBeat.i and
 * AppMethodBeat.o bracket every body, and each exit path, including the rethrow in getInstance,
 * calls o before leaving, so Matrix trace enter and exit markers stay paired.
 */
public class AjxViewManager {
    /**
     * Static and shared by all instances; what it holds decides, per method key, whether the
     * bodies below run at all.
     */
    private static transient IpChange $ipChange;
    /**
     * Written once, under the class lock in getInstance. Because it is volatile, threads that read
     * it without the lock see a fully built instance.
     */
    public static volatile AjxViewManager instance;
    public Ajx3CustomTrafficProgressView trafficProgressView;
    /**
     * new File only builds a path and does not create the directory, which is why getBitmapPath
     * checks exists() before listing it.
     */
    public File bitmapDir;
    public String bitmapDirPath;
    /**
     * Held for callers only: getCount and setCount are its sole reader and writer in this class.
     */
    public int count;
    public Ajx3DriverWayView driverWayView;
    public String etaText;
    public String hintText;
    public String nameText;
    /**
     * getNextTurnTipViews hands out this same map rather than a copy, so entries one caller puts
     * in are seen by every later caller.
     */
    public Map<String, Ajx3NextTurnTipView> nextTurnTipViews;
    public String roadText;
    public Ajx3SpeedView speedView;
    public String timeText;
    public String tipText;
    public String turnText;
    /**
     * Starts true. Apart from setVisible, the only writer is slideInView's end callback, which
     * sets it back to true when it reveals nextView.
     */
    public boolean visible;
    public Ajx3ZoomInIntersectionView zoomInIntersectionView;
    public String distanceText;

    public AjxViewManager() {
        AppMethodBeat.i(88744);
        // ArrayMap is Android's map type for small entry counts; lookups are binary searches over
        // sorted key hashes.
        this.nextTurnTipViews = new ArrayMap<>();
        // Every text field starts as "" rather than null, so the getters return non-null until a
        // setter is given null.
        this.tipText = "";
        this.hintText = "";
        this.turnText = "";
        this.distanceText = "";
        this.roadText = "";
        this.nameText = "";
        this.timeText = "";
        this.etaText = "";
        this.count = 0;
        this.visible = true;
        // The cache directory is the external files root plus "/bitmapImages/". getBitmapPath and
        // clearBitmaps look only at this one level.
        this.bitmapDirPath = SdCardUtils.getExternalFilesRoot() + "/bitmapImages/";
        File file = new File(this.bitmapDirPath);
        this.bitmapDir = file;
        AppMethodBeat.o(88744);
    }

    /**
     * Lazily builds the single instance with double-checked locking, so the constructor runs at
     * most once across threads.
     */
    public static AjxViewManager getInstance() {
        AppMethodBeat.i(88747);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1337633040")) {
            AjxViewManager ajxViewManager = (AjxViewManager) ipChange.ipc$dispatch("1337633040", new Object[0]);
            AppMethodBeat.o(88747);
            return ajxViewManager;
        }
        // Fast path: once the instance is set, callers return without taking the lock.
        if (instance == null) {
            synchronized (AjxViewManager.class) {
                try {
                    // Checked again under the lock because another thread may have created the
                    // instance between the first check and acquiring the lock. Without this check
                    // two instances could be built, and state written to the first would be lost.
                    if (instance == null) {
                        instance = new AjxViewManager();
                    }
                } catch (Throwable throwable) {
                    AppMethodBeat.o(88747);
                    throw throwable;
                }
            }
        }
        AjxViewManager manager = instance;
        AppMethodBeat.o(88747);
        return manager;
    }

    /**
     * Deletes the cached image files but leaves the directory and any subdirectories in place. A
     * missing directory or an empty listing does nothing.
     */
    public void clearBitmaps() {
        AppMethodBeat.i(88809);
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "2099650775")) {
            // listFiles returns null when the directory does not exist or cannot be read, hence
            // the null check before looping.
            File[] files = this.bitmapDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Subdirectories are skipped, so anything inside them survives.
                    if (file.isFile()) {
                        file.delete();
                    }
                }
                AppMethodBeat.o(88809);
                return;
            }
            AppMethodBeat.o(88809);
            return;
        }
        ipChange.ipc$dispatch("2099650775", new Object[]{this});
        AppMethodBeat.o(88809);
    }

    public int getCount() {
        AppMethodBeat.i(88792);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1494992364")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-1494992364", new Object[]{this})).intValue();
            AppMethodBeat.o(88792);
            return intValue;
        }
        int value = this.count;
        AppMethodBeat.o(88792);
        return value;
    }

    /**
     * Returns the stored string as is: "" until a setter runs, and null only if null was passed to
     * setDistanceText.
     */
    public String getDistanceText() {
        AppMethodBeat.i(88772);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1728633712")) {
            String str = (String) ipChange.ipc$dispatch("-1728633712", new Object[]{this});
            AppMethodBeat.o(88772);
            return str;
        }
        String text = this.distanceText;
        AppMethodBeat.o(88772);
        return text;
    }

    /**
     * Returns null until setDriverWayView is called; no view is created here.
     */
    public Ajx3DriverWayView getDriverWayView() {
        AppMethodBeat.i(88750);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "162398717")) {
            Ajx3DriverWayView ajx3DriverWayView = (Ajx3DriverWayView) ipChange.ipc$dispatch("162398717", new Object[]{this});
            AppMethodBeat.o(88750);
            return ajx3DriverWayView;
        }
        Ajx3DriverWayView view = this.driverWayView;
        AppMethodBeat.o(88750);
        return view;
    }

    public String getEtaText() {
        AppMethodBeat.i(88787);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1504857827")) {
            String str = (String) ipChange.ipc$dispatch("1504857827", new Object[]{this});
            AppMethodBeat.o(88787);
            return str;
        }
        String text = this.etaText;
        AppMethodBeat.o(88787);
        return text;
    }

    public String getHintText() {
        AppMethodBeat.i(88764);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "709350099")) {
            String str = (String) ipChange.ipc$dispatch("709350099", new Object[]{this});
            AppMethodBeat.o(88764);
            return str;
        }
        String text = this.hintText;
        AppMethodBeat.o(88764);
        return text;
    }

    public String getNameText() {
        AppMethodBeat.i(88778);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1416201535")) {
            String str = (String) ipChange.ipc$dispatch("-1416201535", new Object[]{this});
            AppMethodBeat.o(88778);
            return str;
        }
        String text = this.nameText;
        AppMethodBeat.o(88778);
        return text;
    }

    /**
     * Returns the live map built in the constructor, never null; changes made through it change
     * this manager's state.
     */
    public Map<String, Ajx3NextTurnTipView> getNextTurnTipViews() {
        AppMethodBeat.i(88761);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1553504378")) {
            Map<String, Ajx3NextTurnTipView> map = (Map) ipChange.ipc$dispatch("-1553504378", new Object[]{this});
            AppMethodBeat.o(88761);
            return map;
        }
        Map<String, Ajx3NextTurnTipView> views = this.nextTurnTipViews;
        AppMethodBeat.o(88761);
        return views;
    }

    public String getRoadText() {
        AppMethodBeat.i(88775);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "833805502")) {
            String str = (String) ipChange.ipc$dispatch("833805502", new Object[]{this});
            AppMethodBeat.o(88775);
            return str;
        }
        String text = this.roadText;
        AppMethodBeat.o(88775);
        return text;
    }

    /**
     * Returns null until setSpeedView runs. slideInView's delayed fade calls this and uses the
     * result directly.
     */
    public Ajx3SpeedView getSpeedView() {
        AppMethodBeat.i(88748);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-421419267")) {
            Ajx3SpeedView ajx3SpeedView = (Ajx3SpeedView) ipChange.ipc$dispatch("-421419267", new Object[]{this});
            AppMethodBeat.o(88748);
            return ajx3SpeedView;
        }
        Ajx3SpeedView view = this.speedView;
        AppMethodBeat.o(88748);
        return view;
    }

    public String getTimeText() {
        AppMethodBeat.i(88783);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1765491836")) {
            String str = (String) ipChange.ipc$dispatch("1765491836", new Object[]{this});
            AppMethodBeat.o(88783);
            return str;
        }
        String text = this.timeText;
        AppMethodBeat.o(88783);
        return text;
    }

    public String getTipText() {
        AppMethodBeat.i(88762);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-560119478")) {
            String str = (String) ipChange.ipc$dispatch("-560119478", new Object[]{this});
            AppMethodBeat.o(88762);
            return str;
        }
        String text = this.tipText;
        AppMethodBeat.o(88762);
        return text;
    }

    public Ajx3CustomTrafficProgressView getTrafficProgressView() {
        AppMethodBeat.i(88759);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "858352061")) {
            Ajx3CustomTrafficProgressView ajx3CustomTrafficProgressView = (Ajx3CustomTrafficProgressView) ipChange.ipc$dispatch("858352061", new Object[]{this});
            AppMethodBeat.o(88759);
            return ajx3CustomTrafficProgressView;
        }
        Ajx3CustomTrafficProgressView view = this.trafficProgressView;
        AppMethodBeat.o(88759);
        return view;
    }

    public String getTurnText() {
        AppMethodBeat.i(88768);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "518834414")) {
            String str = (String) ipChange.ipc$dispatch("518834414", new Object[]{this});
            AppMethodBeat.o(88768);
            return str;
        }
        String text = this.turnText;
        AppMethodBeat.o(88768);
        return text;
    }

    public Ajx3ZoomInIntersectionView getZoomInIntersectionView() {
        AppMethodBeat.i(88752);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1378914251")) {
            Ajx3ZoomInIntersectionView ajx3ZoomInIntersectionView = (Ajx3ZoomInIntersectionView) ipChange.ipc$dispatch("-1378914251", new Object[]{this});
            AppMethodBeat.o(88752);
            return ajx3ZoomInIntersectionView;
        }
        Ajx3ZoomInIntersectionView view = this.zoomInIntersectionView;
        AppMethodBeat.o(88752);
        return view;
    }

    /**
     * Reflects setVisible and slideInView's end callback only; it is not read from any view's
     * actual visibility.
     */
    public boolean isVisible() {
        AppMethodBeat.i(88802);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1179019914")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1179019914", new Object[]{this})).booleanValue();
            AppMethodBeat.o(88802);
            return booleanValue;
        }
        boolean result = this.visible;
        AppMethodBeat.o(88802);
        return result;
    }

    /**
     * Starts an endless pulse on view: width scales to 1.14 and height to f about the view's
     * center, then back again. With f = 1.07, as slideInView passes, the view grows 14% wider and
     * 7% taller over 500 ms, then shrinks back over the next 500 ms, giving a 1 s cycle.
     */
    public void scaleView(View view, float f) {
        AppMethodBeat.i(88797);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1220077627")) {
            ipChange.ipc$dispatch("-1220077627", new Object[]{this, view, Float.valueOf(f)});
            AppMethodBeat.o(88797);
            return;
        }
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f, 0.5f puts the pivot at the view's
        // center instead of its top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.14f, 1.0f, f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(500);
        // The fill flags keep the scaled transform applied before the start and after the end,
        // instead of jumping back to the untransformed view.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(true);
        // 2 is Animation.REVERSE: each repeat plays backwards, so growing and shrinking alternate
        // instead of restarting from 1.0.
        scaleAnimation.setRepeatMode(2);
        // -1 is Animation.INFINITE, so the pulse runs until the view's animation is cleared or
        // replaced.
        scaleAnimation.setRepeatCount(-1);
        // startAnimation replaces any animation already on the view, so calling this twice does
        // not stack two pulses.
        view.startAnimation(scaleAnimation);
        AppMethodBeat.o(88797);
    }

    public void setCount(int count) {
        AppMethodBeat.i(88794);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "814538766")) {
            ipChange.ipc$dispatch("814538766", new Object[]{this, Integer.valueOf(count)});
            AppMethodBeat.o(88794);
            return;
        }
        this.count = count;
        AppMethodBeat.o(88794);
    }

    /**
     * Stored as given, null included. Nothing in this class pushes the value to a view.
     */
    public void setDistanceText(String str) {
        AppMethodBeat.i(88773);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2090044082")) {
            ipChange.ipc$dispatch("-2090044082", new Object[]{this, str});
            AppMethodBeat.o(88773);
            return;
        }
        this.distanceText = str;
        AppMethodBeat.o(88773);
    }

    /**
     * Replaces the stored reference. The previous view is dropped without any of its animations or
     * listeners being cleared.
     */
    public void setDriverWayView(Ajx3DriverWayView ajx3DriverWayView) {
        AppMethodBeat.i(88751);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1972661405")) {
            ipChange.ipc$dispatch("1972661405", new Object[]{this, ajx3DriverWayView});
            AppMethodBeat.o(88751);
            return;
        }
        this.driverWayView = ajx3DriverWayView;
        AppMethodBeat.o(88751);
    }

    public void setEtaText(String str) {
        AppMethodBeat.i(88790);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51503859")) {
            ipChange.ipc$dispatch("51503859", new Object[]{this, str});
            AppMethodBeat.o(88790);
            return;
        }
        this.etaText = str;
        AppMethodBeat.o(88790);
    }

    public void setHintText(String str) {
        AppMethodBeat.i(88766);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1397909867")) {
            ipChange.ipc$dispatch("1397909867", new Object[]{this, str});
            AppMethodBeat.o(88766);
            return;
        }
        this.hintText = str;
        AppMethodBeat.o(88766);
    }

    public void setNameText(String str) {
        AppMethodBeat.i(88780);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1718394837")) {
            ipChange.ipc$dispatch("1718394837", new Object[]{this, str});
            AppMethodBeat.o(88780);
            return;
        }
        this.nameText = str;
        AppMethodBeat.o(88780);
    }

    public void setNextTurnTipView(Ajx3NextTurnTipView ajx3NextTurnTipView) {
        AppMethodBeat.i(88758);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1806401323")) {
            ipChange.ipc$dispatch("-1806401323", new Object[]{this, ajx3NextTurnTipView});
            AppMethodBeat.o(88758);
            return;
        }
        AppMethodBeat.o(88758);
    }

    public void setRoadText(String str) {
        AppMethodBeat.i(88777);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1093627936")) {
            ipChange.ipc$dispatch("-1093627936", new Object[]{this, str});
            AppMethodBeat.o(88777);
            return;
        }
        this.roadText = str;
        AppMethodBeat.o(88777);
    }

    /**
     * slideInView's fade reads this view 200 ms after a slide-in starts, so it has to be set by
     * then.
     */
    public void setSpeedView(Ajx3SpeedView ajx3SpeedView) {
        AppMethodBeat.i(88749);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-388197411")) {
            ipChange.ipc$dispatch("-388197411", new Object[]{this, ajx3SpeedView});
            AppMethodBeat.o(88749);
            return;
        }
        this.speedView = ajx3SpeedView;
        AppMethodBeat.o(88749);
    }

    public void setTimeText(String str) {
        AppMethodBeat.i(88784);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-221434654")) {
            ipChange.ipc$dispatch("-221434654", new Object[]{this, str});
            AppMethodBeat.o(88784);
            return;
        }
        this.timeText = str;
        AppMethodBeat.o(88784);
    }

    public void setTipText(String str) {
        AppMethodBeat.i(88763);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-225841196")) {
            ipChange.ipc$dispatch("-225841196", new Object[]{this, str});
            AppMethodBeat.o(88763);
            return;
        }
        this.tipText = str;
        AppMethodBeat.o(88763);
    }

    public void setTrafficProgressView(Ajx3CustomTrafficProgressView ajx3CustomTrafficProgressView) {
        AppMethodBeat.i(88760);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-229070407")) {
            ipChange.ipc$dispatch("-229070407", new Object[]{this, ajx3CustomTrafficProgressView});
            AppMethodBeat.o(88760);
            return;
        }
        this.trafficProgressView = ajx3CustomTrafficProgressView;
        AppMethodBeat.o(88760);
    }

    public void setTurnText(String str) {
        AppMethodBeat.i(88771);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "899013704")) {
            ipChange.ipc$dispatch("899013704", new Object[]{this, str});
            AppMethodBeat.o(88771);
            return;
        }
        this.turnText = str;
        AppMethodBeat.o(88771);
    }

    /**
     * Only the flag changes; no view's visibility is touched.
     */
    public void setVisible(boolean visible) {
        AppMethodBeat.i(88803);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-545168630")) {
            ipChange.ipc$dispatch("-545168630", new Object[]{this, Boolean.valueOf(visible)});
            AppMethodBeat.o(88803);
            return;
        }
        this.visible = visible;
        AppMethodBeat.o(88803);
    }

    public void setZoomInIntersectionView(Ajx3ZoomInIntersectionView ajx3ZoomInIntersectionView) {
        AppMethodBeat.i(88754);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-945527797")) {
            ipChange.ipc$dispatch("-945527797", new Object[]{this, ajx3ZoomInIntersectionView});
            AppMethodBeat.o(88754);
            return;
        }
        this.zoomInIntersectionView = ajx3ZoomInIntersectionView;
        AppMethodBeat.o(88754);
    }

    /**
     * Slides view down from offset pixels above its resting place to translationY 0 over 500 ms,
     * making it visible as the slide starts. When the slide ends, a nextView that is GONE is shown
     * and pulsed. For offset 120, view starts at translationY -120 and lands at 0. slideOutView
     * with the same offset leaves a view at exactly the point where this animation begins.
     */
    public void slideInView(final View view, int offset, final View nextView) {
        AppMethodBeat.i(88800);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1949987440")) {
            ipChange.ipc$dispatch("-1949987440", new Object[]{this, view, Integer.valueOf(offset), nextView});
            AppMethodBeat.o(88800);
            return;
        }
        // The start value is fixed at -offset, so any earlier translation is overridden at the
        // first frame.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{-offset, 0.0f});
        animator.setDuration(500);
        // An ObjectAnimator is started on a Looper thread, and these listener callbacks run on
        // that same thread.
        animator.addListener(new Animator.AnimatorListener() {
            private static transient IpChange $ipChange;

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
                AppMethodBeat.i(78151);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "843316734")) {
                    ipChange.ipc$dispatch("843316734", new Object[]{this, animator});
                    AppMethodBeat.o(78151);
                    return;
                }
                AppMethodBeat.o(78151);
            }

            // Android also calls onAnimationEnd after a cancel, so a cancelled slide still reveals
            // nextView.
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                AppMethodBeat.i(78150);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2142229007")) {
                    ipChange.ipc$dispatch("-2142229007", new Object[]{this, animator});
                    AppMethodBeat.o(78150);
                    return;
                }
                View view = nextView;
                // A nextView that is already visible or invisible is left
                // untouched, so the pulse is not restarted on a shown view.
                if (view != null && view.getVisibility() == View.GONE) {
                    // The flag is set on this manager, while the pulse below goes through
                    // getInstance(); both refer to the same object only when this manager is the
                    // singleton.
                    AjxViewManager.this.setVisible(true);
                    nextView.setVisibility(View.VISIBLE);
                    // Starts the endless pulse at 1.14 wide by 1.07 tall. It keeps running after
                    // this callback returns, until nextView's animation is cleared.
                    AjxViewManager.getInstance().scaleView(nextView, 1.07f);
                }
                AppMethodBeat.o(78150);
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animator) {
                AppMethodBeat.i(78152);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1138074947")) {
                    ipChange.ipc$dispatch("-1138074947", new Object[]{this, animator});
                    AppMethodBeat.o(78152);
                    return;
                }
                AppMethodBeat.o(78152);
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
                AppMethodBeat.i(78147);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1457824522")) {
                    ipChange.ipc$dispatch("1457824522", new Object[]{this, animator});
                    AppMethodBeat.o(78147);
                    return;
                }
                // Made visible at animation start. A view that was gone therefore appears
                // already offset and then slides in, rather than popping in at its final place.
                view.setVisibility(View.VISIBLE);
                // Timing: the fade starts 200 ms into the 500 ms slide and lasts 300 ms, so both
                // end together at 500 ms. Nothing removes this runnable, so it also runs if the
                // slide is cancelled.
                view.postDelayed(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(50392);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1396837662")) {
                            ipChange.ipc$dispatch("-1396837662", new Object[]{this});
                            AppMethodBeat.o(50392);
                            return;
                        }
                        // Fades the speed view's section layout rather than the slid view.
                        // getSpeedView() must return a view at this point, and the layout jumps to
                        // alpha 0 before rising to 1.
                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(AjxViewManager.getInstance().getSpeedView().getSectionLayout(), "alpha", new float[]{0.0f, 1.0f});
                        fadeIn.setDuration(300);
                        fadeIn.start();
                        AppMethodBeat.o(50392);
                    }
                }, 200);
                AppMethodBeat.o(78147);
            }
        });
        animator.start();
        AppMethodBeat.o(88800);
    }

    /**
     * Slides view up from translationY 0 to -offset over 500 ms, then sets it GONE. For offset 120
     * the view ends 120 px above its layout position and keeps that translation while hidden,
     * which is the starting point slideInView expects.
     */
    public void slideOutView(final View view, int offset) {
        AppMethodBeat.i(88801);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1954779043")) {
            ipChange.ipc$dispatch("-1954779043", new Object[]{this, view, Integer.valueOf(offset)});
            AppMethodBeat.o(88801);
            return;
        }
        // The start value is fixed at 0, so a view that is already partly translated jumps to its
        // layout position before sliding.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, (float) (-offset)});
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            private static transient IpChange $ipChange;

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
                AppMethodBeat.i(45845);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1976507327")) {
                    ipChange.ipc$dispatch("1976507327", new Object[]{this, animator});
                    AppMethodBeat.o(45845);
                    return;
                }
                AppMethodBeat.o(45845);
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                AppMethodBeat.i(45842);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1172647984")) {
                    ipChange.ipc$dispatch("-1172647984", new Object[]{this, animator});
                    AppMethodBeat.o(45842);
                    return;
                }
                // Set to GONE only when the animation ends, so the view stays visible while it
                // slides out. Android also calls onAnimationEnd after a cancel.
                view.setVisibility(View.GONE);
                AppMethodBeat.o(45842);
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animator) {
                AppMethodBeat.i(45848);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-4884354")) {
                    ipChange.ipc$dispatch("-4884354", new Object[]{this, animator});
                    AppMethodBeat.o(45848);
                    return;
                }
                AppMethodBeat.o(45848);
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
                AppMethodBeat.i(45839);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1217284393")) {
                    ipChange.ipc$dispatch("1217284393", new Object[]{this, animator});
                    AppMethodBeat.o(45839);
                    return;
                }
                AppMethodBeat.o(45839);
            }
        });
        animator.start();
        AppMethodBeat.o(88801);
    }

    /**
     * Returns null for a null or empty name. Otherwise it wraps the bitmap that AjxImageLoader2
     * loads for that name in the given AJX context. bitmapDir is not consulted, and a new drawable
     * is built on every call.
     */
    public BitmapDrawable getBitmapDrawable(IAjxContext iAjxContext, String str) {
        AppMethodBeat.i(88795);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-222113991")) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ipChange.ipc$dispatch("-222113991", new Object[]{this, iAjxContext, str});
            AppMethodBeat.o(88795);
            return bitmapDrawable;
        } else if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(88795);
            return null;
        } else {
            BitmapDrawable drawable = new BitmapDrawable(AjxImageLoader2.loadBitmapFromContext(iAjxContext, str));
            AppMethodBeat.o(88795);
            return drawable;
        }
    }

    /**
     * Finds the cached image for a name by scanning bitmapDir for a regular file called name +
     * ".jpg". For "turn_left" it matches only "turn_left.jpg", case-sensitively, and returns that
     * file's path. Every miss, including a null or empty name or a missing directory, returns ""
     * rather than null, so callers test with isEmpty.
     */
    public String getBitmapPath(String str) {
        AppMethodBeat.i(88811);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "238082537")) {
            String result = (String) ipChange.ipc$dispatch("238082537", new Object[]{this, str});
            AppMethodBeat.o(88811);
            return result;
        } else if (TextUtils.isEmpty(str) || !this.bitmapDir.exists()) {
            AppMethodBeat.o(88811);
            return "";
        } else {
            // Scans the whole listing linearly on each call, so cost grows with the number of
            // cached files.
            File[] files = this.bitmapDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Returns the first match in listFiles order. Names within one directory are
                    // unique, so at most one file can match.
                    if (file.isFile() && TextUtils.equals(file.getName(), str + ".jpg")) {
                        String path = file.getPath();
                        AppMethodBeat.o(88811);
                        return path;
                    }
                }
                AppMethodBeat.o(88811);
                return "";
            }
            AppMethodBeat.o(88811);
            return "";
        }
    }
}

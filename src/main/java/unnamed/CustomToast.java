/*
 * Shows a text message in its own window, added directly to WindowManager instead of through the
 * platform Toast. makeText builds the content view and a CustomToast whose constructor fills one
 * WindowManager.LayoutParams. show and hide post runnables to a Handler, and those runnables call
 * addView and removeView on the handler's thread. windowView records what is currently attached,
 * so addView does nothing while contentView is already shown and removeView clears it. Nothing in
 * the class schedules hide, so the window stays until hide is called.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CustomToast {
    private static transient IpChange $ipChange;
    /**
     * Created with the no-argument Handler constructor, so it is tied to the Looper of the
     * constructing thread, and show and hide work runs there in posting order.
     */
    public final Handler handler;
    public float horizontalMargin;
    public View windowView;
    /**
     * Default gravity 17, which addView copies into layoutParams; with 17 neither weight test
     * there matches, since 17 & 7 = 1 and 17 & 112 = 16.
     */
    public int gravity = 17;

    public CustomToast(Context context) {
        AppMethodBeat.i(90380);
        handler = new Handler();
        initWindowParams(context);
        AppMethodBeat.o(90380);
    }

    /**
     * Called once, from initWindowParams, to fill layoutParams.type.
     */
    public final int getWindowType() {
        AppMethodBeat.i(90391);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1593398855")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("1593398855", new Object[]{this})).intValue();
            AppMethodBeat.o(90391);
            return intValue;
        }
        // TYPE_APPLICATION_OVERLAY from Android O on, TYPE_PHONE before
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        AppMethodBeat.o(90391);
        return windowType;
    }

    public final void removeView() {
        AppMethodBeat.i(90390);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-630413259")) {
            ipChange.ipc$dispatch("-630413259", new Object[]{this});
            AppMethodBeat.o(90390);
            return;
        }
        // Only a view that is still attached is removed from the WindowManager, so hide twice or
        // hide before show does nothing extra; clearing windowView lets the next addView attach
        // again.
        if (this.windowView != null) {
            View view = this.windowView;
            if (view.getParent() != null) {
                this.windowManager.removeView(this.windowView);
            }
            this.windowView = null;
        }
        AppMethodBeat.o(90390);
    }

    /**
     * Static bridge that showRunnable uses to reach addView; hideView does the same for
     * removeView.
     */
    public static void showView(CustomToast customToast) {
        AppMethodBeat.i(90392);
        customToast.addView();
        AppMethodBeat.o(90392);
    }

    public final void addView() {
        AppMethodBeat.i(90389);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "524258458")) {
            ipChange.ipc$dispatch("524258458", new Object[]{this});
            AppMethodBeat.o(90389);
            return;
        }
        // The comparison is by reference, so repeated show calls do nothing while contentView is
        // on screen; when both are null, as with a CustomToast made only by the constructor,
        // nothing happens either.
        if (this.windowView != this.contentView) {
            removeView();
            this.windowView = this.contentView;
            this.layoutParams.gravity = this.gravity;
            // A weight is set only when gravity holds the full mask for that axis; the weights are
            // not reset afterwards, so they carry into later shows.
            if ((this.gravity & 7) == 7) {
                this.layoutParams.horizontalWeight = 1.0f;
            }
            if ((this.gravity & 112) == 112) {
                this.layoutParams.verticalWeight = 1.0f;
            }
            // Offsets and margins are read at attach time, so a change made after show takes
            // effect only on the next attach after a hide.
            this.layoutParams.x = this.xOffset;
            this.layoutParams.y = this.yOffset;
            this.layoutParams.verticalMargin = this.verticalMargin;
            this.layoutParams.horizontalMargin = this.horizontalMargin;
            View view = this.windowView;
            if (view.getParent() != null) {
                this.windowManager.removeView(this.windowView);
            }
            // For TYPE_APPLICATION_OVERLAY or TYPE_PHONE windows, addView needs the app to hold
            // the overlay permission; without it WindowManager throws.
            this.windowManager.addView(this.windowView, this.layoutParams);
        }
        AppMethodBeat.o(90389);
    }

    /**
     * Both runnables are fields, so the same instances are posted on every call; they reach the
     * outer instance through CustomToast.this.
     */
    public final Runnable showRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            AppMethodBeat.i(91277);
            if (AndroidInstantRuntime.support($ipChange, "-1755798003")) {
                $ipChange.ipc$dispatch("-1755798003", new Object[]{this});
                AppMethodBeat.o(91277);
            } else {
                CustomToast.showView(CustomToast.this);
                AppMethodBeat.o(91277);
            }
        }
    };
    public final Runnable hideRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            AppMethodBeat.i(63755);
            if (AndroidInstantRuntime.support($ipChange, "731714830")) {
                $ipChange.ipc$dispatch("731714830", new Object[]{this});
                AppMethodBeat.o(63755);
                return;
            }
            CustomToast.hideView(CustomToast.this);
            AppMethodBeat.o(63755);
        }
    };
    /**
     * Field initializers run before the constructor body, so initWindowParams finds this already
     * allocated even though it is declared below the constructor.
     */
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public int xOffset;
    public int yOffset;
    public float verticalMargin;
    /**
     * Taken from the application context in initWindowParams, so the window is not tied to any
     * Activity.
     */
    public WindowManager windowManager;
    public View contentView;

    public static void hideView(CustomToast customToast) {
        AppMethodBeat.i(90393);
        customToast.removeView();
        AppMethodBeat.o(90393);
    }

    /**
     * Example: on a 1080-pixel-wide screen the TextView is added at 540 by 108 pixels, as centered
     * white text over black with alpha 191 of 255.
     */
    public static CustomToast makeText(Context context, CharSequence charSequence) {
        AppMethodBeat.i(90381);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-961112169")) {
            CustomToast customToast = (CustomToast) ipChange.ipc$dispatch("-961112169", new Object[]{context, charSequence});
            AppMethodBeat.o(90381);
            return customToast;
        }
        CustomToast customToast2 = new CustomToast(context);
        LinearLayout linearLayout = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setText(charSequence);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(Color.argb(191, 0, 0, 0));
        linearLayout.addView(textView, context.getResources().getDisplayMetrics().widthPixels / 2, context.getResources().getDisplayMetrics().widthPixels / 10);
        customToast2.contentView = linearLayout;
        AppMethodBeat.o(90381);
        return customToast2;
    }

    public void hide() {
        AppMethodBeat.i(90387);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "891939581")) {
            ipChange.ipc$dispatch("891939581", new Object[]{this});
            AppMethodBeat.o(90387);
            return;
        }
        // Removal is posted, not run here, so it happens on the handler's thread and after any
        // show posted before it.
        this.handler.post(this.hideRunnable);
        AppMethodBeat.o(90387);
    }

    public final void initWindowParams(Context context) {
        AppMethodBeat.i(90388);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "389082681")) {
            ipChange.ipc$dispatch("389082681", new Object[]{this, context});
            AppMethodBeat.o(90388);
            return;
        }
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.flags = 152;
        this.layoutParams.format = PixelFormat.TRANSLUCENT;
        this.layoutParams.windowAnimations = android.R.style.Animation_Toast;
        this.layoutParams.type = getWindowType();
        this.layoutParams.setTitle("Toast");
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService("window");
        AppMethodBeat.o(90388);
    }

    public void show() {
        AppMethodBeat.i(90386);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2046611298")) {
            ipChange.ipc$dispatch("2046611298", new Object[]{this});
            AppMethodBeat.o(90386);
            return;
        }
        // Posting keeps every window change on the handler's thread, in the order show and hide
        // were called.
        this.handler.post(this.showRunnable);
        AppMethodBeat.o(90386);
    }
}

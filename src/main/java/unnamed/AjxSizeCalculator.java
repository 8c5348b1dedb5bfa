/*
 * Supplies fixed view sizes to the AJX layer through requestViewSize, each as a {width, height}
 * float array in the units that DimensionUtils.pixelToStandardUnit produces. requestViewSize
 * chooses a size routine by view type: switches get a constant box, the navbar spans the screen
 * width, and loading views look their size up in a style table. Unknown types or styles yield {0,
 * 0}. One shared instance is created lazily under a class lock and holds the Context used for
 * screen metrics. Each method first lets an installed IpChange take the call and returns its
 * answer instead.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.ajx3.widget.AjxViewSizeProvider;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AjxSizeCalculator implements AjxViewSizeProvider.IAjxViewSizeProvider {
    private static transient IpChange $ipChange;
    /**
     * Shared instance, set once by getInstance and reused after that.
     */
    public static AjxSizeCalculator instance;
    public Context context;

    public AjxSizeCalculator(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock on later calls, and the test
     * inside the lock stops two threads that both saw null from each building an instance. Only
     * the Context passed on the first successful call is kept; contexts passed on later calls are
     * ignored.
     */
    public static AjxSizeCalculator getInstance(Context context) {
        AppMethodBeat.i(66433);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1398566352")) {
            AjxSizeCalculator calculator = (AjxSizeCalculator) change.ipc$dispatch("-1398566352", new Object[]{context});
            AppMethodBeat.o(66433);
            return calculator;
        }
        if (instance == null) {
            synchronized (AjxSizeCalculator.class) {
                try {
                    if (instance == null) {
                        instance = new AjxSizeCalculator(context);
                    }
                } catch (Throwable th) {
                    // The trace exit runs before the rethrow so that the entry made at the top
                    // stays paired on the failure path.
                    AppMethodBeat.o(66433);
                    throw th;
                }
            }
        }
        AjxSizeCalculator calculator = instance;
        AppMethodBeat.o(66433);
        return calculator;
    }

    public final float[] getNavbarSize(String style) {
        AppMethodBeat.i(66441);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2114665402")) {
            float[] size = (float[]) change.ipc$dispatch("2114665402", new Object[]{this, style});
            AppMethodBeat.o(66441);
            return size;
        }
        // Width is the screen width in pixels converted to standard units, and height is 48 dp
        // converted to pixels and then to standard units. The style argument is not read.
        float[] size = {DimensionUtils.pixelToStandardUnit(this.context.getResources().getDisplayMetrics().widthPixels), DimensionUtils.pixelToStandardUnit(DimensionUtils.dipToPixel(48.0f))};
        // The status bar height is added exactly as ImmersiveStatusBarUtil returns it; no unit
        // conversion is applied to it here.
        if (ImmersiveStatusBarUtil.isDeviceSupportImmersive()) {
            size[1] = size[1] + ImmersiveStatusBarUtil.getStatusBarHeight(this.context);
        }
        AppMethodBeat.o(66441);
        return size;
    }

    public final float[] getSwitchSize(String style) {
        AppMethodBeat.i(66471);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1605697026")) {
            float[] size = (float[]) change.ipc$dispatch("-1605697026", new Object[]{this, style});
            AppMethodBeat.o(66471);
            return size;
        }
        // A constant 51 by 31 dp, whatever the style.
        float[] size = {DimensionUtils.pixelToStandardUnit(DimensionUtils.dipToPixel(51.0f)), DimensionUtils.pixelToStandardUnit(DimensionUtils.dipToPixel(31.0f))};
        AppMethodBeat.o(66471);
        return size;
    }

    public final float[] getTabSize(String style) {
        AppMethodBeat.i(66466);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2005260392")) {
            float[] size = (float[]) change.ipc$dispatch("-2005260392", new Object[]{this, style});
            AppMethodBeat.o(66466);
            return size;
        }
        // Width stays 36 dp in every branch that does not set it.
        int width = 36;
        int height;
        // A non-empty style starts from a 16 dp height. For example, "e" changes only the width,
        // giving 16 by 16, and "c" raises only the height, giving 36 by 36.
        if (style != null && !"".equals(style)) {
            height = 16;
            switch (style) {
                case "a":
                    height = 100;
                    width = 72;
                    break;
                case "b":
                    height = 25;
                    width = 25;
                    break;
                case "c":
                case "f":
                case "c2":
                    height = 36;
                    break;
                case "d":
                    height = 56;
                    width = 164;
                    break;
                case "e":
                    width = 16;
                    break;
                // Any style not listed zeroes both sides, so the method returns {0, 0} below.
                default:
                    height = 0;
                    width = 0;
                    break;
            }
        } else {
            // A null or empty style gives a 36 by 36 dp square.
            height = 36;
        }
        if (width != 0 && height != 0) {
            float[] size = {DimensionUtils.pixelToStandardUnit(DimensionUtils.dipToPixel(width)), DimensionUtils.pixelToStandardUnit(DimensionUtils.dipToPixel(height))};
            AppMethodBeat.o(66466);
            return size;
        }
        AppMethodBeat.o(66466);
        return new float[]{0.0f, 0.0f};
    }

    @Override // com.autonavi.minimap.ajx3.widget.AjxViewSizeProvider.IAjxViewSizeProvider
    public float[] requestViewSize(@NonNull String viewType, String style) {
        AppMethodBeat.i(66438);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "272666597")) {
            float[] size = (float[]) change.ipc$dispatch("272666597", new Object[]{this, viewType, style});
            AppMethodBeat.o(66438);
            return size;
        }
        // A switch on a String calls its hashCode, so a null viewType throws a
        // NullPointerException. "switch" and "switchx" share one size, and "loading" uses the
        // style table in getTabSize.
        switch (viewType) {
            case "switchx":
            case "switch": {
                float[] switchSize = getSwitchSize(style);
                AppMethodBeat.o(66438);
                return switchSize;
            }
            case "navbar": {
                float[] navbarSize = getNavbarSize(style);
                AppMethodBeat.o(66438);
                return navbarSize;
            }
            case "loading": {
                float[] tabSize = getTabSize(style);
                AppMethodBeat.o(66438);
                return tabSize;
            }
            default:
                AppMethodBeat.o(66438);
                return new float[]{0.0f, 0.0f};
        }
    }
}

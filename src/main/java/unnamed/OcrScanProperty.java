/*
 * Attribute handler for Ajx3OcrScanView. It parses string attribute values into the shared
 * OcrScanState and pushes mask and orientation changes to the view. The constructor keeps the
 * hosting window's screen on, which requires the native context to be an Activity. Recognised
 * names update state fields, and any other name goes to the base handler. onGlobalLayout does
 * nothing beyond the patch dispatch check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.ocr.Ajx3OcrScanView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class OcrScanProperty extends BaseProperty<Ajx3OcrScanView> implements ViewTreeObserver.OnGlobalLayoutListener {
    private static transient IpChange $ipChange;

    public Context ctx;
    public Ajx3OcrScanView scanView;
    public OcrScanState state;

    public OcrScanProperty(Ajx3OcrScanView view, OcrScanState state, IAjxContext context) {
        super(view, context);
        AppMethodBeat.i(77437);
        this.scanView = view;
        // The Activity cast below throws ClassCastException if the native context is some other
        // kind of Context.
        ctx = context.getNativeContext();

        ((Activity) ctx).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.state = state;
        AppMethodBeat.o(77437);
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(77443);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1603399657")) {
            change.ipc$dispatch("1603399657", new Object[]{this});
            AppMethodBeat.o(77443);
            return;
        }
        AppMethodBeat.o(77443);
    }

    @Override
    public void updateAttribute(String name, Object value) {
        AppMethodBeat.i(77442);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2108445896")) {
            change.ipc$dispatch("2108445896", new Object[]{this, name, value});
            AppMethodBeat.o(77442);
            return;
        }
        switch (name) {
            case "id":
                // Each case casts the value to String, so a non-String value throws
                // ClassCastException, and the integer parses throw NumberFormatException on
                // non-numeric text.
                state.id = (String) value;
                break;
            case "closeClip":
                // Only the text "1" turns on full-image mode; "0" or any other integer turns it
                // off.
                state.fullImage = Integer.parseInt((String) value) == 1;
                break;
            case "autoScan":
                // parseBoolean gives true only for "true" in any letter case; anything else, null
                // included, gives false.
                state.scanEnabled = Boolean.parseBoolean((String) value);
                break;
            case "hiddenMask":
                state.hiddenMask = Integer.parseInt((String) value) == 1;
                // hiddenMask同时设置closeClip
                state.fullImage = Integer.parseInt((String) value) == 1;
                break;
            case "frameRect":
                String frameRectWrap = (String) value;
                // A null or empty string resets the clip rectangle to zero. Otherwise four
                // semicolon-separated numbers are read as left, top, width and height in standard
                // units, for example "10;20;300;200". Fewer than four parts throw
                // ArrayIndexOutOfBoundsException.
                if (TextUtils.isEmpty(frameRectWrap)) {
                    //默认0
                    state.clipLeft = 0;
                    state.clipTop = 0;
                    state.clipWidth = 0;
                    state.clipHeight = 0;
                } else {
                    String[] frameRect = frameRectWrap.split(";");
                    state.clipLeft = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(frameRect[0]));
                    state.clipTop = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(frameRect[1]));
                    state.clipWidth = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(frameRect[2]));
                    state.clipHeight = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(frameRect[3]));
                }
                // The mask is refreshed after every clip field is written, so it reflects the new
                // rectangle, or the zero one.
                scanView.setMaskView();
                break;
            case "count":
                state.captureThreshold = Integer.parseInt((String) value);
                break;
            case "type":
                state.type = Integer.parseInt((String) value);
                break;
            case "isLandscape":
                state.landscape = Boolean.parseBoolean((String) value);
                // The flag is stored in state first and then pushed to the view, so both hold the
                // same orientation.
                scanView.setLandscape(state.landscape);
                break;
            default:
                super.updateAttribute(name, value);
                break;
        }
        AppMethodBeat.o(77442);
    }

}

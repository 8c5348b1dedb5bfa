/*
 * Binds a SwitchView to a node's attributes: it decodes a JSON "model" string into track, border
 * and thumb colours, widths, padding and shadow, and reports user toggles back to script as a
 * "switch" event. One of three presets, A, B or C, sets the defaults. Each preset derives the
 * thumb radius, and for C the padding, from the node's height minus its vertical padding. The
 * thumbDirty and paddingDirty flags record which of those values still come from the preset, so
 * onLayout recomputes only those when the height changes. An explicit thumbSize or padding clears
 * its flag and keeps the given value.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.sdk.AjxDelegate;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.SwitchView;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchProperty2 extends BaseProperty<SwitchView> {
    /**
     * Computed once when the class loads; the A and C presets subtract the two insets from the
     * track length, and B uses the stroke width.
     */
    public static final float defaultStrokeWidth = DimensionUtils.dipToPixelFloat(1.0f, 0.0f);
    public static final float defaultTrackInset = DimensionUtils.dipToPixelFloat(6.0f, 0.0f);
    public static final float defaultThumbInset = DimensionUtils.dipToPixelFloat(6.0f, 0.0f);
    /**
     * Kept in a field so the listener built in the constructor stays reachable from this property.
     */
    public SwitchView.OnCheckedChangeListener checkedListener;
    /**
     * Set from the layout params each time getTrackLength runs; onLayout skips recomputation while
     * the laid-out height still equals it.
     */
    public int lastHeight = 0;
    /**
     * Null until a preset has run, and update methods return early while it is null.
     */
    public String type;
    /**
     * Ensures parseModel reads the node's model only once, although updateAttribute calls it on
     * every update.
     */
    public boolean modelParsed = false;
    //thumb半径修改时需要布局重新样式变化后才会变
    public boolean thumbDirty;
    /**
     * True only after preset C, whose padding scales with the track length; an explicit padding
     * value clears it.
     */
    public boolean paddingDirty;

    public SwitchProperty2(@NonNull SwitchView view, @NonNull IAjxContext ajxContext) {
        super(view, ajxContext);
        checkedListener = new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked) {
                // On a user toggle, the view is reported for click tracking and the node's "on"
                // attribute is updated through the base class. Script then receives a "switch"
                // event with the node id, an int 2, then the key "on" and the new state as a
                // string.
                AjxDelegate.getInstance().trackViewOnClick(view);
                updateAttribute(AttrKey.ON, isChecked, false, true, false, false);

                long nodeId = mAjxContext.getDomTree().getNodeId(mView);
                Parcel paramParcel = new Parcel();
                paramParcel.writeInt(2);
                paramParcel.writeString(AttrKey.ON);
                paramParcel.writeString(String.valueOf(isChecked));
                mAjxContext.invokeJsEvent("switch", nodeId, paramParcel, null);
            }
        };
        view.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Returns the node height in pixels minus the first and third padding values. For example,
     * height 60, paddings 4 and 4 give 52. As a side effect it caches the layout-params height in
     * lastHeight, which onLayout compares against.
     */
    public final float getTrackLength() {
        float paddingStart = 0;
        float paddingEnd = 0;
        // padding style value of the node
        Object padding = mNode.getStyleValue(1056964650, 0);
        // When the padding style is missing or not a float array, both paddings stay 0 and the
        // whole height counts as track.
        if (padding instanceof float[]) {
            paddingStart = DimensionUtils.standardUnitToPixelPrecise(((float[]) padding)[0]);
            paddingEnd = DimensionUtils.standardUnitToPixelPrecise(((float[]) padding)[2]);
        }

        float height = DimensionUtils.standardUnitToPixel(mNode.getHeight());
        lastHeight = getView().getLayoutParams().height;
        return (height - paddingStart - paddingEnd);
    }

    /**
     * 设置thumb半径
     */
    public final void updateThumbRadius() {
        if (type == null) {
            return;
        }
        float trackLength = getTrackLength();
        // A 52 px track with a 12 px thumb inset gives radius (52 - 12) / 2 = 20 for A, 52 / 4 =
        // 13 for B, and the same as A for C when the track inset is also 12 px. Negative results
        // clamp to 0, and any other type changes nothing.
        switch (type) {
            case "A":
                float thumbRadius = (trackLength - defaultThumbInset) * 0.5f;
                mView.setThumbRadius(thumbRadius < 0 ? 0 : thumbRadius);
                break;
            case "B":
                thumbRadius = trackLength * 0.5f * 0.5f;
                mView.setThumbRadius(thumbRadius < 0 ? 0 : thumbRadius);
                break;
            case "C":
                thumbRadius = (trackLength - defaultTrackInset) * 0.5f;
                mView.setThumbRadius(thumbRadius < 0 ? 0 : thumbRadius);
                break;
        }
    }

    public final void updateTrackPadding() {
        if (type == null) {
            return;
        }
        switch (type) {
            case "C":
                // Only C has length-derived padding: a 52 px track gets 13 px on every side.
                float trackLength = getTrackLength() / 4.f;
                mView.setTrackPadding(trackLength, trackLength, trackLength, trackLength);
                break;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!changed) {
            return;
        }

        int height = bottom - top;
        // A layout that keeps the same height as the last measurement leaves the derived radius
        // and padding alone.
        if (lastHeight == (height)) {
            return;
        }

        // Padding is recomputed before the radius, matching the order setupTypeC uses.
        if (paddingDirty) {
            updateTrackPadding();
        }

        if (thumbDirty) {
            updateThumbRadius();
        }
    }

    /**
     * Guarantees a preset is in place before the first attribute is applied.
     */
    public final void parseModel() {
        if (modelParsed) {
            return;
        }
        modelParsed = true;

        Object model = mNode.getAttributeValue(AttrKey.MODEL);
        boolean typeA = true;
        if (model != null && model instanceof String) {
            try {
                JSONObject json = new JSONObject((String) model);
                String type = null;
                // The preset is skipped only when the model names A, B or C, because applyModel
                // will then apply that preset itself. A null, non-string or unparsable model, a
                // model with no type, or one such as {"type":"D"}, falls back to preset A.
                typeA = !(json.has(AttrKey.TYPE) && ((type = json.getString(AttrKey.TYPE)) != null && ("A".equals(type) || "B".equals(type) || "C".equals(type))));
            } catch (JSONException e) {
            }
        }

        if (typeA) {
            setupTypeA();
        }
    }

    public final void applyModel(Object value) {
        if (!(value instanceof String)) {
            return;
        }

        try {
            JSONObject json = new JSONObject((String) value);
            // The type goes first because a preset resets colours, strokes, padding and thumb
            // radius. Any other keys in the same model then override those defaults. The type is
            // removed so the loop below does not apply it a second time.
            if (json.has(AttrKey.TYPE)) {
                Object typeObj = json.opt(AttrKey.TYPE);
                applyAttribute(AttrKey.TYPE, typeObj);
                json.remove(AttrKey.TYPE);
            }


            Iterator<String> keys = json.keys();

            String key;
            Object val;
            while (keys.hasNext()) {
                key = keys.next();
                // Empty keys are skipped, and a key with no case in applyAttribute has no effect.
                if (!TextUtils.isEmpty(key)) {
                    val = json.opt(key);
                    applyAttribute(key, val);
                }
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Routes one model entry to its setter by key; all values are expected as strings.
     */
    public final void applyAttribute(String key, Object value) {
        switch (key) {
            case AttrKey.TYPE:
                if (value instanceof String && value != null) {
                    applyType((String) value);
                    break;
                }
            case AttrKey.ON_COLOR:
                if (value instanceof String && value != null) {
                    applyOnColor((String) value);
                    break;
                }
            case AttrKey.OFF_COLOR:
                if (value instanceof String && value != null) {
                    applyOffColor((String) value);
                    break;
                }
            case AttrKey.ON_BORDER_COLOR:
                if (value instanceof String && value != null) {
                    applyOnBorderColor((String) value);
                    break;
                }
            case AttrKey.OFF_BORDER_COLOR:
                if (value instanceof String && value != null) {
                    applyOffBorderColor((String) value);
                    break;
                }
            case AttrKey.ON_THUMB_COLOR:
                if (value instanceof String && value != null) {
                    applyThumbOnColor((String) value);
                    break;
                }
            case AttrKey.OFF_THUMB_COLOR:
                if (value instanceof String && value != null) {
                    applyThumbOffColor((String) value);
                    break;
                }
            case AttrKey.ON_BORDER_WIDTH:
                if (value instanceof String && value != null) {
                    applyOnBorderWidth((String) value);
                    break;
                }
            case AttrKey.OFF_BORDER_WIDTH:
                if (value instanceof String && value != null) {
                    applyOffBorderWidth((String) value);
                    break;
                }
            case AttrKey.THUMB_SIZE:
                if (value instanceof String && value != null) {
                    applyThumbSize((String) value);
                    // An explicit thumb size takes over from the preset, so later height changes
                    // no longer recompute the radius.
                    thumbDirty = false;
                    break;
                }
            case AttrKey.PADDING:
                if (value instanceof String && value != null) {
                    applyTrackPadding((String) value);
                    // As with thumbSize, an explicit padding stops onLayout from replacing it with
                    // the C preset's derived padding.
                    paddingDirty = false;
                    break;
                }
            case AttrKey.SHOW_SHADOW:
                if (value instanceof String && value != null) {
                    applyShowShadow((String) value);
                    break;
                }
        }
    }

    @Override
    public void updateAttribute(String key, Object value) {
        // Runs on every update but acts only on the first, so a preset exists before any key is
        // applied.
        parseModel();
        // Only these three keys are handled here; colour and size keys are read only from inside
        // model, and any other key goes to the base class.
        switch (key) {
            case AttrKey.ON:
                applyChecked(value);
                return;
            case AttrKey.MODEL:
                applyModel(value);
                return;
            case AttrKey.DISABLED:
                updateDisabled(value);
                return;
        }

        super.updateAttribute(key, value);
    }

    public final void updateDisabled(Object value) {
        // Non-string values are ignored and leave the enabled state unchanged.
        if (value instanceof String) {
            boolean disabled = StringUtils.parseBoolean((String) value);
            if (disabled) {
                mView.setEnabled(false);
            } else {
                mView.setEnabled(true);
            }
        }
    }

    public final void applyChecked(Object value) {
        // Starts from the current state, so a value that is neither Boolean nor String changes
        // nothing.
        boolean newChecked = mView.isChecked();
        if (value instanceof Boolean) {
            newChecked = (boolean) value;
        } else if (value instanceof String) {
            // Boolean.valueOf gives true only for "true" in any letter case; every other string,
            // "1" included, means unchecked.
            newChecked = Boolean.valueOf((String) value);
        }
        // setChecked is called only when the state actually differs.
        if (mView.isChecked() != newChecked) {
            mView.setChecked(newChecked);
        }
    }

    public final void applyType(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        switch (value) {
            case "A":
                setupTypeA();
                break;
            case "B":
                setupTypeB();
                break;
            case "C":
                setupTypeC();
                break;
        }
    }

    public final void applyOnColor(String value) {
        int onColor = StringUtils.parseColor(value);
        mView.setTrackOnColor(onColor);
    }

    public final void applyOffColor(String value) {
        int offColor = StringUtils.parseColor(value);
        mView.setTrackOffColor(offColor);
    }

    public final void applyOnBorderColor(String value) {
        int onBorderColor = StringUtils.parseColor(value);
        mView.setTrackStrokeOnColor(onBorderColor);
    }

    public final void applyOffBorderColor(String value) {
        int offBorderColor = StringUtils.parseColor(value);
        mView.setTrackStrokeOffColor(offBorderColor);
    }

    public final void applyThumbOnColor(String value) {
        int onThumbColor = StringUtils.parseColor(value);
        mView.setThumbOnColor(onThumbColor);
    }

    public final void applyThumbOffColor(String value) {
        int offThumbColor = StringUtils.parseColor(value);
        mView.setThumbOffColor(offThumbColor);
    }

    public final void applyOnBorderWidth(String value) {
        // A trailing "px" is stripped, so "2px" and "2" parse the same way.
        value = value.trim();
        if (value.endsWith("px")) {
            value = value.substring(0, value.length() - 2);
        }
        int strokeWidth = StringUtils.parseStandUnit2Px(mView.getContext(), value);
        mView.setTrackStrokeOnWidth(strokeWidth);
    }

    public final void applyOffBorderWidth(String value) {
        value = value.trim();
        if (value.endsWith("px")) {
            value = value.substring(0, value.length() - 2);
        }
        int strokeWidth = StringUtils.parseStandUnit2Px(mView.getContext(), value);
        mView.setTrackStrokeOffWidth(strokeWidth);
    }

    public final void applyThumbSize(String value) {
        value = value.trim();
        if (value.endsWith("px")) {
            value = value.substring(0, value.length() - 2);
        }
        int thumbSize = StringUtils.parseStandUnit2Px(mView.getContext(), value);
        // The value is read as a diameter: thumbSize 20 converts to pixels and is then halved for
        // the radius.
        mView.setThumbRadius(thumbSize * 0.5f);
    }

    public final void applyTrackPadding(String value) {
        // Expects four comma-separated integers; if parsing yields anything else, no padding is
        // set, yet the caller still clears paddingDirty.
        int[] paddingInt = StringUtils.parse4Int(value.trim(), ',', 0);
        if (paddingInt != null && paddingInt.length == 4) {
            float[] padding = new float[4];

            int unit = 0;

            for (int i = 0; i < 4; i++) {
                unit = paddingInt[i];
                padding[i] = DimensionUtils.standardUnitToPixelPrecise(unit);
            }

            // The parsed values are passed in the order first, fourth, second, third: "4,8,12,16"
            // becomes the pixel values of 4, 16, 8 and 12.
            mView.setTrackPadding(padding[0], padding[3], padding[1], padding[2]);
        }
    }

    public final void applyShowShadow(String value) {
        boolean showShadow = StringUtils.parseBoolean(value);
        mView.showShadow(showShadow);
    }

    /**
     * Each preset resets every visual property, records which derived values onLayout must
     * maintain, and stores its type name last.
     */
    public final void setupTypeA() {
        mView.setTrackColor(0xFF4182FF, 0x19000000);
        mView.setTrackPadding(0, 0, 0, 0);
        mView.setTrackStroke(0, 0, 0);
        mView.setThumbColor(0xFFFFFFFF, 0xFFFFFFFF);
        mView.setThumbStroke(0, 0, 0);

        // Uses the current node height, so before layout this radius may be 0; thumbDirty lets
        // onLayout redo it once the height is known.
        float thumbRadius = (getTrackLength() - defaultThumbInset) * 0.5f;
        mView.setThumbRadius(thumbRadius < 0 ? 0 : thumbRadius);
        thumbDirty = true;
        paddingDirty = false;
        type = "A";
    }

    public final void setupTypeB() {
        mView.setTrackColor(0, 0);
        mView.setTrackPadding(0, 0, 0, 0);
        mView.setTrackStroke(defaultStrokeWidth, 0xFFEC3845, 0xFFF3F3F5);
        mView.setThumbColor(0xFFEC3845, 0xFFF3F3F5);
        mView.setThumbStroke(0, 0, 0);
        float thumbRadius = getTrackLength() * 0.5f * 0.5f;
        mView.setThumbRadius(thumbRadius < 0 ? 0 : thumbRadius);
        thumbDirty = true;
        paddingDirty = false;
        type = "B";
    }

    public final void setupTypeC() {
        float trackLength = getTrackLength();
        // A quarter of the track length goes on each side, e.g. 13 px for a 52 px track.
        float padding = trackLength / 4.f;
        mView.setTrackColor(0xFF514D4B, 0xFF13161F);
        mView.setTrackPadding(padding, padding, padding, padding);
        mView.setTrackStroke(0, 0, 0);
        mView.setThumbColor(0xFFCA9E70, 0xFF373C4D);
        mView.setThumbStroke(0, 0, 0);
        float thumbRadius = (trackLength - defaultTrackInset) * 0.5f;
        mView.setThumbRadius(thumbRadius < 0 ? 0 : thumbRadius);
        thumbDirty = true;
        // C is the only preset whose padding onLayout keeps recomputing.
        paddingDirty = true;
        type = "C";
    }

    /**
     * Names of the keys read from the model JSON, plus the top-level "on", "model" and "disabled"
     * attributes.
     */
    interface AttrKey {
        String ON_BORDER_WIDTH = "onBorderWidth";
        String OFF_BORDER_WIDTH = "offBorderWidth";
        String ON_BORDER_COLOR = "onBorderColor";
        String OFF_BORDER_COLOR = "offBorderColor";

        String THUMB_SIZE = "thumbSize";

        String ON_THUMB_COLOR = "onThumbColor";
        String OFF_THUMB_COLOR = "offThumbColor";

        String ON_COLOR = "onColor";
        String OFF_COLOR = "offColor";
        String TYPE = "type";
        String ON = "on";

        String DISABLED = "disabled";
        String MODEL = "model";
        String PADDING = "padding";

        String SHOW_SHADOW = "showShadow";
    }
}

/*
 * Applies attributes from the Ajx layer to an Ajx3SpeedView. updateAttribute switches on the
 * attribute name: sizes are converted from standard units to pixels and set as layout params on
 * the view's children, font sizes and colours go to its text views, and several string attributes
 * are stored and also passed to the AjxViewManager singleton. Unknown names fall through to
 * BaseProperty. The interval-speed children are laid out only when the cloud switch read in the
 * constructor is on, and the height case needs a width set by an earlier call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.map.views.Ajx3SpeedView;
import com.talvovo.common.CloudConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SpeedViewProperty extends BaseProperty<Ajx3SpeedView> {
    private static transient IpChange $ipChange;
    /**
     * Last parsed width in standard units, starting at 0; the height case reads it, so a height
     * sent before any positive width changes nothing.
     */
    public int width;
    /**
     * String attributes start empty rather than null until their attribute is first set.
     */
    public String overSpeedColor="";
    public String overSpeedImagePath="";
    public String intervalImagePath="";
    public String overSpeedIntervalImagePath="";
    public int intervalResidueTextFontSize;
    public String intervalResidueTextColor="";
    public int intervalResidueDistanceFontSize;
    public String intervalBgColor="";
    public String intervalOverSpeedBgColor="";
    public final Ajx3SpeedView speedView;
    /**
     * Read from CloudConfig once in the constructor and not reread here; when false, only the main
     * view and the text view are sized.
     */
    public boolean intervalEnabled;
    public final IAjxContext ajxContext;

    public SpeedViewProperty(Ajx3SpeedView view, IAjxContext ajxContext) {
        // BaseProperty gets the view and context too; this class keeps its own references for the
        // cases below.
        super(view, ajxContext);
        AppMethodBeat.i(62484);
        speedView = view;
        this.ajxContext = ajxContext;
        intervalEnabled = CloudConfig.openIntervalSpeed();
        AppMethodBeat.o(62484);
    }

    @Override
    public void updateAttribute(String attribute, Object value) {
        AppMethodBeat.i(62499);
        IpChange ipChange = $ipChange;
        // If the runtime reports support for this key, the arguments go to ipc$dispatch and the
        // switch below is skipped.
        if (AndroidInstantRuntime.support(ipChange, "-695748590")) {
            ipChange.ipc$dispatch("-695748590", new Object[]{this, attribute, value});
            AppMethodBeat.o(62499);
            return;
        }
        AjxViewManager ajxViewManager;
        LayoutParams layoutParams;
        // A null value makes a case do nothing; each case returns by itself, so no case falls into
        // the next.
        switch (attribute) {
            case "width":
                // Non-numeric text makes parseDouble throw NumberFormatException out of this
                // method.
                if (value != null) {
                    // Fractional text such as "48.5" is truncated to a whole number. A value of 0
                    // or less is stored but changes no layout.
                    width = (int) Double.parseDouble(value.toString());
                    if (width > 0) {
                        // The inner square is 18 units smaller than width and sits 9 units below
                        // the top. For example, width 80 gives 62×62.
                        layoutParams = new LayoutParams((int) DimensionUtils.standardUnitToPixelPrecise(width - 18), (int) DimensionUtils.standardUnitToPixelPrecise(width - 18));
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.setMargins(0, (int) DimensionUtils.standardUnitToPixelPrecise(9.0F), 0, 0);
                        // With a positive width the text view is sized each time; the circle view
                        // gets the same box only in interval mode.
                        speedView.getTextView().setLayoutParams(layoutParams);
                        if (intervalEnabled) {
                            layoutParams = new LayoutParams((int) DimensionUtils.standardUnitToPixelPrecise(width - 18), (int) DimensionUtils.standardUnitToPixelPrecise(width - 18));
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            layoutParams.setMargins(0, (int) DimensionUtils.standardUnitToPixelPrecise(9.0F), 0, 0);
                            speedView.getCircleView().setLayoutParams(layoutParams);
                            // Interval children are hidden whenever they are sized here.
                            speedView.getCircleView().setVisibility(View.GONE);
                        }
                    }
                }
                AppMethodBeat.o(62499);
                return;
            case "height":
                if (value != null) {
                    // Truncated like width; used only when both it and the stored width are
                    // positive.
                    int height = (int) Double.parseDouble(value.toString());
                    if (width > 0 && height > 0) {
                        // The whole view gets width by height, e.g. width 80 and height 200 give
                        // an 80×200 box.
                        layoutParams = new LayoutParams((int) DimensionUtils.standardUnitToPixelPrecise(width), (int) DimensionUtils.standardUnitToPixelPrecise(height));
                        speedView.setLayoutParams(layoutParams);
                        if (intervalEnabled) {
                            // The box is inset by 18 units in both axes.
                            layoutParams = new LayoutParams((int) DimensionUtils.standardUnitToPixelPrecise((width - 18)), (int) DimensionUtils.standardUnitToPixelPrecise((height - 18)));
                            // Centred in the parent, so the 18-unit inset leaves 9 units on each
                            // side.
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            speedView.getAnimationLayout().setLayoutParams(layoutParams);
                            // The corner radius is the full width converted to pixels, not the
                            // inset width.
                            speedView.getAnimationLayout().setCornerRadius((int) DimensionUtils.standardUnitToPixelPrecise(width));
                            speedView.getAnimationLayout().setVisibility(View.GONE);
                            // Worked example, width 80, height 200: inner side 62, half 31 by
                            // integer division, so this box is 62×151 with top margin 40, starting
                            // at the middle of the 62-unit square placed 9 units down in the width
                            // case and ending 9 units above the bottom.
                            layoutParams = new LayoutParams((int) DimensionUtils.standardUnitToPixelPrecise(width - 18), (int) DimensionUtils.standardUnitToPixelPrecise(height - (width - 18) / 2 - 18));
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            layoutParams.setMargins(0, (int) DimensionUtils.standardUnitToPixelPrecise((width - 18) / 2 + 9), 0, 0);
                            speedView.getSectionParentLayout().setLayoutParams(layoutParams);
                            speedView.getSectionParentLayout().setVisibility(View.GONE);
                            layoutParams = new LayoutParams((int) DimensionUtils.standardUnitToPixelPrecise(width - 18), (int) DimensionUtils.standardUnitToPixelPrecise(height - (width - 18) / 2 - 18));
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            // This box has the same height as the section parent but is pinned
                            // to the bottom.
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            // With width 80 and height 200 this box spans 49 to 200 units from the
                            // top, 9 lower than the section parent.
                            speedView.getRoundRectLayout().setLayoutParams(layoutParams);
                            speedView.getRoundRectLayout().setRectCircle(true);
                            speedView.getRoundRectLayout().setCornerRadius((int) DimensionUtils.standardUnitToPixelPrecise(width));
                            speedView.getRoundRectLayout().setVisibility(View.GONE);
                            // The manager gets the same section height in pixels, e.g. 151 units
                            // converted for width 80, height 200.
                            AjxViewManager.getInstance().setCount((int) DimensionUtils.standardUnitToPixelPrecise(height - (width - 18) / 2 - 18));
                            layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            // The section text block hugs its content, centred and lifted 28 units
                            // off the bottom.
                            layoutParams.setMargins(0, 0, 0, (int) DimensionUtils.standardUnitToPixelPrecise(28.0F));
                            speedView.getSectionLayout().setLayoutParams(layoutParams);
                            // Vertical so the residue text and its tip stack; the tip's 10-unit
                            // top margin separates them.
                            speedView.getSectionLayout().setOrientation(LinearLayout.VERTICAL);
                            // Both section texts wrap their content and are centred horizontally.
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
                            speedView.getSectionResidueDistanceText().setLayoutParams(layoutParams1);
                            layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
                            layoutParams1.setMargins(0, (int) DimensionUtils.standardUnitToPixelPrecise(10.0F), 0, 0);
                            speedView.getSectionResidueDistanceTip().setLayoutParams(layoutParams1);
                        }
                    }
                }
                AppMethodBeat.o(62499);
                return;
            case "bgImagePath":
                if (value != null) {
                    // A non-String value throws ClassCastException; the manager is given the path
                    // even when empty.
                    String bgImagePath = (String) value;
                    ajxViewManager = AjxViewManager.getInstance();
                    ajxViewManager.setTurnText(bgImagePath);
                    // An empty path leaves the current background in place.
                    if (!TextUtils.isEmpty(bgImagePath)) {
                        Bitmap bitmap = AjxImageLoader2.loadBitmapFromContext(ajxContext, bgImagePath);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        // The loaded bitmap becomes the text view's background, not the whole
                        // speed view's.
                        speedView.getTextView().setBackground(drawable);
                    }
                }
                AppMethodBeat.o(62499);
                return;
            case "fontSize":
                if (value != null) {
                    // Unlike width, parseInt rejects fractions, so "18.5" throws
                    // NumberFormatException.
                    int fontSize = Integer.parseInt(value.toString());
                    if (fontSize > 0) {
                        // PX because the value is already converted to pixels; SP or DP here would
                        // scale it a second time.
                        speedView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionUtils.standardUnitToPixelPrecise(fontSize));
                    }
                }
                AppMethodBeat.o(62499);
                return;
            case "color":
                if (value != null) {
                    String color = (String) value;
                    ajxViewManager = AjxViewManager.getInstance();
                    // The manager is given the colour text before the check, so an empty string
                    // still reaches it.
                    ajxViewManager.setTipText(color);
                    if (!TextUtils.isEmpty(color)) {
                        // parseColor throws IllegalArgumentException for text it can't read, such
                        // as a colour missing its leading #.
                        speedView.getTextView().setTextColor(Color.parseColor(color));
                    }
                }
                AppMethodBeat.o(62499);
                return;
            // This case and the next three only store the text and hand it to the manager; no view
            // changes here, and empty text is passed on.
            case "overSpeedColor":
                if (value != null) {
                    overSpeedColor = value.toString();
                    ajxViewManager = AjxViewManager.getInstance();
                    ajxViewManager.setHintText(overSpeedColor);
                }
                AppMethodBeat.o(62499);
                return;
            case "overSpeedImagePath":
                if (value != null) {
                    overSpeedImagePath = value.toString();
                    ajxViewManager = AjxViewManager.getInstance();
                    ajxViewManager.setDistanceText(overSpeedImagePath);
                }
                AppMethodBeat.o(62499);
                return;
            case "overSpeedIntervalImagePath":
                if (value != null) {
                    overSpeedIntervalImagePath = value.toString();
                    ajxViewManager = AjxViewManager.getInstance();
                    ajxViewManager.setNameText(overSpeedIntervalImagePath);
                }
                AppMethodBeat.o(62499);
                return;
            case "intervalImagePath":
                if (value != null) {
                    intervalImagePath = value.toString();
                    ajxViewManager = AjxViewManager.getInstance();
                    ajxViewManager.setRoadText(intervalImagePath);
                }
                AppMethodBeat.o(62499);
                return;
            case "intervalResidueTextFontSize":
                if (value != null) {
                    // The size is stored even when zero or negative, but only a positive one
                    // resizes the text.
                    intervalResidueTextFontSize = Integer.parseInt(value.toString());
                    if (intervalResidueTextFontSize > 0) {
                        speedView.getSectionResidueDistanceText().setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionUtils.standardUnitToPixelPrecise(intervalResidueTextFontSize));
                    }
                }
                AppMethodBeat.o(62499);
                return;
            case "intervalResidueDistanceFontSize":
                if (value != null) {
                    intervalResidueDistanceFontSize = Integer.parseInt(value.toString());
                    if (intervalResidueDistanceFontSize > 0) {
                        // Applies to the tip view, while the residue text size applies to the text
                        // view.
                        speedView.getSectionResidueDistanceTip().setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionUtils.standardUnitToPixelPrecise(intervalResidueDistanceFontSize));
                    }
                }
                AppMethodBeat.o(62499);
                return;
            case "intervalResidueTextColor":
                if (value != null) {
                    intervalResidueTextColor = value.toString();
                    if (!TextUtils.isEmpty(intervalResidueTextColor)) {
                        // One colour is used for both the residue text and its tip.
                        speedView.getSectionResidueDistanceText().setTextColor(Color.parseColor(intervalResidueTextColor));
                        speedView.getSectionResidueDistanceTip().setTextColor(Color.parseColor(intervalResidueTextColor));
                    }
                }
                AppMethodBeat.o(62499);
                return;
            case "intervalBgColor":
                if (value != null) {
                    // Stored and forwarded only, like the four cases above.
                    intervalBgColor = value.toString();
                    ajxViewManager = AjxViewManager.getInstance();
                    ajxViewManager.setTimeText(intervalBgColor);
                }
                AppMethodBeat.o(62499);
                return;
            case "intervalOverSpeedBgColor":
                if (value != null) {
                    intervalOverSpeedBgColor = value.toString();
                    ajxViewManager = AjxViewManager.getInstance();
                    ajxViewManager.setEtaText(intervalOverSpeedBgColor);
                    // With a listener present, it is asked to refresh the interval view using its
                    // own current intervalState; without one, only the stored value changes.
                    if (RouteOverlayHub.getInstance().getListener() != null) {
                        RouteOverlayHub.getInstance().getListener().refreshIntervalView(RouteOverlayHub.getInstance().getListener().intervalState);
                    }
                }
                AppMethodBeat.o(62499);
                return;

            default:
                // Names not handled above are left to BaseProperty.
                super.updateAttribute(attribute, value);
                AppMethodBeat.o(62499);
                return;
        }
    }
}

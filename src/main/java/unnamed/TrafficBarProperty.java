/*
 * Maps layout attributes from the AJX layer onto a traffic progress view made of a TMC bar, an arc
 * view and a car image. updateAttribute stores width, borderWidth and borderColor in fields.
 * applyWidth sizes all three child views from the width, then calls applyBorder, which styles the
 * arc and the bar from the stored border values. The height attribute repeats that layout and
 * styling using the stored width. Because borderColor is only stored, it takes effect at the next
 * width, height or borderWidth update.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.map.views.Ajx3CustomTrafficProgressView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class TrafficBarProperty extends BaseProperty<Ajx3CustomTrafficProgressView> {
    private static transient IpChange $ipChange;
    /**
     * Last width in standard units. It starts at 0, and while it is not positive both the bar
     * border and the height relayout are skipped.
     */
    public final Ajx3CustomTrafficProgressView view;
    public final IAjxContext context;
    public float width = 0f;

    /**
     * Border width in standard units, converted to pixels each time it is applied.
     */
    public float borderWidth = 0f;
    /**
     * Color string passed unchanged to setArcStyle. It is null until a borderColor attribute
     * arrives, and applyBorder skips the arc while it is null.
     */
    public String borderColor;

    /**
     * The arc needs only a color, but the bar needs both width and borderWidth to be positive. For
     * example, width 4 and borderWidth 1 are each converted to pixels, with the width rounded and
     * the border truncated. Any exception is caught, so callers never see it.
     */
    public final void applyBorder() {
        AppMethodBeat.i(75465);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-864698912")) {
            change.ipc$dispatch("-864698912", new Object[]{this});
            AppMethodBeat.o(75465);
            return;
        }
        try {
            if (borderColor != null) {
                view.getCustomArcView().setArcStyle(DimensionUtils.standardUnitToPixelPrecise(borderWidth), borderColor);
            }
            if (width > 0 && borderWidth > 0) {
                view.getTmcBarView().setWidthAndBorder(Math.round(DimensionUtils.standardUnitToPixelPrecise(width)), (int) DimensionUtils.standardUnitToPixelPrecise(borderWidth));
            }
        } catch (Exception e) {

        }
        AppMethodBeat.o(75465);
    }

    /**
     * Gives the bar and the arc the rounded pixel width at full parent height. The image becomes a
     * square of the truncated pixel width. All three are centered horizontally.
     */
    public final void applyWidth(float width) {
        AppMethodBeat.i(75464);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1451396563")) {
            change.ipc$dispatch("-1451396563", new Object[]{this, width});
            AppMethodBeat.o(75464);
            return;
        }
        try {

            // Rounding here but an int cast for the image means that 10.6 px gives the bar 11 and
            // the image 10.
            RelativeLayout.LayoutParams tmcBarViewLayoutParams = new RelativeLayout.LayoutParams(Math.round(DimensionUtils.standardUnitToPixelPrecise(width)), ViewGroup.LayoutParams.MATCH_PARENT);
            tmcBarViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            view.getTmcBarView().setLayoutParams(tmcBarViewLayoutParams);
            RelativeLayout.LayoutParams shadowLayoutParams = new RelativeLayout.LayoutParams(Math.round(DimensionUtils.standardUnitToPixelPrecise(width)), ViewGroup.LayoutParams.MATCH_PARENT);
            shadowLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            view.getCustomArcView().setLayoutParams(shadowLayoutParams);
            RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams((int) DimensionUtils.standardUnitToPixelPrecise(width), (int) DimensionUtils.standardUnitToPixelPrecise(width));
            imageViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            view.getImageView().setLayoutParams(imageViewLayoutParams);
            // Runs last so the bar border matches the width that updateAttribute has just stored
            // in the field.
            applyBorder();
        } catch (Exception e) {

        }
        AppMethodBeat.o(75464);
    }

    /**
     * Keeps its own references to the view and the context; the context is later used to load the
     * carIcon bitmap.
     */
    public TrafficBarProperty(Ajx3CustomTrafficProgressView view, IAjxContext context) {
        super(view, context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void updateAttribute(String attrName, Object value) {
        AppMethodBeat.i(75462);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "598898276")) {
            change.ipc$dispatch("598898276", new Object[]{this, attrName, value});
            AppMethodBeat.o(75462);
            return;
        }
        // A null attrName throws NullPointerException from this String switch. The width, height,
        // borderWidth and borderColor cases return before the superclass call, so only carIcon and
        // unknown names reach super.updateAttribute.
        switch (attrName) {
            case "width":
                if (value != null) {
                    // Non-numeric text makes Float.parseFloat throw out of this method before the
                    // width field changes.
                    float width = Float.parseFloat(value.toString());
                    this.width = width;
                    applyWidth(width);
                }
                AppMethodBeat.o(75462);
                return;
            // The height is only checked for being positive and sets no size itself. It re-runs
            // applyWidth's layout with the stored width, then styles the arc and bar outside any
            // try block.
            case "height":
                if (value != null) {
                    float height = Float.parseFloat(value.toString());
                    if (this.width > 0 && height > 0) {
                        RelativeLayout.LayoutParams tmcBarViewLayoutParams = new RelativeLayout.LayoutParams(Math.round(DimensionUtils.standardUnitToPixelPrecise(this.width)), ViewGroup.LayoutParams.MATCH_PARENT);
                        tmcBarViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        view.getTmcBarView().setLayoutParams(tmcBarViewLayoutParams);
                        RelativeLayout.LayoutParams shadowLayoutParams = new RelativeLayout.LayoutParams(Math.round(DimensionUtils.standardUnitToPixelPrecise(this.width)), ViewGroup.LayoutParams.MATCH_PARENT);
                        shadowLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        view.getCustomArcView().setLayoutParams(shadowLayoutParams);
                        RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams((int) DimensionUtils.standardUnitToPixelPrecise(this.width), (int) DimensionUtils.standardUnitToPixelPrecise(this.width));
                        imageViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        view.getImageView().setLayoutParams(imageViewLayoutParams);
                        // Applies the styling without applyBorder's checks for a null color and a
                        // positive border.
                        view.getCustomArcView().setArcStyle(DimensionUtils.standardUnitToPixelPrecise(this.borderWidth), this.borderColor);
                        view.getTmcBarView().setWidthAndBorder(Math.round(DimensionUtils.standardUnitToPixelPrecise(this.width)), (int) DimensionUtils.standardUnitToPixelPrecise(this.borderWidth));
                    }
                }
                AppMethodBeat.o(75462);
                return;
            case "borderWidth":
                if (value != null) {
                    this.borderWidth = Float.parseFloat(value.toString());
                    applyBorder();
                }
                AppMethodBeat.o(75462);
                return;
            // Only stored; the arc picks it up at the next applyBorder call or height update.
            case "borderColor":
                if (value != null) {
                    this.borderColor = value.toString();
                }
                AppMethodBeat.o(75462);
                return;
            // A null or empty value skips loading. After the bitmap is set, break still passes the
            // attribute to the superclass.
            case "carIcon":
                if (value != null) {
                    String val = value.toString();
                    if (!TextUtils.isEmpty(val)) {
                        Bitmap bitmap = AjxImageLoader2.loadBitmapFromContext(this.context, val);
                        view.getImageView().setImageBitmap(bitmap);
                    }
                }
                break;
        }

        super.updateAttribute(attrName, value);
        AppMethodBeat.o(75462);
    }
}

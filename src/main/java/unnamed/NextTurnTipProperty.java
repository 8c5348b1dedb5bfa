/*
 * Applies script-side attributes to a next-turn-tip view. turnType registers the view in
 * AjxViewManager under that value, width is only stored, and height resizes the inner tip view
 * using both values. Any other key goes to BaseProperty.
 */
package unnamed;

import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.map.views.Ajx3NextTurnTipView;

public class NextTurnTipProperty extends BaseProperty<Ajx3NextTurnTipView> {
    public final Ajx3NextTurnTipView view;
    public final IAjxContext context;

    public NextTurnTipProperty(Ajx3NextTurnTipView view, IAjxContext context) {
        super(view, context);
        this.view = view;
        this.context = context;
    }

    /**
     * Last width received, in standard units. It stays 0 until set, and while it is 0 any height
     * update skips the resize.
     */
    public int width;

    /**
     * Height reads the stored width, so width must arrive first. A width sent after height takes
     * effect only at the next height update.
     */
    @Override
    public void updateAttribute(final String key, final Object value) {
        switch (key) {
            case "turnType":
                if (value != null) {
                    String sceneId = value.toString();
                    AjxViewManager.getInstance().getNextTurnTipViews().put(sceneId, view);
                }
                break;
            case "height":
                if (value != null) {
                    // Fractional text such as "12.5" is truncated to a whole number. A
                    // zero or negative size skips the resize.
                    int height = (int) Double.parseDouble(value.toString());
                    if (width > 0 && height > 0) {
                        // Both sizes are converted from standard units to pixels, and the int
                        // casts drop any fraction.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                (int) DimensionUtils.standardUnitToPixelPrecise(width),
                                (int) DimensionUtils.standardUnitToPixelPrecise(height));
                        view.getNextTurnTipView().setLayoutParams(params);
                    }
                }
                break;
            case "width":
                if (value != null) {
                    // Non-numeric text makes parseDouble throw NumberFormatException, which
                    // propagates to the caller. For example, "80.9" stores 80.
                    width = (int) Double.parseDouble(value.toString());
                }
                break;
            default:
                super.updateAttribute(key, value);
        }
    }
}

package unnamed;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.map.views.Ajx3ZoomInIntersectionView;

/**
 * Applies AJX attribute updates to the zoom-in intersection view. Names that are not matched fall
 * through to BaseProperty.
 */
public class ZoomInIntersectionProperty extends BaseProperty<Ajx3ZoomInIntersectionView> {
    public final Ajx3ZoomInIntersectionView view;

    /**
     * Set by the "width" attribute and applied when "height" arrives, so width must come first.
     */
    public int width;

    public ZoomInIntersectionProperty(Ajx3ZoomInIntersectionView view, IAjxContext context) {
        super(view, context);
        this.view = view;
    }

    @Override
    public void updateAttribute(String key, Object value) {
        switch (key) {
            case "width":
                if (value != null) {
                    width = (int) Double.parseDouble(value.toString());
                }
                break;
            case "height":
                if (value != null) {
                    int height = (int) Double.parseDouble(value.toString());
                    if (width > 0 && height > 0) {
                        view.getCustomCrossWayView().setLayoutParams(new FrameLayout.LayoutParams(
                                (int) DimensionUtils.standardUnitToPixelPrecise(width),
                                (int) DimensionUtils.standardUnitToPixelPrecise(height)));
                    }
                }
                break;
            case "backgroundImage":
                // The cross picture shown until the navigation engine sends its own.
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    view.setBackgroundImage(value.toString());
                }
                break;
            default:
                super.updateAttribute(key, value);
        }
    }
}

/*
 * Attribute handler for Ajx3DriverWayView. It applies the cornerRadius attribute to the view's
 * rounded-rect layout and then passes every attribute on to the base handler.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.map.views.Ajx3DriverWayView;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Ajx3DriverWayView属性设置
 */
public class DriverWayViewProperty extends BaseProperty<Ajx3DriverWayView> {
    private static transient IpChange $ipChange;

    public final Ajx3DriverWayView view;

    public DriverWayViewProperty(Ajx3DriverWayView view, IAjxContext context) {
        super(view, context);
        this.view = view;
    }


    @Override
    public void updateAttribute(String name, Object value) {
        AppMethodBeat.i(93535);
        IpChange change = $ipChange;
        // When AndroidInstantRuntime.support accepts $ipChange for this key, the call goes to
        // ipc$dispatch and returns, skipping both the switch and the superclass call.
        if (AndroidInstantRuntime.support(change, "60052850")) {
            change.ipc$dispatch("60052850", new Object[]{this, name, value});
            AppMethodBeat.o(93535);
            return;
        }
        switch (name) {
            case "cornerRadius":
                if (value != null) {
                    // The value is parsed from its string form, converted from standard units to
                    // precise pixels, and truncated to int. A non-numeric string throws
                    // NumberFormatException.
                    float cornerRadius = Float.parseFloat(value.toString());
                    view.getmRoundRectLayout().setCornerRadius((int) DimensionUtils.standardUnitToPixelPrecise(cornerRadius));
                }
                break;
        }

        // Runs for every name, cornerRadius included, so the base handler still sees the
        // attribute.
        super.updateAttribute(name, value);
        AppMethodBeat.o(93535);
    }
}

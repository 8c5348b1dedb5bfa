package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.widget.circleprogress.CircleProgress;

/**
 * Property of the AJX circle chart: the view names no attribute of its own, so every attribute,
 * size and style takes the base handling.
 */
public class CircleChartProperty extends BaseProperty<CircleProgress> {

    public CircleChartProperty(@NonNull CircleProgress view, @NonNull IAjxContext ajxContext) {
        super(view, ajxContext);
    }
}

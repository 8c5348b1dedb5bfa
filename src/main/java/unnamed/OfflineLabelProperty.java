package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.OfflineLabel;

/**
 * Property of the AJX offline label: the view names no attribute of its own, so every attribute,
 * size and style takes the base handling.
 */
public class OfflineLabelProperty extends BaseProperty<OfflineLabel> {

    public OfflineLabelProperty(@NonNull OfflineLabel view, @NonNull IAjxContext ajxContext) {
        super(view, ajxContext);
    }
}

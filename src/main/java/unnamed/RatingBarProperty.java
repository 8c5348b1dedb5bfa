package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.NewRatingBar;

/**
 * Property of the AJX rating bar: the view names no attribute of its own, so every attribute,
 * size and style takes the base handling.
 */
public class RatingBarProperty extends BaseProperty<NewRatingBar> {

    public RatingBarProperty(@NonNull NewRatingBar view, @NonNull IAjxContext ajxContext) {
        super(view, ajxContext);
    }
}

package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.Ajx3Lottie;

/**
 * Attribute handling for {@link Ajx3Lottie}: the common size, style and attribute handling of
 * BaseProperty.
 */
public class Ajx3Attribute extends BaseProperty<Ajx3Lottie> {

    public Ajx3Attribute(@NonNull Ajx3Lottie object, @NonNull IAjxContext context) {
        super(object, context);
    }
}

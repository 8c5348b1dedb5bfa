package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.Ajx3BubbleView;

/**
 * Property of the boarding-point bubble. The view reads its "time" attribute from the bound node
 * itself; a click on the tip goes to the page as a "tipclick" event of that node.
 */
public class BubbleTipProperty extends BaseProperty<Ajx3BubbleView> {

    public BubbleTipProperty(@NonNull Ajx3BubbleView view, @NonNull IAjxContext ajxContext) {
        super(view, ajxContext);
    }

    /** The tip is clickable once it is bound to a node of the page, which receives the event. */
    public boolean isTipClickable() {
        return getNode() != null;
    }

    public void onTipClick() {
        mAjxContext.invokeJsEvent("tipclick", getNodeId(), null, null);
    }
}

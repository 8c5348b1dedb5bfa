package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.Ajx3BubbleView;

/**
 * Property of the boarding-point bubble. The page's attributes go to the view's setters of the same
 * names (content, theme, type, time, showArrow); the view also reads "time" from the bound node
 * itself when it shows the time row. A click on the tip goes to the page as a "tipclick" event of
 * that node.
 */
public class BubbleTipProperty extends BaseProperty<Ajx3BubbleView> {

    public BubbleTipProperty(@NonNull Ajx3BubbleView view, @NonNull IAjxContext ajxContext) {
        super(view, ajxContext);
    }

    @Override
    public void updateAttribute(String key, Object value) {
        switch (key) {
            case "content":
                mView.updateContent(value == null ? "" : value.toString());
                break;
            case "theme":
                mView.updateTheme(value);
                break;
            case "type":
                if (value != null) {
                    mView.setType((int) Double.parseDouble(value.toString()));
                }
                break;
            case "time":
                mView.updateTipTime(value == null ? null : value.toString());
                break;
            case "showArrow":
                mView.showArrow(value != null && Boolean.parseBoolean(value.toString()));
                break;
            default:
                super.updateAttribute(key, value);
        }
    }

    /** The tip is clickable once it is bound to a node of the page, which receives the event. */
    public boolean isTipClickable() {
        return getNode() != null;
    }

    public void onTipClick() {
        mAjxContext.invokeJsEvent("tipclick", getNodeId(), null, null);
    }
}

package unnamed;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.NewRatingBar;

/**
 * 评分条属性："value" 评分，"total" 星数
 */
public class RatingBarProperty extends BaseProperty<NewRatingBar> {

    public RatingBarProperty(NewRatingBar view, IAjxContext context) {
        super(view, context);
    }

    @Override
    public void updateAttribute(String key, Object value) {
        switch (key) {
            case "value":
                mView.setRating(toFloat(value, 0));
                break;
            case "total":
                mView.setNumStars((int) toFloat(value, 5));
                break;
            default:
                super.updateAttribute(key, value);
                break;
        }
    }

    private static float toFloat(Object value, float def) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            try {
                return Float.parseFloat((String) value);
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }
}

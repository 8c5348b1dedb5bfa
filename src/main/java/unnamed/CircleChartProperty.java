package unnamed;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.widget.circleprogress.CircleProgress;

/**
 * 圆环图属性："value" 进度，"total" 最大值，"color" 进度色，"bgcolor" 底环色
 */
public class CircleChartProperty extends BaseProperty<CircleProgress> {
    private int progressColor = 0xFF2F7CF6;
    private int backgroundColor = 0xFFE5E7EB;

    public CircleChartProperty(CircleProgress view, IAjxContext context) {
        super(view, context);
    }

    @Override
    public void updateAttribute(String key, Object value) {
        switch (key) {
            case "value":
                mView.setProgress(toFloat(value, 0));
                break;
            case "total":
                mView.setMax(toFloat(value, 100));
                break;
            case "color":
                if (value instanceof String) {
                    progressColor = StringUtils.parseColor((String) value);
                    mView.setColors(backgroundColor, progressColor);
                }
                break;
            case "bgcolor":
                if (value instanceof String) {
                    backgroundColor = StringUtils.parseColor((String) value);
                    mView.setColors(backgroundColor, progressColor);
                }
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

package unnamed;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.OfflineLabel;

/**
 * 离线标签属性："text" 文字，"labelcolor" 底色
 */
public class OfflineLabelProperty extends BaseProperty<OfflineLabel> {

    public OfflineLabelProperty(OfflineLabel view, IAjxContext context) {
        super(view, context);
    }

    @Override
    public void updateAttribute(String key, Object value) {
        switch (key) {
            case "text":
                mView.setText(value == null ? "" : value.toString());
                break;
            case "labelcolor":
                if (value instanceof String) {
                    mView.setLabelColor(StringUtils.parseColor((String) value));
                }
                break;
            default:
                super.updateAttribute(key, value);
                break;
        }
    }
}

package unnamed;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.Ajx3BubbleView;

/**
 * 上车点气泡属性：content 文案、time 时间、type 是否带时间、theme 主题、showarrow 箭头、
 * visible 显隐（带动画）、clickable 可点击；点击气泡向 JS 发送 "tipclick" 事件
 */
public class BubbleTipProperty extends BaseProperty<Ajx3BubbleView> {
    private boolean tipClickable;

    public BubbleTipProperty(Ajx3BubbleView view, IAjxContext context) {
        super(view, context);
    }

    public boolean isTipClickable() {
        return tipClickable;
    }

    public void onTipClick() {
        mAjxContext.invokeJsEvent("tipclick", getNodeId(), null, null);
    }

    @Override
    public void updateAttribute(String key, Object value) {
        String str = value == null ? null : value.toString();
        switch (key) {
            case "content":
                mView.updateContent(str == null ? "" : str);
                break;
            case "time":
                mView.updateTipTime(str);
                break;
            case "type":
                mView.setType(StringUtils.parseInt(str, Ajx3BubbleView.TYPE_NO_TIME));
                break;
            case "theme":
                mView.updateTheme(value);
                break;
            case "showarrow":
                mView.showArrow(StringUtils.parseBoolean(str));
                break;
            case "visible":
                if (StringUtils.parseBoolean(str)) {
                    mView.showTipWithAnimation();
                } else {
                    mView.hideTipWithAnimation();
                }
                break;
            case "clickable":
                tipClickable = StringUtils.parseBoolean(str);
                break;
            default:
                super.updateAttribute(key, value);
                break;
        }
    }
}

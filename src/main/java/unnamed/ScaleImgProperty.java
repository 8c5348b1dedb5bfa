package unnamed;

import android.graphics.Canvas;
import android.support.ajx3.annotation.NonNull;
import android.widget.ImageView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.ImageProperty;
import com.talvovo.ajx3.views.AjxScaleImg;

/**
 * Image property for AjxScaleImg that adds the "scalable" attribute and the scale-type style.
 */
public class ScaleImgProperty extends ImageProperty {

    public ScaleImgProperty(@NonNull AjxScaleImg scaleImg, @NonNull IAjxContext ajxContext) {
        super(scaleImg, ajxContext);
    }

    // 将绘制后的处理交给 mPictureHelper
    public void dispatchAfterDraw(Canvas canvas) {
        mPictureHelper.afterDraw(canvas);
    }

    /**
     * Empty, so the base hook draws nothing; mPictureHelper's after-draw work runs only through
     * dispatchAfterDraw.
     */
    @Override
    public void afterDraw(Canvas canvas) {
    }

    // 将绘制前的处理交给 mPictureHelper
    public void dispatchBeforeDraw(Canvas canvas) {
        mPictureHelper.beforeDraw(canvas);
    }

    @Override
    public void beforeDraw(Canvas canvas) {
    }

    /**
     * Non-Integer values are ignored. An Integer matching none of the four codes keeps the current
     * scale type but still notifies a source change.
     */
    public final void updateScaleType(Object value) {
        if (value instanceof Integer) {
            int scaleType = (int) value;
            if (1056964747 == scaleType) {
                mView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (1056964745 == scaleType) {
                mView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (1056964746 == scaleType) {
                mView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (1056964748 == scaleType) {
                mView.setScaleType(ImageView.ScaleType.CENTER);
            }
            mPictureHelper.notifySrcChange();
        }
    }

    @Override
    public void updateAttribute(final String key, final Object value) {
        switch (key) {
            case "scalable":
                // The value is cast to String, so any other type throws ClassCastException.
                // Disabling also calls reset().
                boolean scalable = StringUtils.parseBoolean((String) value);
                if (scalable) {
                    ((AjxScaleImg) mView).enableScale();
                } else {
                    ((AjxScaleImg) mView).disableScale();
                    ((AjxScaleImg) mView).reset();
                }
                break;
            default:
                super.updateAttribute(key, value);
        }
    }

    @Override
    public void updateStyle(int styleName, Object value, boolean transitionAnim) {
        switch (styleName) {
            // 缩放类型样式
            case 1056964680:
                updateScaleType(value);
                break;
            default:
                super.updateStyle(styleName, value, transitionAnim);
                break;
        }
    }
}

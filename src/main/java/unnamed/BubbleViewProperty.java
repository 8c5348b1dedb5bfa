/*
 * Applies two ajx3 attributes to a map bubble view: tipText replaces its tip text, and markerImg
 * loads an image through AjxImageLoader2 with the stored context and sets it as the tip image.
 * Both expect String values and skip null or empty ones.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.map.views.Ajx3SmapBubbleView;

public class BubbleViewProperty extends BaseProperty<Ajx3SmapBubbleView> {
    public BubbleViewProperty(Ajx3SmapBubbleView object, IAjxContext context) {
        super(object, context);
        this.bubbleView = object;
        this.ajxContext = context;
    }

    public Ajx3SmapBubbleView bubbleView;
    public IAjxContext ajxContext;

    @Override
    public void updateAttribute(String key, Object value) {
        switch (key) {
            case "tipText":
                if (value != null) {
                    String content = (String) value;
                    if (!TextUtils.isEmpty(content)) {
                        bubbleView.updataTipContent(content);
                    }
                }
                break;
            case "markerImg":
                if (value != null) {
                    String image = (String) value;
                    if (!TextUtils.isEmpty(image)) {
                        Bitmap bitmap = AjxImageLoader2.loadBitmapFromContext(ajxContext, image);
                        bubbleView.updataTipImage(bitmap);
                    }
                }
                break;
        }
        // Every key, handled above or not, is still passed to the base property, so the base
        // handling runs in addition to the handling here.
        super.updateAttribute(key, value);
    }
}

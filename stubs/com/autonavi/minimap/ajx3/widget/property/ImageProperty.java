// Stand-in for the AJX engine's image view property
// (com.autonavi.minimap.ajx3.widget.property.ImageProperty): the "src" attribute goes to the
// picture helper, which loads it into the view.
package com.autonavi.minimap.ajx3.widget.property;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.autonavi.minimap.ajx3.context.IAjxContext;

public class ImageProperty extends BaseProperty<ImageView> {
    public final PictureHelper mPictureHelper;

    public ImageProperty(ImageView view, IAjxContext context) {
        super(view, context);
        mPictureHelper = new PictureHelper(this);
    }

    @Override
    public void beforeDraw(Canvas canvas) {
        mPictureHelper.beforeDraw(canvas);
    }

    @Override
    public void afterDraw(Canvas canvas) {
        mPictureHelper.afterDraw(canvas);
    }

    @Override
    public void updateAttribute(String key, Object value) {
        if ("src".equals(key)) {
            mPictureHelper.setSrc(value == null ? null : value.toString());
        } else {
            super.updateAttribute(key, value);
        }
    }
}

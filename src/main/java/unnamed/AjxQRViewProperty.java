/*
 * Connects an AjxQRView scanner to the Ajx script layer: it applies attribute updates to the view
 * and reports scanner events back to script as JS events. updateAttribute sends each key to a
 * handler. The handlers parse focus-rect values into pixels, load the frame and scan-line images
 * through two ImageCallback fields, set the mask colour, and start or stop the preview. Size
 * updates are overridden so that layout always uses the full-screen size captured at construction,
 * whatever values the script sends. The viewfinder's first frame-rect change is pushed to script
 * once through synEngine, and then that listener is removed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;

import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureFactory;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.ImageCallback;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.PathUtils;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.google.zxing.ajx3.IQRCodeFinderView;
import com.google.zxing.ajx3.QRView;
import com.talvovo.ajx3.views.AjxQRView;

import pl.droidsonroids.gif.GifDrawable;

public class AjxQRViewProperty extends BaseProperty<AjxQRView> {
    /**
     * Fixed at construction and read only by the size overrides; the focus attribute updates below
     * change the view's framing instead of these fields.
     */
    public final int focusLeft;
    public final int focusTop;
    public final int focusWidth;
    public final int focusHeight;


    /**
     * Builds a stretchable drawable from the loaded bitmap and sets it as the scan frame. A null
     * bitmap is ignored, and the other three callbacks do nothing, so the current frame stays.
     */
    public ImageCallback frameCallback = new ImageCallback() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            if (bitmap != null) {
                PictureParams params = new PictureParams();
                params.imageSize=2.0f;
                // All four stretch insets equal half the bitmap height; for example, a
                // 40-pixel-tall bitmap gives insets of 20 on every side.
                int cutHeight = bitmap.getHeight()/2;
                params.stretch = new int[]{cutHeight,cutHeight,cutHeight,cutHeight};
                Drawable drawable = PictureFactory.edit(getImageContext().getNativeContext(), bitmap, params);
                getFrameView().setScanFrameDrawable(drawable);

            }
        }

        @Override
        public void onGifLoaded(GifDrawable gifDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }

        @Override
        public void onBitmapFailed(Drawable drawable) {

        }
    };

    /**
     * Wraps the loaded bitmap in a BitmapDrawable that uses the app's resources, so density
     * scaling applies, and sets it as the scan line. It makes no null check here.
     */
    public ImageCallback scanLineCallback = new ImageCallback() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap) {

            BitmapDrawable dr = new BitmapDrawable(getOuterContext().getNativeContext().getResources(), bitmap);

            getScanView().setScanLineDrawable(dr);
        }

        @Override
        public void onGifLoaded(GifDrawable gifDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }

        @Override
        public void onBitmapFailed(Drawable drawable) {

        }
    };

    /**
     * 构造函数，初始化属性
     *
     * @param view      对应的AjxQRView
     * @param ajxContext  native端ajx上下文对象
     */
    public AjxQRViewProperty(@NonNull AjxQRView view, @NonNull IAjxContext ajxContext) {
        super(view, ajxContext);
        // The screen size is read only once. Because the fields are final, later changes to the
        // display metrics never reach the fixed layout size.
        DisplayMetrics phoneInfo = ajxContext.getNativeContext().getResources().getDisplayMetrics();

        this.focusLeft = 0;
        this.focusTop = 0;
        // Pixels are converted to standard units and truncated to int; for example, a
        // 1080-pixel-wide screen gives (int) pixelToStandardUnit(1080).
        this.focusWidth = (int) DimensionUtils.pixelToStandardUnit(phoneInfo.widthPixels);
        this.focusHeight = (int) DimensionUtils.pixelToStandardUnit(phoneInfo.heightPixels);

        // The handler removes itself after the first callback, so only the first frame rect is
        // ever sent to script.
        getOuterView().getViewfinderView().setStateChangedListner(new IQRCodeFinderView.StateChangedHandler() {
            @Override
            public void onFrameRectChanged(Rect rect) {
                pushFocusRect(rect);
                getOuterView().getViewfinderView().setStateChangedListner(null);
            }
        });
    }

    private void pushFocusRect(Rect rect) {
        synEngine(rect);
    }

    /**
     * Converts the pixel rect to standard units and sends it as string key/value pairs. Width and
     * height are differences of converted edges: for left 100 and right 500 pixels, the width is
     * pixelToStandardUnit(500) minus pixelToStandardUnit(100).
     */
    public final void synEngine(Rect rect) {

        long nodeID = getOuterContext().getDomTree().getNodeId(getOuterView());
        Parcel params = new Parcel();
        // This count matches the eight strings written after it, which are four key/value pairs.
        params.writeInt(8);

        float floatL =  DimensionUtils.pixelToStandardUnit(rect.left);
        float floatT =  DimensionUtils.pixelToStandardUnit(rect.top);
        float floatW = DimensionUtils.pixelToStandardUnit(rect.right)-floatL;
        float floatH = DimensionUtils.pixelToStandardUnit(rect.bottom)-floatT;
        params.writeString("focusleft");
        params.writeString(floatL+"");

        params.writeString("focustop");
        params.writeString(floatT+"");

        params.writeString("focuswidth");
        params.writeString(floatW+"");

        params.writeString("focusheight");
        params.writeString(floatH+"");

        // The event is sent with an empty name, tagged with this view's DOM node id.
        getOuterContext().invokeJsEvent("",nodeID, params, null);


    }

    /**
     * property属性值获取
     *
     * @param key attribute类型
     * @return attribute对应的value值
     */
    @Override
    public Object getAttribute(String key) {
        return super.getAttribute(key);
    }

    /**
     * attribute属性值修改结果通知
     *
     * @param key   attribute类型
     * @param value attribute目标更新值
     */
    @Override
    public void updateAttribute(String key, Object value) {
        // Null values return here, so the null branches in the listener setters are not reached
        // through this method.
        if (value == null) {
            return;
        }
        switch (key) {
            case "focustop":
                updateFocusTop(value);
                break;
            case "focusleft":
                updateFocusLeft(value);
                break;
            case "focuswidth":
                updateFocusWidth(value);
                break;
            case "focusheight":
                updateFocusHeight(value);
                break;
            case "capture":
                updateCapterListener(value);
                break;
            case "maskcolor":
                updateMaskcolor(value);
                break;
            case "focusborderimage":
                updateFocusborderimage(value);
                break;
            case "focuslineimage":
                updateFocuslineimage(value);
                break;
            case "action":
                updateAction(value);
                break;
            case "cameraError":
                updateCameraErrorListener(value);
                break;

            // Keys not handled here, including layout attributes, go to BaseProperty.
            default:
                super.updateAttribute(key, value);
                break;
        }
    }

    /**
     * Any non-null value installs the listener. The camera error code is not forwarded; the script
     * gets a cameraError event with no parameters.
     */
    public final void updateCameraErrorListener(Object value) {
        if (value == null) {
            getOuterView().setCameraErrorListener(null);
        } else {
            getOuterView().setCameraErrorListener(new QRView.CameraErrorListener() {
                @Override
                public void onCameraError(int i) {
                    long nodeID = getCameraContext().getDomTree().getNodeId(getCameraView());
                    getEventContext().invokeJsEvent("cameraError", nodeID, null, null);
                }
            });
        }


    }

    public final void updateCapterListener(Object value) {
        if (value == null) {
            getOuterView().setDecodeListener(null);
            return;
        }
        // Each successful decode sends a capture event whose single pair is content and the
        // decoded text; the leading 2 counts those two strings. Decode failures are not reported.
        getOuterView().setDecodeListener(new QRView.DecodeListener() {
            @Override
            public void onSuccess(String executor) {


                long nodeID = getCaptureContext().getDomTree().getNodeId(getCaptureView());
                Parcel params = new Parcel();
                params.writeInt(2);
                params.writeString("content");
                params.writeString(executor);
                getFocusContext().invokeJsEvent("capture", nodeID, params, null);


            }

            @Override
            public void onFailure(int executor) {

            }
        });
    }

    public final void updateFocusHeight(Object value) {
        if (value == null) {
            return;
        }
        // The value must be a String, or the cast throws. Text that cannot be parsed becomes -1
        // before conversion. For example, "100" sets the framing height to
        // standardUnitToPixel(100) pixels.
        int focusHeight = DimensionUtils.standardUnitToPixel(StringUtils.parseInt((String) value, -1));
        getOuterView().setFramingHeight(focusHeight);
    }

    public final void updateFocusWidth(Object value) {
        if (value == null) {
            return;
        }
        int focusWidth = DimensionUtils.standardUnitToPixel(StringUtils.parseInt((String) value, -1));
        getOuterView().setFramingWidth(focusWidth);
    }

    public final void updateFocusTop(Object value) {
        if (value == null) {
            return;
        }
        int focusTop = DimensionUtils.standardUnitToPixel(StringUtils.parseInt((String) value, -1));
        getOuterView().setFramingTop(focusTop);
    }

    public final void updateFocusLeft(Object value) {
        if (value == null) {
            return;
        }
        int focusLeft = DimensionUtils.standardUnitToPixel(StringUtils.parseInt((String) value, -1));
        getOuterView().setFramingLeft(focusLeft);
    }


    public final void updateFocusborderimage(Object value) {
        doLoadImage(value, frameCallback);
    }

    public final void updateFocuslineimage(Object value) {

        doLoadImage(value, scanLineCallback);
    }

    public final void updateMaskcolor(Object value) {
        if (value == null) {
            return;
        }
        // If the value is not a Float, Integer or String, -1 is passed to the view unchanged. A
        // Float is truncated by intValue.
        int color = -1;

        if (value instanceof Float) {
            color = ((Float) value).intValue();
        }

        if (value instanceof Integer) {
            color = (int) value;
        }

        if (value instanceof String) {
            color = StringUtils.parseColor((String) value);
        }
        getOuterView().setMaskcolor(color);
    }

    public final void updateAction(Object value) {
        // Only the two exact lowercase strings have an effect; anything else, including non-String
        // values, is ignored.
        if (value instanceof String) {
            String action = (String) value;
            if ("startscan".equals(action)) {
                getOuterView().startPreview();
            } else if ("stopscan".equals(action)) {
                getOuterView().stopPreview();
            }
        }
    }


    /**
     * Only String values are loaded. The URL is preprocessed before it is used both to choose the
     * loader and to build the picture params, and the result arrives through the given callback.
     */
    public final void doLoadImage(Object value, ImageCallback callback) {
        if (value instanceof String) {
            String url = PathUtils.preProcessUrl((String) value);
            PictureParams params = PictureParams.make(getOuterContext(), url, false);
            Ajx.getInstance().lookupLoader(url).loadImage(getOuterView(), getImageContext(), params, callback);
        }

    }


    /**
     * 自定义逻辑：尺寸固定为全屏尺寸
     *
     * @param attr attribute类型
     * @param newValue attribute更新目标值
     */
    @Override
    public void notifyUpdateSize(String attr, float newValue) {
        // The incoming value for width, height, left or top is replaced with the fixed full-screen
        // value before the base class is notified; other attributes pass through unchanged.
        switch (attr) {
            case "width":
               newValue = focusWidth;
               break;
            case "height":
                newValue = focusHeight;
                break;
            case "left":
                newValue = focusLeft;
                break;
            case "top":
                newValue = focusTop;
                break;
            default:
                break;
        }

        super.notifyUpdateSize(attr, newValue);
    }


    // 忽略传入尺寸，固定使用全屏尺寸；其它属性不做处理
    @Override
    public void updateSize(String attr, float newSize, boolean isLayout, boolean isPercent, boolean isSetLayout, boolean isNeedRequestLayout) {
        // The fixed values are int fields in standard units and are widened to float. The
        // requested newSize is never used.
        switch (attr) {
            case "width":
                super.updateSize(attr, focusWidth, isLayout, isPercent, isSetLayout, isNeedRequestLayout);
                break;
            case "height":
                super.updateSize(attr, focusHeight, isLayout, isPercent, isSetLayout, isNeedRequestLayout);
                break;
            case "left":
                super.updateSize(attr, focusLeft, isLayout, isPercent, isSetLayout, isNeedRequestLayout);
                break;
            case "top":
                super.updateSize(attr, focusTop, isLayout, isPercent, isSetLayout, isNeedRequestLayout);
                break;
        }

    }

    /**
     * Each of these accessors returns the same mView or mAjxContext; the different names only
     * label where each one is used.
     */
    private AjxQRView getOuterView() {
        return mView;
    }

    private IAjxContext getOuterContext() {
        return mAjxContext;
    }

    private View getCaptureView() {
        return mView;
    }

    private IAjxContext getCaptureContext() {
        return mAjxContext;
    }

    private IAjxContext getCameraContext() {
        return mAjxContext;
    }

    private View getCameraView() {
        return mView;
    }

    private IAjxContext getEventContext() {
        return mAjxContext;
    }

    private AjxQRView getFrameView() {
        return mView;
    }

    private AjxQRView getScanView() {
        return mView;
    }

    private IAjxContext getImageContext() {
        return mAjxContext;
    }

    private IAjxContext getFocusContext() {
        return mAjxContext;
    }
}

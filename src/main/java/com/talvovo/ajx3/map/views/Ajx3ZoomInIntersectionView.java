/*
 * Hosts an enlarged intersection image inside an AJX page: a single CustomCrossWayView child shows
 * either cross data or a background bitmap loaded with Glide. Each instance registers itself with
 * AjxViewManager when it is built. If RouteOverlayHub already holds a listener, the view then
 * replays the cross data and bitmap that listener last stored, so a view created late still shows
 * the current state. Binding, attribute, size and style calls from the AJX DOM are forwarded to a
 * ZoomInIntersectionProperty. On page destroy, the registered view's bitmaps are recycled and the
 * registration is cleared.
 */
package com.talvovo.ajx3.map.views;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.autonavi.minimap.util.MD5Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvovo.ajx3.map.widget.CustomCrossWayView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AjxViewManager;
import unnamed.RouteOverlayHub;
import unnamed.ZoomInIntersectionProperty;

@SuppressLint("ViewConstructor")
public class Ajx3ZoomInIntersectionView extends FrameLayout implements ViewExtension, IPageLifeCircleView {

    /**
     * Kept so that the child view and the Glide requests can use the native Android context behind
     * the AJX context.
     */
    private final IAjxContext mAjxContext;
    private final ZoomInIntersectionProperty mProperty;

    /**
     * Created in initView before the property object exists; every cross update and image load is
     * drawn into this one child.
     */
    private CustomCrossWayView mCustomCrossWayView = null;

    public Ajx3ZoomInIntersectionView(IAjxContext context) {
        super(context.getNativeContext());
        mAjxContext = context;
        // initView must run first so the child view exists before the property object and the
        // replayed listener data can reach it.
        initView();
        mProperty = new ZoomInIntersectionProperty(this, context);
        // Registered before the replay below, so the listener calls run with this instance already
        // held by the manager.
        AjxViewManager.getInstance().setZoomInIntersectionView(this);

        // 用监听器自身保存的值重新赋值
        if(RouteOverlayHub.getInstance().getListener() != null){
            // Replays the last cross data and its status first, then the last bitmap and its
            // status; nothing is replayed when no listener is set.
            RouteOverlayHub.getInstance().getListener().showCross(
                    RouteOverlayHub.getInstance().getListener().naviCross,
                    RouteOverlayHub.getInstance().getListener().crossStatus);
            RouteOverlayHub.getInstance().getListener().showCrossImage(
                    RouteOverlayHub.getInstance().getListener().crossBitmap,
                    RouteOverlayHub.getInstance().getListener().bitmapStatus);
        }
    }

    private void initView() {
        // Wrap-content in both directions, so the frame sizes itself to the cross-way child.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mCustomCrossWayView = new CustomCrossWayView(mAjxContext.getNativeContext());
        addView(mCustomCrossWayView);
    }

    @Override
    public void bind(AjxDomNode ajxDomNode) {
        // Binding and the getters below pass straight through to mProperty.
        mProperty.bind(ajxDomNode);
    }

    @Override
    public void bindStrictly(long l) {
        mProperty.bindStrictly(l);
    }

    @Override
    public Object getAttribute(String type) {
        return mProperty.getAttribute(type);
    }

    public CustomCrossWayView getCustomCrossWayView() {
        return mCustomCrossWayView;
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }

    @Override
    public float getSize(String type) {
        return mProperty.getSize(type);
    }

    @Override
    public Object getStyle(int i) {
        return mProperty.getStyle(i);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The property draws after the frame's own drawing, so its output lies on top.
        mProperty.onDraw(canvas);
    }

    @Override
    public void onNewIntent() {

    }

    @Override
    public void onPageDestroy() {
        // Acts on whatever view the manager holds at this moment, which may not be this instance;
        // the two null checks cover a manager with no view or a view without a child.
        if(AjxViewManager.getInstance().getZoomInIntersectionView() != null &&
                AjxViewManager.getInstance().getZoomInIntersectionView().getCustomCrossWayView() != null){
            AjxViewManager.getInstance().getZoomInIntersectionView().getCustomCrossWayView().recycleBitmaps();
        }

        // Cleared even when no view was registered, leaving the manager with no intersection view.
        AjxViewManager.getInstance().setZoomInIntersectionView(null);
    }

    @Override
    public void onPageResume(boolean b) {

    }

    @Override
    public void onPageStop(boolean b) {

    }

    @Override
    public void setAttribute(String type, Object value, boolean changeManual,
            boolean changeAttribute, boolean vertexFlush, boolean animation) {
        // The setters route to the property's update methods and pass every change flag on
        // unchanged.
        mProperty.updateAttribute(type, value, changeManual, changeAttribute, vertexFlush,
                animation);
    }

    public void setBackgroundImage(String url) {

        // Set before either branch, so both the cached file and the downloaded bitmap are
        // center-cropped to the child's bounds.
        mCustomCrossWayView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The MD5 of the URL is the key AjxViewManager uses to look up a locally saved copy of the
        // image.
        String keyMD5 = MD5Util.getStringMD5(url);

        String sharePath = AjxViewManager.getInstance().getBitmapPath(keyMD5);
        // A non-empty cached path takes priority over the URL; if the path is set but its file is
        // missing, neither branch loads anything and no message is sent.
        if (!TextUtils.isEmpty(sharePath)) {
            File file = new File(sharePath);
            if (file.exists()) {

                // Glide loads the file into the child view asynchronously, so the message below
                // goes out as soon as the request is issued, not when the image appears.
                Glide.with(mAjxContext.getNativeContext())
                        .load(file)
                        .into(mCustomCrossWayView);

                // 通知图片已显示
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", 5);
                    JSONObject dataObject = new JSONObject();
                    dataObject.put("value", "1");
                    dataObject.put("type", "3");
                    jsonObject.put("data", dataObject);
                    // The message carries type 5 and a data object with value "1" and type "3"; a
                    // JSONException is swallowed, so the image load is unaffected when the message
                    // cannot be built.
                    RouteOverlayHub.getInstance().notifyFailure(jsonObject.toString());
                } catch (JSONException e) {
                }
            }
        } else {
            // Without a cached copy, the URL is decoded as a Bitmap into a custom target, so here
            // the message is sent only once the bitmap is ready.
            Glide.with(mAjxContext.getNativeContext())
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mCustomCrossWayView.setImageBitmap(resource);

                            // 通知图片已显示
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("type", 5);
                                JSONObject dataObject = new JSONObject();
                                dataObject.put("value", "1");
                                dataObject.put("type", "3");
                                jsonObject.put("data", dataObject);
                                RouteOverlayHub.getInstance().notifyFailure(jsonObject.toString());
                            } catch (JSONException e) {
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable errorDrawable) {
                        }
                    });
        }
    }

    @Override
    public void setSize(String type, float value, boolean changeManual,
            boolean changeAttribute,
            boolean vertexFlush, boolean animation) {
        mProperty.updateSize(type, value, changeManual, changeAttribute, vertexFlush, animation);
    }

    @Override
    public void setStyle(int type, int index, Object value, boolean changeManual,
            boolean changeAttribute,
            boolean vertexFlush, boolean animation) {
        mProperty.updateStyle(type, index, value, changeManual, changeAttribute, vertexFlush,
                animation);
    }

    @Override
    public void updateDiffProperty() {
        mProperty.updateDiffProperty();
    }
}

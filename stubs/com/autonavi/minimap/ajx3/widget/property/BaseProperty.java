// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.widget.property.BaseProperty): holds a
// page view's node, attributes, sizes and styles, and hands each change to the update hooks that
// the app's properties override; updateDiffProperty, called once the attributes are applied,
// runs updatePicture.
package com.autonavi.minimap.ajx3.widget.property;

import android.graphics.Canvas;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;

import java.util.HashMap;
import java.util.Map;

public class BaseProperty<T extends View> {
    public final T mView;
    public final IAjxContext mAjxContext;
    public AjxDomNode mNode;
    public long mNodeId;
    protected final Map<String, Object> attributes = new HashMap<>();
    protected final Map<String, Float> sizes = new HashMap<>();
    protected final Map<Integer, Object> styles = new HashMap<>();

    /** The view's own picture (an svg "src" of a view that is no ImageView); ImageProperty has its own. */
    public final ViewPicture mPictureHelper;

    public BaseProperty(T view, IAjxContext context) {
        mView = view;
        mAjxContext = context;
        mPictureHelper = new ViewPicture(view);
    }

    /** Loads a picture url through the engine's image cache and shows it as the view's background. */
    public static class ViewPicture {
        private final View view;
        private String svgSrc;

        public ViewPicture(View view) {
            this.view = view;
        }

        public String getSvgSrc() {
            return svgSrc;
        }

        /** An empty url, or one that does not load, clears the picture. */
        public void updateSVGSrc(String url) {
            svgSrc = url;
            if (view == null) {
                return;
            }
            com.autonavi.minimap.ajx3.image.ImageCache.Image image = url == null || url.isEmpty() ? null
                    : com.autonavi.minimap.ajx3.image.ImageCache.getInstance(view.getContext()).getImage(url);
            if (image == null) {
                view.setBackground(null);
            } else if (image.gif != null) {
                view.setBackground(image.gif);
            } else {
                view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), image.bitmap));
            }
        }
    }

    public void bind(AjxDomNode node) {
        mNode = node;
        if (node != null) {
            mNodeId = node.getId();
            for (String key : node.getAttributeKeys()) {
                updateAttribute(key, node.getAttributeValue(key), false, false, false, false);
            }
        }
    }

    public void bindStrictly(long nodeId) {
        mNodeId = nodeId;
    }

    /** The page is gone: drops the bound node and the values held for it. */
    public void onPageDestroy() {
        mNode = null;
        attributes.clear();
        sizes.clear();
        styles.clear();
    }

    public T getView() {
        return mView;
    }

    /**
     * The tag of the bound node, or null before binding.
     */
    public String getTagName() {
        return mNode == null ? null : mNode.getTagName();
    }

    public AjxDomNode getNode() {
        return mNode;
    }

    public long getNodeId() {
        return mNodeId;
    }

    public IAjxContext getAjxContext() {
        return mAjxContext;
    }

    public void beforeDraw(Canvas canvas) {
    }

    public void afterDraw(Canvas canvas) {
    }

    public void onDraw(Canvas canvas) {
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public float getSize(String key) {
        Float size = sizes.get(key);
        return size == null ? 0f : size;
    }

    public Object getStyle(int key) {
        return styles.get(key);
    }

    public void updateAttribute(String key, Object value, boolean isPrivate, boolean isAnimation, boolean isSetLayout, boolean isNeedRequestLayout) {
        attributes.put(key, value);
        updateAttribute(key, value);
    }

    public void updateAttribute(String key, Object value) {
    }

    public void updateSize(String key, float size, boolean isPrivate, boolean isAnimation, boolean isSetLayout, boolean isNeedRequestLayout) {
        sizes.put(key, size);
        notifyUpdateSize(key, size);
    }

    public void notifyUpdateSize(String key, float size) {
    }

    public void updateStyle(int key, int type, Object value, boolean isPrivate, boolean isAnimation, boolean isSetLayout, boolean isNeedRequestLayout) {
        styles.put(key, value);
        updateStyle(key, value, isPrivate);
    }

    public void updateStyle(int key, Object value, boolean isPrivate) {
    }

    /** The engine's call after a node's attributes are applied: the view's picture is (re)loaded. */
    public void updateDiffProperty() {
        updatePicture();
    }

    public void updatePicture() {
    }
}

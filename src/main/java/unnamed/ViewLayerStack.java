/*
 * Keeps an ordered stack of view layers shown in a FrameLayout that is created inside the parent
 * on the first push and removed once the stack empties. push adds a layer or moves it to the top,
 * remove restores the background of the layer beneath, and back presses go to the top layer only.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.map.fragmentcontainer.IViewLayer;
import com.autonavi.map.fragmentcontainer.page.IViewLayerExt;

import java.util.LinkedList;

/**
 * 视图栈
 */
public final class ViewLayerStack {
    /**
     * The layers list and the container's children are kept in step: each layer in the list has
     * its view in the container.
     */
    public ViewGroup parent;
    /** 层级容器 */
    public FrameLayout container;
    public LinkedList<IViewLayer> layers = new LinkedList<IViewLayer>();

    public ViewLayerStack(ViewGroup parent) {
        this.parent = parent;
    }

    public void clear() {
        if (layers.size() == 0) {
            return;
        }

        // Views are detached before the list is cleared, because the layers are the only handle to
        // them.
        for (IViewLayer layer : layers) {
            container.removeView(layer.getView());
        }

        layers.clear();

        parent.removeView(container);
        container = null;
    }

    public void remove(IViewLayer layer) {
        if (layer == null || !layers.contains(layer)) {
            return;
        }

        // The background of the new top layer is shown again only when the removed layer was the
        // top one.
        if (layers.getLast() == layer) {
            if (layers.size() > 1) {
                // 恢复下一层的背景
                layers.get(layers.size() - 2).showBackground(true);
            }
        }

        layers.remove(layer);
        container.removeView(layer.getView());
        // The container is dropped once it has no children, so the next push creates a new one.
        if (container.getChildCount() <= 0) {
            parent.removeView(container);
            container = null;
        }
    }

    public boolean contains(IViewLayer layer) {
        return layers.contains(layer);
    }

    public void push(IViewLayer layer) {
        if (layer == null) {
            return;
        }

        if (container == null) {
            container = new FrameLayout(parent.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(container, params);
        }

        // A layer already present but not on top is moved to the top. The current top's background
        // is hidden first, and the layer's view is re-added so it is drawn last.
        if (layers.contains(layer)) {
            if (layers.getLast() == layer)
                return;

            layers.getLast().showBackground(false);
            layers.remove(layer);
            container.removeView(layer.getView());
        }

        layers.add(layer);
        container.addView(layer.getView());
        layer.showBackground(true);
    }

    public boolean onBackPressed() {
        if (!layers.isEmpty()) {
            IViewLayer layer = layers.getLast();
            // The top layer gets the first chance to handle the key. An IViewLayerExt stays unless
            // isDismiss() reports true, yet the press still counts as handled.
            if (layer != null && layer.onBackPressed()) {
                if (layer instanceof IViewLayerExt) {
                    if (((IViewLayerExt) layer).isDismiss()) {
                        remove(layer);
                    }
                } else {
                    remove(layer);
                }

                return true;
            }
        }

        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (IViewLayer layerListener : layers) {
            layerListener.onConfigurationChanged(newConfig);
        }
    }

}

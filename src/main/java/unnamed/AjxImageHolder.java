/*
 * Builds a map marker icon from ajx3 content and caches it as a BitmapDescriptor. The bitmap comes
 * either from a URL, loaded through the ajx3 context, or from a snapshot of a bound node.
 * parseConfig sets the alpha, mipmap and anchor values that load applies to a URL bitmap. bindNode
 * supplies the context and node id that load uses. recycle frees the cached descriptor so that the
 * next load builds it again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.common.Callback;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.utils.os.UiExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ajx3中的图片数据结构
 */
public class AjxImageHolder {
    public long nodeId = 0;
    // 素材的完整路径
    public String url;
    public IAjxContext ajxContext;
    public BitmapDescriptor descriptor;
    // flag on the bitmap, set the alpha flag for PixelFormat
    public boolean closeAlpha;
    public boolean mipmaps;

    // anchor point in x axe
    public float anchorX;
    // anchor point in y axe
    public float anchorY;

    /**
     * Only url and mipmaps are stored here, and nodeId stays 0 until bindNode, so until then load
     * can only use the URL.
     */
    public AjxImageHolder(String url, boolean mipmaps, int radius) {
        this.url = url;
        this.mipmaps = mipmaps;
    }

    /**
     * Returns true when config is a JSON object and false when it is not; on false no field
     * changes. Missing keys fall back to defaults, so flags become false and anchors 0.5. For
     * example, {"closeAlpha":1,"ay":1} gives closeAlpha true, mipmaps false, anchorX 0.5 and
     * anchorY 1.0.
     */
    public boolean parseConfig(String config) {
        try {
            JSONObject json = new JSONObject(config);
            json.optInt("repeat", 0);
            closeAlpha = (json.optInt("closeAlpha", 0) != 0);
            // This overwrites the constructor's mipmaps value, so a config without the key turns
            // mipmaps off.
            mipmaps = (json.optInt("mipmaps", 0) != 0);

            // anchor point
            this.anchorX = (float) json.optDouble("ax", 0.5);
            this.anchorY = (float) json.optDouble("ay", 0.5);

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * After recycle the holder can be loaded again; the next load rebuilds the descriptor from url
     * or the node.
     */
    public void recycle() {
        if (this.descriptor != null) {
            descriptor.recycle();
            descriptor = null;
        }
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    /**
     * A cached descriptor is passed back at once on the calling thread. A URL bitmap is loaded on
     * the caller's thread. A node snapshot is taken and delivered on the UI thread. If no bitmap
     * is produced, the callback is never called.
     */
    public void load(Callback<BitmapDescriptor> callback) {
        if (descriptor == null) {
            if (!TextUtils.isEmpty(url)) {
                PictureParams param = new PictureParams();
                param.url = this.url;
                Bitmap bmp = AjxImageLoader2.loadBitmapFromContext(ajxContext, param.url);
                if (bmp != null) {
                    // Mipmap and alpha flags from parseConfig are applied only on this URL path,
                    // not to node snapshots.
                    bmp.setHasMipMap(this.mipmaps);
                    bmp.setHasAlpha(!closeAlpha);
                    // Caching the descriptor here lets later load calls skip the bitmap load.
                    descriptor = BitmapDescriptorFactory.fromBitmap(bmp);
                    callback.callback(descriptor);
                }
            } else if (nodeId != 0) {
                // no url: take a snapshot of the bound node on the UI thread
                UiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // The context is read when the task runs, not when it is posted, so it is
                        // checked here.
                        if (ajxContext != null) {
                            Bitmap bmp = ajxContext.getDomTree().getAjxNodeManager().syncNodeSnapshot(nodeId);
                            if (bmp != null) {
                                descriptor = BitmapDescriptorFactory.fromBitmap(bmp);
                                callback.callback(descriptor);
                            }
                        }
                    }
                });
            }
        } else {
            callback.callback(descriptor);
        }
    }

    public void bindNode(IAjxContext ajxContext, long nodeId) {
        this.ajxContext = ajxContext;
        this.nodeId = nodeId;

    }

}

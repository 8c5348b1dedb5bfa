/*
 * Camera controller kept as a lazily created singleton; later getInstance calls return the same
 * instance and ignore the context they pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;

public class VideoTextureView extends CameraController3 {

    public SurfaceTexture surfaceTexture;

    public static VideoTextureView instance;

    public VideoTextureView(Context context) {
        super(context);
    }

    public static VideoTextureView getInstance(Context context) {
        if(instance==null){
            instance = new VideoTextureView(context);
        }
        return instance;
    }

    @Override
    public synchronized void releaseCamera() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        super.releaseCamera();
    }

}

/*
 * Glide target that shows a loaded Bitmap in the wrapped ImageView. doSetResource casts the
 * resource and hands it to setBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ImageViewTarget extends ImageViewTarget2 {
    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void doSetResource(Object obj) {
        AppMethodBeat.i(38581);
        // The cast means a resource that is not a Bitmap throws ClassCastException.
        setBitmap((Bitmap) obj);
        AppMethodBeat.o(38581);
    }

    public void setBitmap(Bitmap bitmap) {
        AppMethodBeat.i(38578);
        ((ImageView) this.view).setImageBitmap(bitmap);
        AppMethodBeat.o(38578);
    }
}

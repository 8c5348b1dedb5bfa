package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.autonavi.minimap.ajx3.image.ImageCache;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.AjxLoadExecutor;
import com.autonavi.minimap.ajx3.loader.ImageCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.droidsonroids.gif.GifDrawable;

/**
 * An AJX image url with $w/$h is loaded with the target view's size filled in; with no view it
 * fails at once, and a view not laid out yet defers the load to its first draw.
 */
@RunWith(RobolectricTestRunner.class)
public class SizedImageLoadActionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingExecutor executor = new RecordingExecutor();
    private final SizedImageLoadAction action = new SizedImageLoadAction(executor);
    private final RecordingCallback callback = new RecordingCallback();

    private static PictureParams params(String url) {
        PictureParams params = new PictureParams();
        params.url = url;
        params.realUrl = url;
        return params;
    }

    @Test
    public void placeholdersTakeTheViewSize() {
        View view = new View(context);
        view.layout(0, 0, 120, 80);
        action.loadImage(context, params("http://127.0.0.1/img?w=$w&h=$h"), callback, view, null);
        assertEquals("http://127.0.0.1/img?w=120&h=80", executor.loaded.realUrl);
        assertEquals("http://127.0.0.1/img?w=120&h=80", executor.loaded.loadUri.toString());
    }

    @Test
    public void placeholderWithoutViewFailsAndPlainUrlGetsDecodeFlag() {
        action.loadImage(context, params("http://127.0.0.1/img?w=$w"), callback, null, null);
        assertTrue(callback.failed);
        assertNull(executor.loaded);

        PictureParams plain = params("http://127.0.0.1/a.png");
        plain.needHandleDecode = true;
        action.loadImage(context, plain, callback, null, null);
        assertEquals("http://127.0.0.1/a.png?ent=-1", executor.loaded.loadUri.toString());
    }

    @Test
    public void viewWithoutSizeLoadsAtItsFirstDraw() {
        View view = new View(context);
        action.loadImage(context, params("http://127.0.0.1/img?w=$w&h=$h"), callback, view, null);
        assertNull(executor.loaded);

        view.layout(0, 0, 30, 40);
        view.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals("http://127.0.0.1/img?w=30&h=40", executor.loaded.realUrl);
    }

    private static class RecordingExecutor implements AjxLoadExecutor {
        PictureParams loaded;

        @Override
        public void doLoadImage(Context context, PictureParams params, ImageCallback callback) {
            loaded = params;
        }

        @Override
        public ImageCache.Image doLoadImage(Context context, PictureParams params) {
            return null;
        }
    }

    private static class RecordingCallback implements ImageCallback {
        boolean failed;

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
        }

        @Override
        public void onGifLoaded(GifDrawable gifDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            failed = true;
        }
    }
}

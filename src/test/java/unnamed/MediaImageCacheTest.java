package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import com.autonavi.common.imageloader.LruCache;
import com.autonavi.minimap.ajx3.image.ImageCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaImageCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A page image is read from its bundle path, taking the density variant that is there. */
    @Test
    public void pageImageLoadsDensityVariant() throws Exception {
        File dir = folder.newFolder("bundle", "src");
        Bitmap wide = Bitmap.createBitmap(6, 2, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "icon@2x.png"))) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = "path://" + new File(dir, "icon.png").getAbsolutePath();
        Bitmap loaded = AjxImageLoader2.loadBitmap(RuntimeEnvironment.getApplication(), url, 0);
        assertEquals(6, loaded.getWidth());
        assertNull(AjxImageLoader2.loadBitmap(RuntimeEnvironment.getApplication(),
                "path://" + new File(dir, "none.png").getAbsolutePath(), 0));
    }

    /** The AJX image cache keeps an image's bitmap and answers a lookup with a new Image. */
    @Test
    public void imageCacheKeepsBitmapsOnly() {
        LruImageCache cache = new LruImageCache(new LruCache(1 << 20));
        ImageCache.Image image = new ImageCache.Image();
        image.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        cache.set("ajx://a.png", image);
        ImageCache.Image hit = (ImageCache.Image) cache.get("ajx://a.png");
        assertSame(image.bitmap, hit.bitmap);
        assertEquals("ajx://a.png", hit.realUrl);

        cache.set("ajx://b.png", new ImageCache.Image());
        assertNull(cache.get("ajx://b.png"));

        cache.clearKeyUri("ajx://a");
        assertNull(cache.get("ajx://a.png"));
    }

    private static File qrFile(String url) {
        assertTrue(url.startsWith("file://"));
        return new File(url.substring("file://".length()));
    }

    /** A QR code image is written for the content; a new code clears the folder of the old one. */
    @Test
    public void qrCodeFileIsWrittenAndReplaced() {
        // With no mounted storage the folder would be a relative "null/..." path.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File first = qrFile(QrCodeUtils.createQrCode("order:42", 200));
        assertTrue(first.isFile() && first.length() > 0);
        File second = qrFile(QrCodeUtils.createQrCode("order:43", 200));
        assertTrue(second.isFile());
        assertFalse(first.exists());
        File cached = qrFile(QrCodeUtils.createCachedQrCode("order:44", 120, true));
        File kept = qrFile(QrCodeUtils.createCachedQrCode("order:45", 120, true));
        assertTrue(cached.isFile() && kept.isFile());
        assertTrue(first.getAbsolutePath().startsWith(
                RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath()));
    }

    /** Media store uris are told apart by a whole "video" path segment. */
    @Test
    public void mediaUrisAreSortedByKind() {
        Uri video = Uri.parse("content://media/external/video/media/7");
        Uri image = Uri.parse("content://media/external/images/media/7");
        Uri videos = Uri.parse("content://media/external/videos/media/7");
        assertTrue(MediaUriUtils.isVideoUri(video));
        assertFalse(MediaUriUtils.isImageUri(video));
        assertTrue(MediaUriUtils.isImageUri(image));
        assertTrue(MediaUriUtils.isImageUri(videos));
        assertFalse(MediaUriUtils.isImageUri(Uri.parse("file:///sdcard/a.jpg")));
        assertTrue(MediaUriUtils.isSmallEnough(512, 384));
        assertFalse(MediaUriUtils.isSmallEnough(513, 384));
    }
}

package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new screenshots: an image added in the last few seconds whose path
 * names a screenshot is reported once to the listener, with its path.
 */
public class ScreenshotWatcher {
    public static final long MAX_AGE_SECONDS = 10;
    public static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "截屏", "截图"};

    public interface Listener {
        void onScreenshot(String path);
    }

    public final Context context;
    public Listener listener;
    public ContentObserver observer;
    public String lastPath;

    private ScreenshotWatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenshotWatcher create(Context context) {
        return new ScreenshotWatcher(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void startWatching() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatest();
            }
        };
        try {
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        } catch (Exception e) {
            observer = null;
        }
    }

    public void stopWatching() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    public void checkLatest() {
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                long added = cursor.getLong(1);
                onNewImage(path, added, System.currentTimeMillis() / 1000);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reports the image when it is new enough, names a screenshot and was not reported before.
     */
    public boolean onNewImage(String path, long addedSeconds, long nowSeconds) {
        if (path == null || listener == null) {
            return false;
        }
        if (Math.abs(nowSeconds - addedSeconds) > MAX_AGE_SECONDS || path.equals(lastPath)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                lastPath = path;
                listener.onScreenshot(path);
                return true;
            }
        }
        return false;
    }
}

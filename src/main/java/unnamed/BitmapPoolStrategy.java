package unnamed;

import android.graphics.Bitmap;

/**
 * How a bitmap pool groups the bitmaps it keeps and picks the one to reuse or evict.
 */
public interface BitmapPoolStrategy {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * The least recently used bitmap, taken out of the pool; null when empty.
     */
    Bitmap removeLast();

    int getSize(Bitmap bitmap);

    String getDescription(Bitmap bitmap);

    String getDescriptionFor(int width, int height, Bitmap.Config config);
}

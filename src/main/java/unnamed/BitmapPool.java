package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * An interface for a pool that allows users to reuse {@link android.graphics.Bitmap Bitmaps}.
 */
public interface BitmapPool {
    /**
     * Adds the given {@link android.graphics.Bitmap} to the pool.
     *
     * @param bitmap The {@link android.graphics.Bitmap} to add.
     */
    void put(Bitmap bitmap);

    /**
     * 返回 和 输入参数一样大小的可重用 {@link android.graphics.Bitmap}.
     *
     * @param width  The desired width of the {@link android.graphics.Bitmap}
     * @param height The desired height of the {@link android.graphics.Bitmap}.
     * @param config The desired {@link android.graphics.Bitmap.Config} of the {@link android.graphics.Bitmap}.
     */
    @NonNull
    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * 和 {@link #get} 行为相似，只是对于返回值不保证是擦出的。
     *
     * @param width  The desired width of the {@link android.graphics.Bitmap}
     * @param height The desired height of the {@link android.graphics.Bitmap}.
     * @param config The desired {@link android.graphics.Bitmap.Config} of the {@link android.graphics.Bitmap}.
     */
    @NonNull
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    /**
     * Drops the pooled bitmaps to free memory.
     */
    void clearMemory();

    /**
     * Shrinks the pool according to the given memory-trim level.
     */
    void trimMemory(int level);
}

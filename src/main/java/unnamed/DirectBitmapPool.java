/*
 * Fulfils the pool interface without keeping any bitmap: put frees the bitmap at once, both
 * getters allocate a new one, and the memory hooks have nothing to release.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 *  无需任何池子, 直接申请
 */
public class DirectBitmapPool implements BitmapPool {
    public DirectBitmapPool() {
    }

    @Override
    public void put(Bitmap bitmap) {
        AppMethodBeat.i(25754);
        // The bitmap is recycled here, so a caller must not draw or read it after put.
        bitmap.recycle();
        AppMethodBeat.o(25754);
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public void trimMemory(int level) {
    }

    @NonNull
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        AppMethodBeat.i(25756);
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        AppMethodBeat.o(25756);
        return bitmap;
    }

    @NonNull
    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        AppMethodBeat.i(25759);
        // Delegates to get, so a dirty request still receives a newly created bitmap.
        Bitmap bitmap = get(width, height, config);
        AppMethodBeat.o(25759);
        return bitmap;
    }
}

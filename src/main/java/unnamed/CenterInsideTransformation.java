/*
 * Glide bitmap transformation that delegates the resize to TransformationUtils.centerInside. It
 * identifies itself in cache keys with a fixed byte string, and treats all instances as equal.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.MessageDigest;

public class CenterInsideTransformation extends BitmapTransformation {
    /**
     * Bytes of the identifying string, encoded with CacheKey.CHARSET, so cache keys for this
     * transformation differ from those of other transformations.
     */
    public static final byte[] ID_BYTES;

    static {
        AppMethodBeat.i(30460);
        ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(CacheKey.CHARSET);
        AppMethodBeat.o(30460);
    }

    /**
     * Any two instances are equal because the transformation has no parameters; hashCode returns
     * one constant to stay consistent with that.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CenterInsideTransformation;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(30455);
        AppMethodBeat.o(30455);
        return -670243078;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int width, int height) {
        AppMethodBeat.i(30453);
        Bitmap result = TransformationUtils.centerInside(bitmapPool, bitmap, width, height);
        AppMethodBeat.o(30453);
        return result;
    }

    /**
     * Only the fixed identifier bytes go into the digest, so every instance adds the same
     * contribution to a cache key.
     */
    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        AppMethodBeat.i(30458);
        messageDigest.update(ID_BYTES);
        AppMethodBeat.o(30458);
    }
}

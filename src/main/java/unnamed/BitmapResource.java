package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

/**
 * A resource that wraps a {@link Bitmap} and a {@link BitmapPool}.
 */
public class BitmapResource implements Resource, Initializable {
  @NonNull public final Bitmap bitmap;
  @NonNull public final BitmapPool bitmapPool;

  /**
   * Returns a new {@link BitmapResource} wrapping the given {@link Bitmap} and {@link
   * BitmapPool} or null if the given {@link Bitmap} is null.
   *
   * @param bitmap The Bitmap to wrap.
   * @param bitmapPool The {@link BitmapPool} to use to return the wrapped {@link Bitmap} to when
   *     {@link Resource#recycle()} is called.
   */
  @Nullable
  public static BitmapResource of(@Nullable Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
    // Unlike the constructor, this returns null for a null bitmap instead of throwing.
    if (bitmap == null) {
      return null;
    }

    return new BitmapResource(bitmap, bitmapPool);
  }

  /**
   * Constructor for creating a {@link BitmapResource}.
   *
   * @param bitmap The non-null {@link Bitmap} to wrap.
   * @param bitmapPool The non-null {@link BitmapPool} to use to return the given {@link Bitmap} to
   *     when {@link Resource#recycle()} is called.
   */
  public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
    // A null bitmap or pool fails at once with NullPointerException carrying these messages.
    this.bitmap = Preconditions.checkNotNullWithMessage(bitmap, "Bitmap must not be null");
    this.bitmapPool = Preconditions.checkNotNullWithMessage(bitmapPool, "BitmapPool must not be null");
  }

  @NonNull
  @Override
  public Class<Bitmap> getResourceClass() {
    return Bitmap.class;
  }

  @NonNull
  public Bitmap getBitmap() {
    return bitmap;
  }

  @NonNull
  @Override
  public Object get() {
    return getBitmap();
  }

  @Override
  public int getSize() {
    return BitmapUtils2.getBitmapByteSize(bitmap);
  }

  @Override
  public void initialize() {
    // Lets the platform build its drawing caches for the bitmap before the first draw.
    bitmap.prepareToDraw();
  }

  @Override
  public void recycle() {
    // Hands the bitmap to the pool for reuse, so nothing should draw it through this resource
    // afterwards.
    bitmapPool.put(bitmap);
  }
}

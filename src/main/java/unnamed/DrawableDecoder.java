/*
 * Decodes Drawable sources by wrapping them as resources. Any Drawable is accepted, and the
 * generic entry points cast their source before delegating to the typed methods.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public class DrawableDecoder implements ResourceDecoder {

  @Override
  public boolean canHandle(@NonNull Object source, @NonNull OptionMap options)
      throws IOException {
    return canHandleDrawable((Drawable) source, options);
  }

  @Nullable
  @Override
  public Resource decode(@NonNull Object source, int width, int height,
                                   @NonNull OptionMap options) throws IOException {
    return decodeDrawable((Drawable) source, width, height, options);
  }

  @Nullable
  public Resource<Drawable> decodeDrawable(@NonNull Drawable source, int width, int height, @NonNull OptionMap options) {
    // Width, height and options are ignored; the drawable is wrapped as it is.
    return WrappedDrawableResource.of(source);
  }

  public boolean canHandleDrawable(@NonNull Drawable source, @NonNull OptionMap options) {
    // Always returns true, so this decoder claims every Drawable source.
    return true;
  }
}

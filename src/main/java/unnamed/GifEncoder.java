/*
 * Writes a GIF resource to a file by copying the bytes from gifDrawable.c() through
 * ByteBufferUtil.toFile, and reports success as a boolean. encode is the entry point; it casts its
 * argument and calls writeGif.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;

public class GifEncoder implements ResourceEncoder {
    @Override
    public boolean encode(@NonNull Object obj, @NonNull File file, @NonNull OptionMap optionMap) {
        AppMethodBeat.i(34074);
        // obj must be a Resource, or a ClassCastException is thrown here; a Resource that does not
        // hold a GifDrawable fails inside writeGif instead.
        boolean written = writeGif((Resource) obj, file, optionMap);
        AppMethodBeat.o(34074);
        return written;
    }

    @Override
    @NonNull
    public EncodeStrategy getEncodeStrategy(@NonNull OptionMap optionMap) {
        // SOURCE means the stored bytes are the original source data rather than a re-encoded
        // form.
        return EncodeStrategy.SOURCE;
    }

    public boolean writeGif(@NonNull Resource<GifDrawable> resource, @NonNull File file, @NonNull OptionMap optionMap) {
        AppMethodBeat.i(34072);
        GifDrawable gifDrawable = resource.get();
        boolean written;
        try {
            ByteBufferUtil.toFile(gifDrawable.c(), file);
            written = true;
        } catch (IOException e) {
            Log.isLoggable("GifEncoder", 5);
            written = false;
        }
        AppMethodBeat.o(34072);
        return written;
    }
}

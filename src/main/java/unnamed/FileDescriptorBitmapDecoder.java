/*
 * Decodes Bitmaps from ParcelFileDescriptor sources by passing them to a Downsampler. handles and
 * decode cast the untyped source and delegate to canDecodeDescriptor and decodeBitmap, which call
 * the downsampler's canDecode and decode. The options reach decode but not the capability check.
 * The class is limited to Lollipop and above by its annotation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class FileDescriptorBitmapDecoder implements ResourceDecoder {
    /**
     * The single decoding engine that both the check and the decode go through.
     */
    public final Downsampler downsampler;

    public FileDescriptorBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull OptionMap options)
            throws IOException {
        AppMethodBeat.i(32074);
        // The cast throws ClassCastException for any source that is not a ParcelFileDescriptor.
        boolean z = canDecodeDescriptor((ParcelFileDescriptor) source, options);
        AppMethodBeat.o(32074);
        return z;
    }

    @Override
    @Nullable
    public Resource decode(@NonNull Object source, int width, int height,
                           @NonNull OptionMap options)
            throws IOException {
        AppMethodBeat.i(32073);
        Resource<Bitmap> bitmapResource = decodeBitmap((ParcelFileDescriptor) source, width, height, options);
        AppMethodBeat.o(32073);
        return bitmapResource;
    }

    @Nullable
    public Resource<Bitmap> decodeBitmap(@NonNull ParcelFileDescriptor source, int width,
                                         int height, @NonNull OptionMap options) throws IOException {
        AppMethodBeat.i(32069);
        // Whatever the downsampler returns, null included, is passed back unchanged.
        Resource<Bitmap> bitmapResource = this.downsampler.decode(source, width, height, options);
        AppMethodBeat.o(32069);
        return bitmapResource;
    }

    public boolean canDecodeDescriptor(@NonNull ParcelFileDescriptor source, @NonNull OptionMap options) {
        AppMethodBeat.i(32068);
        // The options are not consulted here, so whether a source is accepted depends on the
        // descriptor alone.
        boolean z = this.downsampler.canDecode(source);
        AppMethodBeat.o(32068);
        return z;
    }
}

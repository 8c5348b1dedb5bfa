/*
 * Turns a GIF drawable resource into a byte-array resource: it reads the drawable's ByteBuffer,
 * converts it with ByteBufferUtil.toBytes, and wraps the bytes in a GifBytesResource.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<GifDrawable> toTranscode, @NonNull OptionMap options) {
        AppMethodBeat.i(34201);

        GifDrawable gifData = toTranscode.get();
        // The buffer comes from the drawable itself, and the input resource is neither released
        // nor recycled here.
        ByteBuffer byteBuffer = gifData.getBuffer();

        GifBytesResource gifBytesResource = new GifBytesResource(ByteBufferUtil.toBytes(byteBuffer));

        AppMethodBeat.o(34201);
        return gifBytesResource;
    }
}

/*
 * Asks a list of image header parsers, in order, for an image's orientation or type, reading the
 * image from a rewindable file descriptor, a markable input stream or a byte buffer. Each public
 * getter wraps its source in a small OrientationParser or TypeParser callback.
 * runOrientationParsers or runTypeParsers then calls that callback once per parser until one gives
 * a result other than -1 or UNKNOWN. The descriptor and stream callbacks restore their source
 * after each attempt, by rewinding the descriptor or resetting the stream to its mark, so each
 * parser starts from the same position. An empty parser list or a null stream or buffer yields -1
 * or UNKNOWN.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils {

    /**
     * Runs one parser against a source the caller has captured; runTypeParsers treats an UNKNOWN
     * result as a signal to try the next parser.
     */
    public interface TypeParser {
        ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Orientation counterpart of TypeParser; a return of -1 means this parser found nothing and
     * the next one is tried.
     */
    public interface OrientationParser {
        int parse(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Each parser gets a fresh buffered stream over the descriptor, rewound to its start.
     * Afterwards the stream is closed and the descriptor rewound again, even if the parser throws,
     * so the next parser starts from the beginning of the file.
     */
    @RequiresApi(api = 21)
    public static int getOrientationFromFd(@NonNull final List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        AppMethodBeat.i(22809);
        int orientation = runOrientationParsers(parsers, new ImageHeaderParserUtils.OrientationParser() {
            @Override
            public int parse(ImageHeaderParser parser) throws IOException {
                AppMethodBeat.i(22781);
                InputStream is = null;
                int result;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    result = parser.getOrientation(is, byteArrayPool);
                } finally {
                    if (is != null) {
                        // A failure while closing is swallowed so it cannot replace the parser's
                        // own exception or discard its result.
                        try {
                            is.close();
                        } catch (IOException ignored) {
                            // Ignored.
                        }
                    }
                    // Rewinding again leaves the descriptor at its start for whichever parser or
                    // caller reads next.
                    rewinder.rewindAndGet();
                    AppMethodBeat.o(22781);
                }
                return result;
            }
        });
        AppMethodBeat.o(22809);
        return orientation;
    }

    /**
     * A null stream returns -1 without consulting any parser. A stream without mark support is
     * wrapped in a RecyclableBufferedInputStream that draws buffers from byteArrayPool, so it can
     * be marked and reset.
     */
    public static int getOrientationFromStream(@NonNull final List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        AppMethodBeat.i(22806);
        if (is == null) {
            AppMethodBeat.o(22806);
            return -1;
        } else {
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }

            // Sets the mark with a read limit of 5242880 bytes. Each parser's attempt ends with a
            // reset to this mark, which the InputStream contract only guarantees while no more
            // than that many bytes have been read.
            is.mark(5242880);
            // The anonymous class needs an effectively final variable, and the parameter is may
            // have been reassigned above.
            final InputStream markedStream = is;
            int orientation = runOrientationParsers(parsers, new ImageHeaderParserUtils.OrientationParser() {
                @Override
                public int parse(ImageHeaderParser parser) throws IOException {
                    AppMethodBeat.i(22777);
                    try {
                        return parser.getOrientation(markedStream, byteArrayPool);
                    } finally {
                        // The reset runs in finally so the next parser starts at the mark even if
                        // this one threw. The exception still propagates out of
                        // runOrientationParsers.
                        markedStream.reset();
                        AppMethodBeat.o(22777);
                    }
                }
            });
            AppMethodBeat.o(22806);
            return orientation;
        }
    }

    /**
     * Returns the first orientation other than -1, so list order sets priority. For example, if
     * the first parser returns -1 and the second returns 6, the result is 6 and later parsers are
     * never called. An exception from any attempt ends the loop.
     */
    public static int runOrientationParsers(@NonNull List<ImageHeaderParser> parsers, ImageHeaderParserUtils.OrientationParser parser) throws IOException {
        AppMethodBeat.i(22815);
        int size = parsers.size();

        for (int i = 0; i < size; ++i) {
            int orientation = parser.parse(parsers.get(i));
            if (orientation != -1) {
                AppMethodBeat.o(22815);
                return orientation;
            }
        }

        AppMethodBeat.o(22815);
        return -1;
    }

    /**
     * Type counterpart of getOrientationFromFd with the same open, parse, close, rewind cycle per
     * parser. getType receives only the stream, not the pool.
     */
    @RequiresApi(api = 21)
    @NonNull
    public static ImageHeaderParser.ImageType getImageTypeFromFd(@NonNull final List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        AppMethodBeat.i(22794);
        ImageHeaderParser.ImageType type = runTypeParsers(parsers, new ImageHeaderParserUtils.TypeParser() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                AppMethodBeat.i(22774);
                InputStream is = null;
                ImageHeaderParser.ImageType result;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    result = parser.getType(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                            // Ignored.
                        }
                    }

                    rewinder.rewindAndGet();
                    AppMethodBeat.o(22774);
                }
                return result;
            }
        });
        AppMethodBeat.o(22794);
        return type;
    }

    /**
     * Mirrors getOrientationFromStream, including the wrapping and the 5242880-byte mark, but
     * returns UNKNOWN for a null stream.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getImageTypeFromStream(@NonNull final List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        AppMethodBeat.i(22789);
        if (is == null) {
            ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;
            AppMethodBeat.o(22789);
            return type;
        } else {
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }

            is.mark(5242880);
            final InputStream markedStream = is;
            ImageHeaderParser.ImageType type = runTypeParsers(parsers, new ImageHeaderParserUtils.TypeParser() {
                @Override
                public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                    AppMethodBeat.i(22624);
                    try {
                        return parser.getType(markedStream);
                    } finally {
                        markedStream.reset();
                        AppMethodBeat.o(22624);
                    }
                }
            });
            AppMethodBeat.o(22789);
            return type;
        }
    }

    /**
     * A null buffer gives UNKNOWN. Otherwise every parser is handed the same ByteBuffer object,
     * with no rewinding or reset between calls.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(@NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer buffer) throws IOException {
        AppMethodBeat.i(22792);
        if (buffer == null) {
            ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;
            AppMethodBeat.o(22792);
            return type;
        } else {
            ImageHeaderParser.ImageType type = runTypeParsers(parsers, new ImageHeaderParserUtils.TypeParser() {
                @Override
                public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                    AppMethodBeat.i(22658);
                    ImageHeaderParser.ImageType result = parser.getType(buffer);
                    AppMethodBeat.o(22658);
                    return result;
                }
            });
            AppMethodBeat.o(22792);
            return type;
        }
    }

    /**
     * Stops at the first type other than UNKNOWN; an empty list, or UNKNOWN from every parser,
     * gives UNKNOWN.
     */
    @NonNull
    public static ImageHeaderParser.ImageType runTypeParsers(@NonNull List<ImageHeaderParser> parsers, ImageHeaderParserUtils.TypeParser parser) throws IOException {
        AppMethodBeat.i(22799);
        int size = parsers.size();

        for (int i = 0; i < size; ++i) {
            ImageHeaderParser.ImageType type = parser.parse(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                AppMethodBeat.o(22799);
                return type;
            }
        }

        ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;
        AppMethodBeat.o(22799);
        return type;
    }

}

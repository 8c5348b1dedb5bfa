/*
 * Turns MediaStore image content URIs into load data, but only for small target sizes. The untyped
 * handles and buildLoadData casts the model to Uri and delegate to handlesUri and
 * buildLoadDataInternal, which rely on MediaUriUtils for the URI and size checks. Factory.build
 * makes a new loader from the context it was given on each call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.InputStream;

public class ByteStreamUriLoader implements ModelLoader2 {

    public final Context context;

    public ByteStreamUriLoader(Context context) {
        AppMethodBeat.i(27950);

        // Keeps the application context rather than the passed one, so the loader does not hold on
        // to a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();

        AppMethodBeat.o(27950);
    }

    @Override
    public boolean handles(@NonNull Object uri) {
        AppMethodBeat.i(27955);

        // The cast throws ClassCastException for any model that is not a Uri.
        boolean handles = handlesUri((Uri) uri);

        AppMethodBeat.o(27955);
        return handles;
    }

    @Override
    public LoadData buildLoadData(@NonNull Object uri, int width, int height,
                                  @NonNull OptionMap options) {
        AppMethodBeat.i(27956);

        LoadData<InputStream> loadData = buildLoadDataInternal((Uri) uri, width, height, options);

        AppMethodBeat.o(27956);
        return loadData;
    }

    public LoadData<InputStream> buildLoadDataInternal(@NonNull Uri uri, int width, int height,
                                                       @NonNull OptionMap options) {
        AppMethodBeat.i(27952);

        LoadData<InputStream> loadData = null;
        // Returns null when either size is too large or is Integer.MIN_VALUE: 512x384 builds load
        // data, while 513x384 gives null.
        if (MediaUriUtils.isSmallEnough(width, height)) {
            // Pairs a FileDataFetcher on the uri with the fetcher that
            // MediaStoreHelper.buildFetcher makes for the same uri and context.
            loadData = new LoadData<>(new FileDataFetcher(uri),
                    MediaStoreHelper.buildFetcher(context, uri));
        }

        AppMethodBeat.o(27952);
        return loadData;
    }

    public boolean handlesUri(@NonNull Uri uri) {
        AppMethodBeat.i(27954);

        boolean mediaUri = MediaUriUtils.isImageUri(uri);

        AppMethodBeat.o(27954);
        return mediaUri;
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public Factory(Context context) {
            // Stores the context as given, because the loader constructor converts it to the
            // application context itself.
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader2<Uri, InputStream> build(LoaderRegistry registry) {
            AppMethodBeat.i(27945);

            ModelLoader2<Uri, InputStream> model = new ByteStreamUriLoader(context);

            AppMethodBeat.o(27945);
            return model;
        }
    }
}

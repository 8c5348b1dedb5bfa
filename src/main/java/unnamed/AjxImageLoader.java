/*
 * Adapts image requests from the Ajx loader framework to IMImageLoader. The visible and preload
 * paths both go through fetchImage, which strips the first three characters of the request URL
 * into realUrl, sets a default image size and starts the load. The load's results come back
 * through ImageCallbackWrapper, which forwards GIFs, bitmaps and failures to the framework's
 * ImageCallback. Byte loading returns null and path processing returns the URL unchanged, unless a
 * runtime replacement handles those calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.AbstractAjxLoader;
import com.autonavi.minimap.ajx3.loader.ImageCallback;
import com.autonavi.minimap.ajx3.util.ImageSizeUtils;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import pl.droidsonroids.gif.GifDrawable;

public class AjxImageLoader extends AbstractAjxLoader {
    /**
     * Hook checked at the start of every method: when AndroidInstantRuntime reports support for a
     * method's key, that call goes to this object instead of the body below.
     */
    private static transient IpChange $ipChange;

    public AjxImageLoader(Context context) {
        // Passes an empty SparseArray of initial capacity 0 to the base loader; this class adds
        // nothing to it.
        super(context, new SparseArray(0));
        AppMethodBeat.i(96431);
        AppMethodBeat.o(96431);
    }

    @Override
    public void loadImage(@Nullable View view, @Nullable IAjxContext iAjxContext, @NonNull PictureParams pictureParams, @NonNull ImageCallback imageCallback) {
        AppMethodBeat.i(96435);
        IpChange change = $ipChange;
        // When a replacement is present, its result is used and the AppMethodBeat.o call still
        // runs before returning, so the tracing entry and exit stay paired on both paths.
        if (AndroidInstantRuntime.support(change, "-793702253")) {
            change.ipc$dispatch("-793702253", new Object[]{this, view, iAjxContext, pictureParams, imageCallback});
            AppMethodBeat.o(96435);
            return;
        }
        // The view and context are ignored; this request takes the same fetch path as a preload.
        fetchImage(pictureParams, imageCallback);
        AppMethodBeat.o(96435);
    }

    @Override
    public void preLoadImage(@NonNull PictureParams pictureParams, @NonNull ImageCallback imageCallback) {
        AppMethodBeat.i(96439);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2129695321")) {
            change.ipc$dispatch("-2129695321", new Object[]{this, pictureParams, imageCallback});
            AppMethodBeat.o(96439);
            return;
        }
        // A preload starts the same full load as loadImage, so it is not cheaper than a real
        // request.
        fetchImage(pictureParams, imageCallback);
        AppMethodBeat.o(96439);
    }

    @Override
    public byte[] loadImage(@NonNull PictureParams pictureParams) {
        AppMethodBeat.i(96437);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1422059109")) {
            byte[] bytes = (byte[]) change.ipc$dispatch("1422059109", new Object[]{this, pictureParams});
            AppMethodBeat.o(96437);
            return bytes;
        }
        // Without a replacement there is no byte-level loading, and callers get null.
        AppMethodBeat.o(96437);
        return null;
    }

    @Override
    public String processingPath(@NonNull PictureParams pictureParams) {
        AppMethodBeat.i(96433);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "948189673")) {
            String path = (String) change.ipc$dispatch("948189673", new Object[]{this, pictureParams});
            AppMethodBeat.o(96433);
            return path;
        }
        // Returns the URL as given, including the three leading characters that fetchImage removes
        // when it builds realUrl.
        String url = pictureParams.url;
        AppMethodBeat.o(96433);
        return url;
    }

    @Override
    public float[] readImageSize(@NonNull PictureParams pictureParams) {
        AppMethodBeat.i(96432);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-558612264")) {
            float[] dispatched = (float[]) change.ipc$dispatch("-558612264", new Object[]{this, pictureParams});
            AppMethodBeat.o(96432);
            return dispatched;
        }
        // Layout is {0, 0, default size}: the first two slots are left at zero and the third comes
        // from ImageSizeUtils with a null name.
        float[] imageSize = new float[3];
        imageSize[0] = 0;
        imageSize[1] = 0;
        imageSize[2] = ImageSizeUtils.getImageSizeByName(null);
        AppMethodBeat.o(96432);
        return imageSize;
    }

    /**
     * Needs pictureParams.url to be non-null and at least three characters long, otherwise
     * substring throws. It changes the caller's PictureParams in place before the load starts.
     */
    public final void fetchImage(@NonNull PictureParams pictureParams, @NonNull ImageCallback callback) {
        AppMethodBeat.i(96441);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2027726254")) {
            change.ipc$dispatch("2027726254", new Object[]{this, pictureParams, callback});
            AppMethodBeat.o(96441);
            return;
        }
        // the real url is the given url without its first three characters
        pictureParams.realUrl = pictureParams.url.substring(3);
        // This is the same default size that readImageSize reports in its third slot.
        pictureParams.imageSize = ImageSizeUtils.getImageSizeByName(null);
        // Loads from the stripped realUrl, not from url, and wraps the callback so results from
        // IMImageLoader reach the framework's ImageCallback.
        IMImageLoader.getInstance().load(pictureParams.realUrl,new ImageCallbackWrapper(callback));
        AppMethodBeat.o(96441);
    }

    /**
     * Converts IMImageLoader callbacks into ImageCallback calls and does nothing when the wrapped
     * callback is null.
     */
    public static class ImageCallbackWrapper implements ImageCallback2 {
        private static transient IpChange $ipChange;

        public ImageCallbackWrapper(ImageCallback callback){
            this.callback = callback;
        }
        public ImageCallback callback;

        @Override
        public void onGifLoaded(GifDrawable gifDrawable){
            AppMethodBeat.i(50970);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-376374043")) {
                change.ipc$dispatch("-376374043", new Object[]{this, gifDrawable});
                AppMethodBeat.o(50970);
                return;
            }
            // A null callback drops the result silently instead of throwing.
            if(callback != null){
                callback.onGifLoaded(gifDrawable);
            }
            AppMethodBeat.o(50970);
        }
        @Override
        public void onBitmapLoaded(Bitmap bitmap){
            AppMethodBeat.i(50977);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "937003505")) {
                change.ipc$dispatch("937003505", new Object[]{this, bitmap});
                AppMethodBeat.o(50977);
                return;
            }
            if(callback != null){
                callback.onBitmapLoaded(bitmap);
            }
            AppMethodBeat.o(50977);
        }
        @Override
        public void onLoadFailed(IMException e){
            AppMethodBeat.i(50986);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2000001016")) {
                change.ipc$dispatch("-2000001016", new Object[]{this, e});
                AppMethodBeat.o(50986);
                return;
            }
            // The IMException is not passed on: failures reach the framework as onBitmapFailed
            // with a null argument.
            if(callback != null){
                callback.onBitmapFailed(null);
            }
            AppMethodBeat.o(50986);
        }
    }
}

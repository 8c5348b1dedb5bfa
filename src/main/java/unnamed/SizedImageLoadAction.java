/*
 * Loads network images whose URL holds $w and $h placeholders, filling them with the target view's
 * size. loadImage builds a load-policy bit mask from the picture's flags, fills the placeholders
 * when the view size is known, and otherwise registers a PreDrawSizeListener that waits for a
 * frame with a positive size and then loads through the executor. Unsized URLs needing decode
 * handling get an "ent=-1" query parameter; a sync cache load is tried when requested, else the
 * executor loads asynchronously. The byte-array loadImage returns null unless a replacement
 * handles it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.AjxLoadExecutor;
import com.autonavi.minimap.ajx3.loader.ImageCallback;
import com.autonavi.minimap.ajx3.loader.action.AjxHttpLoadAction;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.ImageSizeUtils;
import com.autonavi.minimap.ajx3.util.PathUtils;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

public class SizedImageLoadAction extends AjxHttpLoadAction {
    private static transient IpChange $ipChange;

    /**
     * Deferred loader for views not yet measured; it holds the view, callback and executor only
     * weakly so a pending listener keeps none of them alive.
     */
    public static class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
        private static transient IpChange $ipChange;
        public WeakReference<ImageCallback> callbackRef;
        public WeakReference<AjxLoadExecutor> executorRef;
        public PictureParams params;
        public int loadPolicy;
        public String url;
        public WeakReference<View> viewRef;

        public PreDrawSizeListener(View view, String url, PictureParams pictureParams, ImageCallback imageCallback, AjxLoadExecutor ajxLoadExecutor, int loadPolicy) {
            AppMethodBeat.i(96138);
            this.url = url;
            this.params = pictureParams;
            this.viewRef = new WeakReference<>(view);
            this.callbackRef = new WeakReference<>(imageCallback);
            this.executorRef = new WeakReference<>(ajxLoadExecutor);
            this.loadPolicy = loadPolicy;
            AppMethodBeat.o(96138);
        }

        @Override // android.view.ViewTreeObserver.OnPreDrawListener
        public boolean onPreDraw() {
            AppMethodBeat.i(96140);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1908855259")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1908855259", new Object[]{this})).booleanValue();
                AppMethodBeat.o(96140);
                return booleanValue;
            }
            ImageCallback imageCallback = this.callbackRef.get();
            AjxLoadExecutor ajxLoadExecutor = this.executorRef.get();
            // With the callback or executor gone no load can happen, so the listener unregisters
            // itself if the view is still reachable.
            if (imageCallback == null || ajxLoadExecutor == null) {
                View staleView = this.viewRef.get();
                if (staleView != null && staleView.getViewTreeObserver().isAlive()) {
                    staleView.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                AppMethodBeat.o(96140);
                return true;
            }
            View view = this.viewRef.get();
            if (view == null) {
                AppMethodBeat.o(96140);
                return true;
            }
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (!viewTreeObserver.isAlive()) {
                AppMethodBeat.o(96140);
                return true;
            }
            int width = view.getWidth();
            int height = view.getHeight();
            // An unmeasured view keeps the listener registered so the next pre-draw tries again.
            if (width <= 0 || height <= 0) {
                AppMethodBeat.o(96140);
                return true;
            }
            // Unregistering before loading makes the load happen at most once per listener.
            viewTreeObserver.removeOnPreDrawListener(this);
            String resolveSizedUrl = SizedImageLoadAction.resolveSizedUrl(view.getContext(), this.url, width, height);
            PictureParams pictureParams = this.params;
            // With null params no load is started even though the listener is already removed.
            if (pictureParams != null) {
                pictureParams.realUrl = resolveSizedUrl;
                pictureParams.loadUri = Uri.parse(resolveSizedUrl);
                this.params.loadPolicy = this.loadPolicy;
                ajxLoadExecutor.doLoadImage(view.getContext(), this.params, imageCallback);
            }
            AppMethodBeat.o(96140);
            return true;
        }
    }

    public SizedImageLoadAction(@NonNull AjxLoadExecutor ajxLoadExecutor) {
        super(ajxLoadExecutor);
    }

    /**
     * Divides the size by densityDpi/320 only when that ratio exceeds 1, truncating; at 480 dpi a
     * 300x150 view makes "img_$wx$h.jpg" into "img_200x100.jpg", while at 240 dpi the pixel size
     * is used unchanged.
     */
    public static String fillSizePlaceholders(@NonNull Context context, @NonNull String url, int width, int height) {
        AppMethodBeat.i(84611);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "893317865")) {
            String result = (String) ipChange.ipc$dispatch("893317865", new Object[]{context, url, Integer.valueOf(width), Integer.valueOf(height)});
            AppMethodBeat.o(84611);
            return result;
        }
        float f = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi / 320.0f;
        if (f > 1.0f) {
            width = (int) (width / f);
            height = (int) (height / f);
        }
        String replaceAll = url.replaceAll("\\$w", String.valueOf(width));
        String replaceAll2 = replaceAll.replaceAll("\\$h", String.valueOf(height));
        AppMethodBeat.o(84611);
        return replaceAll2;
    }

    /**
     * Entry point used by the deferred listener; it returns the same result as
     * fillSizePlaceholders.
     */
    public static String resolveSizedUrl(Context context, String url, int width, int height) {
        AppMethodBeat.i(84614);
        String fillSizePlaceholders = fillSizePlaceholders(context, url, width, height);
        AppMethodBeat.o(84614);
        return fillSizePlaceholders;
    }

    @Override // com.autonavi.minimap.ajx3.loader.action.AjxHttpLoadAction
    public byte[] loadImage(@NonNull Context context, @NonNull PictureParams pictureParams) {
        AppMethodBeat.i(84609);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-41889635")) {
            byte[] bytes = (byte[]) ipChange.ipc$dispatch("-41889635", new Object[]{this, context, pictureParams});
            AppMethodBeat.o(84609);
            return bytes;
        }
        AppMethodBeat.o(84609);
        return null;
    }

    @Override // com.autonavi.minimap.ajx3.loader.action.AjxHttpLoadAction
    public void loadImage(@NonNull Context context, @NonNull PictureParams pictureParams, @NonNull ImageCallback imageCallback, @Nullable View view, @Nullable IAjxContext iAjxContext) {
        AppMethodBeat.i(84605);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1618442289")) {
            ipChange.ipc$dispatch("1618442289", new Object[]{this, context, pictureParams, imageCallback, view, iAjxContext});
            AppMethodBeat.o(84605);
            return;
        }
        String url = pictureParams.realUrl;
        int policy = 0;
        if (pictureParams.isVolatile) {
            policy = 0 | handleVolatile(0);
        }
        if (pictureParams.isFastMode) {
            policy = handleFastMode(policy);
        }
        if (pictureParams.isPreLoad) {
            policy = handlePreLoadPolicy(policy);
        }
        if (PathUtils.isGif(url)) {
            policy = handleGifPolicy(policy);
        }
        if (pictureParams.isCalculateSize) {
            policy = handleCalculateSize(policy);
        }
        // The image size is chosen from a size name derived from the URL, before any placeholder
        // is filled.
        pictureParams.imageSize = ImageSizeUtils.getImageSizeByName(ImageSizeUtils.getSizeNameForNetworkFile(url));
        // Set once the $w/$h placeholders have been replaced by the view size.
        boolean sized = false;
        if (!TextUtils.isEmpty(url) && (url.contains("$w") || url.contains("$h"))) {
            // A placeholder URL cannot be sized without a view, so the callback is told of failure
            // at once.
            if (view == null) {
                imageCallback.onBitmapFailed(null);
                AppMethodBeat.o(84605);
                return;
            }
            int width = view.getWidth();
            int height = view.getHeight();
            // An unmeasured ViewExtension falls back to its declared layout width and height,
            // converted to pixels.
            if ((width == 0 || height == 0) && (view instanceof ViewExtension)) {
                ViewExtension viewExtension = (ViewExtension) view;
                float size = viewExtension.getSize("width");
                float size2 = viewExtension.getSize("height");
                width = DimensionUtils.standardUnitToPixelOfLayout(size);
                height = DimensionUtils.standardUnitToPixelOfLayout(size2);
            }
            // Still without a size, loading is left to the pre-draw listener and nothing is loaded
            // now.
            if (width == 0 || height == 0) {
                view.getViewTreeObserver().addOnPreDrawListener(new PreDrawSizeListener(view, url, pictureParams, imageCallback, this.mExecutor, policy));
                AppMethodBeat.o(84605);
                return;
            } else {
                url = fillSizePlaceholders(context, url, width, height);
                pictureParams.realUrl = url;
                sized = true;
            }
        }
        try {
            // The "ent=-1" parameter is added only to URLs that were not sized; any parse failure
            // keeps the URL unchanged, and only loadUri, not realUrl, carries the parameter.
            if (pictureParams.needHandleDecode && !sized) {
                url = Uri.parse(pictureParams.realUrl).buildUpon().appendQueryParameter("ent", "-1").build().toString();
            }
        } catch (Throwable ignored) {
        }
        pictureParams.loadUri = Uri.parse(url);
        pictureParams.loadPolicy = policy;
        // A successful sync cache load ends here; otherwise the asynchronous load below runs with
        // the sync-cache policy still set.
        if (pictureParams.isSyncLoadCache) {
            pictureParams.loadPolicy = handleSyncLoadCache(policy);
            if (doLoadImageSync(context, pictureParams, imageCallback)) {
                AppMethodBeat.o(84605);
                return;
            }
        }
        this.mExecutor.doLoadImage(context, pictureParams, imageCallback);
        AppMethodBeat.o(84605);
    }
}

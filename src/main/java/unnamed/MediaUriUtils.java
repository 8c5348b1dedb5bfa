/*
 * Classifies URIs and target sizes for media loading. isMediaStoreUri requires a non-null URI with
 * the content scheme and the MediaStore authority. isImageUri and isVideoUri split those URIs on
 * whether a "video" path segment is present. isSmallEnough checks a requested size against fixed
 * limits.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class MediaUriUtils {

    public static boolean isImageUri(Uri uri) {
        AppMethodBeat.i(23391);
        // Any MediaStore URI without a video segment counts as an image here.
        boolean result = isMediaStoreUri(uri) && !(hasVideoSegment(uri));
        AppMethodBeat.o(23391);
        return result;
    }

    public static boolean isMediaStoreUri(Uri uri) {
        AppMethodBeat.i(23388);
        boolean result = uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
        AppMethodBeat.o(23388);
        return result;
    }

    public static boolean isVideoUri(Uri uri) {
        AppMethodBeat.i(23390);
        boolean result = isMediaStoreUri(uri) && hasVideoSegment(uri);
        AppMethodBeat.o(23390);
        return result;
    }

    public static boolean hasVideoSegment(Uri uri) {
        AppMethodBeat.i(23389);
        boolean result = uri.getPathSegments().contains("video");
        AppMethodBeat.o(23389);
        return result;
    }

    public static boolean isSmallEnough(int width, int height) {
        // Integer.MIN_VALUE is excluded explicitly because it would otherwise pass the upper-bound
        // tests. For example, 512x384 is true and 400x385 is false.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE
                && width <= 512 /* width */ && height <= 384 /* height */;
    }
}

/*
 * Declares how images reach an ImageView from a URL, a Uri or a resource id, with variants that
 * add an error resource, an error or placeholder drawable, or size and type values; each
 * implementation decides how these are applied.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader2 {

    void loadUrl(Context context, ImageView view, String url);

    void loadUri(Context context, ImageView view, Uri uri);


    void loadResourceId(Context context, ImageView view, Integer resourceId);


    void loadResourceWithFallback(Context context, int resourceId, int errorResourceId, ImageView view, Uri uri);

    void loadWithErrorPlaceholder(Context context, int drawableResource, Drawable errorHolder, ImageView view, Uri uri);

    void loadWithPlaceholder(Context context, int drawableResource, Drawable placeHolder, ImageView view, Uri uri);

    void loadResourceSized(Context context, int sizeType, int type, ImageView view, Uri uri);
}

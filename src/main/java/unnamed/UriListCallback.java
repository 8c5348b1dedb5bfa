/*
 * Callback that receives a list of Uris together with a list of path strings.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface UriListCallback {
    void onUrisReady(@NonNull List<Uri> uris, @NonNull List<String> paths);
}

/*
 * Declares a host that adds a named module's page view into a given layout, reporting through a
 * callback, and that handles permission results.
 */
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public interface PageHost3 {

    void addPageView(Activity activity, String moduleName, LinearLayout mLayout, PageLoadCallback callback);

    boolean onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}

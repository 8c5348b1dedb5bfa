/*
 * Turns a Uri into a filesystem path string. A Uri with the content scheme is resolved by querying
 * its _data column through the ContentResolver. Any other non-null Uri yields its own path
 * component, and a null Uri gives null.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class UriPathResolver {
    private static transient IpChange $ipChange;

    public static String getPathFromUri(ContentResolver contentResolver, Uri uri) {
        AppMethodBeat.i(29577);
        Cursor cursor = null;
        IpChange ipChange = $ipChange;
        // Hot-patch dispatch, when a patch for this method is installed
        if (AndroidInstantRuntime.support(ipChange, "-1488980366")) {
            String str = (String) ipChange.ipc$dispatch("-1488980366", new Object[]{contentResolver, uri});
            AppMethodBeat.o(29577);
            return str;
        }
        if (uri == null) {
            AppMethodBeat.o(29577);
            return null;
        }
        // Only the first row is read. A null cursor, an empty result or a missing _data column
        // each return null.
        if ("content".equals(uri.getScheme())) {
            try {
                cursor = contentResolver.query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    return index >= 0 ? cursor.getString(index) : null;
                }
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                AppMethodBeat.o(29577);
            }
        }
        // Any other scheme, or none at all, returns getPath() directly, with no check that the
        // file exists.
        String path = uri.getPath();
        AppMethodBeat.o(29577);
        return path;
    }
}

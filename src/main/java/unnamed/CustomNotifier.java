/*
 * Builds a custom Notification and decides whether to show it now, from a context and string map.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import java.util.Map;

public interface CustomNotifier {
    Notification customNotificationUI(Context context, Map<String, String> map);

    boolean showNotificationNow(Context context, Map<String, String> map);
}

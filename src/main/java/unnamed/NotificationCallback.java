package unnamed;

import android.app.Notification;

/**
 * Callback that is handed an Android Notification instance when one is available.
 */
public interface NotificationCallback {
    void onNotification(Notification notification);
}

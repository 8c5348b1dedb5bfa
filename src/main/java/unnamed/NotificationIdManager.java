/*
 * Records notification IDs in a shared static list and cancels them together through the system
 * NotificationManager, newest first, emptying the list as it goes.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NotificationIdManager {

    public static NotificationIdManager instance;

    public static List<Integer> notificationIds;

    public NotificationIdManager() {
        notificationIds = new ArrayList<Integer>();
    }

    public static NotificationIdManager getInstance() {
        if (instance == null) {
            instance = new NotificationIdManager();
        }
        return instance;
    }

    public void addNotificationId(int id) {
        notificationIds.add(id);
    }

    public void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Each ID is cancelled and then removed from the tail. An ID added twice is cancelled once
        // for each occurrence, and an empty list does nothing.
        while (!notificationIds.isEmpty()) {
            notificationManager.cancel(notificationIds
                    .get(notificationIds.size() - 1));
            notificationIds.remove(notificationIds.size() - 1);
        }
    }

}

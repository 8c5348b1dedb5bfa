package unnamed;

import com.mitezo.activity.NewMapActivity;

/**
 * The activity that a tap on the keep-alive notification opens.
 */
public class NotificationTarget {
    public static final String targetActivity = NewMapActivity.class.getName();
}

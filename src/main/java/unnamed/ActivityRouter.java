package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Opens a scheme intent in another activity of this app that declares its uri; the activity that
 * received it is never picked again, nor is the launcher activity (the splash, which hands every
 * link on to the map activity).
 */
public class ActivityRouter {
    public Activity activity;

    public ActivityRouter(Activity activity) {
        this.activity = activity;
    }

    public boolean route(Intent intent) {
        if (activity == null || intent == null || intent.getData() == null) {
            return false;
        }
        Intent target = new Intent(Intent.ACTION_VIEW, intent.getData());
        target.setPackage(activity.getPackageName());
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(target, PackageManager.MATCH_DEFAULT_ONLY);
        if (list == null) {
            return false;
        }
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        String entry = launcher == null || launcher.getComponent() == null ? null : launcher.getComponent().getClassName();
        for (ResolveInfo info : list) {
            if (info.activityInfo != null && !info.activityInfo.name.equals(activity.getClass().getName())
                    && !info.activityInfo.name.equals(entry)) {
                target.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                if (intent.getExtras() != null) {
                    target.putExtras(intent.getExtras());
                }
                activity.startActivity(target);
                return true;
            }
        }
        return false;
    }

    public boolean handle(Intent intent) {
        return route(intent);
    }
}

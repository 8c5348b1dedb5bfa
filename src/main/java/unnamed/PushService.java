package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.ams.emas.push.notification.CPushMessage;

/**
 * EMAS推送服务：通知总开关存在默认 SharedPreferences 里，到达的消息上报后以通知展示，点击时发出
 * PushManager.NOTIFY_ACTION 给 notifyClass
 */
public class PushService {
    public static final String KEY_PUSH_ENABLED = "push_enabled";

    public final Context context;
    public final SharedPreferences preferences;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PushService(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The arrival is reported first; the message is shown only while the switch is on.
     */
    public void handleMessage(CPushMessage message) {
        if (message == null) {
            return;
        }
        PushManager.reportArrive(context, message.getMessageId(), 0);
        if (isPushEnabled()) {
            dispatchMessage(message);
        }
    }

    /**
     * Shows the message as a notification on channel "100000". Ids and request codes come from
     * PushManager's counters, so notifications do not replace one another.
     */
    public void dispatchMessage(CPushMessage message) {
        Intent intent = new Intent(PushManager.NOTIFY_ACTION);
        intent.setPackage(context.getPackageName());
        if (PushManager.getNotifyClass() != null) {
            intent.setClass(context, PushManager.getNotifyClass());
        }
        intent.putExtra("messageId", message.getMessageId());
        intent.putExtra("title", message.getTitle());
        intent.putExtra("content", message.getContent());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, PushManager.nextRequestCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "100000")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat.from(context).notify(PushManager.nextNotificationId(), builder.build());
    }

    public void setPushEnabled(boolean enable) {
        preferences.edit().putBoolean(KEY_PUSH_ENABLED, enable).apply();
    }

    /**
     * On until switched off.
     */
    public boolean isPushEnabled() {
        return preferences.getBoolean(KEY_PUSH_ENABLED, true);
    }

    /**
     * Registers with the push channel for the device id. A failed try is repeated after interval
     * ms, each wait intervalIncrement ms longer than the one before, tryCount tries in all.
     */
    public void requestPush(final int type, final int tryCount, final int interval, final int intervalIncrement, final PushRequestCallback callback) {
        PushServiceFactory.getCloudPushService().register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.onResult(type, PushServiceFactory.getCloudPushService().getDeviceId());
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if (tryCount > 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestPush(type, tryCount - 1, interval + intervalIncrement, intervalIncrement, callback);
                        }
                    }, interval);
                } else if (callback != null) {
                    callback.onResult(type, null);
                }
            }
        });
    }
}

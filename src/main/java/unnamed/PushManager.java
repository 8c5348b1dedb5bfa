/*
 * Static entry point for push handling, built around one PushService that init creates from the
 * application context. handleMessage, dispatchMessage, the enable switch and requestPush all
 * forward to that service, so init must run before any of them. It also keeps a reporter for
 * arrival reports and the class used for notifications. Two counters hand out rising int values
 * for notification IDs and request codes, and both are seeded from one shared Random.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.aliyun.ams.emas.push.notification.CPushMessage;

import java.util.Random;

public class PushManager {
    public static String NOTIFY_ACTION = "com.alibaba.sdk.android.push.NOTIFY_ACTION";
    /**
     * 推送到达上报
     */
    public static PushArriveReporter receiver;
    public static PushService pushService;

    /**
     * 初始化EMAS推送
     */
    public static void init(Context context) {
        pushService = new PushService(context.getApplicationContext());
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * 收到Notify时处理
     */
    public static void reportArrive(Context context, String messageId, int type) {
        // With no reporter set, arrival reports are dropped with no error.
        if (receiver != null) {
            receiver.reportPushArrive(context, messageId, type);
        }
    }

    public static Class notifyClass;
    public static Random random;
    public static int notificationCounter;
    public static int requestCounter;

    /**
     * 设置默认接收反馈
     *
     * @param pushReceiver
     */
    public static void setPushReceiver(PushArriveReporter pushReceiver) {
        receiver = pushReceiver;
    }

    /**
     * 设置接收通知的Class
     *
     * @param notifyClass
     */
    public static void setNotifyClass(Class notifyClass) {
        PushManager.notifyClass = notifyClass;
    }

    public static int nextNotificationId() {
        // A counter of zero means it has not been seeded; for example, if nextInt gives 4821, this
        // call returns 4821 and the next returns 4822.
        if (notificationCounter == 0) {
            // The Random is created on first use, seeded with the current time, and shared with
            // nextRequestCode.
            if (random == null) {
                random = new Random(System.currentTimeMillis());
            }
            notificationCounter = random.nextInt(1000000);
            if (notificationCounter < 0) {
                notificationCounter = notificationCounter * -1;
            }
        }
        // Post-increment returns the current value and then advances it, so each call yields a new
        // number.
        return notificationCounter++;
    }

    public static int nextRequestCode() {
        // Same scheme as nextNotificationId but with its own counter, so request codes and
        // notification IDs advance independently.
        if (requestCounter == 0) {
            if (random == null) {
                random = new Random(System.currentTimeMillis());
            }
            requestCounter = random.nextInt(1000000);
            if (requestCounter < 0) {
                requestCounter = requestCounter * -1;
            }
        }
        return requestCounter++;
    }

    /**
     * 处理消息
     *
     * @param message
     */
    public static void handleMessage(CPushMessage message) {
        // pushService is null until init runs, so calling this earlier throws a
        // NullPointerException.
        pushService.handleMessage(message);
    }

    /**
     * 分发消息
     *
     * @param message
     */
    public static void dispatchMessage(CPushMessage message) {
        pushService.dispatchMessage(message);
    }

    /**
     * 通知总开关
     *
     * @param enable
     */
    public static void setPushEnabled(boolean enable) {
        pushService.setPushEnabled(enable);

    }

    public static boolean isPushEnabled() {
        return pushService.isPushEnabled();

    }

    public static Class getNotifyClass() {
        return notifyClass;
    }

    public static void requestPush(int type, int tryCount, int interval, int intervalIncrement, PushRequestCallback callback) {
        pushService.requestPush(type, tryCount, interval, intervalIncrement, callback);


    }
}

/*
 * Sets up push notifications in order: a high-importance notification channel on Android O and
 * later, then the cloud push SDK, then device registration with the cloud channel and the vendor
 * channels once privacy consent is recorded. init is the entry point and runs the whole sequence.
 * initPushService always initializes the SDK but registers only when PermissionRequester reports
 * consent. registerPushChannels is public and can be called on its own, after
 * PushServiceFactory.init has run.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.Logs;
import com.talvovo.app.BaseMapApplication;

public class PushBootstrap {
    /**
     * Any exception from either step, including the checked one declared by initPushService, ends
     * the remaining steps and is caught here without being reported, so callers get no sign of
     * failure.
     */
    public static void init(Application application, Context context, String keyAppKey, String appSecret, String miAppId, String miAppKey, String oppoAppKey, String oppoAppSecret, String meizuAppId, String meizuAppKey) {
        try {
            createNotificationChannel(context);
            initPushService(application, context, keyAppKey, appSecret, miAppId, miAppKey, oppoAppKey, oppoAppSecret, meizuAppId, meizuAppKey);
        } catch (Exception e) {
        }
    }

    public static void createNotificationChannel(Context context) {
        // Channels exist only from API 26 (O); on older releases notifications need no channel, so
        // nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            // Android lets the app change only the name and description of an existing channel, so
            // other changes here need a new id.
            NotificationChannel channel = new NotificationChannel("100000", "系统通知", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Android reads the pattern as alternating off and on durations in milliseconds,
            // starting with a delay: wait 100, vibrate 200, pause 300, vibrate 400, and so on.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void initPushService(Application application, Context context, String keyAppKey, String appSecret, String miAppId, String miAppKey, String oppoAppKey, String oppoAppSecret, String meizuAppId, String meizuAppKey) throws Exception {
        createNotificationChannel(context);
        // The SDK is initialized with the app key and secret whether or not consent is given; only
        // the registration below waits for consent.
        PushServiceFactory.init(new PushInitConfig.Builder().application(application).appKey(keyAppKey).appSecret(appSecret).build());
        if (PermissionRequester.isPrivacyAgreed()) {
            registerPushChannels(context, keyAppKey, appSecret, miAppId, miAppKey, oppoAppKey, oppoAppSecret, meizuAppId, meizuAppKey);
        }
    }

    public static void registerPushChannels(Context context, String keyAppKey, String appSecret, String miAppId, String miAppKey, String oppoAppKey, String oppoAppSecret, String meizuAppId, String meizuAppKey) {
        // The cloud registration runs on the shared executor while the vendor registrations below
        // run on the calling thread, so the order between them is not fixed.
        BaseMapApplication.getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                PushServiceFactory.getCloudPushService().register(context, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // After a successful registration the PluginService is released if the
                        // locator has one; a null lookup is skipped.
                        PluginService service = ServiceLocator2.getInstance().getService(PluginService.class);
                        if (service != null) {
                            service.release();
                        }
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        Logs.i("PushService", "init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
                    }
                });
            }
        });
        // This registrar takes the application from AMapAppGlobal rather than the passed context,
        // so that global must already be set when this runs.
        HuaWeiRegister.register(AMapAppGlobal.getApplication());
        MiPushRegister.register(context, miAppId, miAppKey);
        OppoRegister.register(context, oppoAppKey, oppoAppSecret);
        MeizuRegister.register(context, meizuAppId, meizuAppKey);
        VivoRegister.register(context);
    }
}

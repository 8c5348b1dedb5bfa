/*
 * Runs app start-up work: on context attach it initializes the platform and the SDK manager, and
 * on activity init it loads device info through a task executor, lets the screen turn off, does
 * one-time config clearing and network registration on the first launch, registers a broadcast
 * receiver and, if phone-state permission is granted, refreshes the stored device identifier. The
 * refresh interval comes from the "update_imei" config. If that config is still empty, an
 * ImeiCallback waits for it, removes itself and calls startImeiUpdate. The refresh runs on the
 * default thread pool and is throttled by the "last_update_imei_time" preference timestamp.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.os.ThreadPool;
import com.talvovo.app.BaseMapApplication;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用启动初始化
 */
public class AppStartupTask implements AppLifecycleListener2 {
	/**
	 * Each method passes this field to AndroidInstantRuntime.support with its own key. When that
	 * returns true, the call goes to ipc$dispatch with the receiver and arguments, and the method
	 * body is skipped.
	 */
	private static transient IpChange $ipChange;

	/**
	 * 按配置更新设备标识
	 *
	 * @param context 应用上下文
	 */
	public static void startImeiUpdate(Context context, String imeiChannelConfig) {
		// AppMethodBeat.i and .o bracket each method with the same id. Every early return calls .o
		// first, so each entry is matched by an exit.
		AppMethodBeat.i(73277);
		updateImei(context, imeiChannelConfig);
		AppMethodBeat.o(73277);
	}

	/**
	 * Returns as soon as the Runnable is queued. The config parse, the throttle check and any
	 * identifier write all happen later on a pool thread.
	 */
	public static void updateImei(final Context context, final String imeiChannelConfig) {
		AppMethodBeat.i(73276);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-56483114")) {
			change.ipc$dispatch("-56483114", new Object[]{context, imeiChannelConfig});
			AppMethodBeat.o(73276);
			return;
		}
		final boolean imeiToEncryptedId = true;
		ThreadPool.defaultPool().execute(new Runnable() {
			private static transient IpChange $ipChange;

			@Override
			public void run() {
				AppMethodBeat.i(76614);
				IpChange change = $ipChange;
				if (AndroidInstantRuntime.support(change, "-316775840")) {
					change.ipc$dispatch("-316775840", new Object[]{this});
					AppMethodBeat.o(76614);
					return;
				}

				long updateImeiInterval = 24 * 60 * 60 * 1000;
				// The interval defaults to 24*60*60*1000 = 86,400,000 ms, one day. It keeps that
				// value when the config is null or empty, fails to parse, or has no "update_imei"
				// key, because optLong falls back to the default.
				if (!TextUtils.isEmpty(imeiChannelConfig)) {
					try {
						JSONObject json = new JSONObject(imeiChannelConfig);
						updateImeiInterval = json.optLong("update_imei", (24 * 60 * 60 * 1000));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				PreferenceService preferenceService = ServiceLocator.getService(PreferenceService.class);
				// Without a preference service the last time stays 0. The elapsed time is then the
				// full current epoch time, which exceeds any normal interval, so the refresh runs.
				long lastUpdateTimeStampMills = 0L;
				if (preferenceService != null) {
					SharedPreferences ps = preferenceService.getPreferences("SharedPreferences");
					lastUpdateTimeStampMills = ps.getLong("last_update_imei_time", 0L);
				}

				final long currentMills = System.currentTimeMillis();
				// Example: with the default interval and a last update 25 hours ago, 90,000,000 >
				// 86,400,000, so the identifiers are compared and the timestamp is rewritten. At
				// 23 hours (82,800,000) nothing is done.
				if (currentMills - lastUpdateTimeStampMills > updateImeiInterval) {
					// Three values are compared: the ID from getDeviceId, the one from
					// readDeviceId with the encrypted flag, and the current IMEI from PhoneIds.
					final String encryptedId = DeviceIdUtils.getDeviceId(context);
					final String deviceId = DeviceIdUtils.readDeviceId(context, imeiToEncryptedId);
					final String imei = DeviceIdUtils.PhoneIds.getImei(context);
					//兼容加密id和旧imei逻辑
					if (!TextUtils.isEmpty(encryptedId)
							&& !TextUtils.isEmpty(imei) && !encryptedId.equalsIgnoreCase(imei)) {
						//只在不一致时写入
						DeviceIdUtils.saveDeviceId(context, imei);
						// If the getDeviceId value is non-empty and differs from the IMEI
						// (ignoring case), both saveDeviceId and storeDeviceId get the IMEI.
						// Otherwise storeDeviceId alone runs, and only when the readDeviceId value
						// differs. An empty value on either side means no write.
						DeviceIdUtils.storeDeviceId(context, imei, imeiToEncryptedId);
					} else if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(imei) && !deviceId.equalsIgnoreCase(imei)) {
						//只在不一致时写入
						DeviceIdUtils.storeDeviceId(context, imei, imeiToEncryptedId);
					}
					// The timestamp is written whenever the interval has passed, even if no
					// identifier changed, so the next refresh waits a full interval again.
					MapSharePreference mapSharedPreference = new MapSharePreference("SharedPreferences");
					SharedPreferences.Editor editor = mapSharedPreference.getSharedPreferences().edit();
					editor.putLong("last_update_imei_time", currentMills);
					editor.apply();
				}
				AppMethodBeat.o(76614);
			}
		});
		AppMethodBeat.o(73276);
	}

	/**
	 * Activity初始化
	 *
	 * @param activity    当前Activity
	 * @param application 应用上下文
	 */
	@Override
	public void onActivityInit(Activity activity, Application application) {
		AppMethodBeat.i(73269);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "831158275")) {
			change.ipc$dispatch("831158275", new Object[]{this, activity, application});
			AppMethodBeat.o(73269);
			return;
		}
		// Loading device info is handed to TaskExecutor3 as a Runnable instead of running inline
		// in this method.
		TaskExecutor3.execute(new Runnable() {
			private static transient IpChange $ipChange;

			@Override
			public void run() {
				AppMethodBeat.i(75903);
				IpChange change = $ipChange;
				if (AndroidInstantRuntime.support(change, "1490678623")) {
					change.ipc$dispatch("1490678623", new Object[]{this});
					AppMethodBeat.o(75903);
					return;
				}
				DeviceInfo.getInstance(application).load();
				AppMethodBeat.o(75903);
			}
		});

		allowScreenOff(activity);

		// The static flag is reset after the first pass, so the config clear and network
		// registration run once, unless something else sets the flag again.
		if (BaseMapApplication.isLaunchStartApp) {
			ConfigCenterManager.loadModuleKeys().clearConfig();
			NetworkStatusControl.register();
			BaseMapApplication.isLaunchStartApp = false;
		}

		BroadcastCompat.registerReceiver();

		//请求设备唯一识别码
		requestImei(application);

		AppMethodBeat.o(73269);
	}

	@Override
	public void onContextAttach(Context base) {
		AppMethodBeat.i(73268);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1398628504")) {
			change.ipc$dispatch("1398628504", new Object[]{this, base});
			AppMethodBeat.o(73268);
			return;
		}
		PlatformInit.init();
		SdkManager.getInstance().init(base);
		AppMethodBeat.o(73268);
	}

	/**
	 * isGranted stays false if the permission check throws or is denied, and then nothing is
	 * requested. With permission, a stored "update_imei" value goes straight to updateImei. An
	 * empty value registers an ImeiCallback that runs once the config arrives.
	 */
	public final void requestImei(Application application) {
		AppMethodBeat.i(73272);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1437231405")) {
			change.ipc$dispatch("-1437231405", new Object[]{this, application});
			AppMethodBeat.o(73272);
			return;
		}
		boolean isGranted = false;
		try {
			isGranted = ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
		} catch (Exception s) {
			s.printStackTrace();
		}
		if (isGranted) {
			String imeiConfig = ConfigCenterManager.loadModuleKeys().getString("update_imei");
			if (TextUtils.isEmpty(imeiConfig)) {
				ConfigCenterManager.loadModuleKeys().addModuleListener("update_imei", new ImeiCallback(application));
			} else {
				updateImei(application, imeiConfig);
			}
		}
		AppMethodBeat.o(73272);
	}

	/**
	 * 允许屏幕休眠
	 *
	 * @param activity activity
	 */
	public final void allowScreenOff(Activity activity) {
		AppMethodBeat.i(73274);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1635665857")) {
			change.ipc$dispatch("-1635665857", new Object[]{this, activity});
			AppMethodBeat.o(73274);
			return;
		}
		// Clears FLAG_KEEP_SCREEN_ON on this activity's window, so normal screen timeout applies.
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AppMethodBeat.o(73274);
	}

	/**
	 * 更新配置回调，收到后移除监听并更新设备标识
	 */
	public static class ImeiCallback implements ResultCallback {
		private static transient IpChange $ipChange;
		/**
		 * Holds the application context taken from the given context, so the listener does not
		 * keep an Activity reference.
		 */
		public Context appContext;

		public ImeiCallback(Context context) {
			AppMethodBeat.i(75379);
			appContext = context.getApplicationContext();
			AppMethodBeat.o(75379);
		}

		@Override
		public void onResult(int errcode, String value) {
			AppMethodBeat.i(75380);
			IpChange change = $ipChange;
			if (AndroidInstantRuntime.support(change, "-1815110075")) {
				change.ipc$dispatch("-1815110075", new Object[]{this, errcode, value});
				AppMethodBeat.o(75380);
				return;
			}
			// The listener is removed before updating, so later config deliveries do not start the
			// refresh again. errcode is ignored; the value, even if empty, is passed on, and an
			// empty value keeps the one-day default.
			ConfigCenterManager.loadModuleKeys().removeModuleListener("update_imei");
			startImeiUpdate(appContext, value);
			AppMethodBeat.o(75380);
		}
	}
}

/*
 * Caches Android system service managers fetched from the application context of the context held
 * by AmapContext, with one lazily filled field per manager. Each getter first calls checkContext,
 * which clears all cached managers when the held context is no longer the object they came from.
 * The getter then fills its own field under the class lock with double-checked locking and returns
 * it. A null result is logged and the field stays null, so the next call tries again.
 */
package com.amap.location.signal.impl.scan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SystemServiceHelper {
	/**
	 * Each manager field is volatile so that the unlocked first null check in its getter sees a
	 * value written under the lock by another thread. Null means the manager was not fetched yet
	 * or was dropped by checkContext.
	 */
	private static volatile LocationManager locationManager;
	private static volatile TelephonyManager telephonyManager;
	private static volatile ConnectivityManager connectivityManager;
	private static volatile WifiManager wifiManager;
	private static volatile PowerManager powerManager;
	private static volatile SensorManager sensorManager;
	private static volatile PackageManager packageManager;
	/**
	 * The context the cached managers came from. When AmapContext is given another context, they
	 * are dropped and fetched again from the new one.
	 */
	private static volatile Object cachedContext;

	/**
	 * Compares by identity, not equals, so only a different context object triggers a reset. The
	 * check repeats under the class lock, so when two threads see the change only one clears the
	 * fields; cachedContext is written last, after the fields are cleared.
	 */
	private static void checkContext() {
		Object context = AmapContext.getContext();
		if (context != cachedContext) {
			synchronized (SystemServiceHelper.class) {
				if (context != cachedContext) {
					locationManager = null;
					telephonyManager = null;
					connectivityManager = null;
					wifiManager = null;
					powerManager = null;
					sensorManager = null;
					packageManager = null;
					cachedContext = context;
				}
			}
		}
	}

	public static LocationManager getLocationManager() {
		AppMethodBeat.i(67757);
		// Must run before the null check below; otherwise a manager taken from a replaced context
		// would be returned.
		checkContext();
		if (locationManager == null) {
			try {
				synchronized (SystemServiceHelper.class) {
					if (locationManager == null) {
						// The held context must be an Android Context or the cast throws; the
						// manager is requested from its application context.
						locationManager = (LocationManager) ((Context) AmapContext.getContext())
								.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
					}
				}
			} catch (Throwable t) {
				AppMethodBeat.o(67757);
				throw t;
			}
		}
		// A null manager is only logged; the field stays null, so later calls repeat the fetch.
		if (null == locationManager) {
			ALLog.e("SystemServerHelper", "get null location manager");
		}
		// The field is read into a local once, so a concurrent reset in checkContext between the
		// log and the return cannot change the returned value.
		LocationManager locationManager2 = locationManager;
		AppMethodBeat.o(67757);
		return locationManager2;
	}

	public static TelephonyManager getTelephonyManager() {
		AppMethodBeat.i(67759);
		checkContext();
		if (telephonyManager == null) {
			try {
				synchronized (SystemServiceHelper.class) {
					// Same double-checked pattern as getLocationManager, applied to the telephony
					// service.
					if (telephonyManager == null)
						telephonyManager = (TelephonyManager) ((Context) AmapContext.getContext())
								.getApplicationContext()
								.getSystemService(Context.TELEPHONY_SERVICE);
				}
			} catch (Throwable t) {
				AppMethodBeat.o(67759);
				throw t;
			}
		}
		if (null == telephonyManager) {
			ALLog.e("SystemServerHelper", "get null phone manager");
		}
		TelephonyManager telephonyManager2 = telephonyManager;
		AppMethodBeat.o(67759);
		return telephonyManager2;
	}

	public static ConnectivityManager getConnectivityManager() {
		AppMethodBeat.i(67760);
		checkContext();
		if (connectivityManager == null) {
			try {
				synchronized (SystemServiceHelper.class) {
					if (connectivityManager == null) {
						connectivityManager = (ConnectivityManager) ((Context) AmapContext.getContext())
								.getApplicationContext()
								.getSystemService(Context.CONNECTIVITY_SERVICE);
					}
				}
			} catch (Throwable t) {
				AppMethodBeat.o(67760);
				throw t;
			}
		}
		if (null == connectivityManager) {
			ALLog.e("SystemServerHelper", "get null connectivity manager");
		}
		ConnectivityManager connectivityManager2 = connectivityManager;
		AppMethodBeat.o(67760);
		return connectivityManager2;
	}

	public static WifiManager getWifiManager() {
		AppMethodBeat.i(67762);
		checkContext();
		if (wifiManager == null) {
			try {
				synchronized (SystemServiceHelper.class) {
					if (wifiManager == null) {
						wifiManager = (WifiManager) ((Context) AmapContext
								.getContext()).getApplicationContext()
								.getSystemService(Context.WIFI_SERVICE);
					}
				}
			} catch (Throwable t) {
				AppMethodBeat.o(67762);
				throw t;
			}
		}
		if (null == wifiManager) {
			ALLog.e("SystemServerHelper", "get null wifi manager");
		}
		WifiManager wifiManager2 = wifiManager;
		AppMethodBeat.o(67762);
		return wifiManager2;
	}

	public static PowerManager getPowerManager() {
		AppMethodBeat.i(67764);
		checkContext();
		if (powerManager == null) {
			try {
				synchronized (SystemServiceHelper.class) {
					if (powerManager == null) {
						powerManager = (PowerManager) ((Context) AmapContext.getContext())
								.getApplicationContext()
								.getSystemService(Context.POWER_SERVICE);
					}
				}
			} catch (Throwable t) {
				AppMethodBeat.o(67764);
				throw t;
			}
		}
		if (null == powerManager) {
			ALLog.e("SystemServerHelper", "get null power manager");
		}
		PowerManager powerManager2 = powerManager;
		AppMethodBeat.o(67764);
		return powerManager2;
	}

	public static SensorManager getSensorManager() {
		AppMethodBeat.i(67767);
		checkContext();
		if (sensorManager == null) {
			try {
				synchronized (SystemServiceHelper.class) {
					if (sensorManager == null) {
						sensorManager = (SensorManager) ((Context) AmapContext.getContext())
								.getApplicationContext()
								.getSystemService(Context.SENSOR_SERVICE);
					}
				}
			} catch (Throwable t) {
				AppMethodBeat.o(67767);
				throw t;
			}
		}
		if (null == sensorManager) {
			ALLog.e("SystemServerHelper", "get null sensor manager");
		}
		SensorManager sensorManager2 = sensorManager;
		AppMethodBeat.o(67767);
		return sensorManager2;
	}

	/**
	 * Unlike the other getters, this one reads the package manager directly from the application
	 * context rather than through getSystemService.
	 */
	public static PackageManager getPackageManager2() {
		AppMethodBeat.i(67769);
		checkContext();
		if (packageManager == null) {
			try {
				synchronized (SystemServiceHelper.class) {
					if (packageManager == null) {
						packageManager = ((Context) AmapContext.getContext())
								.getApplicationContext()
								.getPackageManager();
					}
				}
			} catch (Throwable t) {
				AppMethodBeat.o(67769);
				throw t;
			}
		}
		if (null == packageManager) {
			ALLog.e("SystemServerHelper", "get null package manager");
		}
		PackageManager packageManager2 = packageManager;
		AppMethodBeat.o(67769);
		return packageManager2;
	}
}

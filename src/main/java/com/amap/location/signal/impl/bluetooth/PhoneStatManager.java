/*
 * Watches device state for a location stack and answers direct queries about it. addStatusListener
 * reads the listener's action bitmask, registers a broadcast receiver for the matching system
 * intents and, when bit 0x80 is set, a content observer on the wifi_scan_always_enabled global
 * setting. Both route events through postStateChange and sendStateMessage onto a handler created
 * on first use, which calls the listener's onChange with a bit flag after a one-second delay. The
 * shutdown broadcast skips the handler and calls the listener at once. The other public methods
 * read permissions, airplane mode, location, screen, network and process state when called.
 * Methods are wrapped in Matrix AppMethodBeat entry and exit calls.
 */
package com.amap.location.signal.impl.bluetooth;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.amap.location.signal.impl.manu.GenericDimLocator;
import com.amap.location.signal.impl.manu.HuaweiDimLocator;
import com.amap.location.signal.impl.manu.VivoDimLocator;
import com.amap.location.signal.impl.manu.XiaomiDimLocator;
import com.amap.location.signal.impl.scan.PermissionUtil2;
import com.amap.location.signal.impl.scan.SystemServiceHelper;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.util.ManuUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PhoneStatManager implements IPhoneStatManager {
  /**
   * Created once in the constructor and reused by every addStatusListener call; receiverRegistered
   * records whether it is currently registered with the application context.
   */
  private BroadcastReceiver stateReceiver;

  /**
   * Null until the first state message; sendStateMessage creates it through createHandler2 under a
   * class-wide lock, and it is then kept for the life of this object.
   */
  private AmapHandler handler;

  /**
   * Set only after registerReceiver succeeds, so an unregister is attempted only for a receiver
   * that was registered.
   */
  private boolean receiverRegistered;

  private final String logTag;

  private ContentObserver settingsObserver;

  private boolean observerRegistered;

  /**
   * Set by addStatusListener before any registration; onReceive ignores intents while it is null.
   */
  private PhoneStatListener listener;

  public PhoneStatManager() {
    AppMethodBeat.i(67070);
    this.logTag = "systemphnprd";
    this.receiverRegistered = false;
    this.observerRegistered = false;
    // The observer's callbacks run on the shared work looper when AmapContext has one, otherwise
    // on the main looper. The flag argument is not used, and every change posts code 7, which the
    // handler delivers as flag 128.
    this.settingsObserver = new ContentObserver(new Handler((AmapContext.getWorkLooper() != null) ? (Looper)AmapContext.getWorkLooper().getAndroidLooperObject() : Looper.getMainLooper())) {
        public void onChange(boolean param1Boolean) {
          AppMethodBeat.i(66936);
          PhoneStatManager.postStateChange(PhoneStatManager.this, 7, null);
          AppMethodBeat.o(66936);
        }
      };
    // Maps each received action to an internal code from 1 to 8 and posts it. The codes differ
    // from the listener flags, which the handler derives; for example, code 3 for a connectivity
    // change arrives as flag 4. An action that matches no branch posts nothing.
    this.stateReceiver = new BroadcastReceiver() {
        public void onReceive(Context param1Context, Intent param1Intent) {
          AppMethodBeat.i(66985);
          if (param1Intent == null || PhoneStatManager.this.listener == null) {
            AppMethodBeat.o(66985);
            return;
          } 
          // Both location actions share code 1, so a provider change and a mode change within one
          // second reach the listener only once.
          if ("android.location.PROVIDERS_CHANGED".equals(param1Intent.getAction()) || "android.location.MODE_CHANGED".equals(param1Intent.getAction())) {
            PhoneStatManager.postStateChange(PhoneStatManager.this, 1, null);
            AppMethodBeat.o(66985);
            return;
          } 
          if ("android.intent.action.AIRPLANE_MODE".equals(param1Intent.getAction())) {
            PhoneStatManager.postStateChange(PhoneStatManager.this, 2, null);
            AppMethodBeat.o(66985);
            return;
          } 
          if ("android.net.conn.CONNECTIVITY_CHANGE".equals(param1Intent.getAction())) {
            PhoneStatManager.postStateChange(PhoneStatManager.this, 3, null);
            AppMethodBeat.o(66985);
            return;
          } 
          if ("android.net.wifi.WIFI_STATE_CHANGED".equals(param1Intent.getAction()) || "android.net.wifi.action.REQUEST_SCAN_ALWAYS_AVAILABLE".equals(param1Intent.getAction())) {
            PhoneStatManager.postStateChange(PhoneStatManager.this, 4, null);
            AppMethodBeat.o(66985);
            return;
          } 
          if ("android.net.wifi.STATE_CHANGE".equals(param1Intent.getAction())) {
            PhoneStatManager.postStateChange(PhoneStatManager.this, 5, null);
            AppMethodBeat.o(66985);
            return;
          } 
          if ("android.intent.action.SCREEN_ON".equals(param1Intent.getAction()) || "android.intent.action.SCREEN_OFF".equals(param1Intent.getAction())) {
            PhoneStatManager.postStateChange(PhoneStatManager.this, 6, null);
            AppMethodBeat.o(66985);
            return;
          } 
          // Transitional states, and the default 0 used when the extra is missing, post nothing.
          if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(param1Intent.getAction())) {
            int i = param1Intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
            if (i == BluetoothAdapter.STATE_ON || i == BluetoothAdapter.STATE_OFF)
              PhoneStatManager.postStateChange(PhoneStatManager.this, 8, null); 
            AppMethodBeat.o(66985);
            return;
          } 
          // Shutdown is delivered inside onReceive with flag 64, bypassing the handler and its
          // one-second delay.
          if ("android.intent.action.ACTION_SHUTDOWN".equals(param1Intent.getAction()))
            PhoneStatManager.getListener(PhoneStatManager.this).onChange(64L, null); 
          AppMethodBeat.o(66985);
        }
      };
    AppMethodBeat.o(67070);
  }

  /**
   * Static accessor the anonymous receiver and handler classes use to read the listener field; it
   * returns whatever addStatusListener last stored, which may be null.
   */
  public static PhoneStatListener getListener(PhoneStatManager paramPhoneStatManager) {
    return paramPhoneStatManager.listener;
  }

  /**
   * Any exception from the content resolver is logged and swallowed, so callers carry on to
   * re-register or return.
   */
  private void unregisterSettingsObserver() {
    AppMethodBeat.i(67237);
    try {
      ((Context)AmapContext.getContext()).getContentResolver().unregisterContentObserver(this.settingsObserver);
      AppMethodBeat.o(67237);
      return;
    } catch (Exception exception) {
      ALLog.w("systemphnprd", "", exception);
      AppMethodBeat.o(67237);
      return;
    } 
  }

  /**
   * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
   * registered; that and any other exception are logged and ignored.
   */
  private void unregisterStateReceiver() {
    AppMethodBeat.i(67242);
    try {
      ((Context)AmapContext.getContext()).unregisterReceiver(this.stateReceiver);
      AppMethodBeat.o(67242);
      return;
    } catch (Exception exception) {
      ALLog.w("systemphnprd", "", exception);
      AppMethodBeat.o(67242);
    } 
  }

  private void createHandler2() {
    AppMethodBeat.i(67249);
    // The handler runs on the shared work looper. Its first int is the internal code posted by
    // sendStateMessage, and the other two ints are always 0 on that path. Codes map to listener
    // flags as 1→1, 2→2, 3→4, 4→8, 5→16, 6→32, 7→128 and 8→256. Unknown codes are dropped.
    this.handler = AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), new OnHandleMessage() {
          public void handleMessage(int param1Int1, int param1Int2, int param1Int3, Object param1Object) {
            AppMethodBeat.i(67020);
            ALLog.i("systemphnprd", "phone state changed:" + param1Int1);
            switch (param1Int1) {
              default:
                AppMethodBeat.o(67020);
                return;
              case 1:
                // Every payload posted in this class is null, so the JSONObject check yields null
                // here; a JSONObject would only be passed through if one were posted.
                PhoneStatManager.getListener(PhoneStatManager.this).onChange(1L, (param1Object instanceof JSONObject) ? (JSONObject)param1Object : null);
                AppMethodBeat.o(67020);
                return;
              case 2:
                PhoneStatManager.getListener(PhoneStatManager.this).onChange(2L, (param1Object instanceof JSONObject) ? (JSONObject)param1Object : null);
                AppMethodBeat.o(67020);
                return;
              case 3:
                PhoneStatManager.getListener(PhoneStatManager.this).onChange(4L, (param1Object instanceof JSONObject) ? (JSONObject)param1Object : null);
                AppMethodBeat.o(67020);
                return;
              case 4:
                PhoneStatManager.getListener(PhoneStatManager.this).onChange(8L, (param1Object instanceof JSONObject) ? (JSONObject)param1Object : null);
                AppMethodBeat.o(67020);
                return;
              case 5:
                PhoneStatManager.getListener(PhoneStatManager.this).onChange(16L, (param1Object instanceof JSONObject) ? (JSONObject)param1Object : null);
                AppMethodBeat.o(67020);
                return;
              case 6:
                PhoneStatManager.getListener(PhoneStatManager.this).onChange(32L, (param1Object instanceof JSONObject) ? (JSONObject)param1Object : null);
                AppMethodBeat.o(67020);
                return;
              case 7:
                PhoneStatManager.getListener(PhoneStatManager.this).onChange(128L, (param1Object instanceof JSONObject) ? (JSONObject)param1Object : null);
                AppMethodBeat.o(67020);
                return;
              // Code 8, meaning Bluetooth reached on or off, breaks out of the switch and is
              // delivered after it as flag 256.
              case 8:
                break;
            } 
            PhoneStatManager.getListener(PhoneStatManager.this).onChange(256L, (param1Object instanceof JSONObject) ? (JSONObject)param1Object : null);
            AppMethodBeat.o(67020);
          }
        });
    AppMethodBeat.o(67249);
  }

  // Returns true if the receiver was registered, otherwise whether the settings observer was.
  public boolean addStatusListener(PhoneStatListener paramPhoneStatListener, AmapLooper paramAmapLooper) {
    AppMethodBeat.i(67101);
    this.listener = paramPhoneStatListener;
    // Each bit of the mask selects intent actions: 0x1 location, 0x2 airplane, 0x4 connectivity,
    // 0x8 wifi state and scan-always request, 0x10 wifi network state, 0x20 screen, 0x40 shutdown
    // and 0x100 Bluetooth. Bit 0x80 selects the settings observer instead. For example, a mask of
    // 0x85 registers the location and connectivity actions plus the observer.
    long l = paramPhoneStatListener.getAction();
    IntentFilter intentFilter = new IntentFilter();
    if ((l & 0x1L) == 1L) {
      intentFilter.addAction("android.location.PROVIDERS_CHANGED");
      intentFilter.addAction("android.location.MODE_CHANGED");
    } 
    if ((l & 0x2L) == 2L)
      intentFilter.addAction("android.intent.action.AIRPLANE_MODE"); 
    if ((l & 0x4L) == 4L)
      intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE"); 
    if ((l & 0x8L) == 8L) {
      intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
      intentFilter.addAction("android.net.wifi.action.REQUEST_SCAN_ALWAYS_AVAILABLE");
    } 
    if ((l & 0x10L) == 16L)
      intentFilter.addAction("android.net.wifi.STATE_CHANGE"); 
    if ((l & 0x20L) == 32L) {
      intentFilter.addAction("android.intent.action.SCREEN_OFF");
      intentFilter.addAction("android.intent.action.SCREEN_ON");
    } 
    if ((l & 0x40L) == 64L)
      intentFilter.addAction("android.intent.action.ACTION_SHUTDOWN"); 
    if ((l & 0x100L) == 256L)
      intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED"); 
    // Any earlier registration is released first, before the receiver and observer are registered
    // again with the new mask.
    if (this.receiverRegistered)
      unregisterStateReceiver(); 
    if (this.observerRegistered)
      unregisterSettingsObserver(); 
    // bool records whether the observer was registered. bool2 starts true and falls back to bool
    // when there is no action to register or receiver registration throws.
    boolean bool = false;
    boolean bool2 = true;
    if ((l & 0x80L) == 128L)
      try {
        ((Context)AmapContext.getContext()).getContentResolver().registerContentObserver(Settings.Global.getUriFor("wifi_scan_always_enabled"), false, this.settingsObserver);
        this.observerRegistered = true;
        bool = true;
      } catch (Exception exception) {
        ALLog.w("systemphnprd", "", exception);
      }  
    if (intentFilter.countActions() > 0) {
      try {
        ((Context)AmapContext.getContext()).registerReceiver(this.stateReceiver, intentFilter);
        this.receiverRegistered = true;
      } catch (Exception exception) {
        ALLog.w("systemphnprd", "", exception);
        bool2 = bool;
      }  
    } else {
      bool2 = bool;
    } 
    AppMethodBeat.o(67101);
    return bool2;
  }

  /**
   * Searches the running processes for the one whose name equals the package name and returns its
   * importance. It returns -2 when the list is null or empty, -3 when no entry matches, and -4
   * when any Throwable is raised.
   */
  public int getProcessImportance() {
    AppMethodBeat.i(67230);
    int i;
    try {
      List<ActivityManager.RunningAppProcessInfo> list = ((ActivityManager)((Context)AmapContext.getContext()).getSystemService("activity")).getRunningAppProcesses();
      if (list == null || list.isEmpty()) {
        AppMethodBeat.o(67230);
        return -2;
      } 
      i = -3;
      String str = ((Context)AmapContext.getContext()).getPackageName();
      Iterator<ActivityManager.RunningAppProcessInfo> iterator = list.iterator();
      while (true) {
        // Reset on every pass, so running off the end of the list leaves -3.
        i = -3;
        if (iterator.hasNext()) {
          ActivityManager.RunningAppProcessInfo runningAppProcessInfo = iterator.next();
          if (runningAppProcessInfo.processName.equals(str)) {
            i = runningAppProcessInfo.importance;
            break;
          } 
          continue;
        } 
        break;
      } 
    } catch (Throwable throwable) {
      i = -4;
    } 
    AppMethodBeat.o(67230);
    return i;
  }

  public boolean hasCoarseLocationPermission() {
    AppMethodBeat.i(67155);
    boolean bool = PermissionUtil2.checkPermission("android.permission.ACCESS_COARSE_LOCATION");
    AppMethodBeat.o(67155);
    return bool;
  }

  public boolean hasFineLocationPermission() {
    AppMethodBeat.i(67170);
    boolean bool = PermissionUtil2.checkPermission("android.permission.ACCESS_FINE_LOCATION");
    AppMethodBeat.o(67170);
    return bool;
  }

  /**
   * Returns true if either fine or coarse location is granted; coarse is checked only when fine is
   * missing.
   */
  public boolean hasLocationPermission() {
    AppMethodBeat.i(67176);
    if (!PermissionUtil2.checkPermission("android.permission.ACCESS_FINE_LOCATION") && !PermissionUtil2.checkPermission("android.permission.ACCESS_COARSE_LOCATION")) {
      AppMethodBeat.o(67176);
      return false;
    } 
    AppMethodBeat.o(67176);
    return true;
  }

  public boolean hasReadPhoneStatePermission() {
    AppMethodBeat.i(67194);
    boolean bool = PermissionUtil2.checkPermission("android.permission.READ_PHONE_STATE");
    AppMethodBeat.o(67194);
    return bool;
  }

  public boolean hasStoragePermission() {
    AppMethodBeat.i(67185);
    boolean bool = PermissionUtil2.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    AppMethodBeat.o(67185);
    return bool;
  }

  /**
   * There is no try/catch here, so an exception from SystemServiceHelper or ConnectivityManager
   * propagates to the caller.
   */
  public boolean isActiveNetworkMetered() {
    AppMethodBeat.i(67202);
    boolean bool = SystemServiceHelper.getConnectivityManager().isActiveNetworkMetered();
    AppMethodBeat.o(67202);
    return bool;
  }

  public boolean isAirplaneModeOn() {
    AppMethodBeat.i(67125);
    ContentResolver contentResolver = ((Context)AmapContext.getContext()).getContentResolver();
    boolean bool = false;
    try {
      int i;
      // The setting is read from Settings.Global on API 17 and later and from Settings.System
      // before that. Both reads default to 0 when absent, and any non-zero value counts as on;
      // errors are logged and reported as false.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        i = Settings.Global.getInt(contentResolver, "airplane_mode_on", 0);
      } else {
        i = Settings.System.getInt(contentResolver, "airplane_mode_on", 0);
      } 
      if (i != 0) {
        bool = true;
      } 
    } catch (SecurityException securityException) {
      ALLog.w("systemphnprd", "", securityException);
    } catch (Throwable throwable) {
      ALLog.w("systemphnprd", "", throwable);
    } 
    AppMethodBeat.o(67125);
    return bool;
  }

  /**
   * Only one manufacturer check runs, chosen by ManuUtil in the order Xiaomi, Vivo, Huawei, then
   * the generic locator if it is supported. When that check says no, the result still becomes true
   * if the app holds only coarse location on API 31 or later.
   */
  public boolean isLocationDim() {
    AppMethodBeat.i(67213);
    if (ManuUtil.isXiamo()) {
      boolean bool = XiaomiDimLocator.isLocationDim();
      if (bool) {
        AppMethodBeat.o(67213);
        return true;
      } 
    } else if (ManuUtil.isVivo()) {
      boolean bool = VivoDimLocator.isLocationDim();
      if (bool) {
        AppMethodBeat.o(67213);
        return true;
      } 
    } else if (ManuUtil.isHuawei()) {
      boolean bool = HuaweiDimLocator.isLocationDim();
      if (bool) {
        AppMethodBeat.o(67213);
        return true;
      } 
    } else if (GenericDimLocator.isSupported()) {
      boolean bool = GenericDimLocator.isLocationDim();
      if (bool) {
        AppMethodBeat.o(67213);
        return true;
      } 
    } 
    if (isCoarseOnlyLocation()) {
      AppMethodBeat.o(67213);
      return true;
    } 
    AppMethodBeat.o(67213);
    return false;
  }

  public boolean isLocationOn() {
    AppMethodBeat.i(67138);
    try {
      // From API 28, LocationManager.isLocationEnabled answers directly. On earlier releases,
      // location_mode must be non-zero and at least one of the gps or network providers must be
      // enabled. Any exception is logged at debug level and reported as false.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        boolean bool = SystemServiceHelper.getLocationManager().isLocationEnabled();
        AppMethodBeat.o(67138);
        return bool;
      } 
      if (Settings.Secure.getInt(((Context)AmapContext.getContext()).getContentResolver(), "location_mode", 0) != 0 && (SystemServiceHelper.getLocationManager().isProviderEnabled("gps") || SystemServiceHelper.getLocationManager().isProviderEnabled("network"))) {
        AppMethodBeat.o(67138);
        return true;
      } 
      AppMethodBeat.o(67138);
      return false;
    } catch (Exception exception) {
      ALLog.d(exception);
      AppMethodBeat.o(67138);
      return false;
    } 
  }

  public boolean isScreenOn() {
    AppMethodBeat.i(67147);
    // PowerManager.isInteractive exists from API 20; older releases use isScreenOn.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
      boolean bool1 = SystemServiceHelper.getPowerManager().isInteractive();
      AppMethodBeat.o(67147);
      return bool1;
    } 
    boolean bool = SystemServiceHelper.getPowerManager().isScreenOn();
    AppMethodBeat.o(67147);
    return bool;
  }

  /**
   * The broadcast receiver and the settings observer are released here. The argument is not
   * consulted, and the result is always true.
   */
  public boolean removeStatusListener(PhoneStatListener paramPhoneStatListener) {
    AppMethodBeat.i(67112);
    if (this.receiverRegistered) {
      unregisterStateReceiver();
      this.receiverRegistered = false;
    } 
    if (this.observerRegistered) {
      unregisterSettingsObserver();
      this.observerRegistered = false;
    } 
    AppMethodBeat.o(67112);
    return true;
  }

  /**
   * Static entry point the anonymous receiver and observer use to reach the private
   * sendStateMessage.
   */
  public static void postStateChange(PhoneStatManager paramPhoneStatManager, int paramInt, Object paramObject) {
    AppMethodBeat.i(67260);
    paramPhoneStatManager.sendStateMessage(paramInt, paramObject);
    AppMethodBeat.o(67260);
  }

  /**
   * On API 31 and later a user can grant coarse location while denying fine; below that level this
   * always returns false.
   */
  private boolean isCoarseOnlyLocation() {
    AppMethodBeat.i(67216);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtil2.checkPermission("android.permission.ACCESS_FINE_LOCATION") && PermissionUtil2.checkPermission("android.permission.ACCESS_COARSE_LOCATION")) {
      AppMethodBeat.o(67216);
      return true;
    } 
    AppMethodBeat.o(67216);
    return false;
  }

  private void sendStateMessage(int paramInt, Object paramObject) {
    AppMethodBeat.i(67244);
    if (this.handler == null)
      synchronized (PhoneStatManager.class) {
        if (this.handler == null)
          createHandler2(); 
      }  
    // Removing pending messages with the same code before posting gives a one-second debounce. If
    // connectivity changes three times within 1000 ms, only the last post survives, and the
    // listener gets flag 4 once, one second after the final change. Different codes do not cancel
    // each other.
    this.handler.removeMessages(paramInt);
    this.handler.sendMessageDelayed(paramInt, 0, 0, paramObject, 1000L);
    AppMethodBeat.o(67244);
  }
}

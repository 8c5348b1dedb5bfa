/*
 * Watches phone state changes and uploads snapshots of them, plus a one-time hardware description,
 * through UpTunnel. All work runs on one Handler bound to the constructor's looper: message 1
 * registers a PhoneStatListener and reports at once, and message 2 unregisters it. Each listener
 * event with a watched action refills the shared PhoneStatus and reports it as text. Construction
 * also posts a runnable that reports the GNSS hardware model and the CPU hardware line.
 */
package com.amap.location.sdk.status.monitor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.device.ContextHolder;
import com.amap.location.handler.impl.LooperWrapper;
import com.amap.location.networklocator.utils.FpsBuilder;
import com.amap.location.signal.impl.scan.SystemServiceHelper;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 手机各类状态监听
 *
 */
public class StatusMonitor {

    /**
     * Reused for every report; collectStatus overwrites its fields before each toString.
     */
    private PhoneStatus status;

    private Context context;

    private Handler handler;

    public StatusMonitor(Looper looper) {
        AppMethodBeat.i(54182);
        status = new PhoneStatus();
        handler = null;
        context = ContextHolder.getContext();
        initHandler(looper);
        AppMethodBeat.o(54182);
    }

    private void initHandler(Looper looper) {
        AppMethodBeat.i(54188);
        final AmapLooper amapLooper = new LooperWrapper(looper);
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                AppMethodBeat.i(54262);
                switch (msg.what) {
                    case 1: {
                        try {
                            // The listener is registered with a wrapper of this handler's looper.
                            // Right after that, a report with action -1 records the state at
                            // start.
                            AmapContext.getSignalManager().getPhoneStat().addStatusListener(listener, amapLooper);
                            notifyStatusChanged(-1);
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    }
                    break;
                    // Apart from 2, other what values fall through here with no effect.
                    default:
                        // Unregisters the listener.
                        if (msg.what == 2) {
                            try {
                                AmapContext.getSignalManager().getPhoneStat().removeStatusListener(listener);
                            } catch (Exception e) {
                                ALLog.d(e);
                            }
                        }
                        break;
                }
                AppMethodBeat.o(54262);
            }
        };
        reportCpuHardware();
        AppMethodBeat.o(54188);
    }

    /**
     * Both calls only queue a message, so start and stop take effect in posting order on the
     * handler's looper. Stop first clears every message and runnable still pending on this
     * handler, including a hardware report that has not run yet.
     */
    public void startListening() {
        AppMethodBeat.i(54183);
        handler.sendEmptyMessage(1);
        AppMethodBeat.o(54183);
    }

    public void stopListening() {
        AppMethodBeat.i(54185);
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(2);
        AppMethodBeat.o(54185);
    }

    private PhoneStatListener listener = new PhoneStatListener() {
        @Override
        public void onChange(long action, JSONObject data) {
            AppMethodBeat.i(54240);
            // Only these exact values are reported. An action carrying several bits at once, such
            // as 17 (1|16), matches none of them and is dropped.
            if (action == 1L
                    || action == 16L
                    || action == 256L
                    || action == 8L
                    || action == 128L) {
                notifyStatusChanged(action);
            }
            AppMethodBeat.o(54240);
        }

        @Override
        public long getAction() {
            // The mask ORs the same five values, 1|16|256|8|128 = 409, so it names exactly the set
            // that onChange checks.
            return 1L
                    | 16L
                    | 256L
                    | 8L
                    | 128L;
        }
    };

    private void notifyStatusChanged(long action) {
        AppMethodBeat.i(54209);
        reportStatus(action);
        AppMethodBeat.o(54209);
    }

    private void reportStatus(long action) {
        AppMethodBeat.i(54199);
        try {
            collectStatus();
            StringBuilder sb = new StringBuilder();
            // For the start report this builds, for example, "phone status:<fields>,action=-1";
            // getBytes uses the platform default charset.
            sb.append("phone status:").append(status.toString()).append(",action=").append(action);
            // Any exception while collecting or reporting is logged and that event is skipped.
            UpTunnel.reportEvent(110131, sb.toString().getBytes());
        } catch (Exception e) {
            ALLog.d(e);
        }
        AppMethodBeat.o(54199);
    }

    private void collectStatus() {
        AppMethodBeat.i(54196);
        // Each boolean is stored as 1 or 0 in the status fields.
        status.setAirplaneMode(AmapContext.getSignalManager().getPhoneStat().isAirplaneModeOn() ? 1 : 0);
        status.setGnssEnable(AmapContext.getSignalManager().getGnss().isGnssEnable() ? 1 : 0);
        status.setWifiAvailable(FpsBuilder.isWifiAvailable() ? 1 : 0);
        status.setNetworkType(getNetworkFineType2());
        // Fine permission takes priority: 2 for fine, 1 for coarse only, 0 for neither.
        int permissionState = 0;
        if (AmapContext.getSignalManager().getPhoneStat().hasFineLocationPermission()) {
            permissionState = 2;
        } else if (AmapContext.getSignalManager().getPhoneStat().hasCoarseLocationPermission()) {
            permissionState = 1;
        }
        status.setLocationPermission(permissionState);
        status.setBluetoothEnable(AmapContext.getSignalManager().getBluetooth().isBluetoothEnable() ? 1 : 0);
        status.setLocationDim(AmapContext.getSignalManager().getPhoneStat().isLocationDim() ? 1 : 0);
        AppMethodBeat.o(54196);
    }

    private int getNetworkFineType2() {
        AppMethodBeat.i(54202);
        int networkFineType2 = AmapContext.getSignalManager().getTelephony().getNetworkFineType();
        AppMethodBeat.o(54202);
        return networkFineType2;
    }

    private void reportCpuHardware() {
        AppMethodBeat.i(54207);
        // Called from initHandler only after handler is assigned, so this guard does not stop it
        // there.
        if (handler == null) {
            AppMethodBeat.o(54207);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(54252);
                // An exception in the GNSS part also skips the CPU scan, since both share one try.
                try {
                    // getGnssHardwareModelName exists only from API 28 (P); on older devices only
                    // the CPU line can be reported.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String model = SystemServiceHelper.getLocationManager().getGnssHardwareModelName();
                        if (!TextUtils.isEmpty(model)) {
                            byte[] bytes = model.getBytes();
                            UpTunnel.reportBlockData(102133, bytes);
                        }
                    }

                    // If the /proc/cpuinfo read returns null, the task ends with nothing sent for
                    // the CPU.
                    List<String> cpuInfoList = FileUtils.readLines(new File("/proc/cpuinfo"));
                    if (cpuInfoList == null) {
                        AppMethodBeat.o(54252);
                        return;
                    }
                    // Scans from the last line backwards and sends only the first match. For
                    // example, if "Hardware : X" is the final line, only that line goes out.
                    for (int i = cpuInfoList.size() - 1; i >= 0; i--) {
                        String info = cpuInfoList.get(i);
                        if (info.contains("Hardware")) {
                            byte[] bytes = info.getBytes();
                            UpTunnel.reportBlockData(102134, bytes);
                            break;
                        }
                    }
                } catch (Exception e) {
                    ALLog.d(e);
                }
                AppMethodBeat.o(54252);
            }
        });
        AppMethodBeat.o(54207);
    }
}

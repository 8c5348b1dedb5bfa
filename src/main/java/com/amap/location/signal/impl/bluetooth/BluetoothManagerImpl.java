/*
 * Collects nearby Bluetooth signals for registered listeners in three ways: classic discovery
 * through system broadcasts, a ten-second BLE scan, and a continuous iBeacon scan whose RSSI is
 * averaged per address. startScan merges the requested kinds into scanFlags and runs one kind at a
 * time. Each finished scan is reported, its flag is cleared, and the other kind starts if its flag
 * is still set. Classic and BLE results are converted on the shared work looper into maps keyed by
 * the MAC packed into a long. The iBeacon scan runs on its own HandlerThread. Each scan start
 * first passes checkBluetoothReady, which needs scan and fine-location permission and an enabled
 * adapter.
 */
package com.amap.location.signal.impl.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.bean.bluetooth.AmapBluetoothBLE;
import com.amap.location.support.bean.bluetooth.AmapBluetoothIBeacon;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.bluetooth.AmapBluetoothListener;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.util.MacUtils;
import com.amap.location.signal.impl.scan.IBeaconUtil;
import com.amap.location.signal.impl.scan.PermissionUtil2;
import com.amap.location.signal.impl.scan.SystemServiceHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All scan state sits in this one instance, and most of the methods that change it synchronize on
 * it.
 */
public class BluetoothManagerImpl implements IBluetoothManager {
    /**
     * Single instance created in the constructor; its running flag, HandlerThread and result cache
     * serve every requestIBeaconUpdate and removeIBeaconUpdate pair.
     */
    private IBeaconScanCallback iBeaconScanCallback;
    /**
     * Set when classic discovery is started and cleared when it stops or the listener is removed;
     * while it or bleScanning is set, startScan only records new flags.
     */
    private boolean discovering;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    /**
     * Classic devices from the current discovery, keyed by packed MAC; cleared at each discovery
     * start and filled by tasks posted to the work handler.
     */
    private Map<Long, AmapBluetooth> classicDevices;
    /**
     * BLE devices from the current ten-second scan, keyed by packed MAC so a device advertising
     * repeatedly keeps only its latest result; cleared at each BLE scan start.
     */
    private Map<Long, AmapBluetooth> bleDevices;
    private ScanCallback bleScanCallback;
    private IntentFilter intentFilter;
    private AmapBluetoothListener bluetoothListener;
    /**
     * Handler on the shared work looper; it receives the delayed message 100 that ends a BLE scan
     * and runs the tasks that convert classic and BLE results into the maps.
     */
    private AmapHandler handler;
    private AmapIBeaconListener iBeaconListener;
    private BroadcastReceiver discoveryReceiver;
    /**
     * Keeps discoveryReceiver from being registered or unregistered twice; only
     * setReceiverRegistered changes it.
     */
    private boolean receiverRegistered;
    /**
     * True from a successful startBleScan until stopBleScan; the iBeacon scan does not touch it.
     */
    private boolean bleScanning;
    // Bit 1: classic discovery requested, bit 2: BLE scan requested.
    private int scanFlags;

    /**
     * ScanCallback for the long-running iBeacon scan. Results arrive on the scanner's callback
     * thread and are forwarded as message 1 to workHandler on a private HandlerThread. There
     * handleScanResult caches them per device address, notifies the iBeacon listener at most once
     * a second and prunes old entries. restartRunnable restarts the LE scan when no notification
     * went out for five seconds.
     */
    public class IBeaconScanCallback extends ScanCallback {
        private HandlerThread handlerThread;
        private Handler workHandler;
        /**
         * Wall-clock time of the last listener notification; handleScanResult uses it to throttle
         * notifications and restartRunnable uses it to detect a stalled scan.
         */
        private long lastNotifyTime;
        /**
         * Wall-clock time of the last pruning pass, which runs at most once every four seconds.
         */
        private long lastCleanupTime;
        /**
         * Recent ScanResults per device address string. A concurrent map with copy-on-write lists,
         * because getIBeacons can read it from a caller's thread while the work thread appends and
         * prunes.
         */
        private Map<String, List<ScanResult>> scanResults;
        /**
         * Volatile because onScanResult reads it on the scanner's callback thread while start and
         * stop change it from caller threads.
         */
        private volatile boolean running;
        private Runnable restartRunnable;

        private IBeaconScanCallback() {
            AppMethodBeat.i(64602);
            this.lastNotifyTime = 0;
            this.lastCleanupTime = 0;
            this.scanResults = new ConcurrentHashMap();
            this.running = false;
            // Restarts the iBeacon scan when no results were delivered for a while.
            this.restartRunnable = new Runnable() {
                public void run() {
                    AppMethodBeat.i(64594);
                    try {
                        // Once stopScanning has cleared running, the task neither restarts the
                        // scan nor reschedules itself.
                        if (IBeaconScanCallback.this.running) {
                            // Example: if the last notification was 6000 ms ago the scan is
                            // stopped and started again; at 3000 ms it is left alone. Because
                            // notifications only happen when results arrive and a listener is set,
                            // a quiet area also triggers a restart on every ten-second check.
                            if (System.currentTimeMillis() - IBeaconScanCallback.this.lastNotifyTime > 5000) {
                                if (BluetoothManagerImpl.this.leScanner != null && BluetoothManagerImpl.this.checkBluetoothReady() && BluetoothManagerImpl.this.isSupportBle()) {
                                    BluetoothManagerImpl.this.leScanner.stopScan(BluetoothManagerImpl.this.iBeaconScanCallback);
                                    // The same mode is used by the other scans here.
                                    BluetoothManagerImpl.this.leScanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), BluetoothManagerImpl.this.iBeaconScanCallback);
                                }
                            }
                            // Reschedules every ten seconds while running; workHandler is null
                            // after stopScanning, which ends the cycle.
                            if (IBeaconScanCallback.this.workHandler != null) {
                                IBeaconScanCallback.this.workHandler.postDelayed(this, 10000);
                            }
                        }
                    } catch (Exception e) {
                        ALLog.d(e);
                    }
                    AppMethodBeat.o(64594);
                }
            };
            AppMethodBeat.o(64602);
        }

        /**
         * Runs on the scanner's callback thread; the result is handed to the work thread instead
         * of being processed here.
         */
        public void onScanResult(int callbackType, ScanResult scanResult) {
            AppMethodBeat.i(64606);
            if (this.running) {
                try {
                    // Results that arrive before onLooperPrepared has created workHandler, or
                    // after the thread has ended, are dropped.
                    if (this.workHandler != null && this.workHandler.getLooper().getThread().isAlive()) {
                        this.workHandler.obtainMessage(1, scanResult).sendToTarget();
                    }
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
            AppMethodBeat.o(64606);
        }

        /**
         * Synchronized with stopScanning so running and the thread handle change together; a
         * second call while running does nothing.
         */
        private synchronized void startScanning() {
            AppMethodBeat.i(64608);
            if (this.running) {
                AppMethodBeat.o(64608);
                return;
            }
            this.running = true;
            // workHandler is created only once the looper is ready, so it stays null for a short
            // time after start returns.
            this.handlerThread = new HandlerThread("IBeaconScanCallback") {
                protected void onLooperPrepared() {
                    AppMethodBeat.i(64585);
                    // If stopScanning ran before the looper was prepared, it found no workHandler
                    // to quit, so the thread quits itself here.
                    if (IBeaconScanCallback.this.running) {
                        IBeaconScanCallback.this.workHandler = new Handler(getLooper()) {
                            public void handleMessage(Message message) {
                                AppMethodBeat.i(64581);
                                if (message.what == 1 && message.obj != null) {
                                    IBeaconScanCallback.this.handleScanResult((ScanResult) message.obj);
                                }
                                AppMethodBeat.o(64581);
                            }
                        };
                        // First stall check comes ten seconds after the thread is ready.
                        IBeaconScanCallback.this.workHandler.postDelayed(IBeaconScanCallback.this.restartRunnable, 10000);
                        AppMethodBeat.o(64585);
                        return;
                    }
                    quit();
                    AppMethodBeat.o(64585);
                }
            };
            this.handlerThread.start();
            AppMethodBeat.o(64608);
        }

        /**
         * Leaves scanResults as they are; getIBeacons filters by age, so stale entries are not
         * reported as current later.
         */
        private synchronized void stopScanning() {
            AppMethodBeat.i(64613);
            if (this.running) {
                this.running = false;
                if (this.workHandler != null) {
                    // Pending results and the restart task are removed before the looper quits, so
                    // neither runs after stop.
                    this.workHandler.removeCallbacksAndMessages(null);
                    this.workHandler.getLooper().quit();
                    this.workHandler = null;
                }
                AppMethodBeat.o(64613);
                return;
            }
            AppMethodBeat.o(64613);
        }

        /**
         * Appends the result to its address's list, then may notify and prune. Any exception is
         * logged and that result is lost, but the scan keeps running.
         */
        private void handleScanResult(ScanResult scanResult) {
            AppMethodBeat.i(64622);
            try {
                // A result with no device or an empty address is not cached, but it still lets the
                // notify and prune steps below run.
                if (!(scanResult == null || scanResult.getDevice() == null || TextUtils.isEmpty(scanResult.getDevice().getAddress()))) {
                    List<ScanResult> list = this.scanResults.get(scanResult.getDevice().getAddress());
                    // A new address gets a copy-on-write list, which the put below stores.
                    if (list == null) {
                        list = new CopyOnWriteArrayList();
                    }
                    list.add(scanResult);
                    this.scanResults.put(scanResult.getDevice().getAddress(), list);
                }
                long currentTimeMillis = System.currentTimeMillis();
                AmapIBeaconListener listener = BluetoothManagerImpl.this.iBeaconListener;
                // Throttle example: with results every 200 ms, only a result arriving more than
                // 1000 ms after the last notification triggers one. The listener then gets about
                // one list per second, built from results of the last second.
                if (listener != null && currentTimeMillis - this.lastNotifyTime > 1000) {
                    List<AmapBluetooth> beacons = getIBeacons(1000);
                    listener.onBluetoothChanged(2, beacons);
                    IcecreamHostUtils.sendSignal(32, 10, beacons);
                    this.lastNotifyTime = currentTimeMillis;
                }
                // Drops results older than three seconds.
                if (currentTimeMillis - this.lastCleanupTime > 4000) {
                    // Iterates over a snapshot of the keys so entries can be removed from the live
                    // map during the pass.
                    Set hashSet = new HashSet(this.scanResults.keySet());
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Iterator it = hashSet.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        List list2 = this.scanResults.get(str);
                        if (list2 != null) {
                            // Iterates over a copy while removing matching entries from the live
                            // list.
                            List arrayList = new ArrayList(list2);
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                ScanResult scanResult2 = (ScanResult) it2.next();
                                // Ages use elapsedRealtimeNanos, the clock of getTimestampNanos;
                                // 3000000000 ns is 3 s. Example: a result stamped 3.5 s ago is
                                // removed, one from 2.9 s ago is kept.
                                if (elapsedRealtimeNanos - scanResult2.getTimestampNanos() > 3000000000L) {
                                    list2.remove(scanResult2);
                                }
                            }
                            arrayList.clear();
                            // An address whose list became empty is removed, so after pruning the
                            // map holds only devices seen in the last three seconds.
                            if (list2.size() == 0) {
                                this.scanResults.remove(str);
                            }
                        }
                    }
                    hashSet.clear();
                    this.lastCleanupTime = currentTimeMillis;
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
            AppMethodBeat.o(64622);
        }

        // Returns the iBeacons seen within the given time window, with their RSSI averaged.
        public List<AmapBluetooth> getIBeacons(long windowMillis) {
            AppMethodBeat.i(64628);
            // The window is compared against elapsedRealtimeNanos, the clock of ScanResult
            // timestamps; windowMillis 1000 becomes 1,000,000,000 ns.
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            List<AmapBluetooth> arrayList = new ArrayList();
            // Any exception is swallowed and the devices collected before it are returned.
            try {
                for (String str : this.scanResults.keySet()) {
                    List<ScanResult> list = this.scanResults.get(str);
                    if (list != null && list.size() > 0) {
                        int count = 0;
                        int rssiSum = 0;
                        // Example: results with RSSI -60, -70 and -81 inside the window sum to
                        // -211; integer division by 3 gives -70, truncated toward zero.
                        for (ScanResult scanResult : list) {
                            if (elapsedRealtimeNanos - scanResult.getTimestampNanos() < windowMillis * 1000000) {
                                rssiSum += scanResult.getRssi();
                                count++;
                            }
                        }
                        if (count > 0) {
                            // The first cached result for the address supplies every other field,
                            // such as UUID, major, minor and tick time; only the RSSI is averaged.
                            // If that first result is not an iBeacon advertisement, the address is
                            // left out even when later results are iBeacons.
                            AmapBluetooth bluetooth = BluetoothManagerImpl.this.fromScanResultWithRssi(list.get(0), rssiSum / count);
                            if (bluetooth instanceof AmapBluetoothIBeacon) {
                                arrayList.add(bluetooth);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            AppMethodBeat.o(64628);
            return arrayList;
        }

        /**
         * Static entry points that forward to the private start, stop and handle methods; the
         * manager itself uses start and stop.
         */
        public static void start(IBeaconScanCallback iBeaconScanCallback) {
            AppMethodBeat.i(64631);
            iBeaconScanCallback.startScanning();
            AppMethodBeat.o(64631);
        }

        public static void stop(IBeaconScanCallback iBeaconScanCallback) {
            AppMethodBeat.i(64633);
            iBeaconScanCallback.stopScanning();
            AppMethodBeat.o(64633);
        }

        /**
         * Runs handleScanResult on the calling thread rather than through workHandler.
         */
        public static void process(IBeaconScanCallback iBeaconScanCallback, ScanResult scanResult) {
            AppMethodBeat.i(64635);
            iBeaconScanCallback.handleScanResult(scanResult);
            AppMethodBeat.o(64635);
        }
    }

    /**
     * Builds the maps, the BLE and iBeacon callbacks, the discovery intent filter and the
     * work-looper handler; nothing is registered or scanned until startScan or
     * requestIBeaconUpdate.
     */
    public BluetoothManagerImpl() {
        AppMethodBeat.i(64646);
        this.classicDevices = new ConcurrentHashMap();
        this.bleDevices = new ConcurrentHashMap();
        this.intentFilter = new IntentFilter();
        this.bleScanCallback = new ScanCallback() {
            // Called for each BLE advertisement; the conversion and the map update are posted to
            // the work handler.
            public void onScanResult(int callbackType, final ScanResult scanResult) {
                AppMethodBeat.i(64573);
                if (BluetoothManagerImpl.this.handler != null) {
                    BluetoothManagerImpl.this.handler.post(new Runnable() {
                        public void run() {
                            AppMethodBeat.i(64570);
                            if (scanResult == null) {
                                AppMethodBeat.o(64570);
                                return;
                            }
                            AmapBluetooth bluetooth = BluetoothManagerImpl.this.fromScanResult(scanResult);
                            if (bluetooth != null) {
                                // Keyed by packed MAC, so later advertisements from the same
                                // device replace earlier ones.
                                BluetoothManagerImpl.this.bleDevices.put(bluetooth.mac, bluetooth);
                            }
                            AppMethodBeat.o(64570);
                        }
                    });
                }
                AppMethodBeat.o(64573);
            }

            // Only logs; bleScanning stays set until message 100 stops the scan and reports
            // whatever was collected, possibly an empty list.
            public void onScanFailed(int errorCode) {
                AppMethodBeat.i(64576);
                ALLog.w("sysavgblueprd", new StringBuilder("ble scan failed:").append(errorCode).toString());
                AppMethodBeat.o(64576);
            }
        };
        this.iBeaconScanCallback = new IBeaconScanCallback();
        this.intentFilter.addAction("android.bluetooth.device.action.FOUND");
        this.intentFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
        this.intentFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        // Message 100 is the end-of-BLE-scan timer posted by startBleScan.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), new OnHandleMessage() {
            public void handleMessage(int what, int arg1, int arg2, Object obj) {
                AppMethodBeat.i(64554);
                if (what == 100) {
                    BluetoothManagerImpl.this.stopBleScan();
                    // The scan is stopped before the contents of bleDevices are reported.
                    flushPending();
                }
                AppMethodBeat.o(64554);
            }

            // Synchronized on this anonymous handler object. BLE results are reported and bit 2
            // cleared only when a listener is set; with no listener the flags stay set and no
            // discovery is started.
            private synchronized void flushPending() {
                AppMethodBeat.i(64557);
                try {
                    if (BluetoothManagerImpl.this.bluetoothListener != null) {
                        List arrayList;
                        if ((BluetoothManagerImpl.this.scanFlags & 2) == 2) {
                            arrayList = new ArrayList(BluetoothManagerImpl.this.bleDevices.values());
                            BluetoothManagerImpl.this.bluetoothListener.onBluetoothChanged(2, arrayList);
                            IcecreamHostUtils.sendSignal(32, 2, arrayList);
                            // -3 is ~2, so this clears only the BLE bit; for example, flags 3
                            // become 1.
                            BluetoothManagerImpl.this.scanFlags &= -3;
                        }
                        // Classic discovery requested while the BLE scan ran, when startScan only
                        // merged the flag, is started now.
                        if ((BluetoothManagerImpl.this.scanFlags & 1) == 1) {
                            BluetoothManagerImpl.this.startDiscovery();
                        }
                    }
                } catch (Exception e) {
                    ALLog.e("sysavgblueprd", e);
                }
                AppMethodBeat.o(64557);
            }
        });
        // Registered without a handler, so it runs on the main thread; errors are logged so that
        // one bad intent does not propagate.
        this.discoveryReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                AppMethodBeat.i(64561);
                try {
                    BluetoothManagerImpl.this.onDiscoveryIntent(intent);
                } catch (Exception e) {
                    ALLog.e("sysavgblueprd", e);
                }
                AppMethodBeat.o(64561);
            }
        };
        AppMethodBeat.o(64646);
    }

    /**
     * Flags are 1 for classic, 2 for BLE and 3 for both. Example: startScan(3) with nothing
     * running starts discovery first, and BLE follows when discovery finishes. If a scan is
     * already running, the flags are only merged, true is returned and the running chain picks
     * them up when it reports. Returns false when the merged flags have neither bit.
     */
    public boolean startScan(int flags) {
        AppMethodBeat.i(64651);
        synchronized (this) {
            this.scanFlags |= flags;
            if (this.discovering || this.bleScanning) {
                AppMethodBeat.o(64651);
                return true;
            }
            // Classic discovery goes first when both bits are set.
            if ((this.scanFlags & 1) == 1) {
                boolean startDiscovery = startDiscovery();
                AppMethodBeat.o(64651);
                return startDiscovery;
            } else if ((this.scanFlags & 2) == 2) {
                boolean startBleScan = startBleScan();
                AppMethodBeat.o(64651);
                return startBleScan;
            } else {
                AppMethodBeat.o(64651);
                return false;
            }
        }
    }

    /**
     * Clears the old results and registers the receiver before starting, so no FOUND broadcast of
     * this run is missed. The boolean from the adapter's startDiscovery is not checked, and
     * discovering is set either way.
     */
    private synchronized boolean startDiscovery() {
        boolean started;
        AppMethodBeat.i(64654);
        try {
            if (checkBluetoothReady()) {
                this.classicDevices.clear();
                setReceiverRegistered(true);
                this.bluetoothAdapter.startDiscovery();
                this.discovering = true;
                started = true;
            } else {
                started = false;
            }
            AppMethodBeat.o(64654);
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            started = false;
            AppMethodBeat.o(64654);
        }
        return started;
    }

    /**
     * The receiver is unregistered and discovering cleared even when Bluetooth is no longer ready;
     * cancelDiscovery is then skipped and false returned.
     */
    private synchronized boolean stopDiscovery() {
        boolean stopped;
        AppMethodBeat.i(64656);
        try {
            setReceiverRegistered(false);
            this.discovering = false;
            if (checkBluetoothReady()) {
                this.bluetoothAdapter.cancelDiscovery();
                stopped = true;
            } else {
                stopped = false;
            }
            AppMethodBeat.o(64656);
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            stopped = false;
            AppMethodBeat.o(64656);
        }
        return stopped;
    }

    /**
     * Needs BLE support as well as checkBluetoothReady; the scanner stored here is also reused by
     * requestIBeaconUpdate.
     */
    private synchronized boolean startBleScan() {
        boolean started;
        AppMethodBeat.i(64660);
        try {
            if (checkBluetoothReady() && isSupportBle()) {
                this.leScanner = this.bluetoothAdapter.getBluetoothLeScanner();
                if (this.leScanner != null) {
                    this.bleDevices.clear();
                    this.leScanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), this.bleScanCallback);
                    this.bleScanning = true;
                    // Removing any pending message 100 first gives a restarted scan a full ten
                    // seconds.
                    this.handler.removeMessages(100);
                    // The BLE scan is stopped and reported after ten seconds.
                    this.handler.sendMessageDelayed(100, 0, 0, null, 10000L);
                    started = true;
                    AppMethodBeat.o(64660);
                    return started;
                }
            }
            started = false;
            AppMethodBeat.o(64660);
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            started = false;
            AppMethodBeat.o(64660);
        }
        return started;
    }

    /**
     * Cancels the timer first; bleScanning is cleared even when Bluetooth became unavailable and
     * the scanner is not stopped.
     */
    private synchronized boolean stopBleScan() {
        boolean stopped;
        AppMethodBeat.i(64664);
        try {
            this.handler.removeMessages(100);
            this.bleScanning = false;
            if (checkBluetoothReady() && isSupportBle()) {
                if (this.leScanner != null) {
                    this.leScanner.stopScan(this.bleScanCallback);
                    stopped = true;
                    AppMethodBeat.o(64664);
                    return stopped;
                }
            }
            stopped = false;
            AppMethodBeat.o(64664);
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            stopped = false;
            AppMethodBeat.o(64664);
        }
        return stopped;
    }

    /**
     * Lists bonded devices with their connection state. Returns null when the readiness and
     * connect-permission check fails or an exception occurs, and an empty list when nothing is
     * bonded.
     */
    public List<AmapBluetooth> getBondBluetooth() {
        List<AmapBluetooth> list = null;
        AppMethodBeat.i(64667);
        synchronized (this) {
            // Either condition lets the method go on; an exception on the way is caught below and
            // yields null.
            if (checkBluetoothReady() || hasConnectPermission()) {
                try {
                    list = new ArrayList();
                    // Keying by packed MAC folds bonded entries with the same address into one;
                    // the list takes the map's iteration order.
                    Map<Long, AmapBluetooth> concurrentHashMap = new ConcurrentHashMap();
                    Set<BluetoothDevice> bondedDevices = this.bluetoothAdapter.getBondedDevices();
                    Method method = null;
                    try {
                        // Hidden API, looked up by reflection.
                        method = BluetoothDevice.class.getDeclaredMethod("isConnected", new Class[0]);
                    } catch (Exception e) {
                        ALLog.w("sysavgblueprd", e);
                    }
                    if (bondedDevices.size() > 0) {
                        for (BluetoothDevice bluetoothDevice : bondedDevices) {
                            AmapBluetooth bondedBluetooth = toBondedBluetooth(bluetoothDevice, method);
                            if (bondedBluetooth != null) {
                                concurrentHashMap.put(Long.valueOf(bondedBluetooth.mac), bondedBluetooth);
                            }
                        }
                    }
                    for (Long l : concurrentHashMap.keySet()) {
                        list.add(concurrentHashMap.get(l));
                    }
                } catch (Exception e) {
                    ALLog.e("sysavgblueprd", e);
                    list = null;
                }
                AppMethodBeat.o(64667);
            } else {
                AppMethodBeat.o(64667);
            }
        }
        return list;
    }

    /**
     * Same as checkBluetoothReady, so missing permissions also read as not enabled.
     */
    public boolean isBluetoothEnable() {
        AppMethodBeat.i(64669);
        boolean checkBluetoothReady = checkBluetoothReady();
        AppMethodBeat.o(64669);
        return checkBluetoothReady;
    }

    /**
     * Returns false when the feature query throws.
     */
    public boolean isSupportBle() {
        boolean supported = false;
        AppMethodBeat.i(64670);
        try {
            supported = SystemServiceHelper.getPackageManager2().hasSystemFeature("android.hardware.bluetooth_le");
            AppMethodBeat.o(64670);
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            AppMethodBeat.o(64670);
        }
        return supported;
    }

    /**
     * Stores the listener, starts the callback's worker thread, then starts a low-latency LE scan
     * with no filters. If no scanner can be obtained, the callback is not started and false is
     * returned.
     */
    public boolean requestIBeaconUpdate(AmapIBeaconListener amapIBeaconListener, AmapLooper amapLooper) {
        AppMethodBeat.i(64673);
        try {
            ALLog.i("sysavgblueprd", "req ibeacon");
            if (checkBluetoothReady() && isSupportBle()) {
                this.iBeaconListener = amapIBeaconListener;
                if (this.leScanner == null) {
                    this.leScanner = this.bluetoothAdapter.getBluetoothLeScanner();
                }
                if (this.leScanner != null) {
                    // The worker thread is started before the scan; results that arrive before its
                    // handler exists are dropped by onScanResult.
                    IBeaconScanCallback.start(this.iBeaconScanCallback);
                    this.leScanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), this.iBeaconScanCallback);
                    AppMethodBeat.o(64673);
                    return true;
                }
                AppMethodBeat.o(64673);
                return false;
            }
            ALLog.i("sysavgblueprd", "iBeacon not ready");
            AppMethodBeat.o(64673);
            return false;
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            AppMethodBeat.o(64673);
            return false;
        }
    }

    /**
     * Stops the worker thread and drops the listener even when Bluetooth is not ready; only the
     * return value differs.
     */
    public boolean removeIBeaconUpdate(AmapIBeaconListener amapIBeaconListener) {
        AppMethodBeat.i(64678);
        try {
            ALLog.i("sysavgblueprd", "remove ibeacon");
            if (checkBluetoothReady() && isSupportBle()) {
                if (this.leScanner != null) {
                    this.leScanner.stopScan(this.iBeaconScanCallback);
                }
                IBeaconScanCallback.stop(this.iBeaconScanCallback);
                this.iBeaconListener = null;
                AppMethodBeat.o(64678);
                return true;
            }
            IBeaconScanCallback.stop(this.iBeaconScanCallback);
            this.iBeaconListener = null;
            ALLog.i("sysavgblueprd", "iBeacon not ready");
            AppMethodBeat.o(64678);
            return false;
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            AppMethodBeat.o(64678);
            return false;
        }
    }

    /**
     * Window in milliseconds. Example: 2000 averages each beacon over its results from the last
     * two seconds. Pruning removes results older than three seconds at most every four seconds, so
     * wider windows reach no further back than about seven seconds.
     */
    public List<AmapBluetooth> getIBeaconNow(int i) {
        AppMethodBeat.i(64679);
        List<AmapBluetooth> beacons = this.iBeaconScanCallback.getIBeacons(i);
        AppMethodBeat.o(64679);
        return beacons;
    }

    /**
     * Permission checks come first so the adapter is not touched without them. The default adapter
     * is fetched lazily and cached once found; a null adapter is retried on the next call, and a
     * disabled one gives false.
     */
    private boolean checkBluetoothReady() {
        AppMethodBeat.i(64684);
        if (!hasScanPermission()) {
            ALLog.i("sysavgblueprd", "no scan permission");
            AppMethodBeat.o(64684);
            return false;
        } else if (!hasLocationPermission()) {
            ALLog.i("sysavgblueprd", "no loc permission");
            AppMethodBeat.o(64684);
            return false;
        } else if (this.bluetoothAdapter == null) {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (this.bluetoothAdapter == null || !this.bluetoothAdapter.isEnabled()) {
                AppMethodBeat.o(64684);
                return false;
            }
            AppMethodBeat.o(64684);
            return true;
        } else if (this.bluetoothAdapter.isEnabled()) {
            AppMethodBeat.o(64684);
            return true;
        } else {
            AppMethodBeat.o(64684);
            return false;
        }
    }

    private boolean hasScanPermission() {
        AppMethodBeat.i(64686);
        // From API 31 only BLUETOOTH_SCAN is checked; earlier versions need both BLUETOOTH and
        // BLUETOOTH_ADMIN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionUtil2.checkPermission("android.permission.BLUETOOTH_SCAN")) {
                AppMethodBeat.o(64686);
                return true;
            }
            AppMethodBeat.o(64686);
            return false;
        } else if (PermissionUtil2.checkPermission("android.permission.BLUETOOTH") && PermissionUtil2.checkPermission("android.permission.BLUETOOTH_ADMIN")) {
            AppMethodBeat.o(64686);
            return true;
        } else {
            AppMethodBeat.o(64686);
            return false;
        }
    }

    /**
     * Below API 31 there is no runtime connect permission, so it counts as granted.
     */
    private boolean hasConnectPermission() {
        AppMethodBeat.i(64688);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean checkPermission = PermissionUtil2.checkPermission("android.permission.BLUETOOTH_CONNECT");
            AppMethodBeat.o(64688);
            return checkPermission;
        }
        AppMethodBeat.o(64688);
        return true;
    }

    private boolean hasLocationPermission() {
        AppMethodBeat.i(64690);
        boolean checkPermission = PermissionUtil2.checkPermission("android.permission.ACCESS_FINE_LOCATION");
        AppMethodBeat.o(64690);
        return checkPermission;
    }

    /**
     * Synchronized with the start and stop methods. FOUND adds classic devices and
     * DISCOVERY_FINISHED stops and reports; DISCOVERY_STARTED is in the filter, but nothing here
     * acts on it.
     */
    private synchronized void onDiscoveryIntent(Intent intent) {
        AppMethodBeat.i(64693);
        try {
            String action = intent.getAction();
            if (Objects.equals(action, "android.bluetooth.device.action.FOUND")) {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (bluetoothDevice != null && hasConnectPermission()) {
                    // Only classic devices are collected from discovery.
                    if (bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                        // A missing RSSI extra yields the default 127, which is stored as the
                        // rssi.
                        onDeviceFound(bluetoothDevice, (int) intent.getShortExtra("android.bluetooth.device.extra.RSSI", (short) 127));
                        AppMethodBeat.o(64693);
                        return;
                    }
                }
                AppMethodBeat.o(64693);
                return;
            }
            if (Objects.equals(action, "android.bluetooth.adapter.action.DISCOVERY_FINISHED")) {
                // Unregisters the receiver before reporting; dispatchDiscoveryResult may then
                // start the BLE scan.
                stopDiscovery();
                dispatchDiscoveryResult();
            }
            AppMethodBeat.o(64693);
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            AppMethodBeat.o(64693);
        }
    }

    /**
     * Holds a single listener; a new call replaces the previous one.
     */
    public boolean addBluetoothChangedListener(AmapBluetoothListener amapBluetoothListener, AmapLooper amapLooper) {
        this.bluetoothListener = amapBluetoothListener;
        return true;
    }

    public boolean removeBluetoothChangedListener(AmapBluetoothListener amapBluetoothListener) {
        AppMethodBeat.i(64648);
        try {
            // The listener reference stays set; this call only unregisters the discovery receiver,
            // clears the discovering flag and stops the BLE scan.
            setReceiverRegistered(false);
            this.discovering = false;
            stopBleScan();
            AppMethodBeat.o(64648);
            return true;
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            AppMethodBeat.o(64648);
            return false;
        }
    }

    // Reports the classic discovery result and continues with a pending BLE scan.
    private synchronized void dispatchDiscoveryResult() {
        AppMethodBeat.i(64697);
        // With no listener nothing is reported and both flags stay set, so the BLE scan is not
        // started either.
        if (this.bluetoothListener != null) {
            List arrayList;
            if ((this.scanFlags & 1) == 1) {
                arrayList = new ArrayList(this.classicDevices.values());
                this.bluetoothListener.onBluetoothChanged(1, arrayList);
                IcecreamHostUtils.sendSignal(32, 1, arrayList);
                // -2 is ~1, clearing only the classic bit; flags 3 become 2, which starts the BLE
                // scan below.
                this.scanFlags &= -2;
            }
            if ((this.scanFlags & 2) == 2) {
                startBleScan();
            }
        }
        AppMethodBeat.o(64697);
    }

    /**
     * Registering twice or unregistering when not registered is skipped through
     * receiverRegistered; a failure is logged and leaves the flag unchanged.
     */
    private void setReceiverRegistered(boolean register) {
        AppMethodBeat.i(64700);
        try {
            if (register) {
                if (!this.receiverRegistered) {
                    ((Context) AmapContext.getContext()).registerReceiver(this.discoveryReceiver, this.intentFilter);
                    this.receiverRegistered = true;
                    AppMethodBeat.o(64700);
                    return;
                }
            } else if (this.receiverRegistered) {
                ((Context) AmapContext.getContext()).unregisterReceiver(this.discoveryReceiver);
                this.receiverRegistered = false;
            }
            AppMethodBeat.o(64700);
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            AppMethodBeat.o(64700);
        }
    }

    /**
     * The conversion runs on the work handler. An existing entry for the same MAC is updated in
     * place, so a device found twice keeps one entry with the latest RSSI.
     */
    private void onDeviceFound(final BluetoothDevice bluetoothDevice, final int rssi) {
        AppMethodBeat.i(64703);
        if (this.handler != null) {
            this.handler.post(new Runnable() {
                public void run() {
                    AppMethodBeat.i(64568);
                    try {
                        if (!TextUtils.isEmpty(bluetoothDevice.getAddress())) {
                            long macToLong = MacUtils.macToLong(bluetoothDevice.getAddress());
                            AmapBluetooth amapBluetooth = BluetoothManagerImpl.this.classicDevices.get(Long.valueOf(macToLong));
                            if (amapBluetooth == null) {
                                amapBluetooth = new AmapBluetooth();
                            }
                            BluetoothManagerImpl.this.fillBluetooth(bluetoothDevice, amapBluetooth, rssi, null, null);
                            BluetoothManagerImpl.this.classicDevices.put(Long.valueOf(macToLong), amapBluetooth);
                        }
                        AppMethodBeat.o(64568);
                    } catch (Exception e) {
                        ALLog.e("sysavgblueprd", e);
                        AppMethodBeat.o(64568);
                    }
                }
            });
        }
        AppMethodBeat.o(64703);
    }

    /**
     * A null result gives rssi 0 here, and fromScanResultWithRssi then fails and returns null.
     */
    private AmapBluetooth fromScanResult(ScanResult scanResult) {
        AppMethodBeat.i(64705);
        AmapBluetooth bluetooth = fromScanResultWithRssi(scanResult, scanResult == null ? 0 : scanResult.getRssi());
        AppMethodBeat.o(64705);
        return bluetooth;
    }

    /**
     * The type comes from the advertisement: iBeacon data in the scan record gives
     * AmapBluetoothIBeacon, otherwise AmapBluetoothBLE. Returns null on any exception, for example
     * a null scanResult.
     */
    private AmapBluetooth fromScanResultWithRssi(ScanResult scanResult, int rssi) {
        AppMethodBeat.i(64709);
        try {
            AmapBluetoothBLE ble;
            ScanRecord scanRecord = scanResult.getScanRecord();
            BluetoothDevice device = scanResult.getDevice();
            byte[] iBeaconData = IBeaconUtil.getIBeaconData(scanRecord);
            if (iBeaconData == null) {
                ble = new AmapBluetoothBLE();
            } else {
                ble = new AmapBluetoothIBeacon();
            }
            fillBluetooth(device, ble, rssi, scanResult, iBeaconData);
            AppMethodBeat.o(64709);
            return ble;
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            AppMethodBeat.o(64709);
            return null;
        }
    }

    /**
     * Fills the fields shared by all kinds, then the BLE and iBeacon extras. With a null
     * scanResult and null iBeaconData, as the classic and bonded paths pass, only rssi and mac are
     * set.
     */
    private void fillBluetooth(BluetoothDevice bluetoothDevice, AmapBluetooth amapBluetooth, int rssi, ScanResult scanResult, byte[] iBeaconData) {
        AppMethodBeat.i(64713);
        if (bluetoothDevice == null || amapBluetooth == null) {
            AppMethodBeat.o(64713);
            return;
        }
        try {
            if (!(scanResult == null || scanResult.getTimestampNanos() == 0)) {
                // Converts nanoseconds to milliseconds: 5,000,000,000 ns becomes 5000. A zero
                // timestamp leaves the field unchanged.
                amapBluetooth.systemTickTime = scanResult.getTimestampNanos() / 1000000;
            }
            amapBluetooth.rssi = rssi;
            amapBluetooth.mac = MacUtils.macToLong(bluetoothDevice.getAddress());
            if ((amapBluetooth instanceof AmapBluetoothBLE) && scanResult != null) {
                // getTxPower needs API 26; for an iBeacon with beacon data, this value is replaced
                // below by the TX power read from that data.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ((AmapBluetoothBLE) amapBluetooth).txPower = scanResult.getTxPower();
                }
                if (scanResult.getScanRecord() != null) {
                    ((AmapBluetoothBLE) amapBluetooth).bytes = scanResult.getScanRecord().getBytes();
                }
            }
            // Only iBeacons get type 10 here; other kinds keep whatever type they already have.
            if (amapBluetooth instanceof AmapBluetoothIBeacon) {
                amapBluetooth.type = 10;
                if (!(scanResult == null || scanResult.getScanRecord() == null || TextUtils.isEmpty(scanResult.getScanRecord().getDeviceName()))) {
                    amapBluetooth.name = scanResult.getScanRecord().getDeviceName();
                }
                if (iBeaconData != null) {
                    ((AmapBluetoothIBeacon) amapBluetooth).uuid = IBeaconUtil.formatUuid(iBeaconData);
                    // IBeaconUtil.getMinor reads bytes 18-19, which hold the major, and getMajor
                    // reads bytes 20-21, the minor.
                    ((AmapBluetoothIBeacon) amapBluetooth).major = IBeaconUtil.getMinor(iBeaconData);
                    ((AmapBluetoothIBeacon) amapBluetooth).minor = IBeaconUtil.getMajor(iBeaconData);
                    ((AmapBluetoothIBeacon) amapBluetooth).txPower = IBeaconUtil.getTxPower(iBeaconData);
                }
                // Distance is computed only when both values lie within -127..126; otherwise it
                // keeps its previous value.
                if (isValidRssi(((AmapBluetoothIBeacon) amapBluetooth).txPower) && isValidRssi(amapBluetooth.rssi)) {
                    ((AmapBluetoothIBeacon) amapBluetooth).distance = IBeaconUtil.calculateDistance(((AmapBluetoothIBeacon) amapBluetooth).txPower, amapBluetooth.rssi);
                }
            }
            AppMethodBeat.o(64713);
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            AppMethodBeat.o(64713);
        }
    }

    /**
     * Example: -127 and 126 pass; 127 and -128 do not.
     */
    private boolean isValidRssi(int i) {
        return i >= -127 && i <= 126;
    }

    /**
     * Builds a bonded entry with rssi 0, and reads connected through the reflected method. A
     * failed invoke or a non-Boolean result counts as not connected. Returns null only when an
     * exception escapes the inner catch.
     */
    private AmapBluetooth toBondedBluetooth(BluetoothDevice bluetoothDevice, Method method) {
        AppMethodBeat.i(64717);
        AmapBluetooth amapBluetooth = new AmapBluetooth();
        try {
            Object invoke;
            fillBluetooth(bluetoothDevice, amapBluetooth, 0, null, null);
            amapBluetooth.bonded = true;
            boolean connected = false;
            if (method != null) {
                method.setAccessible(true);
                try {
                    invoke = method.invoke(bluetoothDevice, new Object[0]);
                } catch (Exception e) {
                    ALLog.w("sysavgblueprd", e);
                    invoke = null;
                }
                if (invoke instanceof Boolean) {
                    connected = ((Boolean) invoke).booleanValue();
                }
            }
            amapBluetooth.connected = connected;
            AppMethodBeat.o(64717);
            return amapBluetooth;
        } catch (Exception e) {
            ALLog.e("sysavgblueprd", e);
            AppMethodBeat.o(64717);
            return null;
        }
    }
}

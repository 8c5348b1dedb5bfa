/*
 * Collects nearby Bluetooth devices in three ways: classic discovery through broadcasts, a BLE
 * scan limited to ten seconds, and a long-running iBeacon scan. startScan ORs a request into
 * scanFlags (bit 1 classic, bit 2 BLE) and starts classic discovery first. When discovery
 * finishes, the classic list goes to the listener and BLE starts if requested; a delayed message
 * 100 on the work handler then stops BLE, reports its list and restarts classic if bit 1 was set
 * again. Found devices are posted to that handler and kept in two maps keyed by the MAC as a long.
 * IBeaconScanner runs on its own HandlerThread, keeps the newest ScanResult per address and pushes
 * recent iBeacons at most once a second.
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
import android.content.pm.PackageManager;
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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 系统蓝牙
 */
public class BluetoothManagerImpl2 implements IBluetoothManager {
    private static final String TAG = "sysblueprd";

    /**
     * Receives classic lists as type 1 and BLE lists as type 2; only one listener is held, and a
     * later add replaces it.
     */
    private AmapBluetoothListener changedListener;

    /**
     * Set by requestIBeaconUpdate and cleared by removeIBeaconUpdate; processScanResult copies it
     * into a local before use, so a concurrent clear cannot null it mid-call.
     */
    private AmapIBeaconListener iBeaconListener;

    /**
     * Fetched lazily in isBluetoothAvailable, and only after both permission checks pass; once
     * non-null it is reused.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Classic devices of the current discovery round, keyed by MAC long. It is written on the
     * handler thread and copied under the manager lock in notifyClassicDevices, hence the
     * concurrent map.
     */
    private final Map<Long, AmapBluetooth> classicDevices = new ConcurrentHashMap<>();

    /**
     * BLE and iBeacon devices of the current timed scan, cleared at each startBleScan and filled
     * from bleScanCallback on the handler thread.
     */
    private final Map<Long, AmapBluetooth> bleDevices = new ConcurrentHashMap<>();

    /**
     * Shared by the timed BLE scan and the iBeacon scan; startBleScan fetches it again on every
     * start, requestIBeaconUpdate only when it is null.
     */
    private BluetoothLeScanner bleScanner;

    /**
     * Pending request bits: 1 = classic, 2 = BLE. Bits are added by startScan and cleared once
     * that kind's list is delivered. Example: startScan(3) gives 3, the end of discovery gives 2,
     * and the BLE timeout gives 0.
     */
    private int scanFlags;

    /**
     * True from startClassicDiscovery until stopClassicDiscovery; with bleScanning it makes
     * startScan merge new requests into a running chain.
     */
    private boolean discovering;

    private boolean bleScanning;

    /**
     * Work-looper handler that carries the BLE timeout message 100 and the runnables that store
     * found devices, so map writes happen off the system callback threads.
     */
    private AmapHandler handler;

    /**
     * Guards register and unregister so each happens once; unregistering a receiver that is not
     * registered makes Android throw IllegalArgumentException.
     */
    private boolean receiverRegistered;

    private final IntentFilter intentFilter = new IntentFilter();

    /**
     * A single instance for the manager's lifetime, because stopScan must receive the same
     * callback object that was passed to startScan.
     */
    private final IBeaconScanner iBeaconScanCallback = new IBeaconScanner();

    /**
     * Registered only while classic discovery runs; exceptions are caught so a malformed broadcast
     * is logged instead of propagating.
     */
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                handleDiscoveryIntent(intent);
            } catch (Exception e) {
                ALLog.e(TAG, e);
            }
        }
    };

    /**
     * Scan results arrive on a system thread; each is posted to the handler, and results are
     * dropped when no handler exists.
     */
    private final ScanCallback bleScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, final ScanResult scanResult) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scanResult == null) {
                            return;
                        }
                        // A second advertisement from the same MAC overwrites the first, so the
                        // map holds the latest reading per device.
                        AmapBluetooth bluetooth = buildFromScanResult(scanResult);
                        if (bluetooth != null) {
                            bleDevices.put(bluetooth.mac, bluetooth);
                        }
                    }
                });
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Failure is only logged; bleScanning stays true until the message 100 timeout stops
            // the scan and reports whatever was collected.
            ALLog.w(TAG, "ble scan failed:" + errorCode);
        }
    };

    /**
     * Registers the discovery actions and creates the work handler; no scan starts until
     * startScan.
     */
    public BluetoothManagerImpl2() {
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        handler = AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), new OnHandleMessage() {
            // Called with the manager object locked, the same lock that the other synchronized
            // methods use.
            private void notifyBleDevices() {
                try {
                    if (changedListener != null) {
                        // Mirrors notifyClassicDevices: deliver a copy of the BLE list, clear bit
                        // 2, then start a new discovery if a classic request arrived during the
                        // BLE scan.
                        if ((scanFlags & 2) == 2) {
                            List<AmapBluetooth> bluetoothList = new ArrayList<>(bleDevices.values());
                            changedListener.onBluetoothChanged(2, bluetoothList);
                            IcecreamHostUtils.sendSignal(32L, 2, bluetoothList);
                            scanFlags &= ~2;
                        }
                        if ((scanFlags & 1) == 1) {
                            startClassicDiscovery();
                        }
                    }
                } catch (Exception e) {
                    ALLog.e(TAG, e);
                }
            }

            @Override
            public void handleMessage(int what, int arg1, int arg2, Object obj) {
                // BLE 扫描超时
                if (what == 100) {
                    // Takes the manager lock so the timeout cannot interleave with startScan.
                    // stopBleScan runs first so bleScanning is already false when notifyBleDevices
                    // may start the next stage.
                    synchronized (BluetoothManagerImpl2.this) {
                        stopBleScan();
                        notifyBleDevices();
                    }
                }
            }
        });
    }

    @Override
    public boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper looper) {
        // The looper argument is not used; callbacks run on the thread that reaches the notify
        // method, either the receiver thread or the work handler.
        changedListener = listener;
        return true;
    }

    @Override
    public synchronized List<AmapBluetooth> getBondBluetooth() {
        if (!isBluetoothAvailable() && !hasConnectPermission()) {
            return null;
        }
        try {
            List<AmapBluetooth> blueList = new ArrayList<>();
            Map<Long, AmapBluetooth> pairedDeviceMap = new ConcurrentHashMap<>();
            Set<BluetoothDevice> pairedDeviceSet = bluetoothAdapter.getBondedDevices();
            // 通过反射获取连接状态
            Method isConnectedMethod;
            try {
                isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
            } catch (Exception e) {
                ALLog.w(TAG, e);
                isConnectedMethod = null;
            }
            if (pairedDeviceSet.size() > 0) {
                for (BluetoothDevice device : pairedDeviceSet) {
                    AmapBluetooth bluetooth = buildBondedBluetooth(device, isConnectedMethod);
                    if (bluetooth != null) {
                        pairedDeviceMap.put(bluetooth.mac, bluetooth);
                    }
                }
            }

            // Values are copied out of a map keyed by MAC, so two bonded entries with the same
            // address collapse into one.
            for (Long key : pairedDeviceMap.keySet()) {
                blueList.add(pairedDeviceMap.get(key));
            }

            return blueList;
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
        return null;
    }

    @Override
    public List<AmapBluetooth> getIBeaconNow(int timeoutMs) {
        // Does not start scanning; it returns only iBeacons whose last result is younger than
        // timeoutMs, so the list is empty while IBeaconScanner is stopped or idle. Example: 2000
        // returns beacons heard within the last 2 s.
        return iBeaconScanCallback.getRecentIBeacons(timeoutMs);
    }

    @Override
    public boolean isBluetoothEnable() {
        return isBluetoothAvailable();
    }

    @Override
    public boolean isSupportBle() {
        try {
            // Any failure to reach the package manager counts as no BLE support.
            return SystemServiceHelper.getPackageManager2()
                    .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
        return false;
    }

    @Override
    public boolean removeBluetoothChangedListener(AmapBluetoothListener listener) {
        try {
            // changedListener and scanFlags are left in place, so a later startScan still reports
            // to the same listener with any bits left pending.
            setReceiverRegistered(false);
            stopClassicDiscovery();
            stopBleScan();
            return true;
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return false;
        }
    }

    @Override
    public boolean removeIBeaconUpdate(AmapIBeaconListener listener) {
        try {
            ALLog.i(TAG, "remove ibeacon");
            // Without permissions or BLE support the system scanner is not touched, but the helper
            // thread is still stopped and false is returned.
            if (!isBluetoothAvailable()
                    || !isSupportBle()) {
                ALLog.i(TAG, "iBeacon not ready");
                iBeaconScanCallback.stopScanning();
                return false;
            }

            if (bleScanner != null) {
                bleScanner.stopScan(iBeaconScanCallback);
            }

            iBeaconScanCallback.stopScanning();
            iBeaconListener = null;
            return true;
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return false;
        }
    }

    @Override
    public boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper) {
        try {
            ALLog.i(TAG, "req ibeacon");
            if (isBluetoothAvailable() && isSupportBle()) {
                iBeaconListener = listener;
                if (bleScanner == null) {
                    bleScanner = bluetoothAdapter.getBluetoothLeScanner();
                }
                if (bleScanner != null) {
                    // The helper thread is started before the system scan, because onScanResult
                    // drops results until its handler exists. A null filter list accepts every
                    // advertisement.
                    iBeaconScanCallback.startScanning();
                    bleScanner.startScan(null, new ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), iBeaconScanCallback);
                    return true;
                }
                return false;
            } else {
                ALLog.i(TAG, "iBeacon not ready");
                return false;
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return false;
        }
    }

    @Override
    public synchronized boolean startScan(int flag) {
        // A call made while a scan runs only adds its bit and returns true; the running chain
        // picks the bit up. Example: during BLE, startScan(1) makes the flags 3, and the BLE
        // timeout then starts discovery.
        scanFlags |= flag;
        if (discovering || bleScanning) {
            return true;
        }

        // Classic has priority: with flags 3, discovery runs first and BLE is started later from
        // notifyClassicDevices.
        if ((scanFlags & 1) == 1) {
            return startClassicDiscovery();
        } else if ((scanFlags & (1 << 1)) == (1 << 1)) {
            return startBleScan();
        } else {
            // Reached when neither bit 1 nor bit 2 is set, for example flag 0 or 4.
            return false;
        }
    }

    private synchronized boolean stopClassicDiscovery() {
        try {
            // Unregistering before cancelDiscovery keeps the finished broadcast caused by the
            // cancel from reaching handleDiscoveryIntent. discovering is cleared even when the
            // adapter is unavailable, so startScan is not blocked.
            setReceiverRegistered(false);
            discovering = false;
            if (!isBluetoothAvailable()) {
                return false;
            }
            bluetoothAdapter.cancelDiscovery();
            return true;
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return false;
        }
    }

    private synchronized boolean startClassicDiscovery() {
        try {
            if (!isBluetoothAvailable()) {
                return false;
            }
            // The old round is cleared and the receiver registered before startDiscovery, so no
            // ACTION_FOUND of the new round is missed or mixed with stale devices.
            classicDevices.clear();
            setReceiverRegistered(true);
            bluetoothAdapter.startDiscovery();
            discovering = true;
            return true;
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return false;
        }
    }

    private synchronized boolean startBleScan() {
        try {
            if (!isBluetoothAvailable() || !isSupportBle()) {
                return false;
            }
            // getBluetoothLeScanner returns null while Bluetooth is off, so the scanner is fetched
            // again on each start instead of reusing a stale one.
            bleScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bleScanner == null) {
                return false;
            }
            bleDevices.clear();
            bleScanner.startScan(null, new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), bleScanCallback);
            bleScanning = true;
            // Removing before sending keeps exactly one timeout pending, 10000 ms after the latest
            // start. Example: a start at t and a restart at t+3 s give a timeout at t+13 s.
            handler.removeMessages(100);
            handler.sendMessageDelayed(100, 0, 0, null, 10000L);
            return true;
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return false;
        }
    }

    private synchronized boolean stopBleScan() {
        try {
            // Removing the pending timeout first means a manual stop ends the scan without a later
            // notifyBleDevices report.
            handler.removeMessages(100);
            bleScanning = false;
            if (!isBluetoothAvailable() || !isSupportBle()) {
                return false;
            }
            if (bleScanner == null) {
                return false;
            }
            bleScanner.stopScan(bleScanCallback);
            return true;
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return false;
        }
    }

    /**
     * Requires the scan permissions and fine location, then an enabled adapter. The adapter is not
     * fetched while a permission is missing.
     */
    private boolean isBluetoothAvailable() {
        if (!hasScanPermission()) {
            ALLog.i(TAG, "no scan permission");
            return false;
        }
        if (!hasLocationPermission()) {
            ALLog.i(TAG, "no loc permission");
            return false;
        }
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            return true;
        }

        return false;
    }

    private boolean hasScanPermission() {
        // From Android 12 (S) scanning needs the runtime BLUETOOTH_SCAN permission; earlier
        // versions need both install-time BLUETOOTH and BLUETOOTH_ADMIN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionUtil2.checkPermission(android.Manifest.permission.BLUETOOTH_SCAN)) {
                return false;
            }
        } else {
            if (!PermissionUtil2.checkPermission(android.Manifest.permission.BLUETOOTH)) {
                return false;
            }
            if (!PermissionUtil2.checkPermission(android.Manifest.permission.BLUETOOTH_ADMIN)) {
                return false;
            }
        }
        return true;
    }

    private boolean hasConnectPermission() {
        // BLUETOOTH_CONNECT exists only from Android 12, so earlier versions always pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PermissionUtil2.checkPermission(android.Manifest.permission.BLUETOOTH_CONNECT);
        }
        return true;
    }

    private boolean hasLocationPermission() {
        return PermissionUtil2.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Runs under the manager lock on the receiver thread. The listener gets a copy of the map, bit
     * 1 is cleared, and BLE is chained if bit 2 is set. With no listener, nothing is sent and the
     * flags stay set.
     */
    private synchronized void notifyClassicDevices() {
        if (changedListener != null) {
            if ((scanFlags & 1) == 1) {
                List<AmapBluetooth> bluetoothList = new ArrayList<>(classicDevices.values());
                changedListener.onBluetoothChanged(1, bluetoothList);
                IcecreamHostUtils.sendSignal(32L, 1, bluetoothList);
                scanFlags &= ~1;
            }
            if ((scanFlags & (0x01 << 1)) == (0x01 << 1)) {
                startBleScan();
            }
        }
    }

    private synchronized void handleDiscoveryIntent(Intent intent) {
        try {
            String action = intent.getAction();
            if (Objects.equals(action, BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 127 is the default when the broadcast carries no RSSI; isValidRssi rejects it
                // because its range ends at 126.
                int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 127);
                // Only DEVICE_TYPE_CLASSIC devices are kept, so LE and dual-mode devices come only
                // from the BLE scan. The connect permission is checked first because getType needs
                // it on Android 12 and later.
                if (device != null && hasConnectPermission() && device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                    postDeviceFound(device, rssi);
                }
            } else if (Objects.equals(action, BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                // Discovery state is reset and the receiver removed before notifying, so a BLE
                // scan started by notifyClassicDevices is not blocked by discovering.
                stopClassicDiscovery();
                notifyClassicDevices();
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    /**
     * Idempotent in both directions. If register or unregister throws, the exception is logged and
     * receiverRegistered keeps its old value.
     */
    private void setReceiverRegistered(boolean register) {
        try {
            if (register) {
                if (!receiverRegistered) {
                    ((Context) AmapContext.getContext()).registerReceiver(discoveryReceiver, intentFilter);
                    receiverRegistered = true;
                }
            } else {
                if (receiverRegistered) {
                    ((Context) AmapContext.getContext()).unregisterReceiver(discoveryReceiver);
                    receiverRegistered = false;
                }
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    /**
     * Runs the update on the work handler; without a handler the device is dropped. An existing
     * entry for the MAC is updated in place, so repeated ACTION_FOUND broadcasts refresh the RSSI
     * and time instead of adding duplicates.
     */
    private void postDeviceFound(final BluetoothDevice device, final int rssi) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An empty address cannot produce the MAC key, so the device is skipped.
                        if (TextUtils.isEmpty(device.getAddress())) {
                            return;
                        }
                        long mac = MacUtils.macToLong(device.getAddress());
                        AmapBluetooth bluetooth = classicDevices.get(mac);
                        if (bluetooth == null) {
                            bluetooth = new AmapBluetooth();
                        }

                        fillDeviceInfo(device, bluetooth, rssi, null, null);
                        classicDevices.put(mac, bluetooth);
                    } catch (Exception e) {
                        ALLog.e(TAG, e);
                    }
                }
            });
        }
    }

    /**
     * Bonded devices come with no signal reading, so the RSSI is 0. connected stays false when the
     * method is missing, invoke throws or the result is not a Boolean; any other exception returns
     * null, and getBondBluetooth then skips the device.
     */
    private AmapBluetooth buildBondedBluetooth(BluetoothDevice device, Method isConnectedMethod) {
        AmapBluetooth bluetooth = new AmapBluetooth();
        try {
            fillDeviceInfo(device, bluetooth, 0, null, null);
            bluetooth.bonded = true;
            Object obj;
            boolean connected = false;
            if (isConnectedMethod != null) {
                // Needed because isConnected is hidden from the public API.
                isConnectedMethod.setAccessible(true);
                obj = null;
                try {
                    obj = isConnectedMethod.invoke(device);
                } catch (Exception e) {
                    ALLog.w(TAG, e);
                }
                if (obj instanceof Boolean) {
                    connected = ((Boolean) obj).booleanValue();
                }
            }

            bluetooth.connected = connected;
            return bluetooth;
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return null;
        }
    }

    /**
     * The subtype depends on whether IBeaconUtil finds an iBeacon payload in the scan record: null
     * gives AmapBluetoothBLE, otherwise AmapBluetoothIBeacon.
     */
    private AmapBluetooth buildFromScanResult(ScanResult scanResult) {
        try {
            final ScanRecord scanRecord = scanResult.getScanRecord();

            final BluetoothDevice device = scanResult.getDevice();
            byte[] data = IBeaconUtil.getIBeaconData(scanRecord);
            AmapBluetooth bluetooth;
            if (data == null) {
                bluetooth = new AmapBluetoothBLE();
            } else {
                bluetooth = new AmapBluetoothIBeacon();
            }
            fillDeviceInfo(device, bluetooth, scanResult.getRssi(), scanResult, data);
            return bluetooth;
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
        return null;
    }

    private void fillDeviceInfo(BluetoothDevice device, AmapBluetooth bluetooth, int rssi, ScanResult scanResult, byte[] iBeaconData) {
        try {
            if (device != null && bluetooth != null) {
                long nanoTime;
                // The scan timestamp is nanoseconds since boot; dividing by 1000000 gives
                // milliseconds on the same clock as elapsedRealtime. Example: 5000000000 ns
                // becomes 5000. A zero timestamp falls back to the current elapsedRealtime.
                if (scanResult != null && scanResult.getTimestampNanos() != 0L) {
                    nanoTime = scanResult.getTimestampNanos() / 1000000L;
                } else {
                    nanoTime = SystemClock.elapsedRealtime();
                }
                bluetooth.systemTickTime = nanoTime;
                bluetooth.rssi = rssi;
                bluetooth.mac = MacUtils.macToLong(device.getAddress());

                if (bluetooth instanceof AmapBluetoothBLE && scanResult != null) {
                    AmapBluetoothBLE ble = (AmapBluetoothBLE) bluetooth;

                    ble.rssi = scanResult.getRssi();
                    // getTxPower exists only from Android O; on earlier versions txPower keeps its
                    // default.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ble.txPower = scanResult.getTxPower();
                    }

                    if (scanResult.getScanRecord() != null) {
                        ble.bytes = scanResult.getScanRecord().getBytes();
                    }
                }

                if (bluetooth instanceof AmapBluetoothIBeacon) {
                    AmapBluetoothIBeacon iBeacon = (AmapBluetoothIBeacon) bluetooth;
                    iBeacon.type = 10;
                    if (scanResult != null && scanResult.getScanRecord() != null) {
                        if (!TextUtils.isEmpty(scanResult.getScanRecord().getDeviceName())) {
                            bluetooth.name = scanResult.getScanRecord().getDeviceName();
                        }
                    }

                    if (iBeaconData != null) {
                        iBeacon.uuid = IBeaconUtil.formatUuid(iBeaconData);
                        // IBeaconUtil.getMinor reads bytes 18-19, which hold the major, and
                        // getMajor reads bytes 20-21, the minor.
                        iBeacon.major = IBeaconUtil.getMinor(iBeaconData);
                        iBeacon.minor = IBeaconUtil.getMajor(iBeaconData);
                        iBeacon.txPower = IBeaconUtil.getTxPower(iBeaconData);
                    }

                    // Distance is computed only when both values lie in -127..126. Example:
                    // txPower -59 with RSSI -70 is computed; an RSSI of 127 leaves distance at its
                    // default.
                    if (isValidRssi(iBeacon.txPower) && isValidRssi(bluetooth.rssi)) {
                        iBeacon.distance = IBeaconUtil.calculateDistance(iBeacon.txPower, bluetooth.rssi);
                    }
                }
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    /**
     * Inclusive range -127..126; 127 is rejected, the value this class uses when no RSSI was
     * reported.
     */
    private boolean isValidRssi(int i) {
        return i >= -127 && i <= 126;
    }

    /**
     * ScanCallback that forwards results to its own HandlerThread, where storage, throttled
     * notification and cleanup run. running is volatile because the system thread reads it in
     * onScanResult.
     */
    public class IBeaconScanner extends ScanCallback {
        /**
         * Both times use currentTimeMillis and are updated only on the helper thread;
         * lastNotifyTime changes only when a listener was notified.
         */
        private long lastNotifyTime = 0;
        private long lastCleanTime = 0;

        private Handler scanHandler;

        private HandlerThread scanThread;

        /**
         * Newest ScanResult per device address. It is read both from the helper thread and from
         * callers of getIBeaconNow, hence the concurrent map.
         */
        private Map<String, ScanResult> scanResults = new ConcurrentHashMap<>();
        private volatile boolean running = false;

        // 长时间未回调时重启扫描
        private Runnable scanTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // Watchdog run every 10 s: if no notification went out in the last 5 s, the
                    // system scan is stopped and started again. Without a listener lastNotifyTime
                    // never advances, so every pass restarts the scan.
                    if (running) {
                        long now = System.currentTimeMillis();
                        if (now - lastNotifyTime > 5000) {
                            if (bleScanner != null
                                    && isBluetoothAvailable()
                                    && isSupportBle()) {
                                bleScanner.stopScan(iBeaconScanCallback);
                                bleScanner.startScan(null, new ScanSettings.Builder()
                                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), iBeaconScanCallback);
                            }
                        }

                        if (scanHandler != null) {
                            // Reschedules itself only while running; stopScanning removes the
                            // pending run with all other callbacks.
                            scanHandler.postDelayed(this, 10 * 1000);
                        }
                    }
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        };

        /**
         * Private, so only the outer class creates the single instance.
         */
        private IBeaconScanner() {
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Results are dropped before start, after stop, and in the gap before onLooperPrepared
            // has created scanHandler.
            if (running) {
                try {
                    if (scanHandler != null && scanHandler.getLooper().getThread().isAlive()) {
                        scanHandler.obtainMessage(1, result).sendToTarget();
                    }
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        }

        /**
         * A second call while running does nothing; each real start creates a fresh thread,
         * because stopScanning quits the previous looper.
         */
        public synchronized void startScanning() {
            if (running) {
                return;
            }
            running = true;
            scanThread = new HandlerThread("IBeaconScanCallback") {
                @Override
                public void onLooperPrepared() {
                    // Covers stopScanning arriving before the looper was ready: scanHandler was
                    // still null then, so the thread ends itself here.
                    if (!running) {
                        quit();
                        return;
                    }
                    scanHandler = new Handler(getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 1 ) {
                                if(msg.obj != null) {
                                    processScanResult((ScanResult) msg.obj);
                                }
                            }
                        }
                    };
                    // The first watchdog pass runs 10 s after the helper thread is ready.
                    scanHandler.postDelayed(scanTask, 10 * 1000);
                }
            };
            scanThread.start();
        }

        public synchronized void stopScanning() {
            if (!running) {
                return;
            }
            // running is cleared first so onScanResult stops posting; quitting the looper ends the
            // helper thread, and pending results are discarded.
            running = false;
            if (scanHandler != null) {
                scanHandler.removeCallbacksAndMessages(null);
                scanHandler.getLooper().quit();
                scanHandler = null;
            }
        }

        /**
         * At most once per 1000 ms, the listener gets the iBeacons heard within the last 1000 ms.
         * Example: results at 0, 400 and 1100 ms notify at 0 and at 1100, because lastNotifyTime
         * starts at 0.
         */
        private void processScanResult(ScanResult scanResult) {
            try {
                if (scanResult != null && scanResult.getDevice() != null
                        && !TextUtils.isEmpty(scanResult.getDevice().getAddress())) {
                    scanResults.put(scanResult.getDevice().getAddress(), scanResult);
                }
                long now = System.currentTimeMillis();
                AmapIBeaconListener listener = iBeaconListener;
                if (listener != null) {
                    if (now - lastNotifyTime > 1000) {
                        List<AmapBluetooth> bluetoothList = getRecentIBeacons(1000);
                        listener.onBluetoothChanged(2, bluetoothList);
                        IcecreamHostUtils.sendSignal(32L, 10, bluetoothList);
                        lastNotifyTime = now;
                    }
                }

                // Every 4 s, results older than 3 s are removed; scan timestamps and
                // elapsedRealtimeNanos share the boot clock. Example: a timestamp of 10.0 s at a
                // now of 13.5 s is 3.5 s old and is removed.
                if (now - lastCleanTime > 4000) {
                    // Iterates over a copy of the keys while removing from the live map.
                    Set<String> keys = new HashSet<>(scanResults.keySet());
                    long nowNano = SystemClock.elapsedRealtimeNanos();
                    for (String key : keys) {
                        if (nowNano - scanResults.get(key).getTimestampNanos() > 3000 * 1000000L) {
                            scanResults.remove(key);
                        }
                    }
                    lastCleanTime = now;
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
        }

        /**
         * delta is in milliseconds and is compared in nanoseconds. Each call builds new objects
         * from the stored results and keeps only those parsed as iBeacons, so plain BLE
         * advertisements are filtered out.
         */
        public List<AmapBluetooth> getRecentIBeacons(long delta) {
            long now = SystemClock.elapsedRealtimeNanos();
            List<AmapBluetooth> bluetoothList = new ArrayList<>();
            try {
                Set<String> keys = scanResults.keySet();
                for (String key : keys) {
                    ScanResult result = scanResults.get(key);
                    if (result != null && now - result.getTimestampNanos() < delta * 1000000L) {
                        AmapBluetooth bluetooth = buildFromScanResult(result);
                        if (bluetooth instanceof AmapBluetoothIBeacon) {
                            bluetoothList.add(bluetooth);
                        }
                    }
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
            return bluetoothList;
        }
    }

}

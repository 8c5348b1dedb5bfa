/*
 * Fans bluetooth and iBeacon results out to many listeners while holding one registration of each
 * kind with BluetoothDelegate. onListenChanged ORs every listener's type mask. It registers this
 * manager on the work looper when the mask is positive and unregisters it when the mask is zero.
 * Results from the delegate come back in onBluetoothChanged and are re-sent to each
 * BluetoothListenerWrapper. iBeacon listeners go through the inner IBeaconDispatcher, which makes
 * one delegate request at the smallest interval asked for; PhoneStatWatcher restarts that request
 * when phone status reports action 256.
 */
package com.amap.location.signal.bluetooth;

import com.amap.location.signal.manager.BluetoothDelegate;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.bluetooth.AmapBluetoothListener;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.status.PhoneStatListener;

import java.util.List;

import org.json.JSONObject;

public class BluetoothSignalManager extends Dispatcher<AmapBluetoothListener>
        implements AmapBluetoothListener, IBluetoothManager {

    /**
     * Mask from the previous onListenChanged, compared with the new union to decide whether to
     * register again.
     */
    private int lastBluetoothType = 0;
    /**
     * Current union of all listeners' masks. getBluetoothType returns it, so this manager,
     * registered with the delegate as a listener, reports the combined mask.
     */
    private int bluetoothType = 0;
    private final IBeaconDispatcher iBeaconDispatcher = new IBeaconDispatcher();
    private final PhoneStatWatcher phoneStatWatcher = new PhoneStatWatcher();

    @Override
    public boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper looper) {
        return addListener(listener, looper);
    }

    @Override
    public int getBluetoothType() {
        return bluetoothType;
    }

    @Override
    public List<AmapBluetooth> getBondBluetooth() {
        return BluetoothDelegate.getInstance().getBondBluetooth();
    }

    @Override
    public List<AmapBluetooth> getIBeaconNow(int bluetoothType) {
        return BluetoothDelegate.getInstance().getIBeaconNow(bluetoothType);
    }

    @Override
    public boolean isBluetoothEnable() {
        return BluetoothDelegate.getInstance().isBluetoothEnable();
    }

    @Override
    public boolean isSupportBle() {
        return BluetoothDelegate.getInstance().isSupportBle();
    }

    @Override
    public ListenerWrapper newListenInstance(AmapBluetoothListener listener, AmapLooper looper) {
        return createListenerWrapper(listener, looper);
    }

    @Override
    public void onBluetoothChanged(int type, List<AmapBluetooth> bluetoothList) {
        // Re-sends a delegate result as message 1, with the type in arg1 and the list as data,
        // which is the layout BluetoothListenerWrapper.handleMessage reads.
        callback(1, type, 0, bluetoothList);
    }

    @Override
    public void onListenChanged() {
        // Example: listeners with masks 1 and 2 give 3. After the mask-2 listener leaves, the
        // union drops to 1, which differs from lastBluetoothType and so triggers a new
        // registration.
        bluetoothType = collectBluetoothTypes();
        if (bluetoothType > 0) {
            // register again when not started or when the requested type mask has changed
            if (!mHasStart || bluetoothType != lastBluetoothType) {
                // mHasStart keeps the delegate's answer, so a failed registration is tried again
                // on the next listener change.
                mHasStart = BluetoothDelegate.getInstance().addBluetoothChangedListener(this, AmapContext.getWorkLooper());
            }
        } else if (bluetoothType == 0) {
            mHasStart = false;
            // Runs once no listener wants bluetooth results. mHasStart is cleared so that a later
            // positive mask registers again.
            BluetoothDelegate.getInstance().removeBluetoothChangedListener(this);
        }
        lastBluetoothType = bluetoothType;

        // Runs on every bluetooth listener change as well. When the iBeacon listeners and interval
        // have not changed, it makes no delegate call.
        iBeaconDispatcher.onListenChanged();
    }

    @Override
    public boolean removeBluetoothChangedListener(AmapBluetoothListener listener) {
        return removeListener(listener);
    }

    @Override
    public boolean removeIBeaconUpdate(AmapIBeaconListener listener) {
        return iBeaconDispatcher.removeIBeaconListener(listener);
    }

    @Override
    public boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper) {
        return iBeaconDispatcher.addIBeaconListener(listener, looper);
    }

    @Override
    public boolean startScan(int bluetoothType) {
        return BluetoothDelegate.getInstance().startScan(bluetoothType);
    }

    public ListenerWrapper<AmapBluetoothListener> createListenerWrapper(AmapBluetoothListener listener, AmapLooper looper) {
        return new BluetoothListenerWrapper(listener, looper);
    }

    // union of the bluetooth type masks requested by all listeners
    private int collectBluetoothTypes() {
        // An empty listener set gives 0, which makes onListenChanged unregister.
        int bluetoothType = 0;
        for (AmapBluetoothListener listener : getListeners()) {
            bluetoothType |= listener.getBluetoothType();
        }
        return bluetoothType;
    }

    /**
     * Inner dispatcher for iBeacon listeners. It hands internalListener to the delegate instead of
     * itself, so the delegate sees a single listener whose interval is the smallest one requested.
     */
    public class IBeaconDispatcher extends Dispatcher<AmapIBeaconListener> {
        /**
         * Interval currently requested from the delegate, or Long.MAX_VALUE while nothing is
         * requested.
         */
        private long interval = Long.MAX_VALUE;
        /**
         * Result of the last requestIBeaconUpdate. It stays false after a failed request, so the
         * next listener change tries again.
         */
        private boolean iBeaconStarted = false;

        private IBeaconDispatcher() {
        }

        public boolean addIBeaconListener(AmapIBeaconListener listener, AmapLooper looper) {
            return addListener(listener, looper);
        }

        public boolean removeIBeaconListener(AmapIBeaconListener listener) {
            return removeListener(listener);
        }

        public ListenerWrapper<AmapIBeaconListener> createIBeaconWrapper(AmapIBeaconListener listener, AmapLooper looper) {
            return new IBeaconListenerWrapper(listener, looper);
        }

        /**
         * Single listener given to the delegate. It asks for type 2 at the shared interval and
         * re-sends results as message 1 to every IBeaconListenerWrapper, and each wrapper then
         * throttles for its own listener.
         */
        private AmapIBeaconListener internalListener = new AmapIBeaconListener() {
            @Override
            public int getBluetoothType() {
                return 2;
            }

            @Override
            public long getInterval() {
                return interval;
            }

            @Override
            public void onBluetoothChanged(int bluetoothType, List<AmapBluetooth> BTList) {
                callback(1, bluetoothType, 0, BTList);
            }
        };

        // flag is true when triggered by a listener change, false when forced by a bluetooth mode change
        private void updateIBeaconScan(boolean flag) {
            if (getSize() > 0) {
                // Smallest interval over all listeners. For example, listeners at 5000 and 2000 ms
                // give 2000, and the slower listener's wrapper skips the extra reports.
                long updateInterval = Long.MAX_VALUE;
                for (AmapIBeaconListener listener : getListeners()) {
                    updateInterval = Math.min(updateInterval, listener.getInterval());
                }

                if (!flag || !iBeaconStarted || updateInterval != interval) {
                    interval = updateInterval;
                    // Each restart removes and re-requests the same internalListener, so the
                    // delegate is asked again with the interval just stored.
                    BluetoothDelegate.getInstance().removeIBeaconUpdate(internalListener);
                    iBeaconStarted = BluetoothDelegate.getInstance().requestIBeaconUpdate(internalListener,
                            AmapContext.getWorkLooper());
                    // Phone status watching follows listener changes only. A forced restart from
                    // PhoneStatWatcher leaves the watcher registered.
                    if (flag) {
                        phoneStatWatcher.startWatching();
                    }
                }
            } else {
                // A forced call removes the request even if none is recorded as started. The
                // interval then returns to Long.MAX_VALUE, the value for no request.
                if (!flag || iBeaconStarted) {
                    BluetoothDelegate.getInstance().removeIBeaconUpdate(internalListener);
                    interval = Long.MAX_VALUE;
                }
                iBeaconStarted = false;
                if (flag) {
                    phoneStatWatcher.stopWatching();
                }
            }
        }

        @Override
        public void onListenChanged() {
            updateIBeaconScan(true);
        }

        @Override
        public ListenerWrapper newListenInstance(AmapIBeaconListener listener, AmapLooper looper) {
            return createIBeaconWrapper(listener, looper);
        }
    }

    /**
     * Watches phone status for action 256 while iBeacon listeners exist. When that action fires,
     * it forces the iBeacon request to be removed and made again.
     */
    public class PhoneStatWatcher implements PhoneStatListener {

        /**
         * Guards against adding or removing the status listener twice, because startWatching and
         * stopWatching may be called repeatedly.
         */
        private boolean registered;

        private PhoneStatWatcher() {
        }

        @Override
        public long getAction() {
            return 256L;
        }

        @Override
        public void onChange(long action, JSONObject extra) {
            if (action == getAction()) {
                ALLog.i("bluemgr", "bluetooth mode change");
                // A flag of false forces the restart even though the listeners and interval are
                // unchanged.
                iBeaconDispatcher.updateIBeaconScan(false);
            }
        }

        public void startWatching() {
            if (registered) {
                return;
            }
            AmapContext.getSignalManager().getPhoneStat().
                    addStatusListener(this, AmapContext.getWorkLooper());
            registered = true;

        }

        public void stopWatching() {
            if (!registered) {
                return;
            }
            AmapContext.getSignalManager().getPhoneStat().
                    removeStatusListener(this);
            registered = false;
        }
    }
}

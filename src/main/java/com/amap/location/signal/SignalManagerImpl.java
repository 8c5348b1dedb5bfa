/*
 * Holds the signal sources. Each getter creates its manager on first use and returns the same
 * instance afterwards, using double-checked locking on this object over volatile fields so
 * concurrent first calls build only one. retryStart tells the listenable managers to re-evaluate
 * their listening, which also creates any that were not built yet.
 */
package com.amap.location.signal;

import com.amap.location.signal.bluetooth.BluetoothSignalManager;
import com.amap.location.signal.cell.CellSignalManager;
import com.amap.location.signal.impl.bluetooth.SensorManagerImpl;
import com.amap.location.signal.gnss.GnssManagerImpl;
import com.amap.location.signal.status.PhoneStatManager;
import com.amap.location.signal.wifi.WifiSignalDispatcher;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.ISignalManager;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SignalManagerImpl implements ISignalManager {

    /**
     * volatile ensures a manager is fully constructed before another thread can see a non-null
     * reference, which the unlocked first check in each getter depends on.
     */
    private volatile ITelephonyManager telephony;
    private volatile IWifiManager wifi;
    private volatile IGnssManager gnss;
    private volatile IPhoneStatManager phoneStat;
    private volatile ISensorManager sensor;
    private volatile IBluetoothManager bluetooth;

    @Override
    public ITelephonyManager getTelephony() {
        AppMethodBeat.i(78005);
        // The outer check skips locking once the field is set; the inner check under the lock
        // stops a thread that waited on the lock from building a second CellSignalManager.
        if (telephony == null) {
            synchronized (this) {
                if (telephony == null) {
                    telephony = new CellSignalManager();
                }
            }
        }
        // Copying the field into a local means the return value comes from a single volatile read.
        ITelephonyManager iTelephonyManager = telephony;
        AppMethodBeat.o(78005);
        return iTelephonyManager;
    }

    @Override
    public IWifiManager getWifi() {
        AppMethodBeat.i(77998);
        if (wifi == null) {
            synchronized (this) {
                if (wifi == null) {
                    wifi = new WifiSignalDispatcher();
                }
            }
        }
        IWifiManager iWifiManager = wifi;
        AppMethodBeat.o(77998);
        return iWifiManager;
    }

    @Override
    public IGnssManager getGnss() {
        AppMethodBeat.i(78007);
        if (gnss == null) {
            synchronized (this) {
                if (gnss == null) {
                    gnss = new GnssManagerImpl();
                }
            }
        }
        IGnssManager iGnssManager = gnss;
        AppMethodBeat.o(78007);
        return iGnssManager;
    }

    @Override
    public IPhoneStatManager getPhoneStat() {
        AppMethodBeat.i(78010);
        if (phoneStat == null) {
            synchronized (this) {
                if (phoneStat == null) {
                    phoneStat = new PhoneStatManager();
                }
            }
        }
        IPhoneStatManager iPhoneStatManager = phoneStat;
        AppMethodBeat.o(78010);
        return iPhoneStatManager;
    }

    @Override
    public ISensorManager getSensor() {
        AppMethodBeat.i(78013);
        if (sensor == null) {
            synchronized (this) {
                if (sensor == null) {
                    // Sensor is the only manager retryStart does not touch, so it is built only
                    // when getSensor is called.
                    sensor = new SensorManagerImpl();
                }
            }
        }
        ISensorManager iSensorManager = sensor;
        AppMethodBeat.o(78013);
        return iSensorManager;
    }

    @Override
    public IBluetoothManager getBluetooth() {
        AppMethodBeat.i(78018);
        if (bluetooth == null) {
            synchronized (this) {
                if (bluetooth == null) {
                    bluetooth = new BluetoothSignalManager();
                }
            }
        }
        IBluetoothManager iBluetoothManager = bluetooth;
        AppMethodBeat.o(78018);
        return iBluetoothManager;
    }

    /**
     * The order is Wi-Fi, telephony, GNSS, phone state, then Bluetooth. Four managers are reached
     * through a cast to Dispatcher, which throws ClassCastException if an implementation is not
     * one; GNSS exposes onListenChanged through its interface and needs no cast.
     */
    @Override
    public void retryStart() {
        AppMethodBeat.i(78020);
        ALLog.i("sigmgr", "retry start");
        ((Dispatcher) getWifi()).onListenChanged();
        ((Dispatcher) getTelephony()).onListenChanged();
        getGnss().onListenChanged();
        ((Dispatcher) getPhoneStat()).onListenChanged();
        ((Dispatcher) getBluetooth()).onListenChanged();
        AppMethodBeat.o(78020);
    }

    @Override
    public void setWorkLooper(AmapLooper looper) {

    }
}

/*
 * Exposes one shared IBluetoothManager whose calls are all forwarded to the object returned by the
 * inherited getDelegate(). These calls cover listener registration, bonded-device and iBeacon
 * queries, scans and state checks. createDelegate supplies that object by asking AmapContext's
 * signal provider for a Bluetooth provider through fetchBluetoothManager. Each forwarding method
 * casts the delegate to IBluetoothManager, wraps the call in AppMethodBeat i and o markers that
 * share one number, and returns the delegate's result unchanged.
 */
package com.amap.location.signal.manager;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.bluetooth.AmapBluetoothListener;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class BluetoothDelegate extends DelegatingManager implements IBluetoothManager{

    /**
     * Set in the static block during class initialization, so getInstance can never return null.
     */
    private static final BluetoothDelegate instance;

    static {
        AppMethodBeat.i(78451);
        instance = new BluetoothDelegate();
        AppMethodBeat.o(78451);
    }
    /**
     * Private, so the static instance is the only BluetoothDelegate.
     */
    private BluetoothDelegate() {
    }

    public static BluetoothDelegate getInstance() {
        return instance;
    }

    /**
     * The looper is passed on unchanged, so this class does not pick the callback thread itself.
     */
    @Override
    public boolean addBluetoothChangedListener(AmapBluetoothListener amapBluetoothListener, AmapLooper proxy) {
        AppMethodBeat.i(78438);
        boolean flag = ((IBluetoothManager) getDelegate()).addBluetoothChangedListener(amapBluetoothListener, proxy);
        AppMethodBeat.o(78438);
        return flag;
    }

    /**
     * Asks AmapContext.getSignalProvider() on each call and stores nothing in this class, so a
     * direct call does not replace the object the forwarding methods use.
     */
    public IBluetoothManager fetchBluetoothManager(){
        AppMethodBeat.i(78437);
        IBluetoothManager iBluetoothManager = AmapContext.getSignalProvider().createBluetoothProvider();
        AppMethodBeat.o(78437);
        return iBluetoothManager;
    }

    /**
     * Returns the provider typed as Object, which is why every forwarding method casts
     * getDelegate() back to IBluetoothManager; a delegate of another type would throw
     * ClassCastException on first use.
     */
    @Override
    public Object createDelegate() {
        AppMethodBeat.i(78450);
        IBluetoothManager iBluetoothManager = fetchBluetoothManager();
        AppMethodBeat.o(78450);
        return iBluetoothManager;
    }

    @Override
    public List<AmapBluetooth> getBondBluetooth(){
        AppMethodBeat.i(78442);
        List<AmapBluetooth> bondBluetooth = ((IBluetoothManager) getDelegate()).getBondBluetooth();
        AppMethodBeat.o(78442);
        return bondBluetooth;
    }

    /**
     * scanTime is not range-checked here, so zero or negative values reach the delegate as given.
     */
    @Override
    public List<AmapBluetooth> getIBeaconNow(int scanTime){
        AppMethodBeat.i(78449);
        List<AmapBluetooth> iBeaconNow = ((IBluetoothManager) getDelegate()).getIBeaconNow(scanTime);
        AppMethodBeat.o(78449);
        return iBeaconNow;
    }

    @Override
    public boolean isBluetoothEnable(){
        AppMethodBeat.i(78444);
        boolean bluetoothEnable = ((IBluetoothManager) getDelegate()).isBluetoothEnable();
        AppMethodBeat.o(78444);
        return bluetoothEnable;
    }

    @Override
    public boolean isSupportBle(){
        AppMethodBeat.i(78445);
        boolean supportBle = ((IBluetoothManager) getDelegate()).isSupportBle();
        AppMethodBeat.o(78445);
        return supportBle;
    }

    /**
     * This class keeps no listener list of its own, so the result reflects only the delegate's
     * bookkeeping.
     */
    @Override
    public boolean removeBluetoothChangedListener(AmapBluetoothListener amapBluetoothListener){
        AppMethodBeat.i(78439);
        boolean flag = ((IBluetoothManager) getDelegate()).removeBluetoothChangedListener(amapBluetoothListener);
        AppMethodBeat.o(78439);
        return flag;
    }

    @Override
    public boolean removeIBeaconUpdate(AmapIBeaconListener iBeaconListener){
        AppMethodBeat.i(78448);
        boolean flag = ((IBluetoothManager) getDelegate()).removeIBeaconUpdate(iBeaconListener);
        AppMethodBeat.o(78448);
        return flag;
    }

    /**
     * Undone by removeIBeaconUpdate, called with the same listener object.
     */
    @Override
    public boolean requestIBeaconUpdate(AmapIBeaconListener iBeaconListener, AmapLooper proxy){
        AppMethodBeat.i(78447);
        boolean flag = ((IBluetoothManager) getDelegate()).requestIBeaconUpdate(iBeaconListener, proxy);
        AppMethodBeat.o(78447);
        return flag;
    }

    @Override
    public boolean startScan(int scanTime){
        AppMethodBeat.i(78440);
        boolean flag = ((IBluetoothManager) getDelegate()).startScan(scanTime);
        AppMethodBeat.o(78440);
        return flag;
    }
}

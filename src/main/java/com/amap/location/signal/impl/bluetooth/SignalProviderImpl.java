/*
 * Factory that returns a new instance of the matching platform-backed manager on every call,
 * choosing between two Bluetooth implementations by a cloud switch.
 */
package com.amap.location.signal.impl.bluetooth;

import com.amap.location.support.signal.ISignalProvider;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.amap.location.support.util.CloudSwitchHelper;
import com.amap.location.support.util.TextUtils;

public class SignalProviderImpl implements ISignalProvider {

    private String bluetoothType;

    @Override
    public IBluetoothManager createBluetoothProvider() {
        // The switch "blue_str" is read only while the cached value is empty, defaulting to "avg".
        // "avg" selects BluetoothManagerImpl and any other value selects BluetoothManagerImpl2,
        // and the choice then holds for this provider's lifetime.
        if (TextUtils.isEmpty(bluetoothType)) {
            bluetoothType = CloudSwitchHelper.getCloud("blue_str", "avg");
        }
        if (bluetoothType.equals("avg")) {
            return new BluetoothManagerImpl();
        }
        return new BluetoothManagerImpl2();
    }

    @Override
    public IGnssManager createGnssProvider() {
        return new SystemGnssManager();
    }

    @Override
    public IPhoneStatManager createPhoneStatProvider() {
        return new PhoneStatManager();
    }

    @Override
    public ISensorManager createSensorProvider() {
        return new SensorManagerImpl();
    }

    @Override
    public ITelephonyManager createTelephonyProvider() {
        return new SystemCellManager();
    }

    @Override
    public IWifiManager createWifiProvider() {
        return new WifiManagerImpl();
    }
}

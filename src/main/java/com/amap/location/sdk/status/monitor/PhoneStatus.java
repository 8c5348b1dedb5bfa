package com.amap.location.sdk.status.monitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One snapshot of the phone's location-related state; each value is 1 on, 0 off, or a type code.
 */
public class PhoneStatus {

    private int airplaneMode;
    private int gnssEnable;
    private int wifiAvailable;
    private int networkType;
    private int locationPermission;
    private int bluetoothEnable;
    private int locationDim;

    public void setAirplaneMode(int value) {
        airplaneMode = value;
    }

    public void setGnssEnable(int value) {
        gnssEnable = value;
    }

    public void setWifiAvailable(int value) {
        wifiAvailable = value;
    }

    public void setNetworkType(int value) {
        networkType = value;
    }

    public void setLocationPermission(int value) {
        locationPermission = value;
    }

    public void setBluetoothEnable(int value) {
        bluetoothEnable = value;
    }

    public void setLocationDim(int value) {
        locationDim = value;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("airplane", airplaneMode);
            json.put("gnss", gnssEnable);
            json.put("wifi", wifiAvailable);
            json.put("net", networkType);
            json.put("perm", locationPermission);
            json.put("bt", bluetoothEnable);
            json.put("dim", locationDim);
        } catch (JSONException e) {
            // plain ints
        }
        return json.toString();
    }
}

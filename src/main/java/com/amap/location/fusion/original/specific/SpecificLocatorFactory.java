package com.amap.location.fusion.original.specific;

import com.amap.location.fusion.original.LocationProvider;
import com.amap.location.fusion.original.specific.indoor.BlueIndoorLocator;
import com.amap.location.fusion.original.specific.indoor.FusionIndoorLocator;
import com.amap.location.fusion.original.specific.indoor.WifiIndoorLocator;
import com.amap.location.support.handler.AmapLooper;

import org.json.JSONObject;

/**
 * Picks the indoor locator that the cloud config names under "indoor": "blue" for high-precision
 * Bluetooth fixes, "wifi" for Wi-Fi indoor fixes, "fusion" for both. Anything else gives null.
 */
public class SpecificLocatorFactory {

    public static LocationProvider create(JSONObject config, AmapLooper looper) {
        String type = config == null ? "" : config.optString("indoor", "");
        switch (type) {
            case "blue":
                return new BlueIndoorLocator();
            case "wifi":
                return new WifiIndoorLocator();
            case "fusion":
                return new FusionIndoorLocator();
            default:
                return null;
        }
    }
}

package com.amap.location.fusion.gnss;

import com.amap.location.networklocator.NetworkLocatorConfig;
import com.amap.location.offline2.LocationConfig2;
import com.amap.location.protocol.RequestConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

/**
 * Builds the network locator's config pieces from the cloud config.
 */
public class LocatorConfigHelper {

    public static NetworkLocatorConfig.RequestHolder buildResult(JSONObject config) {
        AppMethodBeat.i(68035);
        NetworkLocatorConfig.RequestHolder holder = new NetworkLocatorConfig.RequestHolder();
        holder.request = new RequestConfig();
        AppMethodBeat.o(68035);
        return holder;
    }

    /**
     * Offline locating is on, with results in the locator's own coordinates.
     */
    public static LocationConfig2 createConfig() {
        AppMethodBeat.i(68036);
        LocationConfig2 config = new LocationConfig2();
        config.offlineEnabled = true;
        AppMethodBeat.o(68036);
        return config;
    }

    /**
     * "gps", "wifi" and "cell" switch the sources; the strategy takes its intervals from the same
     * object. A null config leaves everything as it is.
     */
    public static void applyConfig(JSONObject config, NetworkLocatorConfig.LocateOptions options,
                                   SdkLocationStrategy strategy) {
        AppMethodBeat.i(68037);
        if (config == null) {
            AppMethodBeat.o(68037);
            return;
        }
        options.enableGps = config.optBoolean("gps", options.enableGps);
        options.enableWifi = config.optBoolean("wifi", true);
        options.enableCell = config.optBoolean("cell", true);
        strategy.applyConfig(config);
        AppMethodBeat.o(68037);
    }
}

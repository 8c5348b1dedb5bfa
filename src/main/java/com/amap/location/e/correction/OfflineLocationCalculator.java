/*
 * Turns a prepared cell record and Wi-Fi snapshot into one network fix through two native lookups.
 * A cell fix comes first and is passed as a hint to the Wi-Fi lookup. The Wi-Fi fix wins when
 * present, otherwise the cell fix is used. Both fixes are written back onto their inputs, and hit
 * and miss counters are reported.
 */
package com.amap.location.e.correction;

import com.amap.location.e.correction.model.CellRecord;
import com.amap.location.e.correction.model.LocationSnapshot;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class OfflineLocationCalculator {
    /**
     * Returns the Wi-Fi fix if any, else the cell fix, else null; whichever is returned is tagged
     * with retype "1".
     */
    public static AmapLocationNetwork computeNetwork(CellRecord request, LocationSnapshot result, int windowSize) {
        AmapLocationNetwork location;
        AppMethodBeat.i(77190);
        AmapLocationNetwork cell = readFileCache(request);
        AmapLocationNetwork wifi = computeWifiNetwork(cell, result, windowSize, request.accuracy);
        // Storing each partial fix on its input lets the counters below, and later consumers of
        // the record and snapshot, see which source succeeded.
        request.location = cell;
        result.location = wifi;
        if (wifi != null) {
            location = wifi;
        } else if (cell != null) {
            location = cell;
        } else {
            location = null;
        }

        if (!TextUtils.isEmpty(request.cellId)) {
            UpTunnel.addCount(100501);
            if (request.valid) {
                UpTunnel.addCount(100503);
                if (request.location != null) {
                    UpTunnel.addCount(100505);
                }
            }
        }
        if (result.cellCount > 0) {
            UpTunnel.addCount(100502);
            if (result.wifiCount > 0) {
                // Separates scans with at least windowSize Wi-Fi entries from smaller ones in the
                // reported counts.
                if (result.wifiCount >= windowSize) {
                    UpTunnel.addCount(100504);
                } else {
                    UpTunnel.addCount(100514);
                }
                if (result.location != null) {
                    UpTunnel.addCount(100506);
                }
            }
        }
        if (location != null) {
            location.setRetype("1");
        }

        AppMethodBeat.o(77190);
        return location;
    }

    /**
     * Queries the native gcl lookup only for a valid record with signal above 60, so a signal of
     * exactly 60 gets no cell fix. The reply is parsed as "longitude,latitude,accuracy" into a fix
     * with cache type "file". A null reply, or a parse or index error (which is caught), yields
     * null.
     */
    private static AmapLocationNetwork readFileCache(CellRecord request) {
        AppMethodBeat.i(77194);
        AmapLocationNetwork location = null;
        if (request.valid && request.signal > 60) {
            try {
                String interLoc = AmapContext.getNativeAbility().gcl(request.longitudeCode, request.latitudeCode, request.accuracy);
                if (interLoc != null) {
                    String[] interLocs = interLoc.split(",");
                    AmapLocationNetwork parsed = new AmapLocationNetwork();
                    parsed.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
                    parsed.setCoord("0");
                    parsed.setCacheType("file");
                    parsed.setLongitude(Double.parseDouble(interLocs[0]));
                    parsed.setLatitude(Double.parseDouble(interLocs[1]));
                    parsed.setAccuracy(Integer.parseInt(interLocs[2]));
                    location = parsed;
                }
            } catch (Throwable th) {
                ALLog.d(th);
            }
        }
        AppMethodBeat.o(77194);
        return location;
    }

    /**
     * Runs only when the snapshot has a non-empty wifiLog; passes the cell fix as a
     * "longitude,latitude" string, or null when there is none, along with the cell accuracy. The
     * reply is parsed like the cell one but tagged "wifioff", and any failure yields null.
     */
    private static AmapLocationNetwork computeWifiNetwork(AmapLocationNetwork cellFix, LocationSnapshot result, int windowSize, int cellAccuracy) {
        AmapLocationNetwork location = null;
        AppMethodBeat.i(77199);
        if (result.wifiLog.length() > 0) {
            String wifiLog = result.wifiLog.toString();
            String loc = null;
            if (cellFix != null) {
                loc = cellFix.getLongitude() + "," + cellFix.getLatitude();
            }
            try {
                String interLoc = AmapContext.getNativeAbility().gwl(wifiLog, result.wifiCount, windowSize, loc, cellAccuracy);
                if (interLoc != null) {
                    String[] interLocs = interLoc.split(",");
                    AmapLocationNetwork parsed = new AmapLocationNetwork();
                    parsed.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
                    parsed.setCoord("0");
                    parsed.setCacheType("wifioff");
                    parsed.setLongitude(Double.parseDouble(interLocs[0]));
                    parsed.setLatitude(Double.parseDouble(interLocs[1]));
                    parsed.setAccuracy(Integer.parseInt(interLocs[2]));
                    location = parsed;
                }
            } catch (Throwable th) {
                ALLog.d(th);
            }
        }
        AppMethodBeat.o(77199);
        return location;
    }
}

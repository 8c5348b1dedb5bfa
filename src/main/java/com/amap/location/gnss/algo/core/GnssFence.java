/*
 * A rectangular fence with a name, type, enabled flag and two numeric parameters. It is built from
 * a Base64 string that decodes to comma-separated fields. FenceManager creates one for each entry
 * in its fence JSON.
 */
package com.amap.location.gnss.algo.core;

import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.TextUtils;

public class GnssFence extends RectangleFence {

    public String name;
    public String md5Id;
    public double[] params;
    public int type;
    public boolean enabled;

    private GnssFence(String name, int type,
                      double minLat, double maxLat,
                      double minLon, double maxLon,
                      double[] params, int enabled) {
        super(minLat, maxLat, minLon, maxLon);

        md5Id = "";
        this.name = name;
        this.type = type;
        this.params = params;
        this.enabled = enabled == 1;
    }

    public static GnssFence parse(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            // Any decode or number-format error is caught below, and the method returns null.
            byte[] decode = Base64.decode(s, 0x2);
            String[] fenceStrArray = new String(decode).split(",");

            // At least eight fields are required: name, type, four bounds and two params. An
            // optional ninth field is the enabled flag.
            if (fenceStrArray.length < 8) {
                return null;
            }

            String name = fenceStrArray[0].trim();
            int type = Integer.parseInt(fenceStrArray[1].trim());
            double minLat = Double.parseDouble(fenceStrArray[2].trim());
            double minLon = Double.parseDouble(fenceStrArray[3].trim());
            // The encoded order is min lat, min lon, max lat, max lon, while the constructor takes
            // both latitudes before both longitudes.
            double maxLat = Double.parseDouble(fenceStrArray[4].trim());
            double maxLon = Double.parseDouble(fenceStrArray[5].trim());

            // Fields 6 and 7 always overwrite these defaults. The order matches the AGC line
            // coefficients in GnssMeasurementStats: the CN0 slope first, then the offset.
            double[] params = {-0.75, 30.0};
            params[0] = Double.parseDouble(fenceStrArray[6].trim());
            params[1] = Double.parseDouble(fenceStrArray[7].trim());

            // Without a ninth field the fence is disabled, and only the value 1 enables it.
            int enabled = 0;
            if (fenceStrArray.length >= 9) {
                enabled = Integer.parseInt(fenceStrArray[8].trim());
            }
            return new GnssFence(name, type, minLat, maxLat, minLon, maxLon, params, enabled);
        } catch (Exception e) {
            ALLog.e("gnssalgo", "getLocationFenceFromString" + e.toString());
            return null;
        }
    }

}

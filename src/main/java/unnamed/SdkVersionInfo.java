/*
 * Builds a JSON string holding version values reported by the SCTX, map, navigation, search and
 * payment SDKs, keyed by short names.
 */
package unnamed;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.SearchUtils;
import com.amap.sctx.SCTXConfig;
import com.autonavi.amap.app.AMapAppGlobal;

import org.json.JSONObject;

public class SdkVersionInfo {
    public static boolean enabled;

    
    /**
     * The first exception stops the remaining puts, and the partial JSON is still returned. For
     * example, if the Navi call throws, only SCTX and Map appear.
     */
    public static String getVersionJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("SCTX", SCTXConfig.getVersion());
            json.put("Map", MapsInitializer.getVersion());
            json.put("Navi", AMapNavi.getVersion());
            json.put("Search", SearchUtils.getVersion());
            json.put("alipay", new PayTask(AMapAppGlobal.getTopActivity()).getVersion());
        } catch(Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}

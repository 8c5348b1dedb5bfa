/*
 * Map marker with coordinates, icon and time. parseFromJson builds it from a JSON string and uses
 * isValid to return null for points with non-positive coordinates or no icon.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:地图marker实体描述类
 */
public class MapPoint {
    private static transient IpChange $ipChange;
    public double lat;
    public double lon;
    public String icon;
    public long time;

    public static MapPoint parseFromJson(String json, long time) {
        AppMethodBeat.i(80642);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1974754529")) {
            MapPoint mapPoint = (MapPoint) change.ipc$dispatch("1974754529", new Object[]{json, Long.valueOf(time)});
            AppMethodBeat.o(80642);
            return mapPoint;
        }
        MapPoint mapPoint2 = new MapPoint();
        try {
            JSONObject jsonObject = new JSONObject(json);
            mapPoint2.time = time;
            // optString gives "" for a missing key, and Double.parseDouble throws
            // NumberFormatException on it. This method returns null in that case.
            mapPoint2.lat = Double.parseDouble(jsonObject.optString("lat"));
            mapPoint2.lon = Double.parseDouble(jsonObject.optString("lon"));
            mapPoint2.icon = jsonObject.optString("icon");
            if (!mapPoint2.isValid()) {
                AppMethodBeat.o(80642);
                return null;
            }
        } catch (JSONException e) {
            // 解析失败时返回已填充部分的对象
        } catch (NumberFormatException e) {
            AppMethodBeat.o(80642);
            return null;
        }
        // Also reached after a JSONException. Only new JSONObject(json) can throw that, before any
        // field is set, so the point returned then has lat 0, lon 0, null icon and time 0, and
        // isValid reports it as not valid.
        AppMethodBeat.o(80642);
        return mapPoint2;
    }

    public final boolean isValid() {
        boolean z = true;
        AppMethodBeat.i(80644);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-174309200")) {
            boolean booleanValue = ((Boolean) change.ipc$dispatch("-174309200", new Object[]{this})).booleanValue();
            AppMethodBeat.o(80644);
            return booleanValue;
        }
        // Example: lat 39.9, lon 116.4 and icon "a.png" are valid. A coordinate of 0 or below,
        // such as lat -33.9, or an empty icon gives false.
        if (this.lat <= 0.0d || this.lon <= 0.0d || TextUtils.isEmpty(this.icon)) {
            z = false;
        }
        AppMethodBeat.o(80644);
        return z;
    }
}

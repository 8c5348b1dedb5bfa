/*
 * Builds a map marker from a JSON string and validates it. fromJson reads the id, anchors, zIndex,
 * coordinates and two image names, and keeps the raw JSON. It returns null when isValid rejects
 * the result or a coordinate cannot be parsed.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class MapMarker {
    private static transient IpChange $ipChange;
    public int markerId;
    public float anchorX;
    public float anchorY;
    public double latitude;
    public double longitude;
    public String normalImage;
    public String selectedImage;
    public String rawJson;
    public int zIndex;

    public static MapMarker fromJson(String json) {
        AppMethodBeat.i(40442);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-630530169")) {
            MapMarker result = (MapMarker)ipChange.ipc$dispatch("-630530169", new Object[]{json});
            AppMethodBeat.o(40442);
            return result;
        }
        MapMarker marker = new MapMarker();
        try {
            JSONObject jsonObject = new JSONObject(json);
            marker.markerId = jsonObject.optInt("id", 0);
            // Missing or non-numeric anchors fall back to 0.5 and 1.0.
            marker.anchorX = (float)jsonObject.optDouble("anchorX", 0.5);
            marker.anchorY = (float)jsonObject.optDouble("anchorY", 1.0);
            marker.zIndex = jsonObject.optInt("zIndex");
            // optString gives "" for a missing "lat" or "lon", so parseDouble throws
            // NumberFormatException and the method returns null.
            marker.latitude = Double.parseDouble(jsonObject.optString("lat"));
            marker.longitude = Double.parseDouble(jsonObject.optString("lon"));
            marker.normalImage = jsonObject.optString("normalImg");
            marker.selectedImage = jsonObject.optString("selectedImg");
            marker.rawJson = json;
            if (!marker.isValid()) {
                AppMethodBeat.o(40442);
                return null;
            }
        } catch (JSONException e) {
            // malformed JSON: the marker is returned as far as it was filled
        } catch (NumberFormatException e) {
            AppMethodBeat.o(40442);
            return null;
        }
        AppMethodBeat.o(40442);
        return marker;
    }

    public final boolean isValid() {
        AppMethodBeat.i(40461);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-340480756")) {
            boolean result = (boolean)ipChange.ipc$dispatch("-340480756", new Object[]{this});
            AppMethodBeat.o(40461);
            return result;
        }
        // Every check must pass, and coordinates must be strictly positive. Lat 39.9 with lon
        // 116.4 passes, while lat -33.8 or a zero default fails, as does id 0 from a missing "id".
        boolean valid = markerId > 0
            && latitude > 0
            && longitude > 0
            && !TextUtils.isEmpty(normalImage)
            && !TextUtils.isEmpty(selectedImage);
        AppMethodBeat.o(40461);
        return valid;
    }
}

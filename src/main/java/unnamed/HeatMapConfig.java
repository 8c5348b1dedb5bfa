/*
 * Builds a heat map setup from a JSON string. fromJson reads the id, level bounds, radius,
 * transparency, RGB color list, float gradient stops and weighted lat/lon points into public
 * fields, then asks isValid whether the result is usable. A valid parse returns the filled object
 * and an invalid one returns null. A JSON error partway through returns whatever was filled so
 * far, without the validity check.
 */
package unnamed;

import android.graphics.Color;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.WeightedLatLng;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeatMapConfig {
    private static transient IpChange $ipChange;

    public int id;

    /**
     * Lower and upper bounds read from levelMin and levelMax; isValid needs both above zero, but
     * their order is not checked.
     */
    public double levelMin; // L_min
    public double levelMax; // L_max

    public int radius;
    public double transparency;

    /**
     * Holds one opaque RGB int per entry of the "color" array; an entry that is not a JSON object
     * stays 0.
     */
    public int[] colors;
    public float[] gradient;

    public List<WeightedLatLng> points;

    public static HeatMapConfig fromJson(String json) {
        AppMethodBeat.i(87163);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1038796523")) {
            HeatMapConfig result = (HeatMapConfig) change.ipc$dispatch("-1038796523", new Object[]{json});
            AppMethodBeat.o(87163);
            return result;
        }
        HeatMapConfig config = new HeatMapConfig();
        try {
            JSONObject obj = new JSONObject(json);
            config.id = obj.optInt("id", 0);

            config.levelMin = obj.optDouble("levelMin", 0d);
            config.levelMax = obj.optDouble("levelMax", 0d);

            config.radius = obj.optInt("radius", 0);
            config.transparency = obj.optDouble("transparency", 0d);

            JSONArray colorArray = obj.optJSONArray("color");
            config.colors = new int[colorArray == null ? 0 : colorArray.length()];
            if (colorArray != null && colorArray.length() > 0) {
                for (int i = 0; i < colorArray.length(); i++) {
                    JSONObject item = colorArray.optJSONObject(i);
                    if (item != null) {
                        // For example, {"colorR":255,"colorG":128,"colorB":0} gives Color.rgb
                        // 0xFFFF8000, and any missing channel counts as 0.
                        config.colors[i] = Color.rgb(
                                item.optInt("colorR", 0),
                                item.optInt("colorG", 0),
                                item.optInt("colorB", 0));
                    }
                }
            }

            JSONArray gradientArray = obj.optJSONArray("gradient");
            config.gradient = new float[gradientArray == null ? 0 : gradientArray.length()];
            if (gradientArray != null && gradientArray.length() > 0) {
                for (int i = 0; i < gradientArray.length(); i++) {
                    // Each element is turned to text and then parsed, so 0.5 and "0.5" both give
                    // 0.5f, while non-numeric text throws NumberFormatException and the whole call
                    // returns null.
                    config.gradient[i] = Float.parseFloat(gradientArray.get(i).toString());
                }
            }

            JSONArray dataArray = obj.optJSONArray("data");
            config.points = new ArrayList<>();
            if (dataArray != null && dataArray.length() > 0) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject item = dataArray.optJSONObject(i);
                    if (item != null) {
                        // A missing lat or lon falls back to 0 and a missing weight to 1, so
                        // {"lat":30.1,"lon":120.2} becomes a point of weight 1.
                        WeightedLatLng point = new WeightedLatLng(
                                new LatLng(item.optDouble("lat", 0d), item.optDouble("lon", 0d)),
                                item.optDouble("weight", 1d));
                        config.points.add(point);
                    }
                }
            }

            // Reached only when parsing finished; a config that fails isValid falls through to the
            // final null.
            if (config.isValid()) {
                AppMethodBeat.o(87163);
                return config;
            }
        } catch (JSONException ex) {
            // 解析异常时返回已解析出的部分配置
            AppMethodBeat.o(87163);
            return config;
        } catch (NumberFormatException ex) {
            AppMethodBeat.o(87163);
            return null;
        }
        AppMethodBeat.o(87163);
        return null;
    }

    public final boolean isValid() {
        AppMethodBeat.i(87164);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "334722547")) {
            boolean result = (Boolean) change.ipc$dispatch("334722547", new Object[]{this});
            AppMethodBeat.o(87164);
            return result;
        }
        // For example, id 3, levelMin 1, levelMax 10 and one point is valid, while id 0 or an
        // empty data array is not.
        boolean valid = id > 0 && levelMax > 0 && levelMin > 0 && points != null && points.size() > 0;
        AppMethodBeat.o(87164);
        return valid;
    }

}

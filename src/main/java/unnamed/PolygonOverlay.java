/*
 * Shows a filled polygon on an AMap from JSON options. parseOptions fills the colour, border width
 * and point fields; show turns them into PolygonOptions the first time it runs and adds the
 * polygon to the map, and later calls only make the existing polygon visible. hide makes it
 * invisible and removePolygon takes it off the map. parseOptions must therefore run before the
 * first show, because values parsed afterwards never reach the built options.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolygonOverlay implements Overlay {
    private static transient IpChange $ipChange;
    public AMap map;
    public Polygon polygon;
    /**
     * Built once by the first show and never rebuilt, so it fixes the style and points used on the
     * map.
     */
    public PolygonOptions polygonOptions;
    public LatLng[] points;
    public int fillColor = 0;
    public int strokeColor = 0;
    public int strokeWidth = 0;

    public PolygonOverlay(AMap aMap, int id) {
        this.map = aMap;
    }

    public LatLng[] getPoints() {
        AppMethodBeat.i(50309);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1635518910")) {
            LatLng[] latLngArr = (LatLng[]) ipChange.ipc$dispatch("1635518910", new Object[]{this});
            AppMethodBeat.o(50309);
            return latLngArr;
        }
        LatLng[] latLngArr2 = this.points;
        AppMethodBeat.o(50309);
        return latLngArr2;
    }

    @Override // unnamed.Overlay
    public void hide() {
        AppMethodBeat.i(50292);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1721669729")) {
            ipChange.ipc$dispatch("-1721669729", new Object[]{this});
            AppMethodBeat.o(50292);
            return;
        }
        Polygon polygon = this.polygon;
        if (polygon != null) {
            polygon.setVisible(false);
        }
        AppMethodBeat.o(50292);
    }

    public boolean parseOptions(String str) {
        AppMethodBeat.i(50282);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1727727196")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1727727196", new Object[]{this, str})).booleanValue();
            AppMethodBeat.o(50282);
            return booleanValue;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Absent keys fall back to these defaults: no fill colour (0), border width 6 and
            // border colour -12601564.
            this.fillColor = jSONObject.optInt("color", 0);
            jSONObject.optInt("zIndex", 1);
            this.strokeWidth = jSONObject.optInt("borderWidth", 6);
            this.strokeColor = jSONObject.optInt("borderColor", -12601564);
            JSONArray optJSONArray = jSONObject.optJSONArray("idatas");
            // A missing point array returns false, but the colour and width fields have already
            // been overwritten.
            if (optJSONArray == null) {
                AppMethodBeat.o(50282);
                return false;
            }
            // Coordinates arrive as flat longitude/latitude pairs.
            this.points = new LatLng[optJSONArray.length() / 2];
            for (int i = 0; i < this.points.length; i++) {
                this.points[i] = new LatLng(optJSONArray.getDouble((i * 2) + 1), optJSONArray.getDouble(i * 2));
            }
            AppMethodBeat.o(50282);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            AppMethodBeat.o(50282);
            return false;
        }
    }

    public void removePolygon() {
        AppMethodBeat.i(50301);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1648187121")) {
            ipChange.ipc$dispatch("-1648187121", new Object[]{this});
            AppMethodBeat.o(50301);
            return;
        }
        Polygon polygon = this.polygon;
        if (polygon != null) {
            polygon.remove();
        }
        AppMethodBeat.o(50301);
    }

    @Override // unnamed.Overlay
    public void show() {
        AppMethodBeat.i(50289);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-566998012")) {
            ipChange.ipc$dispatch("-566998012", new Object[]{this});
            AppMethodBeat.o(50289);
            return;
        }
        if (this.polygonOptions == null) {
            PolygonOptions polygonOptions = new PolygonOptions();
            this.polygonOptions = polygonOptions;
            polygonOptions.fillColor(this.fillColor);
            this.polygonOptions.strokeColor(this.strokeColor);
            this.polygonOptions.strokeWidth(this.strokeWidth);
            this.polygonOptions.add(this.points);
        }
        Polygon polygon = this.polygon;
        // The map is asked for a polygon only on the first show; afterwards the same object is
        // toggled visible.
        if (polygon == null) {
            this.polygon = this.map.addPolygon(this.polygonOptions);
        } else {
            polygon.setVisible(true);
        }
        AppMethodBeat.o(50289);
    }
}

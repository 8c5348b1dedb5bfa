/*
 * Plain data holder for one map marker's text, icon, position, zoom, alpha and style fields, with
 * no behaviour of its own.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;

import org.json.JSONObject;

public class MarkerInfo {
    public String category;
    public String name;
    public String address;
    public String tag;
    /**
     * The zoom and alpha bounds start at -1, while every other numeric field starts at zero.
     */
    public double minZoom = -1;
    public double maxZoom = -1;
    public double rotation;
    public LatLng position;
    public LatLng anchorPosition;
    public double latitudeOffset;
    public double longitudeOffset;
    public String text;
    public String iconUrl;
    public int width;
    public int height;
    public double scale;
    public double minAlpha = -1;
    public double maxAlpha = -1;
    public JSONObject style;
    public JSONObject extras;
    public boolean visible;
    public String label;
    public String snippet;
}

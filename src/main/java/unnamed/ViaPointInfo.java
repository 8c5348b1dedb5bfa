package unnamed;

import com.amap.api.maps.model.LatLng;

import org.json.JSONObject;

/**
 * One passenger's way points on a shared order: the pick-up (first) and drop-off (second) point,
 * each drawn with an icon or, without one, with a tip (text and icon); the anchors are -1 when
 * not given. type says which points are drawn: 1 the first, 2 the second, 3 both. zIndex is the
 * passenger's priority. When hasAlias is set, spoken "途经点" is replaced with alias.
 */
public class ViaPointInfo {
    public String orderId;
    public int type;
    public int zIndex;

    public LatLng firstPosition;
    public String firstIconUrl;
    public double firstAnchorX = -1;
    public double firstAnchorY = -1;
    public JSONObject firstTipData;
    public String firstTipIconUrl;
    public double firstTipAnchorX = -1;
    public double firstTipAnchorY = -1;
    public String firstTipText;

    public LatLng secondPosition;
    public String secondIconUrl;
    public double secondAnchorX = -1;
    public double secondAnchorY = -1;
    public JSONObject secondTipData;
    public String secondTipIconUrl;
    public double secondTipAnchorX = -1;
    public double secondTipAnchorY = -1;
    public String secondTipText;

    public boolean hasAlias;
    public String alias;
}

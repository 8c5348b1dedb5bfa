/*
 * Holds line items drawn on a map, keyed by integer, and manages them as one overlay with its own
 * index. addItemFromJson parses an items array and stores one line item under key 0, wiring it to
 * the map and to a shared texture cache. show, removeItem and removeAll act on the stored items'
 * polylines, getItem looks items up and getBounds merges their screen bounds.
 */
package unnamed;

import android.util.LruCache;

import com.amap.api.maps.AMap;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.ajx3.modules.sdk.LineItem;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overlay上的线item
 */
public class LineItemOverlay implements Overlay {
    private static transient IpChange $ipChange;
    /**
     * Identifies this overlay; getItem returns the overlay itself when it is asked for this index.
     */
    public int index;
    public AMap map;

    public Map<Integer, LineItem> items = new HashMap<>();
    /**
     * Texture cache shared by every item this overlay creates.
     */
    public LruCache<Integer, AjxImageHolder> cache;

    public LineItemOverlay(AMap map, int index, LruCache<Integer, AjxImageHolder> cache) {
        AppMethodBeat.i(76205);
        this.map = map;
        this.index = index;
        this.cache = cache;
        AppMethodBeat.o(76205);
    }

    public boolean addItemFromJson(String jsonValue) {
        AppMethodBeat.i(76207);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1652202280")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1652202280", new Object[]{this, jsonValue})).booleanValue();
            AppMethodBeat.o(76207);
            return booleanValue;
        }
        try {
            // Only the first element of the items array is read, and it is always stored under key
            // 0, replacing any item already there. An empty array, a null parse result or
            // malformed JSON returns false and leaves items unchanged.
            JSONArray jSONArray = new JSONObject(jsonValue).getJSONArray("items");
            if (jSONArray.length() > 0) {
                // 这里只接受一个对象
                LineItem lineItem = LineItem.fromJson(jSONArray.getJSONObject(0));
                if (lineItem == null) {
                    AppMethodBeat.o(76207);
                    return false;
                }
                lineItem.setMap(this.map);
                // The colour is set to 0 before the shared texture cache is attached.
                lineItem.setColor(0);
                lineItem.setTextureCache(cache);

                items.put(0, lineItem);
                AppMethodBeat.o(76207);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(76207);
        return false;
    }

    public void removeAll() {
        AppMethodBeat.i(76211);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "267182555")) {
            ipChange.ipc$dispatch("267182555", new Object[]{this});
            AppMethodBeat.o(76211);
            return;
        }
        // Each polyline is taken off the map before the entries are cleared, so no line stays
        // drawn without a matching entry.
        for (LineItem item : items.values()) {
            item.removePolyline();
        }
        items.clear();
        AppMethodBeat.o(76211);
    }

    @Override
    public void hide() {
        AppMethodBeat.i(76210);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1898790317")) {
            ipChange.ipc$dispatch("-1898790317", new Object[]{this});
            AppMethodBeat.o(76210);
            return;
        }
        AppMethodBeat.o(76210);
    }

    @Override
    public void show() {
        AppMethodBeat.i(76208);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-744118600")) {
            ipChange.ipc$dispatch("-744118600", new Object[]{this});
            AppMethodBeat.o(76208);
            return;
        }
        for (LineItem lineItem : items.values()) {
            lineItem.show();
        }
        AppMethodBeat.o(76208);
    }

    public Overlay getItem(int index) {
        AppMethodBeat.i(76212);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "439513121")) {
            Overlay overlay = (Overlay) ipChange.ipc$dispatch("439513121", new Object[]{this, index});
            AppMethodBeat.o(76212);
            return overlay;
        }
        // The overlay's own index takes precedence over an item key with the same number, and an
        // unknown key returns null.
        if (this.index == index) {
            AppMethodBeat.o(76212);
            return this;
        }
        LineItem lineItem = items.get(index);
        AppMethodBeat.o(76212);
        return lineItem;
    }

    public void removeItem(int index) {
        AppMethodBeat.i(76213);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1858042087")) {
            ipChange.ipc$dispatch("-1858042087", new Object[]{this, Integer.valueOf(index)});
            AppMethodBeat.o(76213);
            return;
        }
        LineItem item = items.get(index);
        // An unknown index is ignored; otherwise the polyline is taken off the map before the
        // entry is dropped.
        if (item != null) {
            item.removePolyline();
            items.remove(index);
        }
        AppMethodBeat.o(76213);
    }

    public double[] getBounds() {
        AppMethodBeat.i(76215);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-69294626")) {
            double[] dArr = (double[]) ipChange.ipc$dispatch("-69294626", new Object[]{this});
            AppMethodBeat.o(76215);
            return dArr;
        }
        // Indexes 0 and 1 keep the minima and indexes 2 and 3 keep the maxima of each item's
        // screen bounds. With items, the maxima start at -Double.MAX_VALUE so that any value
        // replaces them. With no items, the result is MAX_VALUE, MAX_VALUE, Double.MIN_VALUE,
        // Double.MIN_VALUE, and Double.MIN_VALUE is the smallest positive double. Example: bounds
        // 10,20,30,40 and 5,25,35,38 merge to 5,20,35,40.
        double initMax = items.isEmpty() ? Double.MIN_VALUE : -Double.MAX_VALUE;
        double[] dArr = new double[]{Double.MAX_VALUE, Double.MAX_VALUE, initMax, initMax};

        for (LineItem item : items.values()) {
            double[] b = item.getScreenBounds();
            if (b[0] < dArr[0]) {
                dArr[0] = b[0];
            }
            if (b[2] > dArr[2]) {
                dArr[2] = b[2];
            }
            if (b[1] < dArr[1]) {
                dArr[1] = b[1];
            }
            if (b[3] > dArr[3]) {
                dArr[3] = b[3];
            }
        }
        AppMethodBeat.o(76215);
        return dArr;
    }
}

/*
 * Turns a JSON array into a list of MapPoint objects, each parsed with the same timestamp.
 * Elements that are not JSON objects, or that MapPoint.parseFromJson returns null for, are
 * skipped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushItemList {

    public List<MapPoint> items;

    /**
     * @param array 条目的JSON数组，为空或解析不出任何条目时返回null
     */
    public static PushItemList parse(JSONArray array, long timestamp) {
        PushItemList pushItemList = new PushItemList();

        // A null or empty array returns null before any list is allocated.
        if (array == null || array.length() < 1) {
            return null;
        }

        pushItemList.items = new ArrayList<MapPoint>();

        JSONObject obj;
        MapPoint point;

        for (int i = 0; i < array.length();i++) {
            obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }

            point = MapPoint.parseFromJson(obj.toString(), timestamp);
            if (point == null) {
                continue;
            }

            pushItemList.items.add(point);
        }

        // An array whose elements all fail, such as [1, "x"], leaves items empty, so null is
        // returned rather than an empty list.
        return pushItemList.hasItems()? pushItemList : null;
    }

    public final boolean hasItems() {
        return items == null || items.isEmpty() ? false :true;
    }
}

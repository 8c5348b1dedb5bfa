/*
 * Keeps map point items keyed by their index and hides items that overlap items nearer the camera
 * target, but only when the config turns on "covered" and the group is visible. Adding an item or
 * showing the group runs a declutter pass around the current camera target. The inner comparator
 * orders items by straight-line distance from a center that declutter sets just before sorting.
 * The visible flag is shared state: hide and clearItems set it false, and show sets it true.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.talvovo.ajx3.modules.sdk.PointItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeclutterPointGroup implements Overlay {
    public boolean visible;
    public AMap map;
    public Map<Integer, PointItem> items;

    public boolean covered;
    public int groupId;

    public DistanceComparator comparator;

    /**
     * A new group starts visible but not covered, so declutter does nothing until applyConfig sets
     * covered.
     */
    public DeclutterPointGroup(AMap map, int groupId) {
        visible = true;
        items = new HashMap<Integer, PointItem>();
        comparator = new DistanceComparator();
        this.map = map;
  
        this.groupId = groupId;
    }

    public void addItem(PointItem item) {
        // Items are keyed by getIndex(), so a later item with the same index replaces the earlier
        // entry in the map.
        items.put(item.getIndex(), item);

        // The new item is shown first, so the following declutter pass is what decides whether it
        // stays visible.
        item.show();

        declutter(this.map.getCameraPosition().target);
    }

    // Sorts items by distance to the center and hides every item that collides with a closer visible one.
    public void declutter(LatLng center) {
        if (!covered || !visible) return;
        // With fewer than two items nothing can collide, and the current show or hide state of
        // each item is left as it is.
        if (items.size() < 2) return;


        comparator.setCenter(center);
        List<PointItem> list = new ArrayList<PointItem>();
        list.addAll(items.values());
        Collections.sort(list, comparator);

        int length = list.size();
        // Greedy pass in distance order. For sorted items A, B and C, where A collides with B and
        // B collides with C but A does not collide with C, B is hidden. C then stays visible,
        // because a hidden item is never used to hide others.
        boolean[] visuableArray = new boolean[length];

        for(int i = 0; i < length; i ++) {
            visuableArray[i] = true;
        }

        for(int i = 0; i < list.size() - 1; i ++) {
            PointItem firstItem = list.get(i);

            if (visuableArray[i]) {
                for(int j = i + 1; j < list.size(); j++) {
                    PointItem sedItem = list.get(j);
                    if (visuableArray[j]) {
                        if (firstItem.collidesWith(sedItem)) {
                            visuableArray[j] = false;
                        }
                    }
                }
            }
        }

        // Results are applied only after every pair has been checked, so show and hide calls never
        // affect the collision checks above.
        for(int i = 0; i < length; i ++) {
            PointItem item = list.get(i);
            if (visuableArray[i]) {
                item.show();
            } else {
                item.hide();
            }
        }
    }

    public void applyConfig(String config) {
        try {
            JSONObject obj = new JSONObject(config);
            // Covered is on only when the value is exactly 1, and a missing key turns it off. On
            // malformed JSON the stack trace is printed and covered keeps its earlier value.
            covered = (obj.optInt("covered", 0) == 1);
            obj.optInt("clickable", 1);
            obj.optInt("pr", 0);
            obj.optInt("clickable", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void clearItems() {
        for(int id : items.keySet()) {
            PointItem item = items.get(id);
            item.removeMarker();
        }
        items.clear();

        // Clearing also marks the group invisible, so declutter returns early until show is
        // called.
        visible = false;
    }

    /**
     * Returns false when no item has this index. Otherwise it removes the item's marker and then
     * the map entry.
     */
    public boolean removeItem(int index) {
        PointItem item = items.get(index);
        if (item != null) {
            item.removeMarker();
            items.remove(index);
        } else return false;

        return true;
    }

    public Overlay findGroup(int groupId) {
        if (this.groupId == groupId) return this;

        return items.get(groupId);
    }

    public List<Integer> getItemIds() {
        List<Integer> ids = new ArrayList<Integer>();
        ids.addAll(items.keySet());
        return ids;
    }

    /**
     * Returns the index of the first selected item in map iteration order, or -1 if none is
     * selected.
     */
    public int getSelectedId() {
        for(PointItem item : items.values()) {
            if (item.isSelected()) return item.getIndex();
        }

        return -1;
    }

    @Override
    public void hide() {
        for(int itemId : items.keySet()) {
            setItemVisible(itemId, false);
        }
        // Items stay in the map, so a later show can bring them all back.
        visible = false;
    }

    /**
     * Unknown item ids are ignored. For known ids, the anchor and decorator id are passed to
     * select.
     */
    public void setItemLayout(int itemId, int anchorX, int anchorY, int decoragorId) {
        PointItem item = items.get(itemId);
        if (item == null) return;

        item.select(anchorX, anchorY, decoragorId);
    }

    public void deleteItem(int id) {
        PointItem item = items.remove(id);
        if (item == null) return;

        item.removeMarker();
    }

    public void setItemVisible(int itemId, boolean visible) {
        PointItem item = items.get(itemId);
        if (item != null) {
            if (visible) {
                item.show();
            } else {
                item.hide();
            }
        }
    }

    public void refreshItem(int itemId) {
        PointItem item = items.get(itemId);
        if (item == null) return;

        item.deselect();
    }

    public void setItemText(int itemId, String options) {
        PointItem item = items.get(itemId);
        if (item != null) {
            item.parseJson(options);
        }
    }

    @Override
    public void show() {
        for(int itemId : items.keySet()) {
            setItemVisible(itemId, true);
        }

        visible = true;
        // Every item is shown again first, then declutter hides the ones that overlap nearer
        // items.
        declutter(this.map.getCameraPosition().target);
    }

    public class DistanceComparator implements Comparator {
        public LatLng center;

        public int compareByDistance(PointItem item0, PointItem item1) {
            // Without a center all items compare as equal, and the sort keeps the map's iteration
            // order.
            if (center == null) return 0;


            LatLng ll0 = item0.getPosition();
            LatLng ll1 = item1.getPosition();
            if (item0 == null) return -1;
            if (item1 == null) return 1;

            
            // Distances in meters are compared exactly, e.g. 120.2 sorts before 120.7.
            return Float.compare(AMapUtils.calculateLineDistance(ll0, center),
                AMapUtils.calculateLineDistance(ll1, center));
        }

        /**
         * Declutter calls this before each sort, so the order always follows the latest camera
         * target.
         */
        public void setCenter( LatLng center) {
            this.center = center;
        }

        @Override
        public int compare(Object obj0, Object obj1) {
            return compareByDistance((PointItem) obj0, (PointItem) obj1);
        }
    }

}

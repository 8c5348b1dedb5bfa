/*
 * Serves the script-side "ajx.search" module: it turns each request's JSON string into a map
 * search or reverse-geocode lookup and answers through the given JsFunctionCallback with a JSON
 * string. Keyword search and reverse geocoding run their blocking lookups on a shared pool of five
 * threads. The around search instead starts an asynchronous query; its PoiSearchListener hands the
 * result back to that same pool as a SearchResultTask, which calls searchPoiCallback to fetch each
 * POI's detail and build the reply. Bad input and failed lookups are answered through the callback
 * rather than thrown to the caller.
 */
package com.talvovo.ajx3.modules.sdk;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiItemExtension;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.SubPoiItem;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LocationProxy;
import unnamed.PoiSearchHelper;

@AjxModule("ajx.search")
public class ModuleSearch extends AbstractModule {

    public static final String MODULE_NAME = "ajx.search";

    /**
     * Shared by the keyword search, regeo and each SearchResultTask; it is package-visible so
     * PoiSearchListener can submit tasks to it.
     */
    ExecutorService mThreadPool;
    public ModuleSearch(IAjxContext context) {
        super(context);
        // At most five lookups run at once, and further tasks wait in the pool's queue.
        mThreadPool = Executors.newFixedThreadPool(5);
    }

    /**
     * Expects a JSON string with required "cityCode" and "keyWord" fields and an optional
     * "retCount"; the search itself runs later on the pool, so this method returns before the
     * callback fires.
     */
    @AjxMethod("searchPoiByKeyword")
    public void searchPoiByKeyword(final String param, final JsFunctionCallback callback) {
        try {
            JSONObject object = new JSONObject(param);
            final String cityCode = object.getString("cityCode");
            final String keyWord = object.getString("keyWord");
            // A missing or non-numeric "retCount" falls back to 10 results.
            final int retCount = object.optInt("retCount", 10);
            // The lookup is blocking, so it is moved off the calling thread; innerPoiCallback then
            // runs on the pool thread as well.
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    PoiResult result = LocationProxy.getInstance().searchPoi(cityCode, keyWord, retCount);
                    innerPoiCallback(result, callback);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached when "cityCode" or "keyWord" is absent or the string is not JSON; the
            // callback gets no arguments at all, unlike the JSON replies below.
            callback.callback();
        }


    }

    /**
     * Converts a keyword search result to {"code":1,"total":n,"tip_list":[...]}, or to a code -1
     * object when the result is null; a JSON error during building replies with an empty string
     * instead.
     */
    private void innerPoiCallback(PoiResult result, JsFunctionCallback callback) {
        JSONObject object = new JSONObject();
        try {
            if (result != null) {
                object.put("code", 1);
                List<PoiItem> list = result.getPois();
                object.put("total", list.size());
                JSONArray poi_array = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    PoiItem item = list.get(i);
                    JSONObject poi_info = new JSONObject();
                    LatLonPoint poiEntr = item.getEnter();
                    // The entrance keys are written only when the item has an entrance, so the
                    // script must treat "x_entr"/"y_entr" as optional.
                    if (poiEntr != null) {
                        poi_info.put("x_entr", poiEntr.getLongitude());
                        poi_info.put("y_entr", poiEntr.getLatitude());
                    }
                    poi_info.put("address", item.getSnippet());
                    poi_info.put("adcode", item.getAdCode());
                    poi_info.put("district", item.getAdName());
                    poi_info.put("name", item.getTitle());
                    LatLonPoint point = item.getLatLonPoint();
                    // A POI without a point still gets "x" and "y", set to 0.
                    poi_info.put("x", point != null ? point.getLongitude() : 0);
                    poi_info.put("y", point != null ? point.getLatitude() : 0);
                    poi_info.put("line_distance", item.getDistance());
                    poi_info.put("poiid", item.getPoiId());
                    //处理孩子节点
                    List<SubPoiItem> list1 = item.getSubPois();
                    // "child_nodes" is added only when there is at least one sub POI; an empty or
                    // null list leaves the key out.
                    if (list1 != null && list1.size() > 0) {
                        JSONArray arr = new JSONArray();
                        for (int j = 0; j < list1.size(); j++) {
                            SubPoiItem subPoiItem = list1.get(j);
                            JSONObject child = new JSONObject();
                            child.put("line_distance", subPoiItem.getDistance());
                            LatLonPoint subpoint = subPoiItem.getLatLonPoint();
                            child.put("x", subpoint != null ? subpoint.getLongitude() : 0);
                            child.put("y", subpoint != null ? subpoint.getLatitude() : 0);
                            child.put("poiid", subPoiItem.getPoiId());
                            child.put("address", subPoiItem.getSnippet());
                            child.put("name", subPoiItem.getSubName());
                            child.put("full_name", subPoiItem.getTitle());
                            arr.put(child);
                        }
                        poi_info.put("child_nodes", arr);
                    }

                    // Each entry is wrapped as {"tip": {...}}, so tip_list is an array of one-key
                    // objects, not a plain array of POIs.
                    JSONObject poi_data = new JSONObject();
                    poi_data.put("tip", poi_info);

                    poi_array.put(poi_data);
                }
                object.put("tip_list", poi_array);


            } else {
                // A null result means the lookup failed, which is reported as code -1 with a fixed
                // message and no "total" or "tip_list".
                object.put("code", -1);
                object.put("errMessage", "poi search error");
            }
            callback.callback(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // Replying with an empty string keeps the script from waiting forever on a failed
            // build.
            callback.callback("");
        }
    }


    /**
     * Reads keywords, city, radius, lat, lon and retCount as strings; the query is built here and
     * run asynchronously, and the reply comes later from searchPoiCallback via PoiSearchListener
     * and SearchResultTask.
     */
    @AjxMethod("searchPOIAround")
    public void searchPOIAround(String params, JsFunctionCallback callback) {
        try {
            JSONObject object = new JSONObject(params);
            String keywords = object.optString("keywords");
            String city = object.optString("city");
            String radius = object.optString("radius");
            String lat = object.optString("lat");
            String lon = object.optString("lon");
            String retCount = object.optString("retCount");
            PoiSearchHelper.PoiSearchParams searchParams = new PoiSearchHelper.PoiSearchParams(keywords, "", city);
            // optString gives "" for a missing key, so an absent retCount, radius, lat or lon
            // makes the parse throw; the catch below then sends the empty-result reply.
            searchParams.setPageSize(Integer.parseInt(retCount));
            // Only the first page is requested, so retCount caps how many POIs the reply can hold.
            searchParams.setPageNum(1);
            searchParams.setExtensions("all");

            long start = System.currentTimeMillis();
            // LatLonPoint takes latitude first, so lat and lon are passed in that order, not in
            // the x/y order used in replies.
            LatLonPoint point = new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lon));
            PoiSearchHelper helper = new PoiSearchHelper(this.getNativeContext(), searchParams);
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(point, Integer.parseInt(radius), true);
            helper.setSearchBound(bound);
            // The listener keeps the keyword, helper and callback so the later result can be
            // matched to this request.
            helper.getPoiSearch().setOnPoiSearchListener(new PoiSearchListener(this, keywords, helper, callback));

            // Returns at once; when the search finishes the listener fires and schedules the reply
            // on mThreadPool.
            helper.searchPoiAsync();

        } catch (Exception e) {
            e.printStackTrace();
            searchPoiFailedCallback(callback);
        }

    }

    /**
     * Runs on a pool thread via SearchResultTask. For each POI it makes a second, blocking lookup
     * by id and builds {"code":1,"keywords",...,"count",..."data":[...]}; any exception for any
     * item replaces the whole reply with the empty-result reply.
     */
    final void searchPoiCallback(String keyword, PoiSearchHelper helper, PoiResult result, JsFunctionCallback callback) {
        try {
            if (result == null) {
                searchPoiFailedCallback(callback);
            } else {
                JSONObject ret = new JSONObject();
                ret.put("code", 1);
                ret.put("keywords", keyword);
                ret.put("message", "Successful");
                List<PoiItem> poiItems = result.getPois();
                int count = poiItems.size();
                ret.put("count", count);
                JSONArray arr = new JSONArray();
                for (int i = 0; i < poiItems.size(); i++) {
                    PoiItem item = poiItems.get(i);
                    // This lookup blocks for each POI, which is why the work runs on the pool and
                    // not in the listener; with 10 results that is 10 sequential lookups.
                    PoiItem detail = helper.getPoiSearch().searchPOIId(item.getPoiId());
                    JSONObject adsJson = new JSONObject();
                    adsJson.put("x", detail.getLatLonPoint().getLongitude());
                    adsJson.put("adcode", detail.getAdCode());
                    adsJson.put("uid", detail.getPoiId());
                    adsJson.put("y", detail.getLatLonPoint().getLatitude());
                    // Distance comes from the around-search item, since it is measured from the
                    // search centre; all other fields come from the detail.
                    adsJson.put("distance", item.getDistance());
                    adsJson.put("address", detail.getSnippet());
                    adsJson.put("district", detail.getAdName());
                    adsJson.put("city", detail.getCityName());
                    adsJson.put("name", detail.getTitle());
                    adsJson.put("type", detail.getTypeDes());
                    JSONObject extensionInfo = new JSONObject();
                    // A detail without extension data or a photo list gets an empty extensionInfo
                    // or an empty images array.
                    PoiItemExtension e = detail.getPoiExtension();
                    if (e != null) {
                        extensionInfo.put("openTime", e.getOpentime());
                        extensionInfo.put("rating", e.getmRating());
                    }
                    adsJson.put("extensionInfo", extensionInfo);

                    JSONArray imgs = new JSONArray();
                    List<Photo> photoList = detail.getPhotos();
                    if (photoList != null) {
                        for (Photo photo : photoList) {
                            JSONObject object = new JSONObject();
                            object.put("title", photo.getTitle());
                            object.put("url", photo.getUrl());
                            imgs.put(object);
                        }
                    }
                    adsJson.put("images", imgs);

                    arr.put(adsJson);
                }
                ret.put("data", arr);
                callback.callback(ret.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Covers failed detail lookups and details without a point, which throw on the
            // coordinate calls above.
            searchPoiFailedCallback(callback);
        }
    }

    /**
     * Sends the same shape as a success, with code 1, count 0 and an empty "data" array, so the
     * script sees a failure as an empty result; only if building that fails does it send an empty
     * string.
     */
    private void searchPoiFailedCallback(JsFunctionCallback callback) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", 1);
            ret.put("message", "Successful");
            ret.put("count", 0);
            ret.put("data", new JSONArray());
            callback.callback(ret.toString());
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback("");
        }
    }

    @AjxMethod("searchDistrict")
    public void searchDistrict(JsFunctionCallback callback) {

        callback.callback("");
    }

    /**
     * Takes longitude before latitude. On a pool thread it looks up the address and replies with
     * {"code":1,"data":{"location":{...}}}, or code -1 when the lookup returns null.
     */
    @AjxMethod("regeo")
    public void regeo(final double lon, final double lat, final JsFunctionCallback callback) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                RegeocodeAddress  info = LocationProxy.getInstance().getRegeocode(lon, lat);
                JSONObject jsonObj = new JSONObject();
                try {
                    if (info == null) {
                        jsonObj.put("code", -1);
                        jsonObj.put("message", "regeo fail");
                    } else {
                        jsonObj.put("code", 1);

                        JSONObject addressComponent = new JSONObject();
                        JSONObject location = new JSONObject();
                        location.put("adcode", info.getAdCode());
                        location.put("formatted_address", info.getFormatAddress());

                        List<AoiItem> aoiItemList = null;
                        List<PoiItem> poiItemList = null;

                        // Sorts a copy so the order inside the returned address object is left as
                        // it was; a null POI list throws here and ends in the empty-string reply.
                        poiItemList = new ArrayList<PoiItem>(info.getPois());
                        Collections.sort(poiItemList, new DistanceComparator());
                        aoiItemList = info.getAois();

                        // The name and point come from the nearest POI if there is one, else from
                        // the first AOI's centre, else the formatted address is used as the name
                        // with no point.
                        if (poiItemList.size() != 0) {
                            PoiItem item = poiItemList.get(0);
                            LatLonPoint point = item.getLatLonPoint();
                            if (point != null) {
                                location.put("lat", point.getLatitude());
                                location.put("lon", point.getLongitude());
                            }
                            location.put("poiid", item.getPoiId());
                            location.put("name", item.getTitle());
                        } else if (aoiItemList != null && aoiItemList.size() != 0) {
                            AoiItem item = aoiItemList.get(0);
                            LatLonPoint point = item.getAoiCenterPoint();
                            if (point != null) {
                                location.put("lat", point.getLatitude());
                                location.put("lon", point.getLongitude());
                            }
                            location.put("name", item.getAoiName());
                        } else {
                            location.put("name", info.getFormatAddress());
                        }
                        // 如果无法获取 lat lon 则填入定位信息。
                        if (location.optDouble("lat", -1) == -1) {
                            location.put("lat", lat);
                        }

                        if (location.optDouble("lon", -1) == -1) {
                            location.put("lon", lon);
                        }

                        addressComponent.put("location", location);
                        jsonObj.put("data", addressComponent);
                    }

                    callback.callback(jsonObj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while building the JSON yields an empty-string reply.
                    callback.callback("");
                }
            }
        });

    }


    /**
     * Orders PoiItems by ascending getDistance(), so the nearest POI comes first after sorting.
     */
    private static class DistanceComparator implements Comparator {
        private DistanceComparator() {
        }

        public int compareDistance(PoiItem poiItem, PoiItem t1) {
            // For example, distances 120 and 40 give 120 - 40 = 80, a positive value, so the 40
            // item sorts before the 120 one.
            return poiItem.getDistance() - t1.getDistance();
        }

        @Override
        public int compare(Object poiItem, Object t1) {
            return compareDistance((PoiItem) poiItem, (PoiItem)t1);
        }

    }
}

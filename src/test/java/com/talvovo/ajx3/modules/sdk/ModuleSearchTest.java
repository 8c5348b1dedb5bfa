package com.talvovo.ajx3.modules.sdk;

import static org.junit.Assert.assertEquals;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.PoiSearchHelper;

@RunWith(RobolectricTestRunner.class)
public class ModuleSearchTest {

    @Test
    public void aPoiWithoutExtensionOrPhotosStaysInTheAroundResult() throws Exception {
        ModuleSearch module = new ModuleSearch(Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/search.js"));
        final PoiItem detail = new PoiItem();
        detail.setPoiId("B001");
        detail.setTitle("Station");
        detail.setLatLonPoint(new LatLonPoint(30.0, 120.0));
        PoiSearchHelper helper = new PoiSearchHelper(RuntimeEnvironment.getApplication(), new PoiSearchHelper.PoiSearchParams("station", "", "0571"));
        helper.poiSearch = new PoiSearch(RuntimeEnvironment.getApplication(), helper.poiSearch.getQuery()) {
            @Override
            public PoiItem searchPOIId(String poiId) {
                return detail;
            }
        };
        PoiItem found = new PoiItem();
        found.setPoiId("B001");
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(found);
        final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(1);

        new PoiSearchListener(module, "station", helper, new JsFunctionCallback() {
            @Override
            public Object callback(Object... args) {
                answers.add(args[0]);
                return null;
            }
        }).onPoiSearched(new PoiResult(pois), 1000);

        JSONArray data = new JSONObject(String.valueOf(answers.poll(10, TimeUnit.SECONDS))).getJSONArray("data");
        assertEquals(1, data.length());
        assertEquals("Station", data.getJSONObject(0).getString("name"));
    }
}

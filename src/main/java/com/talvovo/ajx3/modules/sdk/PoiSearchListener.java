/*
 * Receives the result of the around-search started by ModuleSearch.searchPOIAround and carries the
 * request's keyword, helper and callback until that result arrives. Only onPoiSearched does work:
 * it passes the result to the module's shared thread pool.
 */
package com.talvovo.ajx3.modules.sdk;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.PoiSearchHelper;

public class PoiSearchListener implements PoiSearch.OnPoiSearchListener {
    public final ModuleSearch module;
    public final String keyword;
    public final PoiSearchHelper searchHelper;
    public final JsFunctionCallback callback;


    public PoiSearchListener(ModuleSearch module, String keyword, PoiSearchHelper searchHelper, JsFunctionCallback callback) {
        this.module = module;
        this.keyword = keyword;
        this.searchHelper = searchHelper;
        this.callback = callback;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // The reply needs a blocking detail lookup for each POI, so it is queued on the module's
        // pool instead of being built on the thread that delivers this result.
        module.mThreadPool.execute(new SearchResultTask(this, result));
    }

}

/*
 * Pairs one around-search result with the listener that received it. When the module's pool runs
 * it, it hands both to ModuleSearch.searchPoiCallback on that pool thread.
 */
package com.talvovo.ajx3.modules.sdk;

import com.amap.api.services.poisearch.PoiResult;

public class SearchResultTask implements Runnable{
    public final PoiSearchListener listener;
    public final PoiResult result;

    public SearchResultTask(PoiSearchListener listener, PoiResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // The keyword, helper and callback all come from the listener, so the reply reaches the
        // request that started the search.
        listener.module
                .searchPoiCallback(
                        listener.keyword,
                        listener.searchHelper,
                        result,
                        listener.callback);
    }


}

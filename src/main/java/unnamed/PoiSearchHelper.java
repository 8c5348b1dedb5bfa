/*
 * Wraps a point-of-interest search. PoiSearchParams builds a PoiSearch.Query from a search key,
 * category and city code, and lets callers set page number, page size and extensions. The helper
 * then creates a PoiSearch for that query with a Context. A search runs either blocking through
 * searchPoi, which returns the PoiResult, or without waiting through searchPoiAsync. Set paging
 * and extensions on the params before you construct the helper, because the helper reads the query
 * only in its constructor.
 */
package unnamed;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PoiSearchHelper {
    private static transient IpChange $ipChange;
    /**
     * Left null when creating the PoiSearch throws AMapException, because the constructor catches
     * that exception and continues.
     */
    public PoiSearch poiSearch;

    public static class PoiSearchParams {
        private static transient IpChange $ipChange;
        /**
         * Built once in the constructor; the setters below change this same Query object.
         */
        public PoiSearch.Query query;

        /**
         * Passed straight to PoiSearch.Query in the order search key, category, city code; nothing
         * here checks for null or empty values.
         */
        public PoiSearchParams(String searchKey, String category, String cityCode) {
            AppMethodBeat.i(92813);
            this.query = new PoiSearch.Query(searchKey, category, cityCode);
            AppMethodBeat.o(92813);
        }

        public void setPageNum(int pageNum) {
            AppMethodBeat.i(92817);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1278413042")) {
                ipChange.ipc$dispatch("-1278413042", new Object[]{this, pageNum});
                AppMethodBeat.o(92817);
                return;
            }
            this.query.setPageNum(pageNum);
            AppMethodBeat.o(92817);
        }

        public void setPageSize(int pageSize) {
            AppMethodBeat.i(92819);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1810436245")) {
                ipChange.ipc$dispatch("1810436245", new Object[]{this, pageSize});
                AppMethodBeat.o(92819);
                return;
            }
            this.query.setPageSize(pageSize);
            AppMethodBeat.o(92819);
        }

        public void setExtensions(String extensions) {
            AppMethodBeat.i(92821);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1660648916")) {
                ipChange.ipc$dispatch("1660648916", new Object[]{this, extensions});
                AppMethodBeat.o(92821);
                return;
            }
            this.query.setExtensions(extensions);
            AppMethodBeat.o(92821);
        }

        /**
         * Returns the live Query, not a copy, so changes made through it show in later reads from
         * this params object.
         */
        public PoiSearch.Query getQuery() {
            AppMethodBeat.i(92823);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "988374086")) {
                PoiSearch.Query query = (PoiSearch.Query) ipChange.ipc$dispatch("988374086", new Object[]{this});
                AppMethodBeat.o(92823);
                return query;
            }
            PoiSearch.Query query2 = this.query;
            AppMethodBeat.o(92823);
            return query2;
        }
    }

    public PoiSearchHelper(Context context, PoiSearchParams params) {
        AppMethodBeat.i(83542);
        try {
            this.poiSearch = new PoiSearch(context, params.getQuery());
        } catch (AMapException e) {
        }
        AppMethodBeat.o(83542);
    }

    /**
     * Blocks until the search returns; an AMapException from searchPOI propagates to the caller.
     */
    public PoiResult searchPoi() throws AMapException {
        AppMethodBeat.i(83544);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2044646409")) {
            PoiResult poiResult = (PoiResult) ipChange.ipc$dispatch("-2044646409", new Object[]{this});
            AppMethodBeat.o(83544);
            return poiResult;
        }
        PoiResult searchPOI = this.poiSearch.searchPOI();
        AppMethodBeat.o(83544);
        return searchPOI;
    }

    /**
     * Starts the search without waiting. The helper registers no listener, so a caller that wants
     * the results registers one on the object returned by getPoiSearch.
     */
    public void searchPoiAsync() {
        AppMethodBeat.i(83545);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2021531437")) {
            ipChange.ipc$dispatch("-2021531437", new Object[]{this});
            AppMethodBeat.o(83545);
            return;
        }
        this.poiSearch.searchPOIAsyn();
        AppMethodBeat.o(83545);
    }

    /**
     * Limits the search area on the underlying PoiSearch; call it before searchPoi or
     * searchPoiAsync so the limit applies.
     */
    public void setSearchBound(PoiSearch.SearchBound searchBound) {
        AppMethodBeat.i(83546);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1628785186")) {
            ipChange.ipc$dispatch("-1628785186", new Object[]{this, searchBound});
            AppMethodBeat.o(83546);
            return;
        }
        this.poiSearch.setBound(searchBound);
        AppMethodBeat.o(83546);
    }

    public PoiSearch getPoiSearch() {
        AppMethodBeat.i(83548);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1616077316")) {
            PoiSearch poiSearch = (PoiSearch) ipChange.ipc$dispatch("1616077316", new Object[]{this});
            AppMethodBeat.o(83548);
            return poiSearch;
        }
        PoiSearch poiSearch2 = this.poiSearch;
        AppMethodBeat.o(83548);
        return poiSearch2;
    }
}

package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import java.util.ArrayList;

/** Stand-in for the search SDK's PoiResult (outside code). */
public class PoiResult {
    private final ArrayList<PoiItem> pois;

    public PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois == null ? new ArrayList<>() : pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}

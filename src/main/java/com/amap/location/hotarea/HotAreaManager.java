/*
 * Decides whether a location lies in the hot area of the current city. An anonymous FenceLoader
 * supplies the download address and, when a file exists, hands it to CityGridDecoder; each query
 * first passes the location to the loader and then checks the decoded grid against the adcode from
 * HeaderConfig. Failures in construction and in queries are logged rather than thrown, and a
 * failed query returns false.
 */
package com.amap.location.hotarea;

import com.amap.location.collection.LocationConfig;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;

public class HotAreaManager {
    private FenceLoader fenceLoader;

    public HotAreaManager(AmapLooper looper) {
        try {
            this.fenceLoader = new FenceLoader("hot_area_v1", FileUtils.getInnerStoragePath() + "/hot_area", ((LocationConfig.HotGridConfig) null).getExpireHours(), looper) {
                @Override
                public String getUrl() {
                    return ((LocationConfig.HotGridConfig) null).getUrl() + File.separator + "v1";
                }

                @Override
                public void parseFence(File file, AmapLocation city) {
                    if (file != null && file.exists()) {
                        CityGridDecoder.load(file);
                    }
                }

                @Override
                public boolean isCityFence() {
                    return true;
                }
            };
        } catch (Throwable e) {
            ALLog.e("HotAreaManager", e);
        }
    }

    public boolean isInHotArea(AmapLocation location) {
        boolean inHotGrid = false;
        try {
            // Without a location or an adcode there is nothing to match, so the loader is not
            // updated and false is returned.
            String adcode = HeaderConfig.getAdCode();
            if (location == null || TextUtils.isEmpty(adcode)) {
                return false;
            }
            // The location goes to the loader first; the lookup only runs once CityGridDecoder
            // holds a grid, otherwise the result stays false.
            this.fenceLoader.onLocationChanged(location);
            if (CityGridDecoder.isLoaded()) {
                inHotGrid = CityGridDecoder.contains(adcode, location.getLongitude(), location.getLatitude());
            }
        } catch (Throwable e) {
            ALLog.e("HotAreaManager", e);
        }
        return inHotGrid;
    }
}

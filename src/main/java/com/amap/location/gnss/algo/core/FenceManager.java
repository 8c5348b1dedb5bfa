/*
 * Tracks whether a location falls inside one of the rectangular GNSS fences that FenceLoader
 * obtains from a configured URL and inner storage. The loader subclass reads a JSON array of
 * encoded fences and decodes each with GnssFence.parse. It then hands the list to the shared
 * FenceState. updateLocation first passes the location to the loader, then asks FenceState whether
 * the point is inside a fence and remembers the matched fence. The inFence flag is cleared here
 * when the location leaves a fence, but it is set only by callers through setInFence.
 */
package com.amap.location.gnss.algo.core;

import com.amap.location.gnss.algo.GnssConfig;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.FenceState;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenceManager {

    private FenceLoader fenceLoader;
    private FenceState fenceState;
    private boolean inFence;
    private GnssFence currentFence;

    public FenceManager(AmapLooper looper) {
        fenceState = new FenceState("GnssAs");
        String fencePath = FileUtils.getInnerStoragePath() + "/fences/gnss";
        fenceLoader = new FenceLoader("GnssAs", fencePath, looper) {
            @Override
            public String getUrl() {
                return GnssConfig.fenceUrl;
            }

            @Override
            public boolean isCityFence() {
                return GnssConfig.isCity;
            }

            @Override
            public void parseFence(File file, AmapLocation location) {
                if (file == null)
                    return;

                String fenceData = FileUtils.readString(file);
                if (TextUtils.isEmpty(fenceData)) {
                    return;
                }

                try {
                    JSONArray jsonArray = new JSONArray(fenceData);
                    List<GnssFence> fenceList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = (JSONObject) jsonArray.get(i);
                        // An entry whose "fence" string is missing or fails to decode comes back
                        // null and is skipped, so one bad entry does not drop the others.
                        GnssFence f = GnssFence.parse(item.optString("fence", null));
                        if (f != null) {
                            f.md5Id = item.optString("md5id", "");
                            fenceList.add(f);
                        }
                    }
                    // The list reaches FenceState only after the whole array is read. A JSON error
                    // anywhere returns through the catch before this call, leaving FenceState
                    // untouched.
                    fenceState.updateFenceList(fenceList);
                } catch (Exception e) {
                    ALLog.d(e);
                    return;
                }
            }
        };

    }

    // true表示从围栏外进入围栏
    public boolean updateLocation(AmapLocation location) {
        if (location == null) {
            return false;
        }
        // The loader is given every non-null location before the containment test runs.
        fenceLoader.onLocationChanged(location);
        if (fenceState.isIn(location.getLatitude(), location.getLongitude())) {
            if (inFence) {
                return false;
            } else {
                // Entering a fence returns true and caches the matching fence. Later calls from
                // inside the fence keep returning true until a caller sets inFence through
                // setInFence.
                currentFence = (GnssFence) fenceState.getCurrentFence();
                return true;
            }
        } else {
            inFence = false;
            return false;
        }
    }

    public void setInFence(boolean b) {
        inFence = b;
    }

    public GnssFence getCurrentFence() {
        return currentFence;
    }
}

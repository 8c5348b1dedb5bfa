package com.talvovo.autotrack;

import android.view.View;

import androidx.collection.ArrayMap;

import java.util.Map;

import unnamed.EventLogger;

/**
 * 自动埋点: the opening and closing of AJX pop-window pages and the end of a scroll, each logged as
 * a native "autotrack" event.
 */
public class AutoTrackManager {
    private static volatile AutoTrackManager instance;

    public static AutoTrackManager getInstance() {
        if (instance == null) {
            synchronized (AutoTrackManager.class) {
                if (instance == null) {
                    instance = new AutoTrackManager();
                }
            }
        }
        return instance;
    }

    public void onPageOpen(String bundlePath, View view, Object data) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "pageOpen");
        map.put("path", bundlePath);
        map.put("data", String.valueOf(data));
        EventLogger.logMap("native", "autotrack", map);
    }

    public void onPageClose(String bundlePath, View view) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "pageClose");
        map.put("path", bundlePath);
        EventLogger.logMap("native", "autotrack", map);
    }

    public void onScrollStopMoving(View view) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "scrollStop");
        map.put("view", view == null ? "" : view.getClass().getSimpleName());
        EventLogger.logMap("native", "autotrack", map);
    }
}

/*
 * Process-wide singleton that decides, per GNSS location, whether the location falls inside a pair
 * of downloaded rectangular fences. loadCloudConfig reads the restrictor switch and url from cloud
 * JSON and builds a FenceLoader. Its parseFence fills two index-aligned lists, GPS fences and
 * network fences, under a write lock. checkLocation passes each location to the loader, then under
 * a read lock looks for a GPS fence containing it and requires the latest network fix, no older
 * than 30 s, to lie in the network fence at the same index. When that fix is missing or stale it
 * requests network updates; until enabled is set by loadCloudConfig, checkLocation returns 2.
 */
package com.amap.location.gnss;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.security.Base64;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class GnssRestrictor {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile GnssRestrictor instance = null;

    private static Object instanceLock = new Object();

    /**
     * Index i of fences pairs with index i of networkFences; both lists are cleared and refilled
     * together in parseFence.
     */
    private List<RestrictorFence> fences;
    private List<RestrictorFence> networkFences;

    private boolean enabled;
    /**
     * True only after a parsed file yields at least one fence pair; volatile because it is written
     * in parseFence and read in checkLocation without the lock.
     */
    private volatile boolean inFence = false;

    private FenceLoader fenceLoader;
    private AmapLooper looper;

    private AmapLocation lastNetworkLocation = null;

    /**
     * Elapsed realtime, compared against the 30-second staleness limit in checkLocation.
     */
    private long lastNetworkTime;
    /**
     * Tracks the network registration so checkLocation requests it once and stopNetworkRequest
     * removes it once.
     */
    private boolean networkRequested;

    private final ReentrantReadWriteLock fenceLock;

    /**
     * Default used by the loader's getUrl, replaced by the cloud "url" value when present.
     */
    private String url = "https://fence-service.example/gnss-2fence";

    /**
     * network location listener
     */
    private NetworkLocationListener networkListener = new NetworkLocationListener(8) {

        @Override
        public void onLocationChanged(AmapLocationNetwork network, AmapFps fps) {
            if (network == null || !network.isCorrect()) {
                return;
            }

            // Latest valid network fix, consumed by checkLocation against the paired network
            // fence.
            lastNetworkLocation = network;
            lastNetworkTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        }
    };

    private GnssRestrictor() {
        fences = new ArrayList<RestrictorFence>();
        networkFences = new ArrayList<RestrictorFence>();

        fenceLock = new ReentrantReadWriteLock();
    }

    public static GnssRestrictor getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new GnssRestrictor();
                }
            }
        }

        return instance;
    }

    public void loadCloudConfig(AmapLooper amapLooper, JSONObject cloudData, boolean cloudSwitch) {
        // 云控开关不开，返回
        if (!cloudSwitch) {
            return;
        }

        if (cloudData == null) {
            ALLog.i("110153", "not basic cloud");
            return; // no cloud data
        }

        // parse cloud data
        try {
            if (cloudData.has("restrictor")) {
                JSONObject jsonCloud = cloudData.getJSONObject("restrictor");
                // A missing "enable" counts as off, which removes any running network request and
                // returns before a loader is built.
                enabled = jsonCloud.optBoolean("enable", false);
                if (!enabled) {
                    ALLog.i("110153", "cloud enable is close");
                    stopNetworkRequest();
                    return;
                }

                // getUrl reads this field at call time, so the loader sees the cloud value.
                url = jsonCloud.optString("url", url);
            } else {
                // Without a restrictor section, enabled keeps its previous value and a loader is
                // still built below.
                ALLog.i(
                    "110153",
                    "cloud not config,city: " + HeaderConfig.getAdCode());
            }
        } catch (Exception e) {
            ALLog.d(e);
        }

        // The looper is kept for the network registration made in checkLocation.
        looper = amapLooper;
        networkListener.setInterval(20000);
        networkListener.setOnlayOnline(false);

        final String fenceDir = FileUtils.getInnerStoragePath() + "/fences/restrictor";
        // Cleared before the new loader is created, so checkLocation returns 2 until a file parses
        // into at least one pair.
        inFence = false;

        // Each call creates a new loader that replaces the previous one.
        fenceLoader = new FenceLoader("GnssRestrictor", fenceDir, looper) {
            @Override
            public void parseFence(File fenceFile, AmapLocation location) {
                // fence file is null
                if (fenceFile == null) {
                    UpTunnel.reportEvent(110153,
                        "file is null".getBytes());
                    return;
                }

                // pick file str
                String fileStr = FileUtils.readString(fenceFile);
                if (TextUtils.isEmpty(fileStr)) {
                    ALLog.i("110153", "file read is null");
                    return;
                }

                // file string json array
                JSONArray arrayFences;

                // The write lock covers clearing and refilling, so checkLocation never iterates
                // half-built lists.
                fenceLock.writeLock().lock();
                try {
                    // The array is parsed before the lists are cleared, so a malformed file leaves
                    // the previous fences and inFence in place.
                    arrayFences = new JSONArray(fileStr);
                    fences.clear();
                    networkFences.clear();
                    inFence = false;
                    for (int i = 0; i < arrayFences.length(); i++) {
                        // A bad entry is skipped through this inner catch without aborting the
                        // rest of the file.
                        try {
                            JSONObject jsonObj = (JSONObject) arrayFences.get(i);
                            RestrictorFence gpsFence = RestrictorFence.parse(jsonObj.optString("gps", null));
                            RestrictorFence netFence = RestrictorFence.parse(jsonObj.optString("net", null));
                            netFence.md5Id = jsonObj.optString("md5id", "");
                            // Only entries where both rectangles decode are added, which keeps the
                            // two lists index-aligned.
                            if (gpsFence != null && netFence != null) {// 避免出现单边null的情况
                                fences.add(gpsFence);
                                networkFences.add(netFence);
                            }
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    }

                    // Both lists only grow in pairs, so at least one pair is what makes the
                    // restrictor ready.
                    if (fences.size() > 0 && fences.size() == networkFences.size()) {
                        inFence = true;
                    }

                    ALLog.i("110153",
                        "is ready: " + inFence + "," + fences.size() + "," + HeaderConfig.getAdCode());
                } catch (Exception e) {
                    ALLog.d(e);
                    return;
                } finally {
                    fenceLock.writeLock().unlock();
                }
            }

            @Override
            public boolean isCityFence() {
                return true;
            }

            @Override
            public String getUrl() {
                return url;
            }
        };
    }

    public int checkLocation(AmapLocation location) {
        if (!enabled) {
            return 2;
        }

        if (fenceLoader != null) {
            // Every location reaches the loader before the enabled-fence check, even when 2 is
            // returned afterwards.
            fenceLoader.onLocationChanged(location);
        }

        if (!inFence || location == null) {
            return 2;
        }

        boolean isInNetworkFence = false;

        try {
            fenceLock.readLock().lock();

            for (int i = 0; i < fences.size(); i++) {
                RestrictorFence fItem = fences.get(i);
                if (fItem.isIn(location.getLatitude(), location.getLongitude())) {
                    // 考虑GPS当前在围栏内，但是网络定位没有返回的情况
                    if (lastNetworkLocation == null || AmapContext.getPlatformStatus()
                        .getElapsedRealtime() - lastNetworkTime >= 30 * 1000) {
                        // The first stale case registers network updates; later ones only log the
                        // age in seconds.
                        if (!networkRequested) {
                            networkRequested = true;
                            ALLog.i("gnssres", "gps in fence request network");
                            AmapContext.getNetworkLocator()
                                .requestLocationUpdates(networkListener, false, looper);
                        } else {
                            ALLog.i("gnssres", "network unavailable:" + (AmapContext.getPlatformStatus()
                                .getElapsedRealtime() - lastNetworkTime) / 1000);
                        }

                        // Returns 3 at the first matching GPS fence lacking a fresh network fix,
                        // without checking the remaining fences.
                        return 3;
                    }

                    // The size check guards the paired lookup at the same index.
                    if (networkFences.size() > i) {
                        RestrictorFence nfItem = networkFences.get(i);
                        if (nfItem.isIn(lastNetworkLocation.getLatitude(),
                            lastNetworkLocation.getLongitude())) {
                            isInNetworkFence = true;
                            UpTunnel.reportBlockData(
                                100771,
                                nfItem.md5Id.getBytes());
                            // Stops at the first pair where both fences contain their fix, after
                            // reporting the network fence's md5Id under 100771.
                            break;
                        }
                    }
                }
            }
        } finally {
            fenceLock.readLock().unlock();
        }

        // No GPS match, or a network fix outside every paired fence, removes network updates and
        // returns 2; after a return of 1 or 3 the registration stays.
        if (!isInNetworkFence) {
            stopNetworkRequest();
            return 2;
        } else {
            return 1;
        }
    }

    private void stopNetworkRequest() {
        // Repeated calls do nothing once the registration has been removed.
        if (networkRequested) {
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
            ALLog.i("gnssres", "removeUpdatesGnssRestrictor");
            networkRequested = false;
        }
    }

    /**
     * Rectangle fence with an md5Id tag that parseFence assigns after decoding.
     */
    public static class RestrictorFence extends RectangleFence {

        public String md5Id = "";

        public RestrictorFence(double topLat, double topLon, double bottomLat, double bottomLon) {
            super(topLat, topLon, bottomLat, bottomLon);
        }

        public static RestrictorFence parse(String encodeFence) {
            return parseFence2(encodeFence);
        }

        private static RestrictorFence parseFence2(String encodeFence) {
            // Empty input, including a missing key read as null by optString, yields no fence.
            if (TextUtils.isEmpty(encodeFence)) {
                return null;
            }

            try {
                // The decoded text is split on commas; fewer than four fields returns null, extra
                // fields are ignored, and any decode or number error returns null through the
                // catch.
                byte[] decodeFence = Base64.decode(encodeFence, 2);
                String[] strArray = new String(decodeFence).split(",");
                if (strArray.length < 4) {
                    return null;
                }

                // Example: decoded text "1.0,2.0,3.0,4.0" gives left 1.0, top 2.0, right 3.0 and
                // bottom 4.0.
                double left = Double.parseDouble(strArray[0].trim());
                double top = Double.parseDouble(strArray[1].trim());
                double right = Double.parseDouble(strArray[2].trim());
                double bottom = Double.parseDouble(strArray[3].trim());

                return new RestrictorFence(left, right, top, bottom);
            } catch (Exception e) {
                ALLog.d(e);
                return null;
            }
        }
    }
}

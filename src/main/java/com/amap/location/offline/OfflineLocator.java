/*
 * Estimates a coarse position from cached cell fixes, and learns those fixes from accurate network
 * results. feed() hashes each fresh, valid cell of a fingerprint, pairs it with the network fix
 * scaled to integer micro-degrees, and saves the entries through LowLocationDatabase. locate()
 * hashes the same cells, queries the database with main-cell keys plus the strongest wifi keys,
 * and averages the returned coordinates weighted by signal. Both paths share the wifi-key and
 * signal-weight helpers, so keys written by feed() match the keys read by locate().
 */
package com.amap.location.offline;

import com.amap.location.offline.mini.cache.CacheEntry;
import com.amap.location.lowlocation.LowLocationDatabase;
import com.amap.location.offline.mini.util.KeyHasher;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OfflineLocator {
    /**
     * Cached coordinates are integers of degrees times this factor, e.g. 39.9 is stored as
     * 39900000.
     */
    private double coordScale = 1E6;
    private RssiComparator rssiComparator = new RssiComparator();
            
    /**
     * Counts feeds since the last overflow trim.
     */
    private int feedCount;
    private int retryCount = 0;
    
    /**
     * Prunes the database once, through deleteExpired and trimOverflow, before this locator serves
     * any lookup or feed.
     */
    public OfflineLocator() {
        LowLocationDatabase.getInstance().deleteExpired();
        LowLocationDatabase.getInstance().trimOverflow();
    }
        
    /**
     * Joins the wifi keys, strongest first, with commas, e.g. [12, 34] gives "12,34". The result
     * is empty when no wifi qualifies, and it is stored with every cache entry that feed() builds.
     */
    private String toKeyString(AmapFps fps) {
        List<Long> wifiKeys = collectWifiKeys(fps);
        StringBuffer keysString = new StringBuffer();
        
        for (int i = 0; i < wifiKeys.size(); i++) {
            keysString.append(String.valueOf(wifiKeys.get(i)));
            if (i < wifiKeys.size() - 1) {
                keysString.append(",");
            }
        }
        return keysString.toString();
    }
    
    /**
     * Returns null for a null fingerprint, no cells, no cache match, or any Throwable, which is
     * logged.
     */
    public AmapLocationNetwork locate(AmapFps fps, int reqAccuracy) {
        if (fps == null) return null;
        try {
            if (fps.cells == null || fps.cells.size() <= 0) return null;
            AmapLocationNetwork network = null;
            AmapContext.getPlatformStatus().getElapsedRealtime();
            
            String mainKeyString = "";
            String keyString = "";
            HashMap<Long, Integer> cellSignals = new HashMap<Long, Integer>();
			Iterator<AmapCell> cellIterator1 = fps.cells.iterator();
            // Skips invalid cells and cells older than maxCellAgeMillis. It splits the hashed keys
            // into a main list and an other list, and records each key's weight for the averaging
            // step.
            while (cellIterator1.hasNext()) {
				AmapCell cell = cellIterator1.next();
                if (cell == null || !cell.valid()) continue;
                if (AmapContext.getPlatformStatus().getCurrentTimeMillis() -
                        cell.lastUpdateUtcMills > CacheConfig.maxCellAgeMillis) {
                    continue;
                }
                long cellKey = KeyHasher.hash(cell.getKey());
                if (cell.main) {
                    mainKeyString += (TextUtils.isEmpty(mainKeyString) ? "" : ",") + cellKey;
                } else {
                    keyString += (TextUtils.isEmpty(keyString) ? "" : "," ) + cellKey;
                }
                cellSignals.put(cellKey, signalToWeight(cell.signalStrength));
            }
            List<Long> wifiKeys = collectWifiKeys(fps);
            List<CacheEntry> mainCells = null;
            if (!TextUtils.isEmpty(mainKeyString)) {
                // Main cells are queried with a wifi tolerance of 100.
                mainCells = LowLocationDatabase.getInstance().loadLocations(
                        mainKeyString, wifiKeys, 100);
                if (mainCells.size() > 0) {
                    network = estimateOneInner(cellSignals, mainCells, reqAccuracy);
                }
            }
            if (network != null) {
                UpTunnel.addCount(100807);
            }
            // Secondary cells are tried only when the main pass found nothing and the caller
            // accepts reqAccuracy above 1000.
            if (network == null && reqAccuracy > 1000 && !TextUtils.isEmpty(keyString)) {
                List<CacheEntry> cacheCells = null;
                // the coarser the requested accuracy, the looser the wifi match against secondary cells
                int wifiTolerance = 0;
                if (reqAccuracy <= 1500) {
                    wifiTolerance = CacheConfig.wifiDiffUnder1500;
                    UpTunnel.addCount(100812);
                } else if (reqAccuracy <= 2000) {
                    wifiTolerance = CacheConfig.wifiDiffUnder2000;
                    UpTunnel.addCount(100813);
                } else if (reqAccuracy <= 3000) {
                    wifiTolerance = CacheConfig.wifiDiffUnder3000;
                    UpTunnel.addCount(100814);
                } else {
                    // Above 3000 the tolerance stays 0.
                    UpTunnel.addCount(100815);
                }
                cacheCells = LowLocationDatabase.getInstance().loadLocations(keyString, wifiKeys, wifiTolerance);
                if (cacheCells.size() > 0) {
                    network = estimateOneInner(cellSignals, cacheCells, reqAccuracy);
                }
                if (network != null) {
                    // Sorts the hit by comparing the tolerance value used. If two config values
                    // are equal, the first matching branch wins.
                    if (wifiTolerance == CacheConfig.wifiDiffUnder1500) {
                        UpTunnel.addCount(100808);
                    } else if (wifiTolerance == CacheConfig.wifiDiffUnder2000) {
                        UpTunnel.addCount(100809);
                    } else if (wifiTolerance == CacheConfig.wifiDiffUnder3000) {
                        UpTunnel.addCount(100810);
                    } else {
                        UpTunnel.addCount(100811);
                    }
                }
            }
            return network;
        } catch (Throwable e) {
            ALLog.e("MiniOfflineCore", e);
        }
        return null;
    }
    
    /**
     * Weighted mean of the entries. Each weight is the current cell's weight from cellSignals plus
     * the stored entry signal. For example, weights 60 and 40 with latitudes 39000000 and 40000000
     * give (39*60 + 40*40) / 100 = 39.4. Accuracy is copied from reqAccuracy, not derived.
     */
    private AmapLocationNetwork estimateOneInner(HashMap<Long, Integer> cellSignals, List<CacheEntry> cacheEntries, int reqAccuracy) {
        
        if (cacheEntries == null || cacheEntries.size() < 0) return null;
        
        int totalWeight = 0;
        double latci = 0;
        double righ = 0;
        for (CacheEntry entry : cacheEntries) {
            int weight = cellSignals.get(entry.key).intValue() + entry.signal;
            latci += entry.latitude / coordScale * weight;
            righ += weight * (entry.longitude / coordScale);
            totalWeight += weight;
        }
        
        // Guards the divisions below against a zero total.
        if (totalWeight == 0) return null;
        
        AmapLocationNetwork network = new AmapLocationNetwork();
        network.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
        // Marks the result as coming from this mini cache.
        network.setCoord("0");
        network.setCacheType("mini");
        network.setLongitude(righ / totalWeight);
        network.setLatitude(latci / totalWeight);
        network.setAccuracy(reqAccuracy);
        
        return network;
    }

    /**
     * Learns only from good fixes. It rejects a null network, an empty or over-100 cell list,
     * retype "14" or "4", and accuracy above 550. Failures are logged, not thrown.
     */
    public void feed(AmapFps fps, AmapLocationNetwork network) {
        if (fps == null) return;
        try {
            if (fps.cells == null || fps.cells.size() <= 0) return;
            if (network == null) return;
            if (fps.cells.size() > 100) return;
            if ("14".equals(network.getRetype())
                || "4".equals(network.getRetype())
                || network.getAccuracy() > 550) return;

            HashMap<Long, CacheEntry> cacheEntries = new HashMap<Long, CacheEntry>();
            String wifiKeysString = toKeyString(fps);
            // Collects every fresh cell key, main and non-main alike, for markMainLocations.
            String secondydKeyString = "";
            Iterator<AmapCell> cellIterator2 = fps.cells.iterator();
            while (cellIterator2.hasNext()) {
                AmapCell cell = cellIterator2.next();
                if (cell == null || !cell.valid()) continue;
                if (AmapContext.getPlatformStatus().getCurrentTimeMillis() -
				        cell.lastUpdateUtcMills > CacheConfig.maxCellAgeMillis) {
                    continue;
                }
                long cellKey = KeyHasher.hash(cell.getKey());
                secondydKeyString += (TextUtils.isEmpty(secondydKeyString) ? "" 
				        : "," ) + cellKey;

                // Entries are stored with secondary false. Coordinates are rounded to
                // micro-degrees (116.3974 becomes 116397400), accuracy is truncated to int, and
                // the time is kept in seconds.
                CacheEntry locatedEntry = new CacheEntry(cell.main, false,
					    cellKey, (int) Math.round(network.getLatitude() * coordScale),
					    (int) Math.round(network.getLongitude() * coordScale),
					    (int) network.getAccuracy(), signalToWeight(cell.signalStrength),
					    wifiKeysString, network.getLocationUtcTime() / 1000);
                // A repeated cell key overwrites the earlier entry.
                cacheEntries.put(cellKey, locatedEntry);
            }

            if (!TextUtils.isEmpty(secondydKeyString)) {
                // Runs on the same map before saveLocations persists it.
                LowLocationDatabase.getInstance().markMainLocations(secondydKeyString, cacheEntries);
            }

            LowLocationDatabase.getInstance().saveLocations(cacheEntries);
            // Post-increment compares the old value, so a trim happens once every 102 feeds that
            // get this far.
            if (feedCount++ > 100) {
                feedCount = 0;
                LowLocationDatabase.getInstance().trimOverflow();
            }
        } catch (Exception e) {
            ALLog.e("MiniOfflineCore", e);
        }
    }
    
    /**
     * Keeps wifis younger than maxWifiAgeMillis, sorts them strongest first, and hashes at most
     * the first 30. Hashes equal to -1 are dropped, so fewer than 30 keys can result.
     */
    private List<Long> collectWifiKeys(AmapFps fps) {
        List<Long> entries = new ArrayList<Long>();
        if (fps == null) return entries;
        if (fps.wifis.size() > 0) {
            List<AmapWifi> sortWifis = new ArrayList<AmapWifi>();
            for (AmapWifi wifi : fps.wifis) {
                long ageMills = AmapContext.getPlatformStatus().getCurrentTimeMillis()
                        - wifi.lastUpdateUtcMills;
                if (ageMills < CacheConfig.maxWifiAgeMillis) {
                    sortWifis.add(wifi);
                }
            }
            Collections.sort(sortWifis, rssiComparator);
            int wifiSize = Math.min(sortWifis.size(), 30);
            for (int i = 0; i < wifiSize; i++) {
                long wifiKey = KeyHasher.hash(sortWifis.get(i).mac);
                if (wifiKey != -1) {
                    entries.add(wifiKey);
                }
            }
        }
        return entries;
    }
    
    /**
     * Maps signal to a weight of 1 or 10..100. A value of 99 gives 1, -120 or below gives 10, -30
     * or above gives 100, and values in between add 130, e.g. -85 gives 45.
     */
    private int signalToWeight(int gsmSignal) {
        int signal = 0;
        if (gsmSignal == 99) {
            signal = 1;
        } else if (gsmSignal <= -120) {
            signal = 10;
        } else if (gsmSignal >= -30) {
            signal = 100;
        } else {
            signal = gsmSignal + 130;
        }
        return signal;
    }
    
    /**
     * Raw Comparator that casts both arguments to AmapWifi and orders by descending rssi, so -40
     * sorts before -70.
     */
    public static class RssiComparator implements Comparator {

        private RssiComparator() {
        }

        public int compareRssi(AmapWifi lhs, AmapWifi rhs) {
            return Integer.compare(rhs.rssi, lhs.rssi);
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareRssi((AmapWifi) lhs, (AmapWifi) rhs);
        }
    }
}

/*
 * Decides whether a Wi-Fi scan should be collected and, if so, produces a bounded, cleaned copy of
 * it. filter calls shouldCollect, which needs a valid, fresh, non-empty scan plus one of these: no
 * earlier collection, a move past a speed-dependent distance, or a scan that differs enough from
 * the last collected one. Only then are lastScanWifis and lastLocation replaced. copyWifis keeps
 * one entry per mac, sorts strongest first and puts at most 40 clones into filteredWifis, which
 * filter returns.
 */
package com.amap.location.filter;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiFilter {
    private List<AmapWifi> lastScanWifis = new ArrayList();
    private AmapLocation lastLocation;
    private ArrayList<AmapWifi> filteredWifis = new ArrayList();

    public WifiFilter() {
    }

    /**
     * z is scan validity, j the scan time and j2 the current time; a stale or empty scan returns
     * false even for the first collection.
     */
    private boolean shouldCollect(AmapLocation amapLocation, List<AmapWifi> list, boolean z, long j, long j2) {
        if (!z) {
            return false;
        }
        boolean b1 = false;
        if (isScanFresh(amapLocation, j, j2) && list != null && list.size()>0) {
            b1 = true;
            if (this.lastLocation != null) {
                boolean b2 = hasMovedFar(amapLocation);
                b1 = b2;
                if (!b2) {
                    // Near the last collected point, the scan is collected only when isSimilar
                    // finds it below the 0.5 overlap ratio.
                    return !isSimilar(list, this.lastScanWifis, 0.5);
                }
            }
        }
        return b1;
    }

    // the scan must be younger than 2 s when moving fast, else 3.5 s
    private boolean isScanFresh(AmapLocation amapLocation, long j, long j2) {
        int n = 3500;
        if (amapLocation.getSpeed() >= 10.0F) {
            n = 2000;
        }
        // A scan time of 0 or less counts as no scan; e.g. at 12 m/s a scan 2500 ms old is stale,
        // while at 5 m/s it is fresh.
        return j > 0 && j2 - j < n;
    }

    private boolean hasMovedFar(AmapLocation amapLocation) {
        float f = 10.0F;
        // Unlike isScanFresh this uses a strict greater-than, so at exactly 10 m/s the scan window
        // is 2 s but the distance threshold is 50 m.
        if (amapLocation.getSpeed() > 10.0F) {
            f = 200.0F;
        } else if (amapLocation.getSpeed() > 2.0F) {
            f = 50.0F;
        }
        return amapLocation.distanceTo(this.lastLocation) > f;
    }

    // true when the shared macs make up at least the given share of both lists
    private boolean isSimilar(List<AmapWifi> current, List<AmapWifi> previous, double ratio) {
        if(current != null && previous != null) {
            int currentSize = current.size();
            int previousSize = previous.size();
            int total = currentSize + previousSize;

            // index the larger list, walk the smaller one
            if(currentSize <= previousSize) {
                List<AmapWifi> swap = previous;
                previous = current;
                current = swap;
            }

            Map<Object, Integer> macs = new HashMap<>(current.size());
            for (AmapWifi wifi : current) {
                macs.put(wifi.mac, 1);
            }

            int shared = 0;
            for (AmapWifi wifi : previous) {
                if(macs.get(wifi.mac) != null) {
                    ++shared;
                }
            }

            // Example: 4 current and 6 previous macs with 3 shared gives 6 >= 5, so similar;
            // repeated macs in the walked list each count again.
            return 2.0D * (double)shared >= (double)total * ratio;
        }

        return false;
    }

    public void copyWifis(List<AmapWifi> target, List<AmapWifi> source) {
        target.clear();
        if(source != null) {
            List<AmapWifi> sorted = this.sortByRssi(this.deduplicateByRssi(source));
            // Sorting descending before the cap means the 40 kept entries are the strongest.
            int count = sorted.size();
            if(count > 40) {
                count = 40;
            }

            for(int index = 0; index < count; ++index) {
                AmapWifi wifi = sorted.get(index).clone();
                String ssid = wifi.ssid;
                if(ssid != null) {
                    wifi.ssid = ssid.substring(0, Math.min(32, ssid.length()));
                } else {
                    wifi.ssid = "";
                }

                target.add(wifi);
            }

        }
    }

    // keeps one entry per mac
    private List<AmapWifi> deduplicateByRssi(List<AmapWifi> wifis) {
        List<AmapWifi> result = new ArrayList<>();
        Map<Object, AmapWifi> byRssi = new HashMap<>();

        for(int index = 0; index < wifis.size(); ++index) {
            AmapWifi wifi = wifis.get(index);
            // A later entry replaces an earlier one with equal mac. The result order follows the
            // map, so sorting is required afterwards.
            byRssi.put(wifi.mac, wifi);
        }

        result.addAll(byRssi.values());
        return result;
    }

    private List<AmapWifi> sortByRssi(List<AmapWifi> wifis) {
        Collections.sort(wifis, new Comparator<AmapWifi>() {
            public int compareByRssi(AmapWifi amapWifi, AmapWifi amapWifi2) {
                // Descending order puts the larger rssi first, e.g. -40 before -70.
                return amapWifi2.rssi - amapWifi.rssi;
            }

            @Override
            public int compare(AmapWifi amapWifi, AmapWifi amapWifi2) {
                return compareByRssi(amapWifi, amapWifi2);
            }
        });
        return wifis;
    }

    public List<AmapWifi> filter(AmapLocation location, List<AmapWifi> wifis, boolean scanValid, long lastWifiTime, long timestamp) {
        if (!shouldCollect(location, wifis, scanValid, lastWifiTime, timestamp))
            return null;
        copyWifis(this.filteredWifis, wifis);
        // The history keeps the raw scan, not the trimmed copy, so the next similarity check
        // compares against every mac that was seen.
        this.lastScanWifis.clear();
        this.lastScanWifis.addAll(wifis);
        this.lastLocation = location;
        // The returned list is this filter's own field and is cleared and refilled by the next
        // collected scan.
        return this.filteredWifis;
    }
}

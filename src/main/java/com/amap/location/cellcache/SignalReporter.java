/*
 * Converts platform cell and Wi-Fi scan results into samples, forwards them to the shared
 * SignalCache, and exposes the cache's lookups and clearing as static calls. Every public method
 * that touches the cache is synchronized on this class, so reports and lookups from different
 * threads run one at a time. Cell keys combine an area code and a cell id into one long through
 * packKey and Wi-Fi keys are the MAC value as given, so callers querying the cache must build keys
 * the same way.
 */
package com.amap.location.cellcache;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.List;

public class SignalReporter {
    /**
     * Each recognized cell type maps its area field (lac, tac or nid) and its cell field (cid, ci,
     * bid or nci) into a sample; other types are skipped, and if none match, updateCells drops the
     * empty list.
     */
    public static synchronized void reportCells(List<AmapCell> cells) {
        if ((cells == null) || (cells.isEmpty())) return;
        List<SignalSample> samples = new ArrayList<>(cells.size());
        for (AmapCell cell : cells) {
            if (cell instanceof AmapCellGsm) {
                AmapCellGsm gsm = (AmapCellGsm) cell;
                samples.add(new CellSample(gsm.lac, gsm.cid, gsm.signalStrength, gsm.lastUpdateUtcMills));
            } else if (cell instanceof AmapCellLte) {
                AmapCellLte lte = (AmapCellLte) cell;
                samples.add(new CellSample(lte.tac, lte.ci, lte.signalStrength, lte.lastUpdateUtcMills));
            } else if (cell instanceof AmapCellWcdma) {
                AmapCellWcdma wcdma = (AmapCellWcdma) cell;
                samples.add(new CellSample(wcdma.lac, wcdma.cid, wcdma.signalStrength, wcdma.lastUpdateUtcMills));
            } else if (cell instanceof AmapCellCdma) {
                AmapCellCdma cdma = (AmapCellCdma) cell;
                samples.add(new CellSample(cdma.nid, cdma.bid, cdma.signalStrength, cdma.lastUpdateUtcMills));
            } else if (cell instanceof AmapCellNr) {
                AmapCellNr nr = (AmapCellNr) cell;
                // The NR cell identity is narrowed to int, keeping only its low 32 bits, so NR
                // cells that differ only above bit 31 share a key.
                samples.add(new CellSample(nr.tac, (int) nr.nci, nr.signalStrength, nr.lastUpdateUtcMills));
            }
        }
        SignalCache.getInstance().updateCells(samples);
    }

    /**
     * Places hi in the upper 32 bits and lo in the lower 32; the mask stops a negative lo from
     * sign-extending over hi. Example: packKey(1, 2) is 4294967298, and packKey(0, -1) is
     * 4294967295 rather than -1.
     */
    public static long packKey(int hi, int lo) {
        return (((long) hi) & 4294967295L) << 32 | (((long) lo) & 4294967295L);
    }

    public static synchronized void reportWifis(List<AmapWifi> wifis) {
        if ((wifis == null) || (wifis.isEmpty())) return;
        List<SignalSample> samples = new ArrayList<>(wifis.size());
        for (AmapWifi wifi : wifis) {
            samples.add(new WifiSample(wifi.mac, wifi.rssi, wifi.lastUpdateUtcMills));
        }
        SignalCache.getInstance().updateWifis(samples);
    }

    /**
     * Returns the cache's signed age for the key, not a signal strength; 0 means no record.
     */
    public static synchronized short getCellSignal(long key) {
        return SignalCache.getInstance().getCellSignal(key);
    }

    public static synchronized short getWifiSignal(long key) {
        return SignalCache.getInstance().getWifiSignal(key);
    }

    public static synchronized void clearCache() {
        SignalCache.getInstance().clear();
    }

    /**
     * Stores the area and cell ids apart and packs them on each getKey call.
     */
    public static class CellSample implements SignalSample {
        private int key;
        private int cellId;
        private int signal;
        private long time;

        public CellSample(int lac, int cid, int signal, long time) {
            this.key = lac;
            this.cellId = cid;
            this.signal = signal;
            this.time = time;
        }

        @Override
        public long getKey() {
            return packKey(this.key, this.cellId);
        }

        @Override
        public int getSignal() {
            return this.signal;
        }

        @Override
        public long getTime() {
            return this.time;
        }
    }

    public static class WifiSample implements SignalSample {
        private long mac;
        private int rssi;
        private long time;

        public WifiSample(long mac, int rssi, long time) {
            this.mac = mac;
            this.rssi = rssi;
            this.time = time;
        }

        @Override
        public long getKey() {
            return this.mac;
        }

        @Override
        public int getSignal() {
            return this.rssi;
        }

        @Override
        public long getTime() {
            return this.time;
        }
    }
}

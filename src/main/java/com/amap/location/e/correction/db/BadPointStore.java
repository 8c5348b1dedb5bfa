package com.amap.location.e.correction.db;

import com.amap.location.e.correction.model.CellRecord;
import com.amap.location.e.correction.model.LocationSnapshot;
import com.amap.location.e.correction.model.WifiRecord;
import com.amap.location.support.AmapContext;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored cell and Wi-Fi positions, and the ones that disagreed with network fixes ("bad points").
 * Cells are kept by key and Wi-Fi records by mac hash; flagged entries are counted by
 * computeBadPoints and dropped by cleanBadPoints. The scan logs hold what was seen since the last
 * clean. Everything lives in memory; flush trims the logs to their limits.
 */
public class BadPointStore {

    private static final int MAX_SCAN_LOG = 2000;

    private static final BadPointStore INSTANCE = new BadPointStore();

    private final Map<String, CellRecord> cells = new HashMap<>();

    private final Map<Long, WifiRecord> wifis = new HashMap<>();

    private final Map<Long, Boolean> flaggedWifis = new HashMap<>();

    private final LinkedHashMap<String, CellRecord> cellScanLog = new LinkedHashMap<>();

    private final List<LocationSnapshot> snapshotLog = new ArrayList<>();

    public static BadPointStore getInstance() {
        return INSTANCE;
    }

    public synchronized CellRecord getCellRecord(String key, long hash) {
        AppMethodBeat.i(77230);
        CellRecord record = cells.get(key);
        if (record == null) {
            // An unknown cell gives an invalid record, which the correction check skips.
            record = new CellRecord(false, key, AmapContext.getPlatformStatus().getCurrentTimeMillis(), 0, 0, 0, 0);
            record.seq = hash;
        }
        AppMethodBeat.o(77230);
        return record;
    }

    /**
     * Fills the snapshot's Wi-Fi records with the stored ones for the comma-separated mac hashes.
     */
    public synchronized void fillSnapshot(String wifiKey, LocationSnapshot snapshot) {
        if (wifiKey == null || wifiKey.isEmpty()) {
            return;
        }
        for (String part : wifiKey.split(",")) {
            try {
                long hash = Long.parseLong(part);
                WifiRecord stored = wifis.get(hash);
                if (stored != null && !snapshot.wifiRecords.containsKey(hash)) {
                    snapshot.wifiRecords.put(hash, stored);
                }
            } catch (NumberFormatException e) {
                // not a hash
            }
        }
    }

    public synchronized void addCell(CellRecord record) {
        if (record != null && record.cellId != null) {
            cellScanLog.put(record.cellId, record);
        }
    }

    public synchronized void addSnapshot(LocationSnapshot snapshot) {
        if (snapshot != null) {
            snapshotLog.add(snapshot);
        }
    }

    public synchronized void correctCell(CellRecord record) {
        if (record != null) {
            record.flagged = true;
            if (record.cellId != null) {
                cells.put(record.cellId, record);
            }
        }
    }

    public synchronized void correctWifi(WifiRecord record) {
        if (record != null) {
            wifis.put(record.macHash, record);
            flaggedWifis.put(record.macHash, Boolean.TRUE);
        }
    }

    public synchronized void flush() {
        while (snapshotLog.size() > MAX_SCAN_LOG) {
            snapshotLog.remove(0);
        }
        while (cellScanLog.size() > MAX_SCAN_LOG) {
            cellScanLog.remove(cellScanLog.keySet().iterator().next());
        }
    }

    public synchronized int computeBadPoints() {
        int count = 0;
        for (CellRecord record : cells.values()) {
            count += record.flagged ? 1 : 0;
        }
        count += flaggedWifis.size();
        return count;
    }

    public synchronized void cleanBadPoints() {
        cells.values().removeIf(r -> r.flagged);
        wifis.keySet().removeAll(flaggedWifis.keySet());
        flaggedWifis.clear();
    }

    public synchronized void cleanCellScan() {
        cellScanLog.clear();
    }

    public synchronized void cleanWifiScan() {
        snapshotLog.clear();
    }

    /**
     * The cells seen since the last clean, oldest first.
     */
    public synchronized List<CellRecord> getScannedCells() {
        return new ArrayList<>(cellScanLog.values());
    }
}

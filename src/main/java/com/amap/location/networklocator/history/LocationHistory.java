/*
 * Keeps a bounded, oldest-first in-memory list of past GPS and network fixes and persists it to a
 * per-process file in inner storage. The constructor loads the file. A self-rescheduling task on
 * the given handler then writes the list back whenever an add has set the dirty flag. The add
 * methods de-duplicate entries and enforce size caps by evicting from the front.
 * getRecentLocations filters the list by age and GNSS state, but only when the current scan's
 * distinct cell and Wi-Fi counts stay below their limits. close performs a final flush and stops
 * the task.
 */
package com.amap.location.networklocator.history;

import com.amap.location.networklocator.FeatureSwitches;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.protocal.HistoryLocation;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.SecurityUtils;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class LocationHistory {
    /**
     * New entries are appended at the tail and evictions take the head, so the head is the oldest
     * kept entry.
     */
    private LinkedList<HistoryLocation> history = new LinkedList<>();
    /**
     * Set by every successful add and cleared only after a save, so an unchanged history is not
     * rewritten.
     */
    private boolean dirty;
    private AmapHandler handler;
    private File file;
    /**
     * Once true, flushTask neither saves nor posts itself again, which ends the loop.
     */
    private boolean closed = false;
    // Writes pending changes to disk and reschedules itself every minute until closed.
    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(76672);
            if (!closed) {
                if (dirty) {
                    saveToFile();
                    dirty = false;
                }

                if (handler != null) {
                    // 60000 ms is one minute. With a null handler the task runs only when flushNow
                    // or close calls it directly.
                    handler.postDelayed(flushTask, 60000L);
                }
            }
            AppMethodBeat.o(76672);
        }
    };

    public LocationHistory(AmapHandler handler) {
        AppMethodBeat.i(76679);
        this.handler = handler;
        try {
            // One file per process name, so separate processes keep separate histories. If
            // building the path throws, the error is logged and file stays null.
            file = new File(FileUtils.getInnerStoragePath(), "hisloc_" + HeaderConfig.getProcessName());
        } catch (Throwable e) {
            ALLog.d(e);
        }

        // Loaded entries do not set dirty, so the file is not rewritten until something is added.
        loadFromFile();

        AppMethodBeat.i(76679);
        if (this.handler != null) {
            // Removing first keeps only one pending copy, since each run posts itself again.
            this.handler.removeCallbacks(flushTask);
            this.handler.postDelayed(flushTask, 60000L);
        }
        AppMethodBeat.o(76679);
    }

    private void loadFromFile() {
        AppMethodBeat.i(76694);
        StringBuilder sb = new StringBuilder("restore from：\n");
        List<String> lines = FileUtils.readLines(file);
        for (String line : lines) {
            // Lines are decoded independently; a line that decodes to null or fails to parse is
            // dropped without stopping the load.
            line = SecurityUtils.simpleTextDecode(line);
            if (line == null) {
                continue;
            }
            sb.append(line);
            sb.append("\n");
            HistoryLocation restoredLoc = HistoryLocation.makeLocationByText(line);
            if (restoredLoc != null) {
                history.add(restoredLoc);
            }
        }
        ALLog.i("nlhisloc", sb.toString());
        AppMethodBeat.o(76694);
    }

    private void saveToFile() {
        AppMethodBeat.i(76696);
        StringBuilder sb = new StringBuilder();
        Iterator<HistoryLocation> it = history.iterator();
        while (it.hasNext()) {
            // One encoded entry per line, matching the line-by-line decoding in loadFromFile.
            sb.append(SecurityUtils.simpleTextEncode(it.next().toString()) + "\n");
        }
        String content = sb.toString();
        // An empty history produces empty content and nothing is written, so the existing file is
        // left as it is.
        if (!TextUtils.isEmpty(content)) {
            FileUtils.writeToFile(content, file, false);
        }
        AppMethodBeat.o(76696);
    }

    public void close() {
        AppMethodBeat.i(76681);
        // Runs while closed is still false, so pending changes are saved. That run posts itself
        // again, and the removeCallbacks just below cancels it. Clearing the list and setting
        // closed afterwards turn any later run into a no-op.
        flushTask.run();
        if (handler != null) {
            handler.removeCallbacks(flushTask);
        }
        history.clear();
        closed = true;
        AppMethodBeat.o(76681);
    }

    public void flushNow() {
        AppMethodBeat.i(76680);
        // Cancelling first keeps a single pending task, because the direct run below posts a fresh
        // one-minute delay; the next periodic flush therefore counts from now.
        if (handler != null) {
            handler.removeCallbacks(flushTask);
        }
        flushTask.run();
        AppMethodBeat.o(76680);
    }

    public void addGpsLocation(AmapLocation location) {
        AppMethodBeat.i(76683);
        HistoryLocation gpsLocation = HistoryLocation.makeLocationByGpsLocation(location);
        if (gpsLocation == null) {
            AppMethodBeat.o(76683);
            return;
        }

        // One pass counts the stored GPS entries (locType 1) and finds the oldest and newest of
        // them.
        int gps = 0;
        HistoryLocation lastGps = null;
        HistoryLocation firstGps = null;

        for (HistoryLocation loc : history) {
            if (loc.locType == 1) {
                if (firstGps == null) {
                    firstGps = loc;
                }
                gps++;
                lastGps = loc;
            }
        }

        // Skip GPS fixes that are too close in time and space to the last stored one.
        if (lastGps != null && (gpsLocation.time - lastGps.time) < FeatureSwitches.minGpsIntervalSec * 1000L &&
                gpsLocation.distanceTo(lastGps) < FeatureSwitches.minGpsDistance) {
            // Both conditions must hold for a drop. With minGpsIntervalSec 10 and minGpsDistance
            // 20, a fix 4000 ms after the last GPS entry and 15 away is dropped, while one 25 away
            // is kept.
            AppMethodBeat.o(76683);
            return;
        }

        // The GPS cap evicts the oldest GPS entry and the overall cap evicts the head; the two
        // checks are separate, so one add can evict two entries.
        if (gps >= FeatureSwitches.maxGpsCount) {
            history.remove(firstGps);
        }
        if (history.size() >= FeatureSwitches.maxHistorySize) {
            history.removeFirst();
        }
        history.add(gpsLocation);
        dirty = true;
        AppMethodBeat.o(76683);
    }

    private boolean isFpsUsable(AmapFps fps) {
        AppMethodBeat.i(76692);
        if (fps == null) {
            AppMethodBeat.o(76692);
            return false;
        }

        // A set counts distinct keys, so a cell reported twice counts once; null or invalid cells
        // are skipped.
        Set<String> cells = new HashSet<>();
        for (AmapCell cell : fps.cells) {
            if (cell == null || !cell.valid()) {
                continue;
            }
            cells.add(cell.getKeyWithDifferentApi());
        }

        // Reaching the limit rejects the scan: with maxCellCount 5, five distinct valid cells
        // already return false.
        if (cells.size() >= FeatureSwitches.maxCellCount) {
            cells.clear();
            AppMethodBeat.o(76692);
            return false;
        }
        cells.clear();

        Set<String> macs = new HashSet<>();
        if (fps.mainWifi != null) {
            // The main Wi-Fi and the listed networks share one set, so a main access point that
            // also appears in the list counts once.
            macs.add(fps.mainWifi.mac + "");
        }
        List<AmapWifi> wifis = fps.wifis;
        if (wifis != null) {
            for (AmapWifi w : wifis) {
                if (w == null) {
                    continue;
                }
                macs.add(w.mac + "");
            }
        }

        // Same rule as for cells. A scan with no Wi-Fi passes this check.
        if (macs.size() >= FeatureSwitches.maxWifiCount) {
            macs.clear();
            AppMethodBeat.o(76692);
            return false;
        }
        macs.clear();
        AppMethodBeat.o(76692);
        return true;
    }

    public void addNetworkLocation(AmapLocationNetwork location) {
        AppMethodBeat.i(76686);
        HistoryLocation network = HistoryLocation.makeLocationByNetworkLocation(location);
        if (network == null) {
            AppMethodBeat.o(76686);
            return;
        }

        if (history.size() > 0) {
            // Type 2 fixes are compared only with the tail entry, whatever its type, and are
            // stored when longitude, latitude or radius differs. An equal fix further back does
            // not block the add.
            if (network.locType == 2) {
                HistoryLocation lastNL = history.getLast();
                if (lastNL.lon != network.lon || lastNL.lat != network.lat
                        || lastNL.radius != network.radius) {
                    if (history.size() >= FeatureSwitches.maxHistorySize) {
                        history.removeFirst();
                    }
                    history.add(network);
                    dirty = true;
                }
                AppMethodBeat.o(76686);
                return;
            }

            // Other network types are dropped if any stored entry equals them by HistoryLocation's
            // equals.
            if (!history.contains(network)) {
                if (history.size() >= FeatureSwitches.maxHistorySize) {
                    history.removeFirst();
                }
                history.add(network);
                dirty = true;
            }
        } else {
            history.add(network);
            dirty = true;
        }
        AppMethodBeat.o(76686);
    }

    public List<HistoryLocation> getRecentLocations(AmapFps fps) {
        AppMethodBeat.i(76689);
        if (isFpsUsable(fps)) {
            long time = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            // GPS entries are returned only when the GNSS block state is 2; network entries are
            // returned in any state.
            boolean allowGps = GnssBlockState.getGnssBlockState() == 2;
            List<HistoryLocation> result = new ArrayList<>();
            for (HistoryLocation loc : history) {
                // The age test uses >=, so with maxAgeSec 600 an entry exactly 600000 ms old is
                // excluded.
                if ((!allowGps && loc.locType == 1) ||
                        time - loc.time >= FeatureSwitches.maxAgeSec * 1000L) {
                    continue;
                }
                result.add(loc);
            }
            AppMethodBeat.o(76689);
            return result;
        }
        AppMethodBeat.o(76689);
        // Null signals a rejected scan; an accepted scan with no recent entries yields an empty
        // list instead.
        return null;
    }
}

/*
 * Keeps the latest cell list, per-network signal strengths and airplane-mode state, and serves a
 * cell list through getCells. start registers phone-status and cell listeners on the handler's
 * looper; each cell update is cached with its time, passed to the age estimator and reported
 * unless airplane mode is on. On API level 29 and above a refresh task asks telephony for a new
 * cell update 15 seconds after start or after the latest cell change. getCells falls back to
 * telephony when the cache is missing, stale or hot mode is off, and stamps stored strengths onto
 * the main legacy cell. stop unregisters both listeners and drops pending handler work.
 */
package com.amap.location.signal2;

import com.amap.location.collection.LocationConfig;
import com.amap.location.cellcache.SignalReporter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.fpsage.AgeEstimatorManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.signal.cell.AmapCellListener;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONObject;

public class CellSignalMonitor {
    /**
     * Set in start and by the phone-status listener; while true, cell reports are skipped and
     * GnssCollector marks cells as invalid.
     */
    private boolean airplaneModeOn;
    /**
     * Last list from the cell listener; getCells clears it when a forced refresh is issued.
     */
    private List<AmapCell> cellList;
    private LocationConfig.HotGridConfig callback;
    /**
     * Elapsed-realtime milliseconds of the last cell update or of the last forced refresh from
     * getCells.
     */
    private long lastCellTime;
    private AmapCellListener cellListener;
    private PhoneStatListener phoneStatListener;
    private AmapHandler handler;
    /**
     * Filled by onSignalStrengthsChanged; all three values stay 0 until the first callback.
     */
    private SignalStrengths signalStrengths;
    private Runnable refreshTask;

    public class SignalStrengths {
        public int gsm;
        public int cdma;
        public int lte;

        private SignalStrengths() {
        }
    }

    public CellSignalMonitor(LocationConfig.HotGridConfig callback, AmapLooper looper) {
        AppMethodBeat.i(69353);
        this.signalStrengths = new SignalStrengths();
        this.phoneStatListener = new PhoneStatListener() {
            @Override
            public long getAction() {
                // onChange compares each incoming action with this value and ignores all others.
                return 2;
            }

            @Override
            public void onChange(long action, JSONObject data) {
                AppMethodBeat.i(69288);
                if (action == getAction()) {
                    // The new state is read back from phone status rather than from the data
                    // argument.
                    CellSignalMonitor.this.airplaneModeOn = AmapContext.getSignalManager().getPhoneStat().isAirplaneModeOn();
                }
                AppMethodBeat.o(69288);
            }
        };
        this.cellListener = new AmapCellListener() {
            @Override
            public void onCellInfoChanged(List<AmapCell> list) {
                AppMethodBeat.i(69303);
                AgeEstimatorManager.getInstance().updateCell(list);
                reportCells(list);
                CellSignalMonitor.this.cellList = list;
                CellSignalMonitor.this.lastCellTime = AmapContext.getPlatformStatus().getElapsedRealtime();
                // Each cell change pushes the pending refresh back to 15 seconds from now, so a
                // request is only made after 15 seconds without updates.
                if (!(handler == null || HeaderConfig.getSystemVersionInt() < 29)) {
                    handler.removeCallbacks(refreshTask);
                    handler.postDelayed(refreshTask, 15000);
                }
                AppMethodBeat.o(69303);
            }

            @Override
            public void onDataConnectionStateChanged() {
            }

            @Override
            public void onSignalStrengthsChanged(int gsm, int cdma, int lte) {
                AppMethodBeat.i(69305);
                signalStrengths.gsm = gsm;
                signalStrengths.cdma = cdma;
                signalStrengths.lte = lte;
                // Re-reports through getCells so the new strengths are stamped onto the main cell
                // before reporting.
                reportCells(getCells());
                AppMethodBeat.o(69305);
            }

            private void reportCells(List<AmapCell> list) {
                AppMethodBeat.i(69311);
                if (CellSignalMonitor.this.airplaneModeOn) {
                    AppMethodBeat.o(69311);
                    return;
                }
                SignalReporter.reportCells(list);
                AppMethodBeat.o(69311);
            }
        };
        this.refreshTask = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(69319);
                AmapContext.getSignalManager().getTelephony().requestCellUpdate();
                AppMethodBeat.o(69319);
            }
        };
        // start and stop call this handler without checks, so createHandler must return a handler.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.callback = callback;
        AppMethodBeat.o(69353);
    }

    public void start() {
        AppMethodBeat.i(69355);
        // Reading the state before registering makes it correct before the first status callback
        // arrives.
        this.airplaneModeOn = AmapContext.getSignalManager().getPhoneStat().isAirplaneModeOn();
        AmapContext.getSignalManager().getPhoneStat().addStatusListener(this.phoneStatListener, this.handler.getLooper());
        AmapContext.getSignalManager().getTelephony().addCellStatusListener(this.cellListener, this.handler.getLooper());
        // Schedules the first refresh so that a request follows even if no cell update ever
        // arrives.
        if (!(this.handler == null || HeaderConfig.getSystemVersionInt() < 29)) {
            this.handler.removeCallbacks(this.refreshTask);
            this.handler.postDelayed(this.refreshTask, 15000);
        }
        AppMethodBeat.o(69355);
    }

    public void stop() {
        AppMethodBeat.i(69358);
        AmapContext.getSignalManager().getTelephony().removeCellStatusListener(this.cellListener);
        AmapContext.getSignalManager().getPhoneStat().removeStatusListener(this.phoneStatListener);
        // A null token removes every pending callback and message, including refreshTask.
        this.handler.removeCallbacksAndMessages(null);
        AppMethodBeat.o(69358);
    }

    public boolean isAirplaneModeOn2() {
        return this.airplaneModeOn;
    }

    /**
     * Uses the cached list only when it exists, hot mode is on and it is at most 15 seconds old.
     * Example: last update at 10 000 ms and now 30 000 ms gives 20 000 > 15 000, so telephony is
     * queried; at 60 000 ms the age 50 000 also exceeds 45 000, so on API 29+ an update is
     * requested too. The returned list can be null.
     */
    public List<AmapCell> getCells() {
        AppMethodBeat.i(69352);
        List<AmapCell> list = this.cellList;
        long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
        if (list == null || !this.callback.isHotEnabled() || elapsedRealtime - this.lastCellTime > 15000) {
            list = AmapContext.getSignalManager().getTelephony().getCellList();
            // Resetting lastCellTime allows at most one forced update per 45 seconds, and clearing
            // cellList keeps later calls on telephony until the listener delivers a fresh list.
            if (HeaderConfig.getSystemVersionInt() >= 29 && elapsedRealtime - this.lastCellTime > 45000) {
                this.lastCellTime = elapsedRealtime;
                this.cellList = null;
                AmapContext.getSignalManager().getTelephony().requestCellUpdate();
            }
        }
        AgeEstimatorManager.getInstance().updateCell(list);
        if (list != null) {
            for (AmapCell amapCell : list) {
                // Only a main cell from the legacy API takes stored strengths; cells from the
                // newer API carry their own.
                if (amapCell != null && amapCell.main && !amapCell.newApi) {
                    if (amapCell instanceof AmapCellGsm) {
                        amapCell.signalStrength = this.signalStrengths.gsm;
                    } else if (amapCell instanceof AmapCellCdma) {
                        amapCell.signalStrength = this.signalStrengths.cdma;
                    } else if (amapCell instanceof AmapCellLte) {
                        amapCell.signalStrength = this.signalStrengths.lte;
                    }
                    // Only the first main cell from the legacy API takes the stored strengths.
                    break;
                }
            }
        }
        AppMethodBeat.o(69352);
        return list;
    }
}

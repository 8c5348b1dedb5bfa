/*
 * Gathers cell-tower lists and writes them into a BufferBuilder as timestamped points. Cells
 * arrive by one of three routes. When settings.sourceType is 1, host system signals are used,
 * together with a self-rescheduling pollTask that reads the telephony list every 5000 ms.
 * Otherwise telephony cell-status callbacks are used. When neither buffering path applies, the
 * cells are read directly at encode time. Pushed and polled lists go through addSampleLocked into
 * cellSamples, which collectAndEncode drains under the write lock. The start/stop and resume/pause
 * pairs share the started and resumed flags, so whichever of start or resume comes first registers
 * the listener, and it is removed only when the other flag is clear.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellTdscdma;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamSignalListener;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.cell.AmapCellListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public final class CellInfoCollector extends SignalCollector {
    /**
     * Period of pollTask, and also the delay applied after each pushed sample: 5000 ms.
     */
    private static final long minIntervalMillis = 5000;
    /**
     * Elapsed realtime of the last requestCellUpdate, starting at 0; readCellList compares against
     * it so that refresh requests are more than 10000 ms apart.
     */
    private long lastCellRequestTime;
    /**
     * Samples are held oldest first and capped at settings.maxCount. The second value is 1 for a
     * polled list and 0 for a pushed one.
     */
    public List<TimestampedPair<List<AmapCell>, Integer>> cellSamples = new ArrayList();
    /**
     * Cast from the constructor's config; passive, sourceType and maxCount choose the input path
     * and cap the buffer.
     */
    private PassiveConfig settings;
    public BatchCutter<TimestampedPair<List<AmapCell>, Integer>> sampleQueue = new BatchCutter();
    /**
     * Reads the current telephony list, stores it flagged 1, then reposts itself. Once posted it
     * therefore repeats every 5000 ms until removeCallbacks in pause or stop, or until the handler
     * is null. Only start posts it initially, and only for sourceType 1.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public final void run() {
            AppMethodBeat.i(69688);
            TimestampedPair<List<AmapCell>, Integer> timedPair = new TimestampedPair();
            timedPair.first = AmapContext.getSignalManager().getTelephony().getCellList();
            timedPair.second = Integer.valueOf(1);
            CellInfoCollector.this.addSampleLocked(timedPair);
            if (CellInfoCollector.this.handler != null) {
                CellInfoCollector.this.handler.postDelayed(CellInfoCollector.this.pollTask, CellInfoCollector.minIntervalMillis);
            }
            AppMethodBeat.o(69688);
        }
    };
    /**
     * Telephony callback used when sourceType is not 1; it is registered with the handler's
     * looper, so onCellInfoChanged runs on that thread.
     */
    private AmapCellListener cellListener = new AmapCellListener() {
        @Override
        public final void onSignalStrengthsChanged(int dbm, int asu, int level) {
        }

        @Override
        public final void onDataConnectionStateChanged() {
        }

        // Buffers only when settings.passive is set. Otherwise nothing is queued here and
        // collectAndEncode reads the cells directly.
        @Override
        public final void onCellInfoChanged(List<AmapCell> list) {
            AppMethodBeat.i(69695);
            if (CellInfoCollector.this.settings.passive) {
                TimestampedPair<List<AmapCell>, Integer> timedPair = new TimestampedPair();
                timedPair.first = list;
                timedPair.second = Integer.valueOf(0);
                CellInfoCollector.this.addSampleLocked(timedPair);
            }
            AppMethodBeat.o(69695);
        }
    };
    /**
     * Registered with the host when sourceType is 1. onSignalReceive does no work on the caller's
     * thread: it posts to the handler, and drops the signal when the handler is null.
     */
    private IcecreamSignalListener signalListener = new IcecreamSignalListener() {
        @Override
        public final long getType() {
            return 2;
        }

        @Override
        public final void onSignalReceive(long signalType, Object... args) {
            AppMethodBeat.i(69714);
            if (CellInfoCollector.this.handler != null) {
                CellInfoCollector.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        AppMethodBeat.i(69705);
                        try {
                            TimestampedPair<List<AmapCell>, Integer> timedPair = new TimestampedPair();
                            // args[0] must be a List of AmapCell. A missing or non-List argument
                            // throws, is caught below and logged, and no sample is added.
                            timedPair.first = (List<AmapCell>) args[0];
                            timedPair.second = Integer.valueOf(0);
                            CellInfoCollector.this.addSampleLocked(timedPair);
                            // a pushed sample postpones the next poll
                            if (CellInfoCollector.this.handler != null) {
                                // Because this reposts whenever a handler exists, a push also
                                // starts the poll chain when the collector was only resumed and
                                // pollTask had never been posted.
                                CellInfoCollector.this.handler.removeCallbacks(CellInfoCollector.this.pollTask);
                                CellInfoCollector.this.handler.postDelayed(CellInfoCollector.this.pollTask, CellInfoCollector.minIntervalMillis);
                            }
                        } catch (Exception e) {
                            ALLog.e(SignalCollector.logTag, e);
                        }
                        AppMethodBeat.o(69705);
                    }
                });
            }
            AppMethodBeat.o(69714);
        }
    };

    /**
     * collectorConfig must be a PassiveConfig, or this cast throws.
     */
    public CellInfoCollector(AmapLooper amapLooper, CollectorConfig collectorConfig) {
        super(amapLooper);
        AppMethodBeat.i(69726);
        this.settings = (PassiveConfig) collectorConfig;
        AppMethodBeat.o(69726);
    }

    /**
     * Returns the telephony list as getCellList holds it at this call, first asking for a refresh
     * on API 29 and above when more than 10000 ms of elapsed realtime have passed since the last
     * request. Example: after a request at 20000, a call at 27000 sends none (7000 elapsed), while
     * a call at 31000 sends one (11000 elapsed) and sets lastCellRequestTime to 31000.
     */
    private List<AmapCell> readCellList() {
        AppMethodBeat.i(69742);
        long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
        if (elapsedRealtime - this.lastCellRequestTime > 10000 && HeaderConfig.getSystemVersionInt() >= 29) {
            AmapContext.getSignalManager().getTelephony().requestCellUpdate();
            this.lastCellRequestTime = elapsedRealtime;
        }
        List<AmapCell> cellList = AmapContext.getSignalManager().getTelephony().getCellList();
        AppMethodBeat.o(69742);
        return cellList;
    }

    @Override
    public final void resume() {
        AppMethodBeat.i(69732);
        // Registers only if neither flag is set; if start already registered, resume just sets
        // resumed. Unlike start, it does not post pollTask for sourceType 1, so in that mode
        // polling begins only after start or after the first pushed signal.
        if (!(this.resumed || this.started)) {
            // source 1: cells arrive as host system signals
            if (this.settings.sourceType == 1) {
                IcecreamHostUtils.addSystemSignalListener(this.signalListener);
            } else {
                AmapContext.getSignalManager().getTelephony().addCellStatusListener(this.cellListener, this.handler.getLooper());
            }
        }
        this.resumed = true;
        AppMethodBeat.o(69732);
    }

    @Override
    public final void pause() {
        AppMethodBeat.i(69734);
        // Unregisters only when start is not also holding the listener; with started set, pause
        // just clears resumed. For sourceType 1 it also cancels the pending poll. Nothing is
        // removed when the handler is null.
        if (this.resumed && !this.started && this.handler != null) {
            if (this.settings.sourceType == 1) {
                IcecreamHostUtils.removeSystemSignalListener(this.signalListener);
                this.handler.removeCallbacks(this.pollTask);
            } else {
                AmapContext.getSignalManager().getTelephony().removeCellStatusListener(this.cellListener);
            }
        }
        this.resumed = false;
        AppMethodBeat.o(69734);
    }

    @Override
    public final void stop() {
        AppMethodBeat.i(69731);
        // Mirror of pause: nothing is removed while resumed is still set, so the registration made
        // for resume stays alive. started is cleared either way.
        if (this.started && !this.resumed) {
            if (this.settings.sourceType == 1) {
                IcecreamHostUtils.removeSystemSignalListener(this.signalListener);
                if (this.handler != null) {
                    this.handler.removeCallbacks(this.pollTask);
                }
            } else {
                AmapContext.getSignalManager().getTelephony().removeCellStatusListener(this.cellListener);
            }
        }
        this.started = false;
        AppMethodBeat.o(69731);
    }

    @Override
    public final void start() {
        AppMethodBeat.i(69729);
        // Registration needs a handler, because pollTask and the telephony callbacks both run on
        // it; started is set even when this branch is skipped.
        if (!(this.started || this.resumed || this.handler == null)) {
            if (this.settings.sourceType == 1) {
                IcecreamHostUtils.addSystemSignalListener(this.signalListener);
                if (this.handler != null) {
                    // Removing first leaves at most one pending pollTask before the immediate
                    // first poll is posted.
                    this.handler.removeCallbacks(this.pollTask);
                    this.handler.post(this.pollTask);
                }
            } else {
                AmapContext.getSignalManager().getTelephony().addCellStatusListener(this.cellListener, this.handler.getLooper());
            }
        }
        this.started = true;
        AppMethodBeat.o(69729);
    }

    /**
     * Drains buffered samples or reads the current cells, turns each list into a point, and
     * returns the offset of the vector of points, or -1 if anything throws. The write lock keeps
     * addSampleLocked out while the batch is taken and cleared.
     */
    public final int collectAndEncode(BufferBuilder bufferBuilder) {
        AppMethodBeat.i(69737);
        this.lock.writeLock().lock();
        int[] pointOffsets = new int[1];
        int result = -1;
        try {
            // buffered samples when enabled or fed by host signals, otherwise the current cells
            if (this.settings.passive || this.settings.sourceType == 1) {
                List takeBatch = BatchCutter.takeBatch(this.cellSamples);
                // Samples whose cells fail to encode leave 0 in their slot instead of being
                // skipped. For example, three samples where the second holds a null list give
                // offsets [p0, 0, p2].
                pointOffsets = new int[takeBatch.size()];
                for (int i = 0; i < takeBatch.size(); i++) {
                    TimestampedPair timestampedPair = (TimestampedPair) takeBatch.get(i);
                    long wallTimeMillis = timestampedPair.wallTimeMillis;
                    long elapsedMillis = timestampedPair.elapsedMillis;
                    List list = (List) timestampedPair.first;
                    int intValue = ((Integer) timestampedPair.second).intValue();
                    int cellsOffset = encodeCells(bufferBuilder, list);
                    if (cellsOffset > 0) {
                        pointOffsets[i] = PointBuilder.createPoint(bufferBuilder, elapsedMillis, wallTimeMillis, cellsOffset, intValue);
                    }
                }
                takeBatch.clear();
            } else {
                // Direct-read path: a single point stamped with the current elapsed and wall time
                // and flag 0. If encoding fails, pointOffsets keeps its one 0 entry.
                int cellsOffset = encodeCells(bufferBuilder, readCellList());
                if (cellsOffset > 0) {
                    pointOffsets[0] = PointBuilder.createPoint(bufferBuilder, AmapContext.getPlatformStatus().getElapsedRealtime(), AmapContext.getPlatformStatus().getCurrentTimeMillis(), cellsOffset, 0);
                }
            }
            result = WifiBatchTable.createIntVector1(bufferBuilder, pointOffsets);
        } catch (Exception e) {
            ALLog.e(logTag, e);
        } finally {
            this.lock.writeLock().unlock();
            AppMethodBeat.o(69737);
        }
        return result;
    }

    /**
     * Adds under the read lock, so only collectAndEncode's write lock excludes it. Once the list
     * exceeds maxCount the oldest sample is removed; with maxCount 10, the eleventh add drops the
     * first.
     */
    private void addSampleLocked(TimestampedPair<List<AmapCell>, Integer> timestampedPair) {
        AppMethodBeat.i(69739);
        this.lock.readLock().lock();
        try {
            this.cellSamples.add(timestampedPair);
            if (this.cellSamples.size() > this.settings.maxCount) {
                this.cellSamples.remove(0);
            }
        } finally {
            this.lock.readLock().unlock();
            AppMethodBeat.o(69739);
        }
    }

    /**
     * Encodes each cell as a typed record wrapped with a type code (GSM 1, CDMA 2, LTE 3, WCDMA 4,
     * NR 5, TD-SCDMA 6). Returns the offset of the resulting vector, or -1 for a null list.
     */
    private static int encodeCells(BufferBuilder bufferBuilder, List<AmapCell> list) {
        AppMethodBeat.i(69750);
        int createOffsetVector;
        if (list == null) {
            AppMethodBeat.o(69750);
            return -1;
        }
        int[] cellOffsets = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            AmapCell amapCell = list.get(i);
            int createRecord;
            int cellType;
            if (amapCell instanceof AmapCellGsm) {
                AmapCellGsm amapCellGsm = (AmapCellGsm) amapCell;
                createRecord = StatusWriter.createStatus(bufferBuilder, (byte) (amapCellGsm.newApi ? 1 : 0), (byte) (amapCellGsm.main ? 1 : 0), amapCellGsm.getMccInt(), amapCellGsm.getMncInt(), amapCellGsm.lac, amapCellGsm.cid, amapCellGsm.signalStrength, amapCellGsm.arfcn, amapCellGsm.bsic, amapCellGsm.asuLevel, amapCellGsm.psc, amapCellGsm.timingAdvance);
                cellType = 1;
            } else if (amapCell instanceof AmapCellLte) {
                AmapCellLte amapCellLte = (AmapCellLte) amapCell;
                createRecord = CounterWriter.createCounter(bufferBuilder, (byte) (amapCellLte.main ? 1 : 0), amapCellLte.getMccInt(), amapCellLte.getMncInt(), amapCellLte.tac, amapCellLte.ci, amapCellLte.pci, amapCellLte.signalStrength, amapCellLte.earfcn, amapCellLte.asuLevel, amapCellLte.timingAdvance);
                cellType = 3;
            } else if (amapCell instanceof AmapCellCdma) {
                AmapCellCdma amapCellCdma = (AmapCellCdma) amapCell;
                createRecord = TurnBuilder.createTurn(bufferBuilder, (byte) (amapCellCdma.newApi ? 1 : 0), (byte) (amapCellCdma.main ? 1 : 0), amapCellCdma.getMccInt(), amapCellCdma.getMncInt(), amapCellCdma.sid, amapCellCdma.nid, amapCellCdma.bid, amapCellCdma.latitude, amapCellCdma.longitude, amapCellCdma.signalStrength, amapCellCdma.asuLevel);
                cellType = 2;
            } else if (amapCell instanceof AmapCellWcdma) {
                AmapCellWcdma amapCellWcdma = (AmapCellWcdma) amapCell;
                createRecord = ByteTagRecordBuilder.createRecord(bufferBuilder, (byte) (amapCellWcdma.main ? 1 : 0), amapCellWcdma.getMccInt(), amapCellWcdma.getMncInt(), amapCellWcdma.lac, amapCellWcdma.cid, amapCellWcdma.psc, amapCellWcdma.signalStrength, amapCellWcdma.uarfcn, amapCellWcdma.asuLevel);
                cellType = 4;
            } else if (HeaderConfig.getSystemVersionInt() >= 29 && (amapCell instanceof AmapCellNr)) {
                AmapCellNr amapCellNr = (AmapCellNr) amapCell;
                createRecord = MixedRecordWriter.createMixedRecord(bufferBuilder, (byte) (amapCellNr.main ? 1 : 0), amapCellNr.getMccInt(), amapCellNr.getMncInt(), amapCellNr.tac, amapCellNr.pci, amapCellNr.nci, amapCellNr.signalStrength, amapCellNr.asuLevel, amapCellNr.nrarfcn);
                cellType = 5;
            } else if (HeaderConfig.getSystemVersionInt() >= 29 && (amapCell instanceof AmapCellTdscdma)) {
                AmapCellTdscdma amapCellTdscdma = (AmapCellTdscdma) amapCell;
                createRecord = TenFieldRecordBuilder.createRecord(bufferBuilder, (byte) (amapCellTdscdma.main ? 1 : 0), amapCellTdscdma.getMccInt(), amapCellTdscdma.getMncInt(), amapCellTdscdma.lac, amapCellTdscdma.cid, amapCellTdscdma.cpid, amapCellTdscdma.uarfcn, amapCellTdscdma.signalStrength, amapCellTdscdma.asuLevel);
                cellType = 6;
            } else {
                createRecord = -1;
                cellType = 0;
            }
            // one unencodable cell drops the whole list
            if (createRecord <= 0) {
                AppMethodBeat.o(69750);
                return -1;
            }
            cellOffsets[i] = NameBuilder.createName(bufferBuilder, (byte) cellType, createRecord);
        }
        createOffsetVector = PointBuilder.createOffsetVector(bufferBuilder, cellOffsets);
        AppMethodBeat.o(69750);
        return createOffsetVector;
    }
}

/*
 * Runs one offline positioning pass for a scan of cells and Wi-Fi access points, and records the
 * inputs for later correction. locateOffline builds a CellRecord from the cell key and a
 * LocationSnapshot from the strongest Wi-Fi hashes, both looked up in BadPointStore. Unless the
 * call is download-only, it asks OfflineLocationCalculator for a fix. It logs the pass, then
 * persists the record and snapshot, either inline or on a private handler thread. Finally it
 * filters the fix by window size. start must run before locate calls so that the downloader and,
 * for product id 8, the worker thread exist; stop tears both down.
 */
package com.amap.location.e.correction;

import com.amap.location.offline2.LocationConfig;
import com.amap.location.offline2.LocationConfig2;
import com.amap.location.offline2.OfflineLocationManager;
import com.amap.location.e.correction.db.BadPointStore;
import com.amap.location.offline3.OfflineDownloader;
import com.amap.location.e.correction.model.CellRecord;
import com.amap.location.e.correction.model.LocationSnapshot;
import com.amap.location.e.correction.model.WifiRecord;
import com.amap.location.offline2.store.OfflineManager;
import com.amap.location.offline2.util.LocationFormatter;
import com.amap.location.offline2.util.LocationKeyUtil;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the downloader and the two configs given at construction, plus the worker thread and
 * handler that exist only when product id is 8.
 */
public class OfflineEngine {
    private OfflineDownloader recorder;
    private LocationConfig2 params;
    private LocationConfig config;
    private AmapHandler handler;
    private AmapHandlerThread offlineThread;
    /**
     * Counts persisted records since the last BadPointStore flush; only persist reads or changes
     * it.
     */
    private int recordCount = 0;

    /**
     * Static bridge used by the Runnable posted from locateOffline, so the deferred persist runs
     * on the handler thread with the captured record and snapshot.
     */
    private static void persistAsync(OfflineEngine engine, CellRecord request, LocationSnapshot result) {
        AppMethodBeat.i(77186);
        engine.persist(request, result);
        AppMethodBeat.o(77186);
    }

    public OfflineEngine(LocationConfig2 params, LocationConfig config) {
        AppMethodBeat.i(77157);
        this.params = params;
        this.config = config;
        this.recorder = new OfflineDownloader(params, config);
        AppMethodBeat.o(77157);
    }

    /**
     * Stops the downloader first, then drops any persists still queued on the handler and quits
     * the worker thread; queued records that have not run yet are discarded.
     */
    public void stop() {
        AppMethodBeat.i(77160);
        this.recorder.stop();
        if (HeaderConfig.getProductId() == 8) {
            if (this.handler != null) {
                // Removing all callbacks before nulling the handler keeps persistAsync from
                // running against an engine that is shutting down.
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
            if (this.offlineThread != null) {
                this.offlineThread.quitThread();
            }
        }
        AppMethodBeat.o(77160);
    }

    public void pause() {
        AppMethodBeat.i(77161);
        this.recorder.pause();
        AppMethodBeat.o(77161);
    }

    public void resume() {
        AppMethodBeat.i(77162);
        this.recorder.resume();
        AppMethodBeat.o(77162);
    }

    /**
     * The handler is assigned asynchronously in onAmapLooperPrepared, so locateOffline can run
     * before it exists; in that window it persists synchronously because handler is still null.
     */
    public void start() {
        AppMethodBeat.i(77158);
        this.recorder.start4();
        if (HeaderConfig.getProductId() == 8) {
            this.offlineThread = AmapContext.getHandlerThreadManager().createHandlerThread("offlineTrainLocatioin", 10, new OnLooperPrepared() {
                @Override
                public void onAmapLooperPrepared(AmapLooper looper) {
                    AppMethodBeat.i(77140);
                    handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
                    AppMethodBeat.o(77140);
                }
            });
            this.offlineThread.start();
        }
        AppMethodBeat.o(77158);
    }

    /**
     * Returns the filtered fix, or null when downloadOnly is set, when no fix is found, when
     * filterNetwork rejects the fix, or when any Throwable is thrown along the way.
     */
    public AmapLocationNetwork locateOffline(final AmapFps request, int windowSize, boolean downloadOnly) {
        AppMethodBeat.i(77166);
        try {
            final CellRecord cellRecord = buildRequest(request);
            final LocationSnapshot snapshot = prepareResult(request);
            // In download-only mode no fix is computed, but the record and snapshot are still
            // built and persisted below, which is what prefetch relies on.
            AmapLocationNetwork result = downloadOnly ? null : OfflineLocationCalculator.computeNetwork(cellRecord, snapshot, windowSize);
            String log = "locoff:" + buildLogLine(request, result, snapshot, cellRecord, windowSize, downloadOnly);
            ALLog.i("offcore", log);
            // With forced offline mode the same log line is also sent upstream as a byte block.
            if (this.config.isForceOffline()) {
                UpTunnel.reportBlockData(100524, log.getBytes());
            }
            // Persists inline unless product id is 8 and the worker handler is ready; in that case
            // the write is queued on the worker thread so the caller is not blocked on storage.
            if (HeaderConfig.getProductId() != 8 || this.handler == null) {
                persist(cellRecord, snapshot);
            } else {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(77144);
                        OfflineEngine.persistAsync(OfflineEngine.this, cellRecord, snapshot);
                        AppMethodBeat.o(77144);
                    }
                });
            }
            // A positive window size turns on filtering of file-sourced fixes in filterNetwork.
            AmapLocationNetwork filterNetwork = filterNetwork(windowSize > 0, result);
            AppMethodBeat.o(77166);
            return filterNetwork;
        } catch (Throwable e) {
            ALLog.e("offcore", e);
            AppMethodBeat.o(77166);
            return null;
        }
    }

    /**
     * Orders Wi-Fi scans by descending rssi, so a scan at -40 sorts before one at -70.
     */
    public static class RssiComparator implements Comparator<AmapWifi> {
        private RssiComparator() {
        }

        @Override
        public int compare(AmapWifi lhs, AmapWifi rhs) {
            AppMethodBeat.i(77148);
            int result = Integer.compare(rhs.rssi, lhs.rssi);
            AppMethodBeat.o(77148);
            return result;
        }
    }

    private RssiComparator wifiComparator = new RssiComparator();

    /**
     * Builds a fresh snapshot, fills its wifiRecords via buildWifiKey, then lets BadPointStore
     * complete it using the joined hash string as the key.
     */
    private LocationSnapshot prepareResult(AmapFps request) {
        AppMethodBeat.i(77174);
        LocationSnapshot result = new LocationSnapshot();
        BadPointStore.getInstance().fillSnapshot(buildWifiKey(request, result), result);
        AppMethodBeat.o(77174);
        return result;
    }

    /**
     * Hands the record and snapshot to LocationCorrector and OfflineManager, then flushes
     * BadPointStore once the counter passes 20 and resets the counter.
     */
    private void persist(CellRecord request, LocationSnapshot result) {
        AppMethodBeat.i(77168);
        LocationCorrector.recordBadCell(request);
        LocationCorrector.recordBadSnapshot(result);
        OfflineManager.getInstance().record(request);
        this.recordCount++;
        // flush the store every 20 records
        if (this.recordCount > 20) {
            this.recordCount = 0;
            BadPointStore.getInstance().flush();
        }
        AppMethodBeat.o(77168);
    }

    /**
     * Feeds an externally obtained fix into LocationCorrector.checkCorrection together with
     * freshly built cell and Wi-Fi inputs. A null result, a null config, or an accuracy above
     * getMaxAccuracy is ignored; with the fallback default of 1000, a fix with accuracy 1500 is
     * dropped.
     */
    public void saveLocation(AmapFps request, AmapLocationNetwork result, String source) {
        AppMethodBeat.i(77170);
        if (result == null || this.config == null) {
            AppMethodBeat.o(77170);
            return;
        } else if (result.getAccuracy() > this.config.getMaxAccuracy()) {
            AppMethodBeat.o(77170);
            return;
        } else {
            CellRecord cellRecord = buildRequest(request);
            LocationSnapshot snapshot = prepareResult(request);
            LocationCorrector.checkCorrection(this.params, cellRecord, snapshot, result, source);
            AppMethodBeat.o(77170);
            return;
        }
    }

    /**
     * Looks up the cell record by the key built from the scan and by that key's hash.
     */
    private CellRecord buildRequest(AmapFps request) {
        AppMethodBeat.i(77173);
        String geoHash = LocationKeyUtil.buildCellKey(request);
        CellRecord as = BadPointStore.getInstance().getCellRecord(geoHash, LocationKeyUtil.hash(geoHash));
        AppMethodBeat.o(77173);
        return as;
    }

    /**
     * Returns a comma-joined list of Wi-Fi MAC hashes, strongest first, and records each kept
     * access point in result.wifiRecords keyed by its hash. For hashes 123 and 456 it returns
     * "123,456". With no scans it returns an empty string and leaves the snapshot untouched.
     */
    private String buildWifiKey(AmapFps request, LocationSnapshot result) {
        AppMethodBeat.i(77178);
        StringBuilder wifiLog = new StringBuilder();
        if (request.wifis.size() > 0) {
            List<AmapWifi> wifis = new ArrayList();
            for (AmapWifi wifi : request.wifis) {
                // Keeps only non-null scans whose age in whole seconds is below
                // OfflineLocationManager.getMaxWifis().
                if (wifi != null && ((int) ((AmapContext.getPlatformStatus().getCurrentTimeMillis() - wifi.lastUpdateUtcMills) / 1000)) < OfflineLocationManager.getInstance().getMaxWifis()) {
                    wifis.add(wifi);
                }
            }

            // strongest signal first
            Collections.sort(wifis, wifiComparator);

            boolean firstMac = true;
            // Caps the list at the 30 strongest; cellCount gets this capped count before any hash
            // of -1 is skipped below.
            int wifiCount = Math.min(wifis.size(), 30);
            result.cellCount = wifiCount;
            for (int i = 0; i < wifiCount; i++) {
                AmapWifi wifi = wifis.get(i);
                if (wifi != null) {
                    long hashMac = LocationKeyUtil.hash(wifi.mac);
                    // A hash of -1 is skipped entirely, so it never reaches the key string or the
                    // record map.
                    if (hashMac == -1) {
                        continue;
                    }
                    // The flag puts a comma before every hash except the first one written, which
                    // also covers the case where the first hashes were skipped.
                    if (firstMac) {
                        firstMac = false;
                    } else {
                        wifiLog.append(',');
                    }
                    wifiLog.append(hashMac);
                    WifiRecord record = new WifiRecord();
                    record.macHash = hashMac;
                    record.mac = wifi.mac;
                    record.channel = wifi.rssi;
                    result.wifiRecords.put(hashMac, record);
                }
            }
        }
        String sb2 = wifiLog.toString();
        AppMethodBeat.o(77178);
        return sb2;
    }

    /**
     * Null stays null. When filtering is on and the fix's type is "file", the fix is dropped and
     * counted. Any other fix is returned unchanged, with a counter chosen by whether filtering was
     * on.
     */
    private AmapLocationNetwork filterNetwork(boolean correct, AmapLocationNetwork result) {
        AppMethodBeat.i(77181);
        if (result == null) {
            AppMethodBeat.o(77181);
            return null;
        } else if (!correct || !"file".equals(result.getType())) {
            if (correct) {
                UpTunnel.addCount(100035);
            } else {
                UpTunnel.addCount(100036);
            }
            AppMethodBeat.o(77181);
            return result;
        } else {
            UpTunnel.addCount(100507);
            AppMethodBeat.o(77181);
            return null;
        }
    }

    /**
     * Builds a semicolon-separated line of time, window size, download flag, the main new-API
     * cells in braces, the formatted fix, the Wi-Fi records and the cell record. It returns an
     * empty string on any exception so that logging cannot abort a locate call.
     */
    private String buildLogLine(AmapFps request, AmapLocationNetwork result, LocationSnapshot snapshot, CellRecord cellRecord, int windowSize, boolean downloadOnly) {
        AppMethodBeat.i(77185);
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(AmapContext.getPlatformStatus().getCurrentTimeMillis());
            sb.append(";");
            sb.append(windowSize);
            sb.append(";");
            sb.append(downloadOnly);
            sb.append(";");
            sb.append("{");
            for (AmapCell cell : request.cells) {
                if (cell.newApi && cell.main) {
                    sb.append(cell.toString());
                }
            }
            sb.append("};").append(LocationFormatter.format(result)).append(";").append(snapshot.wifiRecords.toString()).append(";").append(cellRecord.toString());
            String sb2 = sb.toString();
            AppMethodBeat.o(77185);
            return sb2;
        } catch (Exception e) {
            ALLog.d(e);
            AppMethodBeat.o(77185);
            return "";
        }
    }
}

/*
 * Listens passively to GNSS locations and satellite status and, for each usable GPS fix, hands the
 * fix plus current wifi and cell data to a CollectionListener. startGnss and stopGnss register and
 * unregister the location and satellite callbacks under a lock. The first valid fix starts the
 * wifi scanner and cell monitor, and a 30-second timeout stops them again when no further valid
 * fix arrives. Satellite counts toggle wifi scanning: fewer than four cancels scans, four or more
 * schedules them. The constructor's looper runs the callbacks and backs the handler, scanner and
 * cell monitor.
 */
package com.amap.location.signal2;

import com.amap.location.collection.LocationConfig;
import com.amap.location.filter.LocationFilter.FilterInput;
import com.amap.location.security.LocationUtils;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class GnssCollector {
    private AmapHandler handler;
    private AmapLooper looper;
    private WifiScanner locator;
    private CellSignalMonitor cellMonitor;
    private CollectionListener collectionListener;
    /**
     * Starts false, so a first report with fewer than 4 satellites cancels scanning while a first
     * report with 4 or more changes nothing.
     */
    private boolean fewSatellites;
    private final Object lock = new Object();
    /**
     * Set by startGnss and cleared by stopGnss; fixes arriving while false are dropped.
     */
    private boolean gnssActive;
    /**
     * Makes startSources and stopSources act only on a state change, so the scanner and monitor
     * are not started or stopped twice.
     */
    private boolean started = false;
    private AmapLocationListener locationListener = new AmapLocationListener("collection") {
        @Override
        public void onStatusChanged(String provider, int status) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(AmapLocation amapLocation) {
            AppMethodBeat.i(69375);
            if (amapLocation == null) {
                AppMethodBeat.o(69375);
                return;
            }
            // This check is exact lowercase, unlike the case-insensitive one in isValidGps.
            if ("gps".equals(amapLocation.getProvider())) {
                if (GnssCollector.this.gnssActive) {
                    int blocked = 0;
                    // A fix is dropped when the block state is 1, its subtype is 768 or the
                    // location-dim flag is set.
                    if (GnssBlockState.getGnssBlockState() == 1) {
                        blocked = 1;
                    }
                    boolean isLocationDim = AmapContext.getSignalManager().getPhoneStat().isLocationDim();
                    if (blocked == 0 && amapLocation.getSubType() != 768) {
                        if (!isLocationDim) {
                            try {
                                if (LocationUtils.isValidGps(amapLocation)) {
                                    // Every valid fix restarts the 30-second timeout, so sources
                                    // keep running while fixes arrive less than 30 seconds apart.
                                    if (handler != null) {
                                        handler.removeCallbacks(timeoutTask);
                                        handler.postDelayed(timeoutTask, 30000);
                                    }
                                    startSources();
                                    if (collectionListener != null) {
                                        WifiScanner.WifiSnapshot snapshot = locator.getSnapshot();
                                        FilterInput filterInput = new FilterInput();
                                        filterInput.location = amapLocation;
                                        filterInput.wifis = snapshot.wifis;
                                        filterInput.timestamp = locator.getLastMac();
                                        filterInput.wifiScanValid = locator.isWifiAvailable();
                                        filterInput.lastWifiTime = snapshot.timestamp;
                                        filterInput.cellType = (byte) AmapContext.getSignalManager().getTelephony().getNetworkType();
                                        filterInput.cellNetwork = AmapContext.getSignalManager().getTelephony().getNetworkOperator();
                                        // getCells may query telephony and request a refresh;
                                        // cells are flagged invalid while airplane mode is on.
                                        filterInput.cells = cellMonitor.getCells();
                                        filterInput.cellValid = !cellMonitor.isAirplaneModeOn2();
                                        collectionListener.onLocationUpdated(amapLocation, filterInput);
                                    }
                                }
                            } catch (Throwable throwable) {
                                ALLog.e("SignalWrapper", throwable);
                            }
                        }
                    }
                }
            }
            AppMethodBeat.o(69375);
        }
    };
    private AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
        @Override
        public void onStopped() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onFirstFix(int timeToFirstFix) {
        }

        @Override
        public void onSatelliteChanged(int satelliteCount, float snr, List<AmapSatellite> list) {
            AppMethodBeat.i(69389);
            // The count is applied first so scanning is started or cancelled before the listener
            // sees the update.
            updateSatelliteCount(satelliteCount);
            if (collectionListener != null) {
                collectionListener.onSatellitesUpdated(satelliteCount, snr, list);
            }
            AppMethodBeat.o(69389);
        }
    };
    // Stops the wifi and cell sources when no valid GPS fix arrived for a while.
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(69392);
            stopSources();
            AppMethodBeat.o(69392);
        }
    };

    public interface CollectionListener {
        void onLocationUpdated(AmapLocation amapLocation, FilterInput filterInput);

        void onSatellitesUpdated(int satelliteCount, float snr, List<AmapSatellite> list);
    }

    /**
     * Builds the scanner and cell monitor but starts nothing; startGnss must be called to receive
     * fixes.
     */
    public GnssCollector(LocationConfig.HotGridConfig hotGridConfig, CollectionListener collectionListener, AmapLooper amapLooper) {
        AppMethodBeat.i(69402);
        this.looper = amapLooper;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(amapLooper, null);
        this.collectionListener = collectionListener;
        this.locator = new WifiScanner(hotGridConfig, amapLooper);
        this.cellMonitor = new CellSignalMonitor(hotGridConfig, amapLooper);
        AppMethodBeat.o(69402);
    }

    private void startSources() {
        AppMethodBeat.i(69408);
        if (!this.started) {
            this.locator.start();
            this.cellMonitor.start();
        }
        this.started = true;
        AppMethodBeat.o(69408);
    }

    /**
     * Unregisters both callbacks and drops the pending timeout, but leaves sources running until
     * stopSources is called. The lock serialises this with startGnss; a SecurityException is
     * logged at debug level, any other error as an error.
     */
    public void stopGnss() {
        AppMethodBeat.i(69406);
        synchronized (this.lock) {
            this.gnssActive = false;
            try {
                AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(this.satelliteListener);
                AmapContext.getSignalManager().getGnss().removePassiveUpdates(this.locationListener);
                if (this.handler != null) {
                    this.handler.removeCallbacks(this.timeoutTask);
                }
            } catch (SecurityException exception) {
                ALLog.d(exception);
            } catch (Throwable throwable) {
                ALLog.e("SignalWrapper", throwable);
            }
        }
        AppMethodBeat.o(69406);
    }

    public void stopSources() {
        AppMethodBeat.i(69409);
        if (this.started) {
            this.cellMonitor.stop();
            this.locator.stop();
        }
        this.started = false;
        AppMethodBeat.o(69409);
    }

    public void startGnss() {
        AppMethodBeat.i(69404);
        synchronized (this.lock) {
            this.gnssActive = true;
            try {
                this.locationListener.setFilterMock(true);
                // Passive updates deliver only fixes that some other requester causes, so no GNSS
                // request is started here.
                AmapContext.getSignalManager().getGnss().requestPassiveUpdates(this.locationListener, this.looper);
                AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(this.satelliteListener, this.looper);
            } catch (Throwable throwable) {
                ALLog.e("SignalWrapper", throwable);
            }
        }
        AppMethodBeat.o(69404);
    }

    /**
     * Acts only when the count crosses the 4-satellite threshold. Example: counts 6, 3, 2, 5 give
     * no change, cancel, no change, schedule.
     */
    private void updateSatelliteCount(int satelliteCount) {
        boolean tooFew = true;
        AppMethodBeat.i(69411);
        if (satelliteCount >= 4) {
            tooFew = false;
        }
        if (this.fewSatellites != tooFew) {
            this.fewSatellites = tooFew;
            if (tooFew) {
                this.locator.cancelScan();
                AppMethodBeat.o(69411);
                return;
            }
            this.locator.scheduleScan();
        }
        AppMethodBeat.o(69411);
    }
}

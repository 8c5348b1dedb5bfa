/*
 * Acts as the single entry point for GNSS signals. The constructor builds six dispatchers: two
 * location dispatchers for the "gps" and "passive" providers, plus one each for satellite status,
 * NMEA, raw measurements and navigation messages. Each register, request, unregister or remove
 * call goes to the matching dispatcher and returns that dispatcher's boolean result unchanged.
 * Questions about system state, such as whether GNSS or network location is enabled and the system
 * listener identity, go straight to the GnssDelegate singleton. onListenChanged fans one
 * notification out to all six dispatchers so each can rebuild its own request.
 */
package com.amap.location.signal.gnss;

import com.amap.location.signal.gnss.location.GnssLocationDispatcher;
import com.amap.location.signal.gnss.measurement.GnssMeasurementDispatcher;
import com.amap.location.signal.gnss.navigation.GnssNavigationDispatcher;
import com.amap.location.signal.gnss.nmea.NmeaDispatcher;
import com.amap.location.signal.gnss.satellite.SatelliteStatusDispatcher;
import com.amap.location.signal.manager.GnssDelegate;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapGnssNavigationListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.util.TextUtils;

import java.util.List;

public class GnssManagerImpl implements IGnssManager {

    /**
     * Both location dispatchers have the same type and differ only by their provider string. Only
     * the "gps" one reads cloud switches and can start the retry helpers.
     */
    private GnssLocationDispatcher gpsDispatcher;

    private GnssLocationDispatcher passiveDispatcher;

    private SatelliteStatusDispatcher satelliteRegistry;

    private NmeaDispatcher nmeaRegistry;

    private GnssMeasurementDispatcher measurementRegistry;

    private GnssNavigationDispatcher navigationRegistry;

    /**
     * Used only for the missing-name warnings in requestGnssUpdates and requestPassiveUpdates.
     */
    private String tag = "gnsslocmgr";

    public GnssManagerImpl() {
        // The exact string "gps" makes the dispatcher call GnssDelegate.requestGnssUpdates. Any
        // other string, "passive" here, makes it use the passive request and remove calls instead.
        gpsDispatcher = new GnssLocationDispatcher("gps");
        passiveDispatcher = new GnssLocationDispatcher("passive");
        satelliteRegistry = new SatelliteStatusDispatcher();
        nmeaRegistry = new NmeaDispatcher();
        measurementRegistry = new GnssMeasurementDispatcher();
        navigationRegistry = new GnssNavigationDispatcher();
    }

    @Override
    public boolean addNmeaListener(AmapNmeaListener amapNmeaListener, AmapLooper amapLooper) {
        return nmeaRegistry.addListener(amapNmeaListener, amapLooper);
    }

    @Override
    public Object[] getAmapMeasurements() {
        // Returns whatever array the measurement dispatcher has cached. No fresh measurement is
        // requested here.
        return measurementRegistry.getCachedValues();
    }

    @Override
    public List<AmapSatellite> getAmapSatellites() {
        return satelliteRegistry.getSatellites();
    }

    @Override
    public int getCn0Count(int cn0, int number) {
        return satelliteRegistry.countSatellitesAbove(cn0, number);
    }

    @Override
    public String getGnssUpdatesSystemListenerId() {
        return GnssDelegate.getInstance().getGnssUpdatesSystemListenerId();
    }

    @Override
    public int getGnssUpdatesSystemListenerIdentityHashCode() {
        return GnssDelegate.getInstance().getGnssUpdatesSystemListenerIdentityHashCode();
    }

    @Override
    public boolean isGnssEnable() {
        return GnssDelegate.getInstance().isGnssEnable();
    }

    @Override
    public boolean isNetworkLocationBySystemEnable() {
        return GnssDelegate.getInstance().isNetworkLocationBySystemEnable();
    }

    @Override
    public boolean isOnGnssRequest() {
        // Reflects only the gps dispatcher's started flag, which becomes true only when
        // GnssDelegate accepted its request. Passive requests never make this true.
        return gpsDispatcher.isRequesting();
    }

    @Override
    public void onListenChanged() {
        // Each GnssLocationDispatcher also calls GnssDelegate.onListenChanged at the end of its
        // own pass, so one call here notifies the delegate twice, once per location dispatcher.
        gpsDispatcher.onListenChanged();
        passiveDispatcher.onListenChanged();
        satelliteRegistry.onListenChanged();
        nmeaRegistry.onListenChanged();
        measurementRegistry.onListenChanged();
        navigationRegistry.onListenChanged();
    }

    @Override
    public boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener amapGnssMeasurementListener, AmapLooper amapLooper) {
        return measurementRegistry.addListener(amapGnssMeasurementListener, amapLooper);
    }

    @Override
    public boolean registerGnssNavigationMessageCallback(AmapGnssNavigationListener amapGnssNavigationListener, AmapLooper amapLooper) {
        return navigationRegistry.addListener(amapGnssNavigationListener, amapLooper);
    }

    @Override
    public boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener amapSatelliteStatusListener, AmapLooper amapLooper) {
        return satelliteRegistry.addListener(amapSatelliteStatusListener, amapLooper);
    }

    @Override
    public boolean removeGnssUpdates(AmapLocationListener amapLocationListener) {
        return gpsDispatcher.removeListener(amapLocationListener);
    }

    @Override
    public boolean removeNmeaListener(AmapNmeaListener amapNmeaListener) {
        return nmeaRegistry.removeListener(amapNmeaListener);
    }

    @Override
    public boolean removePassiveUpdates(AmapLocationListener amapLocationListener) {
        return passiveDispatcher.removeListener(amapLocationListener);
    }

    @Override
    public boolean requestGnssUpdates(AmapLocationListener amapLocationListener, AmapLooper amapLooper) {
        // A missing name is only logged, and registration still goes ahead. A null listener skips
        // the name check and is handed to the dispatcher as is.
        if (amapLocationListener != null && TextUtils.isEmpty(amapLocationListener.getName())) {
            ALLog.w(tag, "request gps but not set name");
        }
        return gpsDispatcher.addListener(amapLocationListener, amapLooper);
    }

    @Override
    public boolean requestPassiveUpdates(AmapLocationListener amapLocationListener, AmapLooper amapLooper) {
        // Same check as for gps requests, with a warning text that identifies the passive path.
        if (amapLocationListener != null && TextUtils.isEmpty(amapLocationListener.getName())) {
            ALLog.w(tag, "request passive but not set name");
        }
        return passiveDispatcher.addListener(amapLocationListener, amapLooper);
    }

    @Override
    public void resetGnssRequest() {
        // Only the gps dispatcher is restarted, and it does nothing unless it has started, GNSS is
        // enabled and its provider is "gps". Passive updates are never reset.
        gpsDispatcher.restartGnss();
    }

    @Override
    public void setFilterGps(boolean b) {
        // A delegate-wide flag, separate from the per-listener filterMock that the location
        // dispatchers merge.
        GnssDelegate.getInstance().setFilterGps(b);
    }

    @Override
    public boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener amapGnssMeasurementListener) {
        return measurementRegistry.removeListener(amapGnssMeasurementListener);
    }

    @Override
    public boolean unregisterGnssNavigationMessageCallback(AmapGnssNavigationListener amapGnssNavigationListener) {
        return navigationRegistry.removeListener(amapGnssNavigationListener);
    }

    @Override
    public boolean unregisterSatelliteStatusCallback(AmapSatelliteStatusListener amapSatelliteStatusListener) {
        return satelliteRegistry.removeListener(amapSatelliteStatusListener);
    }
}

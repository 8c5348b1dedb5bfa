package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.handler.AmapLooper;

import java.util.List;

public interface IGnssManager {

    boolean requestGnssUpdates(AmapLocationListener listener, AmapLooper looper);

    boolean removeGnssUpdates(AmapLocationListener listener);

    boolean requestPassiveUpdates(AmapLocationListener listener, AmapLooper looper);

    boolean removePassiveUpdates(AmapLocationListener listener);

    boolean addNmeaListener(AmapNmeaListener listener, AmapLooper looper);

    boolean removeNmeaListener(AmapNmeaListener listener);

    boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener listener, AmapLooper looper);

    boolean unregisterSatelliteStatusCallback(AmapSatelliteStatusListener listener);

    boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener listener, AmapLooper looper);

    boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener listener);

    boolean registerGnssNavigationMessageCallback(AmapGnssNavigationListener listener, AmapLooper looper);

    boolean unregisterGnssNavigationMessageCallback(AmapGnssNavigationListener listener);

    boolean isGnssEnable();

    boolean isNetworkLocationBySystemEnable();

    boolean isOnGnssRequest();

    List<AmapSatellite> getAmapSatellites();

    /**
     * 最近一次的观测量：[0] 为 List&lt;AmapGnssMeasurement&gt;，[1] 为 AmapGnssClock
     */
    Object[] getAmapMeasurements();

    int getCn0Count(int minCn0, int maxCn0);

    String getGnssUpdatesSystemListenerId();

    int getGnssUpdatesSystemListenerIdentityHashCode();

    void onListenChanged();

    void resetGnssRequest();

    void setFilterGps(boolean filterGps);
}

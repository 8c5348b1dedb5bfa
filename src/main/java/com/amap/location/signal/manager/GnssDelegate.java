/*
 * Gives the location code one shared IGnssManager and forwards each call to the object returned by
 * the inherited getDelegate(). The calls cover location and passive update requests, NMEA
 * listeners, satellite-status, measurement and navigation-message callbacks, state queries and
 * control switches. createDelegate supplies that object by asking AmapContext's signal provider
 * for a GNSS provider via fetchGnssManager. Each method casts the delegate to IGnssManager,
 * brackets the call with AppMethodBeat i and o markers that share one number, and returns the
 * delegate's result. No state lives here besides the singleton, and each register or add call has
 * a matching remove or unregister call taking the same listener.
 */
package com.amap.location.signal.manager;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapGnssNavigationListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class GnssDelegate extends DelegatingManager implements IGnssManager{
    /**
     * Assigned in the static block below; class initialization guarantees it is set before
     * getInstance can return it.
     */
    private static final GnssDelegate instance;

    static {
        AppMethodBeat.i(78508);
        instance = new GnssDelegate();
        AppMethodBeat.o(78508);
    }

    /**
     * Private, so the static instance is the only GnssDelegate.
     */
    private GnssDelegate() {
    }

    public static GnssDelegate getInstance() {
        return instance;
    }

    /**
     * The AmapLooper argument is forwarded unchanged, and removeNmeaListener undoes this when
     * given the same listener.
     */
    @Override
    public boolean addNmeaListener(AmapNmeaListener nmeaListener, AmapLooper proxy){
        AppMethodBeat.i(78497);
        boolean flag = ((IGnssManager) getDelegate()).addNmeaListener(nmeaListener, proxy);
        AppMethodBeat.o(78497);
        return flag;
    }

    /**
     * Queries AmapContext.getSignalProvider() on each call and keeps no reference, so calling it
     * directly does not change what the forwarding methods in this class talk to.
     */
    public IGnssManager fetchGnssManager(){
        AppMethodBeat.i(78477);
        IGnssManager iGnssManager = AmapContext.getSignalProvider().createGnssProvider();
        AppMethodBeat.o(78477);
        return iGnssManager;
    }

    /**
     * Returns Object to match the parent's hook; the forwarding methods rely on it being an
     * IGnssManager, otherwise their casts throw ClassCastException.
     */
    @Override
    public Object createDelegate() {
        AppMethodBeat.i(78507);
        IGnssManager iGnssManager = fetchGnssManager();
        AppMethodBeat.o(78507);
        return iGnssManager;
    }

    /**
     * The untyped Object array comes straight from the delegate; nothing here converts its
     * elements, so callers must know their type.
     */
    @Override
    public Object[] getAmapMeasurements(){
        AppMethodBeat.i(78491);
        Object[] amapMeasurements = ((IGnssManager) getDelegate()).getAmapMeasurements();
        AppMethodBeat.o(78491);
        return amapMeasurements;
    }

    @Override
    public List<AmapSatellite> getAmapSatellites(){
        AppMethodBeat.i(78487);
        List<AmapSatellite> amapSatellites = ((IGnssManager) getDelegate()).getAmapSatellites();
        AppMethodBeat.o(78487);
        return amapSatellites;
    }

    /**
     * This class does not check that minCn0 is at most maxCn0, so a reversed range reaches the
     * delegate as is.
     */
    @Override
    public int getCn0Count(int minCn0, int maxCn0){
        AppMethodBeat.i(78504);
        int cn0Count = ((IGnssManager) getDelegate()).getCn0Count(minCn0, maxCn0);
        AppMethodBeat.o(78504);
        return cn0Count;
    }

    /**
     * The id and the identity hash code are two separate delegate calls, so reading both does not
     * take them at one moment.
     */
    @Override
    public String getGnssUpdatesSystemListenerId(){
        AppMethodBeat.i(78481);
        String gnssUpdatesSystemListenerId = ((IGnssManager) getDelegate()).getGnssUpdatesSystemListenerId();
        AppMethodBeat.o(78481);
        return gnssUpdatesSystemListenerId;
    }

    @Override
    public int getGnssUpdatesSystemListenerIdentityHashCode(){
        AppMethodBeat.i(78480);
        int gnssUpdatesSystemListenerIdentityHashCode = ((IGnssManager) getDelegate()).getGnssUpdatesSystemListenerIdentityHashCode();
        AppMethodBeat.o(78480);
        return gnssUpdatesSystemListenerIdentityHashCode;
    }

    @Override
    public boolean isGnssEnable(){
        AppMethodBeat.i(78501);
        boolean gnssEnable = ((IGnssManager) getDelegate()).isGnssEnable();
        AppMethodBeat.o(78501);
        return gnssEnable;
    }

    @Override
    public boolean isNetworkLocationBySystemEnable(){
        AppMethodBeat.i(78502);
        boolean networkLocationBySystemEnable = ((IGnssManager) getDelegate()).isNetworkLocationBySystemEnable();
        AppMethodBeat.o(78502);
        return networkLocationBySystemEnable;
    }

    /**
     * Reports the delegate's request state; no flag is cached in this class.
     */
    @Override
    public boolean isOnGnssRequest(){
        AppMethodBeat.i(78500);
        boolean onGnssRequest = ((IGnssManager) getDelegate()).isOnGnssRequest();
        AppMethodBeat.o(78500);
        return onGnssRequest;
    }

    /**
     * Void notification with no success flag, so a failure in the delegate can only reach the
     * caller as an exception.
     */
    @Override
    public void onListenChanged(){
        AppMethodBeat.i(78503);
        ((IGnssManager) getDelegate()).onListenChanged();
        AppMethodBeat.o(78503);
    }

    /**
     * The measurement, navigation-message and satellite-status registrations each return the
     * delegate's boolean, and each has an unregister method later in this class.
     */
    @Override
    public boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener gnssMeasurementsCallback, AmapLooper proxy){
        AppMethodBeat.i(78488);
        boolean flag = ((IGnssManager) getDelegate()).registerGnssMeasurementsCallback(gnssMeasurementsCallback, proxy);
        AppMethodBeat.o(78488);
        return flag;
    }

    @Override
    public boolean registerGnssNavigationMessageCallback(AmapGnssNavigationListener navigationListener, AmapLooper proxy){
        AppMethodBeat.i(78493);
        boolean flag = ((IGnssManager) getDelegate()).registerGnssNavigationMessageCallback(navigationListener, proxy);
        AppMethodBeat.o(78493);
        return flag;
    }

    @Override
    public boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener amapSatelliteStatusListener, AmapLooper proxy){
        AppMethodBeat.i(78484);
        boolean flag = ((IGnssManager) getDelegate()).registerSatelliteStatusCallback(amapSatelliteStatusListener, proxy);
        AppMethodBeat.o(78484);
        return flag;
    }

    /**
     * Counterpart of requestGnssUpdates; passive requests are removed through
     * removePassiveUpdates, which calls a different delegate method.
     */
    @Override
    public boolean removeGnssUpdates(AmapLocationListener locationListener){
        AppMethodBeat.i(78479);
        boolean flag = ((IGnssManager) getDelegate()).removeGnssUpdates(locationListener);
        AppMethodBeat.o(78479);
        return flag;
    }

    @Override
    public boolean removeNmeaListener(AmapNmeaListener nmeaListener){
        AppMethodBeat.i(78498);
        boolean flag = ((IGnssManager) getDelegate()).removeNmeaListener(nmeaListener);
        AppMethodBeat.o(78498);
        return flag;
    }

    @Override
    public boolean removePassiveUpdates(AmapLocationListener locationListener){
        AppMethodBeat.i(78483);
        boolean flag = ((IGnssManager) getDelegate()).removePassiveUpdates(locationListener);
        AppMethodBeat.o(78483);
        return flag;
    }

    /**
     * The parameter named listener is the AmapLooper, not a listener; it is passed unchanged in
     * second position.
     */
    @Override
    public boolean requestGnssUpdates(AmapLocationListener locationListener, AmapLooper listener){
        AppMethodBeat.i(78478);
        boolean flag = ((IGnssManager) getDelegate()).requestGnssUpdates(locationListener, listener);
        AppMethodBeat.o(78478);
        return flag;
    }

    /**
     * As in requestGnssUpdates, the looper argument is named listener and is forwarded unchanged.
     */
    @Override
    public boolean requestPassiveUpdates(AmapLocationListener locationListener, AmapLooper listener){
        AppMethodBeat.i(78482);
        boolean flag = ((IGnssManager) getDelegate()).requestPassiveUpdates(locationListener, listener);
        AppMethodBeat.o(78482);
        return flag;
    }

    /**
     * No local state is cleared, because this class holds none besides the singleton.
     */
    @Override
    public void resetGnssRequest(){
        AppMethodBeat.i(78506);
        ((IGnssManager) getDelegate()).resetGnssRequest();
        AppMethodBeat.o(78506);
    }

    /**
     * The flag is passed straight on and is not stored in this class.
     */
    @Override
    public void setFilterGps(boolean filterGps){
        AppMethodBeat.i(78505);
        ((IGnssManager) getDelegate()).setFilterGps(filterGps);
        AppMethodBeat.o(78505);
    }

    /**
     * Takes the same listener object that was given to registerGnssMeasurementsCallback.
     */
    @Override
    public boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener gnssMeasurementsCallback){
        AppMethodBeat.i(78489);
        boolean flag = ((IGnssManager) getDelegate()).unregisterGnssMeasurementsCallback(gnssMeasurementsCallback);
        AppMethodBeat.o(78489);
        return flag;
    }
    @Override
    public boolean unregisterGnssNavigationMessageCallback(AmapGnssNavigationListener navigationListener){
        AppMethodBeat.i(78494);
        boolean flag = ((IGnssManager) getDelegate()).unregisterGnssNavigationMessageCallback(navigationListener);
        AppMethodBeat.o(78494);
        return flag;
    }
    @Override
    public boolean unregisterSatelliteStatusCallback(AmapSatelliteStatusListener amapSatelliteStatusListener){
        AppMethodBeat.i(78485);
        boolean flag = ((IGnssManager) getDelegate()).unregisterSatelliteStatusCallback(amapSatelliteStatusListener);
        AppMethodBeat.o(78485);
        return flag;
    }
}

package com.amap.location.signal.manager;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.status.PhoneStatListener;

/**
 * Singleton that forwards each IPhoneStatManager call to the phone state provider that the signal
 * provider builds on first use, like the other delegates in this package.
 */
public class SignalStatusHelper extends DelegatingManager implements IPhoneStatManager {

    private static final SignalStatusHelper instance = new SignalStatusHelper();

    private SignalStatusHelper() {
    }

    public static SignalStatusHelper getInstance() {
        return instance;
    }

    @Override
    public Object createDelegate() {
        return AmapContext.getSignalProvider().createPhoneStatProvider();
    }

    @Override
    public boolean addStatusListener(PhoneStatListener listener, AmapLooper looper) {
        return ((IPhoneStatManager) getDelegate()).addStatusListener(listener, looper);
    }

    @Override
    public boolean removeStatusListener(PhoneStatListener listener) {
        return ((IPhoneStatManager) getDelegate()).removeStatusListener(listener);
    }

    @Override
    public boolean hasCoarseLocationPermission() {
        return ((IPhoneStatManager) getDelegate()).hasCoarseLocationPermission();
    }

    @Override
    public boolean hasFineLocationPermission() {
        return ((IPhoneStatManager) getDelegate()).hasFineLocationPermission();
    }

    @Override
    public boolean hasLocationPermission() {
        return ((IPhoneStatManager) getDelegate()).hasLocationPermission();
    }

    @Override
    public boolean hasReadPhoneStatePermission() {
        return ((IPhoneStatManager) getDelegate()).hasReadPhoneStatePermission();
    }

    @Override
    public boolean hasStoragePermission() {
        return ((IPhoneStatManager) getDelegate()).hasStoragePermission();
    }

    @Override
    public boolean isActiveNetworkMetered() {
        return ((IPhoneStatManager) getDelegate()).isActiveNetworkMetered();
    }

    @Override
    public boolean isAirplaneModeOn() {
        return ((IPhoneStatManager) getDelegate()).isAirplaneModeOn();
    }

    @Override
    public boolean isLocationDim() {
        return ((IPhoneStatManager) getDelegate()).isLocationDim();
    }

    @Override
    public boolean isLocationOn() {
        return ((IPhoneStatManager) getDelegate()).isLocationOn();
    }

    @Override
    public boolean isScreenOn() {
        return ((IPhoneStatManager) getDelegate()).isScreenOn();
    }

    @Override
    public int getProcessImportance() {
        return ((IPhoneStatManager) getDelegate()).getProcessImportance();
    }
}

package com.amap.location.signal.wifi;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapDhcpInfo;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.wifi.AmapWifiListener;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Shares one Wi-Fi provider between many listeners: it listens to the provider while any listener
 * is registered and passes each scan result to every listener on its own looper. Queries go
 * straight to the provider, which the signal provider builds on first use.
 */
public class WifiSignalDispatcher extends Dispatcher<AmapWifiListener> implements IWifiManager {

    private volatile IWifiManager provider;

    private final AmapWifiListener providerListener = new AmapWifiListener() {
        @Override
        public void onWifiInfoChanged(List<AmapWifi> wifis, boolean refresh) {
            // Message code 1 carries the list; arg1 1 marks a refreshed scan.
            callback(1, refresh ? 1 : 0, 0, wifis);
        }
    };

    private IWifiManager getProvider() {
        if (provider == null) {
            synchronized (this) {
                if (provider == null) {
                    provider = AmapContext.getSignalProvider().createWifiProvider();
                }
            }
        }
        return provider;
    }

    @Override
    public ListenerWrapper<AmapWifiListener> newListenInstance(AmapWifiListener listener, AmapLooper looper) {
        return new ListenerWrapper<AmapWifiListener>(listener, looper) {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(int what, int arg1, int arg2, Object obj) {
                if (what == 1) {
                    getListener().onWifiInfoChanged((List<AmapWifi>) obj, arg1 == 1);
                }
            }
        };
    }

    @Override
    public synchronized void onListenChanged() {
        AppMethodBeat.i(78700);
        if (getSize() > 0 && !mHasStart) {
            mHasStart = getProvider().addWifiChangedListener(providerListener, AmapContext.getWorkLooper());
        } else if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            getProvider().removeWifiChangedListener(providerListener);
        }
        AppMethodBeat.o(78700);
    }

    @Override
    public boolean addWifiChangedListener(AmapWifiListener listener, AmapLooper looper) {
        return addListener(listener, looper);
    }

    @Override
    public boolean removeWifiChangedListener(AmapWifiListener listener) {
        return removeListener(listener);
    }

    @Override
    public boolean startScan() {
        return getProvider().startScan();
    }

    @Override
    public List<AmapWifi> getScanResults() {
        return getProvider().getScanResults();
    }

    @Override
    public AmapWifi getConnectionInfo() {
        return getProvider().getConnectionInfo();
    }

    @Override
    public String getConnectionMacAddress() {
        return getProvider().getConnectionMacAddress();
    }

    @Override
    public AmapDhcpInfo getDhcpInfo() {
        return getProvider().getDhcpInfo();
    }

    @Override
    public boolean enableWifiAlwaysScan() {
        return getProvider().enableWifiAlwaysScan();
    }

    @Override
    public boolean isScanAlwaysAvailable() {
        return getProvider().isScanAlwaysAvailable();
    }

    @Override
    public boolean isWifiEnabled() {
        return getProvider().isWifiEnabled();
    }

    @Override
    public int getWifiStandard() {
        return getProvider().getWifiStandard();
    }
}

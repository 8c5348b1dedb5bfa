/*
 * Requests network-location updates on the given looper and removes the listener on its first fix,
 * so each start asks for one fix. The started flag makes start a no-op while a request is pending
 * and makes stop skip removal when none is.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.nl.NetworkLocationListener;

/**
 * 网络定位采集器
 * 请求在线网络定位更新，收到一次定位回调后即停止监听。
 */
public final class NetworkLocationGatherer {

    public static String TAG = "Gather_ApsUpTunnel";


    private AmapLooper looper;

    private NetworkLocationListener locationListener;

    private GatherParams config;

    public boolean started;

    public NetworkLocationGatherer(AmapLooper looper, CollectorConfig config) {
        this.locationListener = new NetworkLocationListener(4) {
            @Override
            public void onLocationChanged(AmapLocationNetwork amapLocationNetwork, AmapFps amapFps) {
                stop();
            }
        };
        // The config must be a GatherParams; any other CollectorConfig throws ClassCastException
        // here.
        this.config = (GatherParams) config;
        this.looper = looper;
    }

    private void stop() {
        if (this.started) {
            AmapContext.getNetworkLocator().removeUpdates(locationListener);
        }
        started = false;
    }

    /**
     * 开启采集
     */
    public void start() {
        if (!this.started) {
            // The interval is read from the config each time a new request starts.
            this.locationListener.setInterval(config.interval);
            this.locationListener.setOnlayOnline(true);
            AmapContext.getNetworkLocator().requestLocationUpdates(locationListener, false, looper);
        }
        started = true;
    }
}

/*
 * Wraps a NetworkLocatorEngine as a LocationProvider: the constructor fills a NetworkLocatorConfig
 * from HeaderConfig and the JSON config, builds the engine, registers it with AmapContext and
 * prepares it. startLocation and stopLocation add and remove the inner listener on the engine,
 * guarded by the running flag. Each valid fix is shake-filtered unless whitelisted, cached, tagged
 * "amapnl", reported, and then used to update the indoor state and the counters. The
 * SdkLocationStrategy stored in the config receives the navigation, sensor, config and indoor
 * settings pushed by the other methods.
 */
package com.amap.location.fusion.original.network;

import com.amap.location.fusion.gnss.LocatorConfigHelper;
import com.amap.location.fusion.gnss.SdkLocationStrategy;
import com.amap.location.fusion.iod.FilterConfig;
import com.amap.location.fusion.original.LocationProvider;
import com.amap.location.networklocator.NetworkLocatorConfig;
import com.amap.location.networklocator.NetworkLocatorEngine;
import com.amap.location.protocol.aos.RecentLocCache;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import org.json.JSONObject;

public class NetworkLocator extends LocationProvider {

    private NetworkLocatorConfig netConfig;
    private NetworkLocatorEngine locator;
    private AmapLooper looper;

    /**
     * Keeps the shake-filter history between fixes and is cleared in stopLocation.
     */
    private FilterConfig wifiScanner = new FilterConfig();
    /**
     * Starts at -1 so the first substitution always reports an event.
     */
    private int lastCode = -1;
    private boolean whitelisted = false;
    /**
     * Holds the last state sent to updateIndoorStatus, so only changes are forwarded.
     */
    private boolean lastSpecial = false;

    private NetworkLocationListener locationListener = new NetworkLocationListener(1) {

        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps amapFps) {
            String src = TextUtils.getLocationLog(location);
            // Null or incorrect fixes are counted and dropped before they reach the filter or the
            // cache.
            if (location == null || !location.isCorrect()) {
                UpTunnel.addCount(112);
                ALLog.i("netloc", "receive wrong net loc:" + src);
                return;
            }

            // 移动定位结果吊晃过滤
            if (!whitelisted) {
                long ts = location.getLocationUtcTime();
                AmapLocationNetwork filter = wifiScanner.filterShake(location);
                int code = wifiScanner.getFilterCode();
                // A different timestamp means the filter returned an earlier fix instead of this
                // one; it is marked last and filterOther.
                if (filter != null && filter.getLocationUtcTime() != ts) {
                    filter.setLast(true);
                    filter.setFilterOther(true);
                    UpTunnel.addCount(100231);
                    ALLog.i("netloc", "net loc filter shake:" + src);
                    // The event is sent only when the code differs from the previous fix, so a run
                    // of substitutions with the same code reports once.
                    if (code != lastCode) {
                        String code_log = new StringBuffer().append("code:").append(code)
                                .append("|").append(src).append("|")
                                .append(TextUtils.getLocationLog(filter)).toString();
                        UpTunnel.reportEvent(110113,
                                code_log.getBytes());
                    }
                }
                location = filter;
                lastCode = code;
            } else {
                // Whitelisted fixes pass unchanged but still update the filter history.
                wifiScanner.update(location);
            }
            RecentLocCache.getInstance().add(location);

            // onFusedLocation uses this source tag to tell this provider's own fixes from others.
            location.setSource("amapnl");
            NetworkLocator.this.report(location);

            updateSpecialState(location);

            countByLocType(location);
        }

        // Types 2 and 3 each also add counter 107, and other types are not counted.
        private void countByLocType(AmapLocationNetwork location) {
            switch (location.getLocType()) {
                case 1:
                    UpTunnel.addCount(108);
                    break;
                case 2:
                    UpTunnel.addCount(100042);
                    UpTunnel.addCount(107);
                    break;
                case 3:
                    UpTunnel.addCount(100048);
                    UpTunnel.addCount(107);
                    break;
                case 4:
                    UpTunnel.addCount(100044);
                    break;
                default:
                    break;
            }
        }
    };

    public NetworkLocator(boolean enableGuide, JSONObject config, AmapLooper looper) {
        this.looper = looper;

        netConfig = new NetworkLocatorConfig();
        netConfig.name = HeaderConfig.getLicense();
        netConfig.cityCode = HeaderConfig.getMapkey();
        netConfig.address = HeaderConfig.getProductId() == 0 ? "AmapSS_v2.0_R131029"
                : HeaderConfig.getProcessName();
        netConfig.adCode = HeaderConfig.getProductVersion();
        netConfig.provider = HeaderConfig.getCollVersion();
        // The result is built only for product ids 0, 3 and 8.
        if (HeaderConfig.getProductId() == 0 || HeaderConfig.getProductId() == 3
                || HeaderConfig.getProductId() == 8) {
            netConfig.result = LocatorConfigHelper.buildResult(config);
        }

        netConfig.config = LocatorConfigHelper.createConfig();
        netConfig.locationListener = new SdkLocationStrategy(enableGuide);
        // Starts disabled with the cache on; setCacheEnabled changes the cache later.
        netConfig.enabled = false;
        netConfig.cacheEnabled = true;

        // The cast is valid because locationListener was just set to an SdkLocationStrategy, and
        // every later cast relies on the same assignment.
        LocatorConfigHelper.applyConfig(config, netConfig.options,
                (SdkLocationStrategy) netConfig.locationListener);
        locator = new NetworkLocatorEngine(netConfig);
        AmapContext.initNetworkLocator(locator);
        locator.prepare();
    }

    private void applyScanIntervals() {
        locationListener.setWifiScanInterval(3000);
        // Connected-Wi-Fi scanning slows to 10000 ms outside navigation and matches the 3000 ms
        // scan during it.
        locationListener.setWifiConnectScanInterval(!MessageCenter.onNavi() ? 10000 : 3000);
    }

    private boolean running = false;

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void release() {
        locator.shutdown();
    }

    @Override
    public void startLocation() {
        if (!running) {
            running = true;
            // The long interval is truncated to int.
            locationListener.setInterval((int) getInterval());
            locationListener.setOnlayOnline(false);
            applyScanIntervals();
            // reverseGeoPending starts true, so the first request asks for reverse geocoding; it
            // is cleared after each request, so later ones ask only when HeaderConfig enables it.
            if (HeaderConfig.isLocationWithReverseGeo()) {
                reverseGeoPending = true;
            }
            locator.requestLocationUpdates(locationListener, reverseGeoPending, looper);
            reverseGeoPending = false;
            ALLog.i("netloc", "req net update");
        }
    }

    @Override
    public void stopLocation() {
        if (running) {
            running = false;
            locator.removeUpdates(locationListener);
            // Resetting the filter keeps shake history from carrying across a stop and start.
            wifiScanner.reset();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void setMode(int type) {
    }

    @Override
    public void setWhitelisted(boolean isWhitelisted) {
        whitelisted = isWhitelisted;
        // The flag is always stored, but navigation state and scan intervals change only when the
        // app has the system whitelist.
        if (HeaderConfig.isAppHasSystemWhitelist()) {
            ((SdkLocationStrategy) netConfig.locationListener).setNavigating(isWhitelisted);
            applyScanIntervals();
        }
    }

    private boolean reverseGeoPending = true;

    @Override
    public void setCacheEnabled(boolean cacheEnabled) {
        netConfig.cacheEnabled = cacheEnabled;
    }

    @Override
    public void setSensorEnabled(boolean isEnabled) {
        ((SdkLocationStrategy) netConfig.locationListener).setSensorEnabled(isEnabled);
    }

    @Override
    public void updateConfig(JSONObject config) {
        ((SdkLocationStrategy) netConfig.locationListener).applyConfig(config);

    }

    // stop network locating once a location from another source has been fused
    @Override
    public void onFusedLocation(AmapLocation location) {
        // Once stopped this way, hasStart() still holds, so restart() from the filter timeout
        // resumes network locating.
        if (location != null && !"amapnl".equals(location.getSource())) {
            if (hasStart()) {
                stopLocation();
            }
        }
    }

    @Override
    public void restart() {
        if (hasStart()) {
            startLocation();
        }
    }

    private void updateSpecialState(AmapLocationNetwork location) {
        if (location == null) {
            return;
        }
        String retype = location.getRetype();
        String subtype = location.getResubtype();
        // The special state is retype "-1" together with subtype "3"; any other pair clears it.
        boolean current = "-1".equals(retype) && "3".equals(subtype);
        if (current != lastSpecial) {
            ((SdkLocationStrategy) netConfig.locationListener).updateIndoorStatus(current);
            lastSpecial = current;
        }
    }
}

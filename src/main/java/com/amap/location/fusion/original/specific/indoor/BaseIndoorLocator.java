/*
 * Turns network location fixes into indoor locations. locationListener passes each fix to
 * handleNetworkLocation, which keeps it only if the subclass's matches accepts it and the IOD gate
 * allows it, then tags it "indoor", adds GCJ-02 coordinates and calls report. startLocation
 * registers that listener and a navigation-state listener, and stopLocation removes both, so the
 * two calls must be paired. Subclasses choose listener options in their constructors and
 * re-register in onNaviChanged.
 */
package com.amap.location.fusion.original.specific.indoor;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.coord.OffsetVersion3;
import com.amap.location.fusion.original.LocationProvider;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSwitchHelper;

/**
 * 室内定位器
 */
public abstract class BaseIndoorLocator extends LocationProvider {

    /**
     * Static, so turning it off disables the IOD gate in handleNetworkLocation for every indoor
     * locator at once.
     */
    public static boolean iodCheckEnabled = true;

    public String logTag = "amap_indoor";

    /**
     * Subscribes only to stat action 4; onChange ignores any other action, and it fires only
     * between startLocation and stopLocation.
     */
    private MessageCenterListener statListener = new MessageCenterListener() {
        @Override
        public long getAction() {
            return 4L;
        }

        @Override
        public void onChange(int action) {
            if (action != 4) {
                return;
            }
            // 导航状态变化
            onNaviChanged();
        }
    };

    public NetworkLocationListener locationListener = new NetworkLocationListener() {
        @Override
        public void onLocationChanged(AmapLocationNetwork amapLocationNetwork, AmapFps amapFps) {
            handleNetworkLocation(amapLocationNetwork);
        }
    };

    /**
     * Each instance reads all four intervals once from the cloud switch, with the shown defaults;
     * Integer.parseInt throws NumberFormatException during construction if a cloud value is not an
     * integer.
     */
    public final int navInterval = Integer.parseInt(CloudSwitchHelper.getCloud("blue_navi_interval", "400"));

    public final int unNavInterval = Integer.parseInt(CloudSwitchHelper.getCloud("blue_unnavi_interval", "800"));

    public final int wifiReqInterval = Integer.parseInt(CloudSwitchHelper.getCloud("wifi_req_interval", "3000"));

    public final int wifiScanInterval = Integer.parseInt(CloudSwitchHelper.getCloud("wifi_scan_interval", "3000"));

    @Override
    public void init() {

    }

    @Override
    public void release() {

    }

    @Override
    public boolean isRunning() {
        return hasStart();
    }

    @Override
    public void startLocation() {
        MessageCenter.addStatListener(statListener);
        AmapContext.getNetworkLocator().requestLocationUpdates(locationListener, false, AmapContext.getWorkLooper());
    }

    @Override
    public void stopLocation() {
        MessageCenter.removeStatListener(statListener);
        AmapContext.getNetworkLocator().removeUpdates(locationListener);
    }

    /**
     * 导航状态变化
     */
    public abstract void onNaviChanged();

    /**
     * 是否匹配
     */
    public abstract boolean matches(AmapLocationNetwork location);

    /**
     * 接收到底层位置
     */
    public void handleNetworkLocation(AmapLocationNetwork location) {

        // matches may set the fix's subtype, and it runs before the IOD check, so a fix dropped
        // there still keeps that subtype.
        if (!matches(location)) {
            return;
        }

        // IOD不信任屏蔽
        if (iodCheckEnabled && MessageCenter.getIod() == 2) {
            // An IOD state of 2 logs the fix, counts it under 102141 and discards it without
            // reporting.
            ALLog.w(logTag, "indoor forbid as iod is 2");
            UpTunnel.addCount(102141);
            return;
        }

        // 构造数据
        AmapLocation amapLocation = new AmapLocation(location);
        amapLocation.setProvider("indoor");

        // 转换坐标
        double[] lng_lat_out = OffsetVersion3.wgs84ToGcj02(amapLocation.getLongitude(), amapLocation.getLatitude());
        // wgs84ToGcj02 is read as longitude at index 0 and latitude at index 1; the GCJ-02 pair is
        // added only as optional attributes, and the location's own coordinates are left as they
        // were.
        amapLocation.putOptAttr("hasgcj", Boolean.TRUE);
        amapLocation.putOptAttr("gcjlat", lng_lat_out[1]);
        amapLocation.putOptAttr("gcjlng", lng_lat_out[0]);

        report(amapLocation);

        UpTunnel.addCount(100207);
        UpTunnel.addCount(102140);
    }
}

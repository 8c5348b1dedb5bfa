/*
 * Singleton that plugs a network proxy into AMapNavi. For whitelisted request paths it supplies a
 * replacement host. For the driving pickup path it attaches a pending intersection payload to the
 * request and parses intersection data from the response for a registered listener. init installs
 * NaviNetworkProxy, submits a background fetch that stores a cloud UrlPattern in ConfigStore, and
 * then reads whatever pattern is stored at that moment into host and whitelist. setNextPayload,
 * the stored intersection and the listener are state shared between callers and the proxy
 * callbacks.
 */
package com.amap.sctx.core.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviNetWorkProxy;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.core.SctxException;
import com.amap.sctx.driver.DriverLogger;
import com.amap.sctx.driver.routeintersection.RouteIntersectionInfo;
import com.amap.sctx.driver.routeintersection.util.RouteIntersectionUtil;
import com.amap.sctx.location.LocationManager2;
import com.amap.sctx.request.ResponseBase;
import com.amap.sctx.request.cloud.CloudConfig2;
import com.amap.sctx.request.cloud.CloudControlRequest;
import com.amap.sctx.request.cloud.CloudControlResult;
import com.amap.sctx.request.cloud.UrlPattern;
import com.amap.sctx.utils.ConfigStore;
import com.amap.sctx.utils.GeoUtils2;
import com.amap.sctx.utils.TaskExecutor2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class SctxProxyManager {
    @SuppressLint("StaticFieldLeak")
    private static volatile SctxProxyManager instance;
    private String host;

    private CopyOnWriteArrayList<String> whitelist;
    private final String logTag = "SCTXProxyManager";
    private boolean proxyEnabled = true;
    private boolean initialized = false;
    private boolean hostCheckPending = true;

    private Context context;

    private DriverRouteManager.OnRouteIntersectionListener routeListener;
    private RouteIntersectionInfo intersectionInfo;

    /**
     * Set together by setNextPayload; the payload is sent only with a request made within 1000 ms
     * of that call, and both are reset once it is sent.
     */
    private String nextPayload;
    private long selectTime = -1;

    /**
     * Callback object handed to AMapNavi; its methods read the outer instance's host, whitelist
     * and intersection state.
     */
    public final class NaviNetworkProxy implements AMapNaviNetWorkProxy {
        private NaviNetworkProxy() {
        }

        @Override
        public Map<String, String> getExtRequestParamByPath(String api) {
            AppMethodBeat.i(103171);
            try {
                Map<String, String> map = new HashMap<>();
                if (ProxyUtil.isDrivingPickupPath(api, SctxProxyManager.this.whitelist)) {

                    long currentTime = System.currentTimeMillis();
                    DriverLogger.log(1, false, logTag, null, -1,
                            "getExtRequestParamByPath", "接驾 获取额外路口参数 currentTime is " + currentTime
                                    + "; selectIntersectionTime is " + selectTime);

                    // Example: setNextPayload at 5000 ms and a request at 5800 ms sends the
                    // payload. A request at 6200 ms does not send it, and the payload stays
                    // stored.
                    if (nextPayload != null && currentTime - selectTime <= 1000) {
                        JSONObject obj = new JSONObject();
                        JSONObject intersectionData = new JSONObject();
                        // Pairs the stored intersection's current-location payload with the
                        // selected next payload, then URL-encodes the JSON text as UTF-8 under the
                        // payload key.
                        intersectionData.put("currPayload", intersectionInfo.getCurrLoc().getPayload());
                        intersectionData.put("nextPayload", nextPayload);
                        obj.put("intersectionData", intersectionData);
                        map.put("payload", URLEncoder.encode(obj.toString(), "UTF-8"));
                        selectTime = -1;
                        nextPayload = null;
                    }
                    DriverLogger.log(1, false, logTag, null, -1,
                            "getExtRequestParamByPath", "接驾 获取额外路口参数 ");
                }
                AppMethodBeat.o(103171);
                return map;
            } catch (Exception e) {
                DriverLogger.logWithThrowable(3, false, logTag, null, -1,
                        "getExtRequestParamByPath", "接驾 返回路口数据 异常 ", e);
                AppMethodBeat.o(103171);
                return null;
            }
        }

        @Override
        public String getHostByPath(String path) {
            AppMethodBeat.i(103170);
            // proxyEnabled is decided once, on the first call, from whether host is set at that
            // moment; a host set afterwards is not picked up because the flag is never reset.
            if (hostCheckPending) {
                hostCheckPending = false;
                proxyEnabled = !TextUtils.isEmpty(host);
            }
            // The proxy host is returned only for whitelisted paths; otherwise the result is null.
            if (proxyEnabled && ProxyUtil.isWhitelistedPath(path, SctxProxyManager.this.whitelist)) {
                String str = host;
                AppMethodBeat.o(103170);
                return str;
            }
            AppMethodBeat.o(103170);
            return null;
        }

        @Override
        public void onResponseExtParam(String api, String response) {
            AppMethodBeat.i(103172);
            try {
                // Three outcomes. A parsed intersection near the current location is marked valid
                // and passed on. A non-empty response that fails parsing or the proximity check
                // clears the stored intersection without notifying the listener. An empty response
                // marks the stored intersection invalid, notifies the listener, and
                // updateIntersection then clears it.
                if (ProxyUtil.isDrivingPickupPath(api, whitelist)) {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject resultObj = new JSONObject(response);

                        RouteIntersectionInfo info =
                                RouteIntersectionUtil.parseRouteIntersectionInfo(
                                        resultObj.optJSONObject("intersectionData"));

                        if (info != null && RouteIntersectionUtil.
                                isLocationNearRoute(info, LocationManager2.
                                        getInstance(context).getCurrentLocation())) {
                            info.isValid = true;
                            updateIntersection(info);
                            DriverLogger.log(1, false, logTag, null, -1,
                                    "onResponseExtParam", "接驾 返回路口切换数据透给业务");
                        } else {
                            setIntersectionInfo(null);
                            DriverLogger.log(1, false, logTag, null, -1,
                                    "onResponseExtParam", "接驾 返回路口切换数据异常或 已离开路口");
                        }
                    } else {
                        if (intersectionInfo != null) {
                            intersectionInfo.isValid = false;
                            updateIntersection(intersectionInfo);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception clears the stored intersection and logs the raw response.
                setIntersectionInfo(null);
                DriverLogger.logWithThrowable(3, false, logTag, null, -1,
                        "onResponseExtParam", "接驾 返回路口数据 异常 " + response, e);
            }
            AppMethodBeat.o(103172);
        }
    }

    public SctxProxyManager() {
    }

    public static SctxProxyManager getInstance() {
        AppMethodBeat.i(103163);
        if (instance == null) {
            synchronized (SctxProxyManager.class) {
                if (instance == null) {
                    instance = new SctxProxyManager();
                }
            }
        }
        SctxProxyManager sctxProxyManager = instance;
        AppMethodBeat.o(103163);
        return sctxProxyManager;
    }

    /**
     * After a successful init, later calls return at once. If an AMapException is thrown,
     * initialized stays false and a later call retries. Only the application context is kept, so
     * the static singleton does not hold an Activity.
     */
    public void init(Context context) {
        AppMethodBeat.i(103164);
        if (initialized) {
            AppMethodBeat.o(103164);
            return;
        }
        try {
            this.context = context.getApplicationContext();
            AMapNavi.getInstance(context).setNaviNetworkProxy(new NaviNetworkProxy());
            this.loadCloudInfo();
            this.loadLocalConfig();
            this.initialized = true;
        } catch (AMapException e) {
            DriverLogger.logWithThrowable(3, false, logTag, null, -1, "init", "init error", e);
        }
        AppMethodBeat.o(103164);
    }

    private void loadCloudInfo() {
        AppMethodBeat.i(103166);
        // The fetch runs on TaskExecutor2. The pattern is persisted under the sctx_proxy store
        // only for error code 10000 with a non-null UrlPattern; other codes are ignored.
        TaskExecutor2.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(103162);
                try {
                    CloudControlRequest request = new CloudControlRequest(context);
                    ResponseBase result = (CloudControlResult) request.execute();
                    if (result != null) {
                        int code = result.errorCode;
                        CloudConfig2 cloudConfig = (CloudConfig2) result.data;
                        switch (code) {
                            case 10000:
                                UrlPattern urlPattern = cloudConfig.getUrlPattern();
                                if (urlPattern != null) {
                                    ConfigStore.putParcelable(context, "sctx_proxy", "sctx_proxy_content", urlPattern);
                                }
                                break;
                        }
                    }
                } catch (SctxException e) {
                    DriverLogger.logWithThrowable(3, false, "SCTXProxyManager", null, -1,
                            "loadCloudInfo", "拉取迁移白名单及域名异常", e);
                    AppMethodBeat.o(103162);
                    return;
                }
                AppMethodBeat.o(103162);
            }
        });

        AppMethodBeat.o(103166);
    }

    /**
     * If nothing parseable is stored, host and whitelist stay unset and getHostByPath returns null
     * for every path.
     */
    private void loadLocalConfig() {
        AppMethodBeat.i(103165);
        String content = ConfigStore.getString(context, "sctx_proxy", "sctx_proxy_content");
        UrlPattern urlPattern = GeoUtils2.parseParcelable(content, UrlPattern.CREATOR);
        if (urlPattern != null) {
            setHost(urlPattern.getHost());
            setWhitelist(urlPattern.getWhiteUrls());
        }
        AppMethodBeat.o(103165);
    }

    private void setHost(String host) {
        AppMethodBeat.i(103168);
        // Empty hosts and hosts failing isValidHost are ignored, keeping the previous value.
        if (!TextUtils.isEmpty(host) && ProxyUtil.isValidHost(host)) {
            this.host = host;
        }
        AppMethodBeat.o(103168);
    }

    private void setWhitelist(CopyOnWriteArrayList<String> whitelist) {
        this.whitelist = whitelist;
    }

    public CopyOnWriteArrayList<String> getWhitelist() {
        return this.whitelist;
    }

    /**
     * The listener is notified even for null or invalid info. Afterwards, valid info is stored,
     * invalid info clears the stored value, and null leaves it unchanged.
     */
    public void updateIntersection(RouteIntersectionInfo routeIntersectionInfo) {
        AppMethodBeat.i(103167);
        if (routeListener != null) {
            routeListener.onRouteIntersection(routeIntersectionInfo);
        }
        if (routeIntersectionInfo != null) {
            setIntersectionInfo(routeIntersectionInfo.isValid ? routeIntersectionInfo : null);
        }
        AppMethodBeat.o(103167);
    }

    public void setIntersectionInfo(RouteIntersectionInfo intersectionInfo) {
        this.intersectionInfo = intersectionInfo;
    }

    public RouteIntersectionInfo getIntersectionInfo() {
        return this.intersectionInfo;
    }

    public void setNextPayload(String payload) {
        AppMethodBeat.i(103169);
        this.nextPayload = payload;
        // Recording the time with the payload lets getExtRequestParamByPath enforce its 1000 ms
        // window.
        this.selectTime = System.currentTimeMillis();
        AppMethodBeat.o(103169);
    }

    public void setRouteListener(DriverRouteManager.OnRouteIntersectionListener routeListener) {
        this.routeListener = routeListener;
    }
}

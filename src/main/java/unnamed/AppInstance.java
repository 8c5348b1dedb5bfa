/*
 * Lazily created singleton that adds shared common parameters to outgoing statistics requests and
 * hands them to two sender objects. The constructor creates both senders and reads the user id
 * from a JSON key held by a plugin service. Each send method fills the caller's map, or a new one
 * if null, via buildCommonParams, which also advances the shared request counter. Location fields
 * come from a POI query point in the main process and from the device location otherwise; that
 * choice is computed once and cached in driverMode.
 */
package unnamed;

import android.location.Location;
import android.os.Build;

import com.autonavi.ae.route.GeoPoint;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * App相关实体
 */
public class AppInstance {

	/**
	 * Volatile so the double-checked locking in getInstance hands other threads a fully
	 * constructed object.
	 */
	public static volatile AppInstance instance = null;

	/** 请求计数器 */
    public final AtomicLong requestCounter = new AtomicLong(0);

	/** 是否为驾车进程*/
	public Boolean driverMode = null;

	/** 网络监控发送实体 */
    public BehaviorTracker networkSender = null;
    /** 对象监控发送实体 */
    public ObjectSender objectSender = null;

    /** 用户ID */
    public String userId = "";

	/**
	 * loadUserId runs synchronously here, so the first getInstance call also waits on the service
	 * lookup and JSON parse.
	 */
	public AppInstance() {
        networkSender = new BehaviorTracker();
        objectSender = new ObjectSender();
        loadUserId();
	}

    /**
     * The unlocked check skips synchronization once created; the second check inside the lock
     * stops two racing threads from both constructing.
     */
    public static AppInstance getInstance() {
        if (instance == null) {
            synchronized (AppInstance.class) {
                if (instance == null) {
                    instance = new AppInstance();
                }
            }
        }
        return instance;
    }

    /**
     * 发送统计请求
     * @param url 统计的地址
     * @param params 数据
     * @param gzip 是否压缩
     * @return 发送状态
     */
    public int sendRequest(String url,Map<String, String> params, boolean gzip) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        // Mutates the caller's map, and common keys overwrite any caller entries with the same
        // names.
        params.putAll(buildCommonParams());
        return networkSender.trackControl(url, params, gzip);
    }

    /**
     * 发送批量统计请求
     * @param url 统计的地址
     * @param params 数据
     * @param gzip 是否压缩
     * @return 发送状态
     */
    public int sendBatchRequest(String url,Map<String, String> params, boolean gzip) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        // Same parameter merge as sendRequest, but routed to trackCustom instead of trackControl.
        params.putAll(buildCommonParams());
        return networkSender.trackCustom(url, params, gzip);
    }

    /**
     * 构造通用参数
     * @return 参数
     */
    public final Map<String,String> buildCommonParams() {
        Map<String, String> params;
        params = new HashMap<String, String>();
        // Every put sits in one try, so an exception returns whatever entries were added before it
        // instead of failing the request.
        try {
            params.put("adiu", DeviceInfo2.getAdiu());
            params.put("appTimestamp", String.valueOf(System.currentTimeMillis()));
            // getAndIncrement gives each request a distinct value: 0 for the first, 1 for the
            // next, and so on.
            params.put("btid", String.valueOf(requestCounter.getAndIncrement()));
            params.put("platform", "android");
            params.put("uid", userId);
            params.put("osVersion", Build.VERSION.RELEASE);
            // Main process uses a step id and the point from getPoiQuery(0); other processes use
            // "-1" and the device location, and lng/lat are left out when no position is
            // available.
            if (isDriverMode()) {
                params.put("stepid", String.valueOf(DeviceInfo2.getStepId()));
                GeoPoint geoPoint = LocationProxy.getInstance().getPoiQuery(0);
                if (geoPoint != null) {
                    params.put("lng", String.valueOf(geoPoint.getLongitude()));
                    params.put("lat", String.valueOf(geoPoint.getLatitude()));
                }
            } else {
                params.put("stepid", "-1");
                Location location = LocationProxy.getInstance().getLocation(true);
                if (location != null) {
                    params.put("lng", String.valueOf(location.getLongitude()));
                    params.put("lat", String.valueOf(location.getLatitude()));
                }
            }
        } catch (Exception e) {

        }
        return params;
    }

    /**
     * 获取用户ID
     */
    public final void loadUserId() {
        try {
            PluginService pluginService = ServiceLocator2.getInstance().getService(PluginService.class);
            if (pluginService != null && pluginService.getKey() != null) {
                String biubiubiu = pluginService.getKey();
                // getJSONObject and getString throw when a key is missing, which the catch below
                // absorbs, leaving userId unchanged.
                final JSONObject object = new JSONObject(biubiubiu);
                JSONObject drvierKey = null;
                // 类型1对应司机端
                if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
                    drvierKey = object.getJSONObject("driver");
                } else {
                    drvierKey = object.getJSONObject("passenger");
                }
                if (drvierKey != null) {
                    this.userId = drvierKey.getString("id");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 当前进程是否是主进程
     */
    public final boolean isDriverMode() {
        // Fast path without the lock once the process check has been done.
        if (driverMode != null) {
            return driverMode;
        }
        synchronized (this) {
            if (driverMode == null) {
                driverMode = ProcessNameUtil.isMainProcess();
            }
        }
        return driverMode;
    }

    public int sendObjectRequest(String key, Object request, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.putAll(buildCommonParams());
        return objectSender.send(key, request, params);
    }

    /**
     * 通过对象删除数据
     * @param request 数据
     */
    public int removeRequest(Object request) {
        // A null request returns -3 without reaching the object sender.
        if (request == null) {
            return -3;
        }
        return objectSender.remove(request);
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        networkSender.flush();
    }

    /**
     * 更新缓存数据
     * @param request 数据
     * @param map 要更新的值
     */
    public void updateParams(Object request, Map<String, String> map) {
        objectSender.update(request, map);
    }

}

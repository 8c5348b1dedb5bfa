package com.amap.location.support.cloud;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;

import org.json.JSONObject;

/**
 * 定时拉取云控配置并交给 AmapCloudManager。地址由宿主设置（测试环境用 testUrl），每 INTERVAL
 * 毫秒拉取一次，失败时 RETRY 毫秒后重试。请求在给定线程上执行
 */
public class LocationCloudRequester {

    private static final long INTERVAL = 6 * 60 * 60 * 1000L;

    private static final long RETRY = 10 * 60 * 1000L;

    public static volatile String url = "";

    public static volatile String testUrl = "";

    private final boolean testEnv;

    private final AmapHandler handler;

    private final Runnable fetchTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(fetchTask, fetch() ? INTERVAL : RETRY);
        }
    };

    public LocationCloudRequester(boolean testEnv, AmapLooper looper) {
        this.testEnv = testEnv;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public void start() {
        handler.removeCallbacks(fetchTask);
        handler.post(fetchTask);
    }

    public void stop() {
        handler.removeCallbacks(fetchTask);
    }

    private boolean fetch() {
        String target = testEnv ? testUrl : url;
        INetwork network = AmapContext.getNetwork();
        if (network == null || target == null || target.length() == 0) {
            return false;
        }
        try {
            HttpRequest request = new HttpRequest();
            request.url = target;
            HttpResponse response = network.get(request);
            if (response == null || response.errorCode != 0 || response.statusCode != 200) {
                return false;
            }
            byte[] body = response.body != null ? response.body
                    : response.getResponseBodyBytesFromStream(response.stream, true);
            AmapCloudManager.getInstance().update(new JSONObject(new String(body, "UTF-8")));
            return true;
        } catch (Exception e) {
            ALLog.e("cloud", e);
            return false;
        }
    }
}

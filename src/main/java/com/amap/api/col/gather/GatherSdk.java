package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

/**
 * 采集 SDK 的入口：按云控配置在自己的线程上启动 {@link GatherController}
 */
public final class GatherSdk {

    private static final String TAG = "GatherSdk";

    private AmapHandlerThread thread;
    private GatherController controller;

    /**
     * 配置不含 ice_gather 或解析失败时不启动
     */
    public synchronized void start(JSONObject config) {
        if (thread != null) {
            return;
        }
        if (!IceGatherConfig.parseConfig(config)) {
            ALLog.w(TAG, "no gather config");
            return;
        }
        final GatherController gatherController = new GatherController();
        controller = gatherController;
        thread = AmapContext.getHandlerThreadManager().createHandlerThread("ice_gather", 10, new OnLooperPrepared() {
            @Override
            public void onAmapLooperPrepared(AmapLooper looper) {
                gatherController.startOn(looper);
            }
        });
        thread.start();
    }

    public synchronized void stop() {
        if (controller != null) {
            controller.requestStop();
            controller = null;
        }
        if (thread != null) {
            final AmapLooper looper = thread.getAmapLooper();
            // stop 已排在线程的队列里，执行完后再退出
            if (looper != null) {
                looper.quitSafely();
            }
            thread = null;
        }
    }
}

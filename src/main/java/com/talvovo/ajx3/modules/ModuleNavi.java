/*
 * Routes JS calls for module "navi" to AMapNavi voice output and to logging and location helpers.
 * playTTS enables speech and then speaks the text, and stopTTS stops it. recordLogToTagFile hands
 * a message to TaskExecutor2, and useNetworkNavi switches LocationProxy. Every AMapNavi call
 * obtains the instance via getNativeContext.
 */
package com.talvovo.ajx3.modules;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import unnamed.LocationProxy;
import unnamed.TaskExecutor2;

/**
 * 该类提供对Navi中部分方法的调用路由
 */
@AjxModule("navi")
public class ModuleNavi extends AbstractModule {

    /**
     * The annotation repeats the literal "navi", so changing this constant does not rename the
     * module.
     */
    public static final String MODULE_NAME = "navi";

    /**
     * 偏离路线
     */
    private static final int PLAY_RING_OFF_ROUTE = 1;

    /**
     * 交通状态
     */
    private static final int PLAY_RING_TRAFFIC_EVENT = 2;

    /**
     * 转弯
     */
    private static final int PLAY_RING_TURN = 100;

    /**
     * 摄像头
     */
    private static final int PLAY_RING_CAMERA = 101;

    private static final int PLAY_RING_DOG = 102;

    public ModuleNavi(IAjxContext context) {
        super(context);
    }

    @AjxMethod(value = "isDebug", invokeMode = "sync")
    public boolean isDebug() {
        return false;
    }

    @Override
    public void onModuleDestroy() {
        super.onModuleDestroy();
    }

    @AjxMethod("playTTS")
    public void playTTS(String openVoice, JsFunctionCallback JsCallback) {
        try {

            // Speech is enabled before every utterance. An AMapException from either call skips
            // the JS callback and only prints the trace.
            AMapNavi.getInstance(getNativeContext()).startSpeak();
            String stopLog = "playTTS " + openVoice + " end ";
            stopLog += AMapNavi.getInstance(getNativeContext()).playTTS(openVoice, true);
            // Echoes the requested text back to JS, not the result of playTTS.
            JsCallback.callback(openVoice);

            String callbackLog = "playTTS callback " + openVoice + "  ";
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录日志到指定的日志文件中
     */
    @AjxMethod("recordLogToTagFile")
    public void recordLogToTagFile(String msg, String fileName) {
        TaskExecutor2.recordEvent(msg, fileName);
    }

    /**
     * 取消播放
     */
    @AjxMethod("stopTTS")
    public void stopTTS() {
        try {
            AMapNavi.getInstance(getNativeContext()).stopSpeak();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @AjxMethod(value = "useNetworkNavi", invokeMode = "sync")
    public void useNetworkLocationNavi(boolean useNet) {
        // The two branches call different methods: true passes true to setCacheEnabled, while
        // false calls resume() rather than setCacheEnabled(false).
        if (useNet) {
            LocationProxy.getInstance().setCacheEnabled(useNet);
        } else {
            LocationProxy.getInstance().resume();
        }
    }
}

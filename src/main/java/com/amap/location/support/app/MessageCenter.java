package com.amap.location.support.app;

import com.amap.location.support.bean.LocalSemantic;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.type.location.LocationMatch;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用侧状态的汇总：前后台、场景、导航、室内外判断、最近的位置与绑路结果。状态变化按变化位通知
 * 关心该位的监听
 */
public class MessageCenter {

    /** 前后台切换 */
    public static final int ACTION_FOREGROUND = 1;
    /** 场景变化 */
    public static final int ACTION_SCENE = 2;
    /** 导航状态变化 */
    public static final int ACTION_NAVI = 4;
    /** 室内外判断变化 */
    public static final int ACTION_IOD = 8;

    private static final CopyOnWriteArrayList<MessageCenterListener> listeners = new CopyOnWriteArrayList<>();

    private static volatile boolean foreground;
    private static volatile boolean navi;
    private static volatile int scene;
    private static volatile int iod;
    private static volatile int iodConfidence;
    private static volatile boolean mainProcess = true;
    private static volatile long mainProcessLastActiveTime;
    private static volatile AmapLocation lastLocation;
    private static volatile LocationMatch lastLocationMatch;
    private static volatile LocalSemantic lastLocalSemantic;

    public static void addStatListener(MessageCenterListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeStatListener(MessageCenterListener listener) {
        listeners.remove(listener);
    }

    /**
     * 通知关心 action 位的监听
     */
    public static void notifyChange(int action) {
        for (MessageCenterListener listener : listeners) {
            if ((listener.getAction() & action) != 0) {
                listener.onChange(action);
            }
        }
    }

    public static boolean onForeground() {
        return foreground;
    }

    public static void setForeground(boolean value) {
        if (foreground != value) {
            foreground = value;
            notifyChange(ACTION_FOREGROUND);
        }
    }

    public static boolean onNavi() {
        return navi;
    }

    public static void setNavi(boolean value) {
        if (navi != value) {
            navi = value;
            notifyChange(ACTION_NAVI);
        }
    }

    public static int getScene() {
        return scene;
    }

    public static void setScene(int value) {
        if (scene != value) {
            scene = value;
            notifyChange(ACTION_SCENE);
        }
    }

    public static int getIod() {
        return iod;
    }

    public static int getIodConfidence() {
        return iodConfidence;
    }

    /**
     * 模块向应用侧发出的命令。"cmdappiod" 报告室内外判断结果 arg1 及置信度 arg2
     */
    public static void sendCommand(String command, int arg1, int arg2, Object obj) {
        if ("cmdappiod".equals(command)) {
            boolean changed = iod != arg1 || iodConfidence != arg2;
            iod = arg1;
            iodConfidence = arg2;
            if (changed) {
                notifyChange(ACTION_IOD);
            }
        }
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }

    public static void setMainProcess(boolean value) {
        mainProcess = value;
    }

    public static long getMainProcessLastActiveTime() {
        return mainProcessLastActiveTime;
    }

    public static void setMainProcessLastActiveTime(long time) {
        mainProcessLastActiveTime = time;
    }

    public static AmapLocation getLastLocation() {
        return lastLocation;
    }

    public static void setLastLocation(AmapLocation location) {
        lastLocation = location;
    }

    public static LocationMatch getLastLocationMatch() {
        return lastLocationMatch;
    }

    public static void setLastLocationMatch(LocationMatch match) {
        lastLocationMatch = match;
    }

    public static LocalSemantic getLastLocalSemantic() {
        return lastLocalSemantic;
    }

    public static void setLastLocalSemantic(LocalSemantic semantic) {
        lastLocalSemantic = semantic;
    }
}

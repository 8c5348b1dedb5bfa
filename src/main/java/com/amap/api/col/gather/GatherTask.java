/*
 * Base for the gather tasks: each subclass stores 1 or 0 in state, compares it with lastState so
 * the listener hears only changes, and reports active when state is 1.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

/**
 * GatherTask 是一个抽象类，用于定义数据采集任务的基本结构和行为。
 * 它提供了启动、停止采集以及判断当前状态的方法。
 */
public abstract class GatherTask {
    /**
     * -1 means no report yet; since it differs from both 0 and 1, the first real state always
     * counts as a change.
     */
    public int state = -1;
    public int lastState = -1;
    public static String tag = "ice_gather";
    public AmapHandler handler;
    public AmapLooper looper;
    public GatherListener listener;

    /**
     * 构造函数，初始化采集任务所需参数。
     *
     * @param looper 用于处理消息循环的Looper对象
     * @param listener 采集事件监听器
     */
    public GatherTask(AmapLooper looper, GatherListener listener) {
        tag = IceGatherConfig.getGatherTag();
        this.looper = looper;
        // Each task gets its own handler on the given looper for posting timeouts and callbacks.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.listener = listener;
    }

    /**
     * 启动数据采集任务。
     */
    public abstract void start();

    /**
     * 停止数据采集任务。
     */
    public abstract void stop();

    /**
     * 判断当前采集任务是否处于活动状态。
     *
     * @return 如果任务正在运行返回true，否则返回false
     */
    public abstract boolean isActive();
}

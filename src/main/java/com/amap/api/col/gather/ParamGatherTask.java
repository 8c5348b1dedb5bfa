/*
 * Watches parameter pushes, parses each as JSON on the handler's looper, and rewrites
 * IceGatherConfig.tagPrefix from the poscol fields. Command 0 or 1 makes the task active until a
 * timeout of threshold * 1000, which every further 0 or 1 restarts. Commands 3 and 4 only refresh
 * the prefix, and any other command sets state to 0. The listener hears each change of state,
 * while start and stop add and remove the parameter listener.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamParamListener;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

/**
 * @Title ParamGatherTask.java
 */
public final class ParamGatherTask extends GatherTask {

    private static int[][] table = new int[][] {
            {3, 1}, {6, 4}, {9, 2}, {12, 35}, {15, 16}, {18, 14}, {21, 9}, {24, 11}, {27, 20},
            {30, 6}, {33, 5}, {36, 8}
    };

    /**
     * 将两个模式通过移位操作合并为一个长整型数值。
     *
     * @param firstMode  第一个模式整数值
     * @param secondMode 第二个模式整数值
     * @return 合并后的长整型数值
     */
    public static long combineModes(int firstMode, int secondMode) {
        // firstMode fills the low 32 bits and secondMode the high 32 bits.
        return pack(firstMode, secondMode);
    }

    /**
     * 通过位运算将两个整数打包成一个长整型数。
     *
     * @param lo 低32位的整数
     * @param hi 高32位的整数
     * @return 打包后的长整型结果
     */
    private static long pack(int lo, int hi) {
        // Masking each side with 0xffffffffL stops sign extension: without it lo = -1 would fill
        // the high half too, while here it becomes 0x00000000FFFFFFFF and hi stays intact.
        return ((long) lo & 0xffffffffL) | (((long) hi & 0xffffffffL) << 32);
    }

    /**
     * 构造函数，用于初始化ParamGatherTask对象。
     *
     * @param looper 用于处理异步任务的AmapLooper
     * @param listener 监听数据采集状态变化的回调接口
     */
    public ParamGatherTask(AmapLooper looper, GatherListener listener) {
        super(looper, listener);
    }

    private IcecreamParamListener paramListener =
            // 重写IceCreamParamListener中的方法，处理参数变化事件
            new IcecreamParamListener() {
                /**
                 * 当参数发生变化时调用此方法。
                 *
                 * @param param 参数变化后的JSON字符串
                 */
                @Override
                public void onParamChanged(final String param) {
                    // 如果handler不为null，则执行以下代码块
                    if (handler != null) {
                        // Each push is handled as a posted runnable, so state changes and
                        // timeoutTask run in order on the same looper; with a null handler pushes
                        // are dropped.
                        handler.post(new Runnable() {
                            /**
                             * 运行任务逻辑，处理参数变化后的情况。
                             */
                            @Override
                            public void run() {
                                // tagPrefix is rewritten for every command except a missing one,
                                // as elapsed realtime, combined mode and naviid joined by commas,
                                // e.g. "1000,8589934597,x" for lowMode 5, highMode 2 and naviid x.
                                try {
                                    // 解析参数字符串为JSON对象
                                    JSONObject jsonObject = new JSONObject(param);
                                    // 获取采集命令值
                                    int colCmdValue = jsonObject.optInt("poscol_cmd", -1);
                                    // 如果采集命令值为-1，则直接返回
                                    if (colCmdValue == -1) {
                                        // A push without a command leaves state and any pending
                                        // timeout as they were.
                                        return;
                                    }
                                    // 解析低位和高位的命令值，并通过按位或运算合并
                                    long cmdValue = combineModes(
                                            jsonObject.optInt("poscol_lowMode", 0),
                                            jsonObject.optInt("poscol_highMode", 0)
                                    );
                                    // 获取是否忽略值
                                    int ignoreValue = jsonObject.optInt("poscol_noused", 1);
                                    // 获取引擎采集字符串
                                    String engineColString = jsonObject.optString("engien_col", "");
                                    // 设置全局采集标签
                                    IceGatherConfig.tagPrefix =
                                            AmapContext.getPlatformStatus().getElapsedRealtime() + "," +
                                            cmdValue + "," +
                                            jsonObject.optString("poscol_naviid", "");
                                    // 如果采集命令值为3或4，则直接返回
                                    if (colCmdValue == 3 ||
                                            colCmdValue == 4) {
                                        // Commands 3 and 4 keep state, lastState and any pending
                                        // timeout, so a running active period continues after the
                                        // prefix update.
                                        return;
                                    }
                                    // 初始化状态为未活动
                                    state = 0;
                                    // 如果采集命令值为0或1，则设置状态为活动
                                    if (colCmdValue == 0 ||
                                            colCmdValue == 1) {
                                        // Example: threshold 30 posts timeoutTask with 30000; a
                                        // new 0 or 1 command before it fires removes it and posts
                                        // a fresh one.
                                        state = 1;
                                        // 移除延迟任务
                                        handler.removeCallbacks(timeoutTask);
                                        // 发送延迟任务
                                        handler.postDelayed(timeoutTask, IceGatherConfig.threshold * 1000);
                                    }
                                    // 如果状态发生变化，则通知监听器
                                    if (state != lastState) {
                                        // Any other command value sets state 0 without removing a
                                        // pending timeout, so that timeout still fires later and
                                        // notifies again.
                                        listener.onStateChanged();
                                    }
                                    // 更新上一次状态
                                    lastState = state;
                                } catch (Exception e) {
                                    // Malformed JSON is logged and leaves state unchanged.
                                    ALLog.e("ice_gather", e);
                                }
                            }
                        });
                    }
                }
            };

    /**
     * 停止参数采集任务，并移除对参数变化的监听。
     */
    @Override
    public void stop() {
        IcecreamHostUtils.removeParamListener(paramListener);
    }

    @Override
    public boolean isActive() {
        return state == 1;
    }

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // The timeout sets both fields to 0 and notifies without comparing, so the listener
            // hears the drop even if state had already been set to 0.
            state = 0;
            lastState = 0;
            listener.onStateChanged();
        }
    };

    /**
     * 启动参数采集任务，并添加对参数变化的监听。
     */
    @Override
    public void start() {
        // Until start registers the listener no push is seen and isActive stays false, since state
        // is still -1.
        IcecreamHostUtils.addParamListener(paramListener);
    }
}

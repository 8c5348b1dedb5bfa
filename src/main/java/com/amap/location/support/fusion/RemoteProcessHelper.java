package com.amap.location.support.fusion;

/**
 * 定位在独立进程中运行时，向宿主进程回报状态和数据的通道，由宿主设置
 */
public class RemoteProcessHelper {

    public interface StatusListener {

        void onStatusChanged(String type, int arg1, int arg2, Object extra);

        void onDataReport(String type, int arg1, int arg2, byte[] data);
    }

    private static volatile StatusListener sStatusListener;

    public static StatusListener getStatusListener() {
        return sStatusListener;
    }

    public static void setStatusListener(StatusListener listener) {
        sStatusListener = listener;
    }
}

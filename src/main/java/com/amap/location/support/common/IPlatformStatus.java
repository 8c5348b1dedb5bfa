package com.amap.location.support.common;

/**
 * 平台状态：时钟、存储、CPU 架构、类加载、电量及广播
 */
public interface IPlatformStatus {

    long getCurrentTimeMillis();

    void setCurrentTimeMillis(long time);

    long getElapsedRealtime();

    void setElapsedRealtime(long time);

    long getSdcardAvailableSpace();

    long getSystemAvailableSpace();

    boolean isExternalStorageWritable();

    String getPrimaryCpuAbi();

    String getNativeLibraryDir();

    ClassLoader getPathClassLoader();

    ClassLoader getDexClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent);

    int getBatteryPropertyCapacity();

    boolean releaseAssetsFile(String assetPath, String releasePath);

    void registerReceiver(IBroadcastListener broadcastListener);

    void unregisterReceiver(IBroadcastListener broadcastListener);
}

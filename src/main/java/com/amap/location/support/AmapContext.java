package com.amap.location.support;

import com.amap.location.networklocator.NetworkLocatorEngine;
import com.amap.location.support.common.IPlatformStatus;
import com.amap.location.support.db.IDbManager;
import com.amap.location.support.feedback.IManuFeedback;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.HandlerThreadManager;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.security.INativeAbility;
import com.amap.location.support.signal.ISignalManager;
import com.amap.location.support.signal.ISignalProvider;
import com.amap.location.support.storage.IKeyValueStorerManager;

/**
 * 定位各模块共用的运行环境：宿主在启动时把平台能力逐项设置进来，各模块从这里取用
 */
public class AmapContext {

    private static volatile Object sContext;
    private static volatile IPlatformStatus sPlatformStatus;
    private static volatile HandlerThreadManager sHandlerThreadManager;
    private static volatile AmapLooper sWorkLooper;
    private static volatile ISignalManager sSignalManager;
    private static volatile ISignalProvider sSignalProvider;
    private static volatile INativeAbility sNativeAbility;
    private static volatile IKeyValueStorerManager sKeyValueStorerManager;
    private static volatile INetwork sNetwork;
    private static volatile IDbManager sDbManager;
    private static volatile IManuFeedback sManuFeedback;
    private static volatile NetworkLocatorEngine sNetworkLocator;

    /**
     * android.content.Context
     */
    public static Object getContext() {
        return sContext;
    }

    public static void setContext(Object context) {
        sContext = context;
    }

    public static IPlatformStatus getPlatformStatus() {
        return sPlatformStatus;
    }

    public static void setPlatformStatus(IPlatformStatus platformStatus) {
        sPlatformStatus = platformStatus;
    }

    public static HandlerThreadManager getHandlerThreadManager() {
        return sHandlerThreadManager;
    }

    public static void setHandlerThreadManager(HandlerThreadManager manager) {
        sHandlerThreadManager = manager;
    }

    /**
     * 信号采集与分发所在的工作线程
     */
    public static AmapLooper getWorkLooper() {
        return sWorkLooper;
    }

    public static void setWorkLooper(AmapLooper looper) {
        sWorkLooper = looper;
    }

    public static ISignalManager getSignalManager() {
        return sSignalManager;
    }

    public static void setSignalManager(ISignalManager signalManager) {
        sSignalManager = signalManager;
    }

    public static ISignalProvider getSignalProvider() {
        return sSignalProvider;
    }

    public static void setSignalProvider(ISignalProvider signalProvider) {
        sSignalProvider = signalProvider;
    }

    public static INativeAbility getNativeAbility() {
        return sNativeAbility;
    }

    public static void setNativeAbility(INativeAbility nativeAbility) {
        sNativeAbility = nativeAbility;
    }

    public static IKeyValueStorerManager getKeyValueStorerManager() {
        return sKeyValueStorerManager;
    }

    public static void setKeyValueStorerManager(IKeyValueStorerManager manager) {
        sKeyValueStorerManager = manager;
    }

    public static INetwork getNetwork() {
        return sNetwork;
    }

    public static void setNetwork(INetwork network) {
        sNetwork = network;
    }

    public static IDbManager getDbManager() {
        return sDbManager;
    }

    public static void setDbManager(IDbManager dbManager) {
        sDbManager = dbManager;
    }

    public static IManuFeedback getManuFeedback() {
        return sManuFeedback;
    }

    public static void setManuFeedback(IManuFeedback manuFeedback) {
        sManuFeedback = manuFeedback;
    }

    public static NetworkLocatorEngine getNetworkLocator() {
        return sNetworkLocator;
    }

    public static void initNetworkLocator(NetworkLocatorEngine locator) {
        sNetworkLocator = locator;
    }
}

package com.amap.location.support.util;

import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.log.ALLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 云控配置的读取与各功能的使用计数
 */
public class CloudSdkUtils {

    private static final ConcurrentHashMap<String, AtomicInteger> COUNTS = new ConcurrentHashMap<>();

    public static String getConfig(String name, String defaultValue) {
        return AmapCloudManager.getInstance().getCloud(name, defaultValue);
    }

    public static void addCount(String key) {
        AtomicInteger count = COUNTS.get(key);
        if (count == null) {
            AtomicInteger created = new AtomicInteger();
            count = COUNTS.putIfAbsent(key, created);
            if (count == null) {
                count = created;
            }
        }
        ALLog.d("cloudsdk", key + ":" + count.incrementAndGet());
    }
}

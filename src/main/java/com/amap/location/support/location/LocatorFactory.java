package com.amap.location.support.location;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按类型创建特定定位器（如 "1" 为 RTK，"9" 为厂商融合定位）。设备提供了哪类定位器，就在这里登记
 * 其创建方法；没有登记的类型返回 null
 */
public class LocatorFactory {

    public interface Creator {
        AbstractLocator create();
    }

    private static final LocatorFactory INSTANCE = new LocatorFactory();

    private final Map<String, Creator> creators = new ConcurrentHashMap<>();

    public static LocatorFactory getInstance() {
        return INSTANCE;
    }

    public void register(String type, Creator creator) {
        creators.put(type, creator);
    }

    public AbstractLocator create(String type) {
        Creator creator = type == null ? null : creators.get(type);
        return creator == null ? null : creator.create();
    }
}

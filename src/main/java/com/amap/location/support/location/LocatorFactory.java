package com.amap.location.support.location;

/**
 * 按类型创建特定定位器（"1" 为 RTK，"9" 为厂商融合定位）。这些定位器依赖设备厂商的能力，本构建
 * 中没有，所以总是返回 null，调用方据此不启用对应功能
 */
public class LocatorFactory {

    private static final LocatorFactory INSTANCE = new LocatorFactory();

    public static LocatorFactory getInstance() {
        return INSTANCE;
    }

    public AbstractLocator create(String type) {
        return null;
    }
}

package com.amap.location.support.cloud;

/**
 * 云控配置变化监听。key 为关心的配置项，为 null 时任何一项变化都通知
 */
public abstract class IAmapCloudListener {

    private final String key;

    public IAmapCloudListener(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public abstract void notifyChange();
}

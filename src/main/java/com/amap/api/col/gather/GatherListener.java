package com.amap.api.col.gather;

/**
 * @Title GatherListener.java
 * @Description 事件回调接口
 */
public interface GatherListener {
    /**
     * Called by a task when its state changes; GatherManager2 then re-checks burst and collection.
     */
    void onStateChanged();
}

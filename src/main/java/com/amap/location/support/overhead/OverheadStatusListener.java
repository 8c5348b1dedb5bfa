package com.amap.location.support.overhead;

/**
 * 导航时高架等道路状态的变化
 */
public abstract class OverheadStatusListener {

    public abstract void onStatusChanged(long process, int version, int flag);
}

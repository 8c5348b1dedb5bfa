package com.amap.location.support.db;

/**
 * 数据库打开时的建表和升降级回调
 */
public abstract class OnInitDbListener {

    public abstract void onCreate();

    public abstract void onUpgrade(int oldVersion, int newVersion);

    public abstract void onDowngrade(int oldVersion, int newVersion);
}

package com.amap.location.sdk.api;

import com.amap.location.support.log.ILog;
import com.amap.location.support.network.INetwork;

/**
 * 定位服务的初始化参数
 */
public class AutoNaviLocationParam {
    public String uuid;
    public String tid;
    public String oaid;
    public String license;
    public String appKey;
    /** 服务使用的日志实现 */
    public ILog logImpl;
    /** 服务使用的网络实现 */
    public INetwork networkImpl;
    /** 是否接受云控 */
    public boolean allowCloudControl;
    /** 是否常驻 */
    public boolean resident;
}

package com.amap.api.col.gather;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * LocationController 的定位观察者：提供定位需求并接收定位结果
 *
 * 控制器把所有观察者的需求合并后请求定位（间隔、距离取最小，卫星、传感器任一需要即开启）。
 */
public interface ea {

    /** 是否需要卫星信息 */
    boolean a();

    /** 是否需要传感器信息 */
    boolean c();

    /** 是否需要逆地理信息 */
    boolean d();

    /** 功耗模式，2 时使用英文 */
    int e();

    /** 定位结果的最长回调间隔(毫秒) */
    long f();

    /** 1 表示以本观察者为主 */
    int g();

    /** 定位模式，1 或 2，不一致时合并为 4 */
    int h();

    /** 最短定位时间间隔(毫秒) */
    long i();

    /** 最短定位距离(米) */
    float j();

    /** 定位提供者可用 */
    void a(String provider);

    /** 定位提供者不可用 */
    void b(String provider);

    /** 定位提供者状态变化 */
    void a(String provider, int status);

    /** 子定位结果 */
    void a(AmapLocation location);

    /** 定位结果 */
    void a(AmapLocation location, long time, String status, String detail);
}

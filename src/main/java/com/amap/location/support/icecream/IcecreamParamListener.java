package com.amap.location.support.icecream;

/**
 * 宿主下发的参数（JSON 串）的监听
 */
public interface IcecreamParamListener {
    void onParamChanged(String param);
}

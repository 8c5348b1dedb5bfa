package com.amap.location.api.listener;

import com.amap.location.api.define.VALocationResult;

public interface IVALocationDiscernListener {

    void onResult(VALocationResult result);
}

package com.amap.api.navi;

import com.amap.api.maps.model.CameraPosition;

/** Stand-in for the navi SDK's MyNaviViewListener (outside code): a view listener that also hears camera changes. */
public interface MyNaviViewListener extends AMapNaviViewListener {
    void onCameraChange(CameraPosition position);
}

package com.autonavi.amap.navicore.eyrie;

import com.amap.api.navi.view.AbstractNaviView;
import com.autonavi.ae.eyrie.ResourceWrapper;
import com.autonavi.ae.eyrie.TextureWrapper;
import com.autonavi.ae.maps.CoreMapOperatorStatus;

/** Stand-in for the navigation engine's eyrie observer (outside code): what the engine asks of the app. */
public interface AMapNaviCoreEyrieObserver {
    ResourceWrapper loadAssetXmlData(String assetXmlName);

    ResourceWrapper loadResourceData(int resourceId, int type);

    TextureWrapper loadTextureData(int resType, int type);

    void removeAllAnimations(boolean term);

    int getAnimCount();

    void requireMapRefresh(int renderFPS);

    boolean isInAnimation();

    void setEyrieViewChangeListener(AbstractNaviView.OnViewChangeListener listener);

    void setMapStatus(CoreMapOperatorStatus status);

    void showOrHideCrossImage(boolean visible);

    void speedViewShowOrHideIntervalSegment(boolean show, float intervalValue);
}

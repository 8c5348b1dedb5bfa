package com.amap.api.navi;

/** Stand-in for the navi SDK's AmapNaviPage (outside code): the built-in navigation page; it is never opened here. */
public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviType naviType = AmapNaviType.DRIVER;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public AmapNaviType getNaviType() {
        return naviType;
    }

    public void exitRouteActivity() {
    }
}

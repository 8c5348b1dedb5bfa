package com.amap.sctx;

/**
 * 注释: 司机端导航视图的事件：视图模式切换、设置与返回按钮、视角与日夜模式变化、全览按钮、视图加载完成。
 */
public interface SCTXNaviViewListener {
    void onViewModeChange(int code, int mode);

    void onNaviSettingClick();

    boolean onNaviBackClick();

    void onNaviAngleModeChanged(SCTXNaviViewOptions.NaviAngleMode naviMode);

    void onNaviViewMapModeChanged(SCTXNaviViewOptions.NaviViewMapMode naviViewMapMode);

    void onNaviViewShowMode(int naviMode);

    void onOverviewButtonClick();

    void onSCTXNaviViewLoaded();
}

package unnamed;

import com.talvovo.map.adapter.MapAdapterViewOptions;

/**
 * 自定义导航事件的监听器，用于自定义导航界面交互
 */
public interface NaviEventListener {
    /**
     * 返回按钮点击
     *
     * @return 如果已处理点击，返回true，否则返回false
     */
    boolean onNaviBackClick();

    /**
     * 全览按钮点击
     */
    void onOverviewButtonClick();

    void onNaviViewShowMode(int showMode);

    /**
     * 设置按钮点击
     */
    void onNaviSettingClick();

    /**
     * A result code (0 when the switch worked) and the new mode are passed.
     */
    void onViewModeChange(int code, int mode);

    void onSCTXNaviViewLoaded();

    /**
     * 导航视角改变回调函数
     *
     * @param naviAngleMode 导航视角
     */
    void onNaviAngleModeChanged(MapAdapterViewOptions.NaviAngleMode naviAngleMode);

    /**
     * 导航地图类型改变回调函数
     *
     * @param naviViewMapMode 导航地图类型
     */
    void onNaviViewMapModeChanged(MapAdapterViewOptions.NaviViewMapMode naviViewMapMode);
}

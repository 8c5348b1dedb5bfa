/*
 * Owns one SCTXNaviView, created in the constructor, and routes map, option, lifecycle and
 * listener calls to it. The lifecycle methods forward directly to the view, and onCreate also
 * fixes the show mode after the view has received its saved state. Options come either from
 * applyDefaultOptions or from setNaviOptions, which converts adapter options; whichever runs last
 * replaces the other. The listener bridge translates SDK angle and map-mode enums into
 * MapAdapterViewOptions enums before handing them to a NaviEventListener. Route managers can be
 * created either bound to this view or unbound.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.sctx.AMapPrivacyStatusListener;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.SCTXNaviViewListener;
import com.amap.sctx.SCTXNaviViewOptions;
import com.autonavi.minimap.common.R;
import com.talvovo.map.adapter.MapAdapterViewOptions;

/**
 *  SCTXNaviView 管理
 */
public class NaviViewHolder {

    /**
     * Public and mutable; getNaviView and getView both return this same instance, so reassigning
     * it changes what callers receive.
     */
    public SCTXNaviView naviView;

    public NaviViewHolder(Context context) {
        naviView = new SCTXNaviView(context);
    }

    /**
     * Returns the SDK's result code unchanged. Only mode 0 additionally sets the map render rate
     * to -1, and only when a map exists; other modes leave the render rate as it was.
     */
    public boolean setViewMode(int mode) {
        boolean resultCode = naviView.changeViewMode(mode);
        if (mode == 0) {
            AMap map = naviView.getMap();
            if (map != null) {
                map.setRenderFps(-1);
            }
        }
        return resultCode;
    }

    // simpleContext 为 true 时不绑定导航视图
    public DriverRouteManager createRouteManager(
            Context context, RouteOverlayOptions options, boolean simpleContext) {
        // With simpleContext true the view argument is null, so the manager is not tied to this
        // holder's view. Both branches register a privacy listener that ignores its callback.
        if (simpleContext) {
            return new DriverRouteManager(context, options, null, new AMapPrivacyStatusListener() {
                @Override
                public void privacyStatusCallback(boolean b) {
                }
            });
        } else {
            return new DriverRouteManager(
                    context, options, naviView, new AMapPrivacyStatusListener() {
                @Override
                public void privacyStatusCallback(boolean b) {
                }
            });
        }
    }

    public AMap getMap() {
        return naviView.getMap();
    }

    public SCTXNaviView getNaviView() {
        return naviView;
    }

    public View getView() {
        return naviView;
    }

    public void applyDefaultOptions() {
        // 默认北向上、白天模式
        SCTXNaviViewOptions options = new SCTXNaviViewOptions();
        options.setNaviAngleMode(SCTXNaviViewOptions.NaviAngleMode.NORTH_UP_MODE);
        options.setNaviViewMapMode(SCTXNaviViewOptions.NaviViewMapMode.DAY);
        // This replaces any options set earlier, including those from setNaviOptions.
        naviView.setSCTXNaviViewOptions(options);
    }

    public void onCreate(Bundle savedInstanceState) {
        naviView.onCreate(savedInstanceState);
        // The show mode is set only after the view's own onCreate has received the saved state.
        naviView.setNaviShowMode(3);
    }

    public void onDestroy() {
        naviView.onDestroy();
    }

    public void onPause() {
        naviView.onPause();
    }

    public void onResume() {
        naviView.onResume();
    }


    // 设置相关监听
    public void setNaviListener(final NaviEventListener listener) {
        // Replaces any previously set SDK listener. Every callback dereferences the listener, so a
        // null listener throws on the first event rather than here.
        this.naviView.setSCTXNaviViewListener(new SCTXNaviViewListener() {
            @Override
            public void onViewModeChange(int code, int mode) {
                listener.onViewModeChange(code, mode);
            }

            @Override
            public void onNaviSettingClick() {
                listener.onNaviSettingClick();
            }

            @Override
            public boolean onNaviBackClick() {
                return listener.onNaviBackClick();
            }

            @Override
            public void onNaviAngleModeChanged(SCTXNaviViewOptions.NaviAngleMode naviMode) {
                // CAR_UP_MODE is the fallback for any SDK value not matched below. A null naviMode
                // throws in the switch, as Java does for enum switches.
                MapAdapterViewOptions.NaviAngleMode newNaviMode =
                        MapAdapterViewOptions.NaviAngleMode.CAR_UP_MODE;
                switch (naviMode) {
                    case CAR_UP_MODE:
                        newNaviMode = MapAdapterViewOptions.NaviAngleMode.CAR_UP_MODE;
                        break;
                    case NORTH_UP_MODE:
                        newNaviMode = MapAdapterViewOptions.NaviAngleMode.NORTH_UP_MODE;
                        break;
                }
                listener.onNaviAngleModeChanged(newNaviMode);
            }

            @Override
            public void onNaviViewMapModeChanged(SCTXNaviViewOptions.NaviViewMapMode naviViewMapMode) {
                // DAY is the fallback for SDK map modes other than the three listed; each matched
                // value maps to the adapter constant of the same name.
                MapAdapterViewOptions.NaviViewMapMode newMapMode =
                        MapAdapterViewOptions.NaviViewMapMode.DAY;
                switch (naviViewMapMode) {
                    case DAY:
                        newMapMode = MapAdapterViewOptions.NaviViewMapMode.DAY;
                        break;
                    case AUTO:
                        newMapMode = MapAdapterViewOptions.NaviViewMapMode.AUTO;
                        break;
                    case NEIGHT:
                        newMapMode = MapAdapterViewOptions.NaviViewMapMode.NEIGHT;
                        break;
                }
                listener.onNaviViewMapModeChanged(newMapMode);
            }

            @Override
            public void onNaviViewShowMode(int naviMode) {
                listener.onNaviViewShowMode(naviMode);
            }

            @Override
            public void onOverviewButtonClick() {
                listener.onOverviewButtonClick();
            }

            @Override
            public void onSCTXNaviViewLoaded() {
                listener.onSCTXNaviViewLoaded();
            }
        });
    }

    //  隐藏路名
    public void hideRoadName() {
        // Looks the container up inside the navigation view's own hierarchy; if the layout lacks
        // it, nothing happens.
        View view = naviView.findViewById(R.id.road_name_container);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    //    设置自定义参数
    public void setNaviOptions(MapAdapterViewOptions options) {
        // The adapter options are converted first, and the result replaces whatever options the
        // view held, including the defaults.
        this.naviView.setSCTXNaviViewOptions(options.toNaviViewOptions());
    }

}

/*
 * Hosts the map view inside an AJX page and ties its lifetime to the RouteManager singleton.
 * Construction resets RouteManager and registers this frame as the map container. RouteManager
 * then creates the map view, which is added as this frame's child, and zoom levels are reported
 * whenever a camera move finishes. The status bar font is switched at creation and restored on
 * detach according to PopWindowManager settings, and detaching also unregisters the container. AJX
 * binding, attribute, size and style calls are forwarded to an SMapProperty.
 */
package com.talvovo.ajx3.map.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.talvovo.widget.immersionbar.ImmersionBar;

import unnamed.RouteManager;
import unnamed.SMapProperty;
import unnamed.PopWindowManager;

public class AjxSMapView extends FrameLayout implements ViewExtension {

    private static final String TAG = AjxSMapView.class.getSimpleName();
    /**
     * A reference to this same instance, set at the end of the constructor.
     */
    public AjxSMapView view;

    private SMapProperty mProperty;
    private IAjxContext mIAjxContext;
    private int isDarkFont;
    private boolean recoverColor;

    public AjxSMapView(IAjxContext context) {
        super(context.getNativeContext());
        mIAjxContext = context;
        // The reset and the container registration come before initView, because initView builds
        // and adds the map view through the same RouteManager.
        RouteManager.getInstance().reset();
        RouteManager.getInstance().setMapContainer(this);
        initView();//加载地图视图
        mProperty = new SMapProperty(this, context);//地图属性
        view = this;
    }

    private void initView() {
        // 状态栏模式：0不处理，1为深色字体，其他为浅色字体
        isDarkFont = PopWindowManager.getInstance().statusBarMode;
        // Both settings are read once here, so detach restores according to the values in force at
        // creation; for example, mode 2 with lightContent true gives a light font now and
        // statusBarDarkFont(true) on detach.
        recoverColor = PopWindowManager.getInstance().lightContent;
        if (null != AMapAppGlobal.getTopActivity() && 0 != isDarkFont) {
            ImmersionBar.with(AMapAppGlobal.getTopActivity()).statusBarDarkFont(1 == isDarkFont)
                    .navigationBarEnable(false).init();
        }

        //初始化地图容器
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The map view must exist before addView, and onMapViewAdded runs only once the view is a
        // child of this frame.
        RouteManager.getInstance().initMapView();

        addView(RouteManager.getInstance().getMapView());//添加

        RouteManager.getInstance().onMapViewAdded();

        // Only onCameraChangeFinish reports, so a pinch yields one zoom update at its end rather
        // than one for each intermediate camera change.
        RouteManager.getInstance().getMapView().getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // 相机移动结束后回传当前缩放级别
                RouteManager.getInstance().onZoomChanged(AjxSMapView.this, position.zoom);
            }
        });

        this.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void bind(AjxDomNode ajxDomNode) {
        mProperty.bind(ajxDomNode);
    }

    @Override
    public void bindStrictly(long l) {
        mProperty.bindStrictly(l);
    }

    @Override
    public Object getAttribute(String type) {
        return mProperty.getAttribute(type);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }

    @Override
    public float getSize(String type) {
        return mProperty.getSize(type);
    }

    @Override
    public Object getStyle(int i) {
        return mProperty.getStyle(i);
    }

    public IAjxContext getmIAjxContext() {
        return mIAjxContext;
    }

    public SMapProperty getmProperty() {
        return mProperty;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 恢复状态栏字体颜色
        if (null != AMapAppGlobal.getTopActivity() && 0 != isDarkFont) {
            ImmersionBar.with(AMapAppGlobal.getTopActivity()).statusBarDarkFont(recoverColor)
                    .navigationBarEnable(false).init();
        }
        // Unregisters this frame as the map container, pairing the setMapContainer call made in
        // the constructor.
        RouteManager.getInstance().removeMapContainer(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The property draws after the frame's own drawing.
        mProperty.onDraw(canvas);
    }

    @Override
    public void setAttribute(String type, Object value, boolean changeManual,
                             boolean changeAttribute, boolean vertexFlush, boolean animation) {
        // All change flags go to mProperty unchanged; this view keeps no attribute state of its
        // own.
        mProperty.updateAttribute(type, value, changeManual, changeAttribute, vertexFlush,
                animation);
    }

    @Override
    public void setSize(String type, float value, boolean changeManual,
                        boolean changeAttribute,
                        boolean vertexFlush, boolean animation) {
        mProperty.updateSize(type, value, changeManual, changeAttribute, vertexFlush, animation);
    }

    @Override
    public void setStyle(int type, int index, Object value, boolean changeManual,
                         boolean changeAttribute,
                         boolean vertexFlush, boolean animation) {
        mProperty.updateStyle(type, index, value, changeManual, changeAttribute, vertexFlush,
                animation);
    }

    @Override
    public void updateDiffProperty() {
        mProperty.updateDiffProperty();
    }
}

package com.amap.api.col.gather;

import android.content.Context;

/**
 * 记录当前挂接到导航引擎的视图，同一时刻只有一个
 */
public final class mc {

    private static volatile mc instance;
    private volatile EyrieNaviView attachedView;

    private mc() {
    }

    public static mc a(Context context) {
        if (instance == null) {
            synchronized (mc.class) {
                if (instance == null) {
                    instance = new mc();
                }
            }
        }
        return instance;
    }

    /** 挂接视图，并让导航引擎的回调发到该视图 */
    public final void a(EyrieNaviView view) {
        if (view != null) {
            // 先换下原来的视图（会解除它的挂接），再记下新视图
            NaviEngineHolder2.getInstance(view.getContext()).setNaviView(view);
        }
        attachedView = view;
    }

    /** 解除挂接 */
    public final void a() {
        EyrieNaviView view = attachedView;
        attachedView = null;
        if (view != null) {
            NaviEngineHolder2.getInstance(view.getContext()).clearNaviView();
        }
    }
}

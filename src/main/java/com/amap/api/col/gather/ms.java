package com.amap.api.col.gather;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;

/**
 * 导航视图的界面工具
 */
public final class ms {

    /** 全览按钮被长按过 */
    public static volatile boolean c = false;

    private ms() {
    }

    /** dp 转 px */
    public static int a(Context context, int dp) {
        if (context == null) {
            return dp;
        }
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** 手指按下地图时停止正在进行的镜头动画 */
    public static void a(Activity activity, AMap map, MotionEvent event) {
        if (map != null && event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            map.stopAnimation();
        }
    }

    /** 按钮的长按交给导航视图处理 */
    public static void a(Handler handler, View button, final EyrieNaviView naviView) {
        if (button == null || naviView == null) {
            return;
        }
        button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return naviView.onLongClick(v);
            }
        });
    }
}

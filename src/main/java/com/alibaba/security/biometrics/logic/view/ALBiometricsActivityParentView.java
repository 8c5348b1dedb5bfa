package com.alibaba.security.biometrics.logic.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 活体检测页面的承载 view
 */
public class ALBiometricsActivityParentView extends FrameLayout {

    public ALBiometricsActivityParentView(Context context) {
        super(context);
    }

    /**
     * 收起检测界面
     */
    public void dismiss() {
        setVisibility(View.GONE);
    }
}

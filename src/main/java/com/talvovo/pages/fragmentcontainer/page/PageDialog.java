package com.talvovo.pages.fragmentcontainer.page;

import android.view.View;

/**
 * 以对话框形式承载页面的窗口：页面内容所在的容器 View
 */
public interface PageDialog {

    View getContainerView();
}

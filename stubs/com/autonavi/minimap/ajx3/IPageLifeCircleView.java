// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.IPageLifeCircleView): a view that is told
// of its page's lifecycle.
package com.autonavi.minimap.ajx3;

public interface IPageLifeCircleView {
    void onNewIntent();

    void onPageDestroy();

    void onPageResume(boolean isFirst);

    void onPageStop(boolean isDestroy);
}

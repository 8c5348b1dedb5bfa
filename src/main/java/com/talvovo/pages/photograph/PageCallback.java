/*
 * Callback handed to PhotoSaver; both methods do nothing, so anything reported through it is
 * dropped.
 */
package com.talvovo.pages.photograph;

import com.autonavi.common.Callback;

public class PageCallback implements Callback<Object> {
    public final LaunchBasePage page;

    public PageCallback(LaunchBasePage page) {
        this.page = page;
    }

    @Override
    public void callback(Object o) {
    }

    @Override
    public void error(Throwable throwable, boolean b) {
    }
}

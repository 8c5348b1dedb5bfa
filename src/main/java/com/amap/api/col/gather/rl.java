package com.amap.api.col.gather;

import android.content.Context;

/**
 * 网络模块的初始化：发送前的准备
 */
public final class rl {

    private static final rl instance = new rl();

    private rl() {
    }

    public static rl a() {
        return instance;
    }

    public final void a(Context context) {
        NetworkClient.prepare();
    }
}

package com.amap.api.col._3nslscpcd;

import android.net.Uri;

/**
 * GET 请求
 */
public final class aaf extends aag {
    public aaf(String url) {
        super(Uri.parse(url), "GET");
    }
}

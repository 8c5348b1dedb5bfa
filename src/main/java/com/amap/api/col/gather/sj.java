package com.amap.api.col.gather;

import android.util.Base64;

/**
 * Base64 解码
 */
public final class sj {

    private sj() {
    }

    public static byte[] a(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}

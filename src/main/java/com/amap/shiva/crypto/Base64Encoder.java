package com.amap.shiva.crypto;

import android.util.Base64;

/**
 * Base64 text of the cipher's output, on one line.
 */
public final class Base64Encoder {

    private Base64Encoder() {}

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}

// Stand-in for the map app framework's Base64 helper (com.autonavi.utils.encrypt.Base64Util):
// standard Base64 text of bytes, without line breaks.
package com.autonavi.utils.encrypt;

import android.util.Base64;

public class Base64Util {

    public static String encodeBytes(byte[] source) {
        return Base64.encodeToString(source, Base64.NO_WRAP);
    }
}

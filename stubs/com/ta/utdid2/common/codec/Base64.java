// Stand-in for the UT device-id SDK's Base64 (com.ta.utdid2.common.codec.Base64): the same flags
// as android.util.Base64, which does the work.
package com.ta.utdid2.common.codec;

public class Base64 {
    public static byte[] decode(String text, int flags) {
        return android.util.Base64.decode(text, flags);
    }

    public static String encodeToString(byte[] data, int flags) {
        return android.util.Base64.encodeToString(data, flags);
    }
}

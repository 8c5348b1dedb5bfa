// Stand-in for the UT time SDK's byte helper (com.ta.time.util.ByteUtils): four bytes to an int,
// high byte first.
package com.ta.time.util;

public class ByteUtils {
    public static int bytesToInt(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }
}

// Stand-in for the map app framework's byte helper (com.autonavi.utils.lang.ConvertUtil):
// convertShort gives the two bytes of a short, high byte first.
package com.autonavi.utils.lang;

public class ConvertUtil {
    public static byte[] convertShort(int value) {
        return new byte[]{(byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)};
    }
}

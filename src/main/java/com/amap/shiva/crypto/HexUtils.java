/*
 * Converts between byte arrays and hexadecimal text using tables of digit characters. Encoding
 * writes two characters per byte, high nibble first, so the output is twice as long as the input.
 * Only toHexString is public, and it always produces lowercase. Decoding reads pairs of characters
 * through Character.digit and packs each pair back into one byte.
 */
package com.amap.shiva.crypto;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HexUtils {
    private static final char[] LOWER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] UPPER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Each iteration consumes two characters, for example {'3','f'} gives (3<<4)|15 = 0x3F. An
     * odd-length array makes the second read run past the end and throw
     * ArrayIndexOutOfBoundsException.
     */
    private static byte[] hexToBytes(char[] data) {
        AppMethodBeat.i(15261);
        int l = data.length;
        byte[] out = new byte[(l >> 1)];
        int i = 0;
        int j = 0;
        while (j < l) {
            int value = hexCharToInt(data[j]) << 4;
            j++;
            value = value | hexCharToInt(data[j]);
            j++;
            out[i] = (byte) (value & 0xFF);
            i++;
        }
        AppMethodBeat.o(15261);
        return out;
    }

    private static char[] bytesToLowerHex(byte[] data) {
        char[] digits = LOWER_HEX_DIGITS;
        int dataLength = data.length;
        char[] out = new char[(dataLength << 1)];
        int i = 0;
        int j = 0;
        while (i < dataLength) {
            int i2 = j + 1;
            // Masking with 240 (0xF0) before the unsigned shift keeps the sign bits out. Byte -1
            // (0xFF) gives index 15, 'f', for the high nibble, and 0xFF & 15 = 15 gives 'f' again
            // for the low nibble.
            out[j] = digits[(data[i] & 240) >>> 4];
            j = i2 + 1;
            out[i2] = digits[data[i] & 15];
            i++;
        }
        return out;
    }

    private static char[] bytesToHexWithFlag(byte[] data, boolean lowerCase) {
        char[] digits = LOWER_HEX_DIGITS;
        int length = data.length;
        char[] out = new char[(length << 1)];
        int i = 0;
        int j = 0;
        while (i < length) {
            int i2 = j + 1;
            out[j] = digits[(data[i] & 240) >>> 4];
            j = i2 + 1;
            out[i2] = digits[data[i] & 15];
            i++;
        }
        return out;
    }

    /**
     * Same loop with a table chosen by the caller, so passing UPPER_HEX_DIGITS produces uppercase
     * digits.
     */
    private static char[] encodeHex(byte[] data, char[] digits) {
        int l = data.length;
        char[] out = new char[(l << 1)];
        int i = 0;
        int j = 0;
        while (i < l) {
            int i2 = j + 1;
            out[j] = digits[(data[i] & 240) >>> 4];
            j = i2 + 1;
            out[i2] = digits[data[i] & 15];
            i++;
        }
        return out;
    }

    /**
     * For example, {0x0A, (byte)0xFF} becomes "0aff", and an empty array becomes an empty string.
     */
    public static String toHexString(byte[] data) {
        AppMethodBeat.i(15277);
        String str = new String(bytesToLowerHex(data));
        AppMethodBeat.o(15277);
        return str;
    }

    private static int hexCharToInt(char c) {
        AppMethodBeat.i(15279);
        int digit = Character.digit(c, 16);
        AppMethodBeat.o(15279);
        return digit;
    }
}

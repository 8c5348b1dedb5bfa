/*
 * Encrypts a string with the XXTEA block cipher and returns the ciphertext as Base64 text, which
 * can also be URL-encoded. encryptUrl and encryptBase64 take the text as UTF-8 bytes and the key
 * as bytes in the platform default charset. They pass both to bteaTransform, which packs them
 * little-endian into int words with toIntArray, runs the XXTEA rounds and unpacks the words to
 * bytes again. No state is kept between calls.
 */
package com.amap.shiva.crypto;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URLEncoder;

public final class XxteaCipher {

    private XxteaCipher() {}

    // XXTEA 加密:数据末尾补一个字节后按小端转为 int 数组
    private static byte[] bteaTransform(byte[] bytes, byte[] keyBytes) {
        // Each return path calls AppMethodBeat.o with the same id as this AppMethodBeat.i, so the
        // Matrix trace sees balanced method entry and exit.
        AppMethodBeat.i(15812);
        if (bytes.length == 0) {
            AppMethodBeat.o(15812);
            return bytes;
        }
        // The copy is one byte longer before toIntArray pads it to whole words; e.g. 5 input bytes
        // give 6 bytes, then 2 words whose last two bytes are 0x02, so the output is 8 bytes.
        byte[] bArr = new byte[(bytes.length + 1)];
        System.arraycopy(bytes, 0, bArr, 0, bytes.length);
        int[] vIntArray = toIntArray(bArr, false);
        int[] intArray = toIntArray(keyBytes, false);
        // i2 is the index of the last word; with one word (inputs of 1 or 2 bytes) the rounds are
        // skipped and the padded block is returned as it is.
        int i2 = vIntArray.length - 1;
        if (i2 > 0) {
            // Keys shorter than 16 bytes are zero-extended to four words, e.g. an 8-byte key packs
            // to 3 words (the third all 0x04) plus a zero fourth; only words 0 to 3 are indexed,
            // since (p & 3) ^ e stays in 0..3.
            if (intArray.length < 4) {
                int[] iArr = new int[4];
                System.arraycopy(intArray, 0, iArr, 0, intArray.length);
                intArray = iArr;
            }
            int z = vIntArray[i2];
            // Round count is 6 + 52/n for n words: 2 words give 32 rounds, 14 words give 9.
            int rounds = 52 / (i2 + 1) + 6;
            int sum = 0;
            while (rounds-- > 0) {
                // In 32-bit arithmetic, subtracting 1640531527 is the same as adding the XXTEA
                // delta 0x9E3779B9.
                sum -= 1640531527;
                int e = (sum >>> 2) & 3;
                int p;
                for (p = 0; p < i2; p++) {
                    int y = vIntArray[p + 1];
                    // Each word is mixed with z (the word just updated, wrapping from the last
                    // word) and y (the next word), plus a key word chosen by p and e.
                    z = vIntArray[p] + ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((y ^ sum) + (z ^ intArray[(p & 3) ^ e])));
                    vIntArray[p] = z;
                }
                // The last word wraps around and takes the first word as its next neighbour.
                int y = vIntArray[0];
                z = vIntArray[i2] + ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((y ^ sum) + (z ^ intArray[e ^ (p & 3)])));
                vIntArray[i2] = z;
            }
        }
        byte[] bArr2 = new byte[(vIntArray.length << 2)];
        int length = bArr2.length;
        for (int i = 0; i < length; i++) {
            bArr2[i] = (byte) ((vIntArray[i >>> 2] >>> ((i & 3) << 3)) & 255);
        }
        AppMethodBeat.o(15812);
        return bArr2;
    }

    /**
     * Runs the same rounds in place, changing and returning the caller's array; fewer than two
     * words come back unchanged. A short key is copied into a new four-word array, so the caller's
     * key array is not altered.
     */
    private static int[] bteaTransformInts(int[] iArr, int[] iArr2) {
        AppMethodBeat.i(15828);
        int i5 = iArr.length - 1;
        if (i5 <= 0) {
            AppMethodBeat.o(15828);
            return iArr;
        }
        if (iArr2.length < 4) {
            int[] iArr3 = new int[4];
            System.arraycopy(iArr2, 0, iArr3, 0, iArr2.length);
            iArr2 = iArr3;
        }
        int z = iArr[i5];
        int rounds = 52 / (i5 + 1) + 6;
        int sum = 0;
        while (rounds-- > 0) {
            sum -= 1640531527;
            int e = (sum >>> 2) & 3;
            int p;
            for (p = 0; p < i5; p++) {
                int y = iArr[p + 1];
                z = iArr[p] + ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((y ^ sum) + (z ^ iArr2[(p & 3) ^ e])));
                iArr[p] = z;
            }
            int y = iArr[0];
            z = iArr[i5] + ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((y ^ sum) + (z ^ iArr2[e ^ (p & 3)])));
            iArr[i5] = z;
        }
        AppMethodBeat.o(15828);
        return iArr;
    }

    /**
     * Packs bytes little-endian into length/4 + 1 words, after prefilling every byte with the pad
     * count 4 - length % 4; a length that is already a multiple of four gets a whole extra word,
     * e.g. 4 bytes give 2 words.
     */
    private static int[] toIntArray(byte[] bArr, boolean z) {
        int i = 4 - (bArr.length % 4);
        int length = (bArr.length / 4) + 1;
        int i2 = (i << 24) + (i << 16) + (i << 8) + i;
        int[] iArr = new int[length];
        for (int i3 = 0; i3 < length; i3++) {
            iArr[i3] = i2;
        }
        int length2 = bArr.length;
        for (int i4 = 0; i4 < length2; i4++) {
            int index = i4 >>> 2;
            int i5 = (i4 & 3) << 3;
            // The byte lane is cleared before the input byte is ORed in, because the word was
            // prefilled with padding.
            iArr[index] = iArr[index] & (~(255 << i5));
            iArr[index] = iArr[index] | ((bArr[i4] & 255) << i5);
        }
        return iArr;
    }

    /**
     * Reverses the packing: byte i comes from word i >>> 2 at bit offset 8 * (i & 3).
     */
    private static byte[] toByteArray(int[] iArr, boolean z) {
        byte[] bArr = new byte[(iArr.length << 2)];
        for (int i = 0; i < bArr.length; i++) {
            int i2 = (i & 3) << 3;
            bArr[i] = (byte) ((iArr[i >>> 2] >>> i2) & 255);
        }
        return bArr;
    }

    /**
     * Returns the Base64 ciphertext URL-encoded as UTF-8, or null if any step throws, including on
     * a null argument.
     */
    public static String encryptUrl(String str, String str2) {
        AppMethodBeat.i(15839);
        String str3 = null;
        try {
            str3 = URLEncoder.encode(Base64Encoder.encode(bteaTransform(str.getBytes("utf-8"), str2.getBytes())), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(15839);
        return str3;
    }

    /**
     * Same as encryptUrl without the URL encoding; returns null on any exception.
     */
    public static String encryptBase64(String str, String str2, boolean z) {
        AppMethodBeat.i(15846);
        String str3 = null;
        try {
            str3 = Base64Encoder.encode(bteaTransform(str.getBytes("utf-8"), str2.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(15846);
        return str3;
    }

}

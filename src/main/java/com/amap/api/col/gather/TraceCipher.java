/*
 * Encrypts and decrypts byte arrays with rk, using a key and an IV rebuilt from two embedded
 * comma-separated tables on every call. encrypt and decrypt each call getKeyBytes and getIvBytes,
 * and both of those run decodeTable. A decode failure is reported through sv.c and comes back as
 * null instead of a thrown exception. An exception inside rk gives the caller an empty array.
 */
package com.amap.api.col.gather;

import com.amap.api.col.gather.rk;
import com.amap.api.col.gather.sj;
import com.amap.api.col.gather.sv;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TraceCipher {
    private static int reserved = 6;

    /**
     * Parses the key table again on each call, since nothing is cached, and returns null when
     * decodeTable fails.
     */
    private static byte[] getKeyBytes() {
        AppMethodBeat.i(83710);
        try {
            byte[] arrayOfByte = decodeTable(
                    "16,99,86,77,511,98,86,97,511,99,86,77,511,18,48,97,511,99,86,77,511,58,601,77,511,58,48,77,511,58,86,87,511,18,48,97,511,58,86,87,511,18,48,97,511,98,48,87,511,98,48,97,511,99,86,77,511,58,221,77,511,98,601,87");
            AppMethodBeat.o(83710);
            return arrayOfByte;
        } catch (Throwable localThrowable) {
            sv.c(localThrowable, "AMU", "grk");
        }
        AppMethodBeat.o(83710);
        return null;
    }

    /**
     * Same steps as getKeyBytes, applied to the IV table.
     */
    private static byte[] getIvBytes() {
        AppMethodBeat.i(83711);
        try {
            byte[] arrayOfByte = decodeTable(
                    "16,18,86,97,511,18,48,97,511,18,86,97,511,58,86,77,511,18,86,97,511,58,48,77,511,18,86,97,511,58,601,77,511,18,86,97,511,58,221,77,511,18,86,97,511,58,86,87,511,18,86,97,511,58,48,87,511,18,86,97,511,58,601,87");
            AppMethodBeat.o(83711);
            return arrayOfByte;
        } catch (Throwable localThrowable) {
            sv.c(localThrowable, "AMU", "giv");
        }
        AppMethodBeat.o(83711);
        return null;
    }

    // Reverses the comma-separated byte list, decodes it with sj and parses the reversed result into bytes.
    private static byte[] decodeTable(String paramString) {
        AppMethodBeat.i(83714);
        try {
            // Reversing the whole string also reverses the digits inside every entry, so "21,5-"
            // becomes "-5,12" and parses as -5 and 12.
            String[] arrayOfString1 = new StringBuffer(paramString).reverse().toString().split(",");
            byte[] arrayOfByte1 = new byte[arrayOfString1.length];
            int j = arrayOfString1.length;
            for (int i = 0; i < j; i++) {
                // Byte.parseByte accepts only -128 to 127; any other entry throws, and the catch
                // makes the method return null.
                arrayOfByte1[i] = Byte.parseByte(arrayOfString1[i]);
            }
            // The parsed bytes become a String in the platform default charset before sj.a. Its
            // output is read as UTF-8 and goes through the same reverse, split and parse step.
            byte[] arrayOfByte2 = sj.a(new String(arrayOfByte1));
            String str = new String(arrayOfByte2, "UTF-8");
            String[] arrayOfString2 = new StringBuffer(str).reverse().toString().split(",");
            byte[] arrayOfByte3 = new byte[arrayOfString2.length];
            for (int i = 0; i < arrayOfString2.length; i++) {
                arrayOfByte3[i] = Byte.parseByte(arrayOfString2[i]);
            }
            AppMethodBeat.o(83714);
            return arrayOfByte3;
        } catch (Throwable localThrowable) {
            sv.c(localThrowable, "AMU", "rcs");
        }
        AppMethodBeat.o(83714);
        return null;
    }

    public static byte[] encrypt(byte[] paramArrayOfByte) {
        AppMethodBeat.i(83722);
        try {
            // A null key or IV from a failed decode is passed to rk.a as it is.
            paramArrayOfByte = rk.a(getKeyBytes(), paramArrayOfByte, getIvBytes());
            AppMethodBeat.o(83722);
            return paramArrayOfByte;
        } catch (Exception localException) {
        }
        // Only Exception is caught here, so an Error from rk.a propagates; any exception yields an
        // empty array.
        paramArrayOfByte = new byte[0];
        AppMethodBeat.o(83722);
        return paramArrayOfByte;
    }


    public static byte[] decrypt(byte[] paramArrayOfByte) {
        AppMethodBeat.i(83717);
        try {
            paramArrayOfByte = rk.b(getKeyBytes(), paramArrayOfByte, getIvBytes());
            AppMethodBeat.o(83717);
            return paramArrayOfByte;
        } catch (Throwable localThrowable) {
        }
        // decrypt catches every Throwable, so any failure in rk.b gives its caller an empty array.
        paramArrayOfByte = new byte[0];
        AppMethodBeat.o(83717);
        return paramArrayOfByte;
    }
}

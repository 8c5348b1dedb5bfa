/*
 * Encrypts byte arrays with AES in CBC mode with PKCS5 padding. The key comes from buildKey, which
 * pads or cuts the caller's string to sixteen characters, hashes it with SHA-1 and keeps the first
 * sixteen hex digits as key bytes. The IV comes from loadIv, which rebuilds a fixed byte array
 * from an embedded string on every call. Each method brackets its work with paired trace enter and
 * exit calls keyed by a numeric id, and every normal return path makes the exit call.
 */
package com.amap.location.security;

import com.amap.location.support.security.Base64;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Returns the ciphertext of value, whose length is value's length rounded up to the next
     * multiple of 16; a 16-byte input gives 32 bytes because PKCS5 always adds a padding block.
     * Exceptions from key building or the cipher go to the caller, and the trace exit call is then
     * skipped.
     */
    public static byte[] encrypt(String key, byte[] value) throws Exception {
        AppMethodBeat.i(69201);
        // buildKey yields 16 ASCII bytes here, so AES runs with a 128-bit key.
        SecretKeySpec spec = new SecretKeySpec(buildKey(key), "AES");
        IvParameterSpec iv = new IvParameterSpec(loadIv());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, spec, iv);
        byte[] encrypted = cipher.doFinal(value);
        AppMethodBeat.o(69201);
        return encrypted;
    }

    /**
     * Maps a string to 16 ASCII hex characters taken from its SHA-1 digest, or returns null for
     * null or empty input; getBytes uses the platform default charset on both the input and the
     * hex text.
     */
    private static byte[] sha1Key(String str) throws NoSuchAlgorithmException {
        AppMethodBeat.i(69221);
        if (str != null && !"".equals(str)) {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.update(str.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : digest) {
                // Java bytes are signed, so adding 256 maps them to 0..255: byte -1 becomes 255
                // and prints as "ff".
                int i = b;
                if (i < 0) {
                    i += 256;
                }
                // The leading zero keeps two digits per byte, so 5 prints "05" and the 20-byte
                // digest always gives 40 characters.
                if (i < 16) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(Integer.toHexString(i));
            }
            // Keeps the first 16 of the 40 hex characters, i.e. the first 8 digest bytes.
            if (stringBuilder.length() > 16) {
                stringBuilder.setLength(16);
            }
            byte[] bytes = stringBuilder.toString().getBytes();
            AppMethodBeat.o(69221);
            return bytes;
        }
        AppMethodBeat.o(69221);
        return null;
    }

    /**
     * Normalises the string to exactly 16 characters before hashing: "abc" becomes
     * "abc0000000000000" and a 20-character string loses its last 4. Null is treated as empty and
     * becomes sixteen "0" characters, so sha1Key never receives an empty string and this method
     * never returns null.
     */
    public static byte[] buildKey(String str) throws Exception {
        AppMethodBeat.i(69207);
        if (str == null) {
            str = "";
        }
        StringBuilder stringBuilder = new StringBuilder(16);
        stringBuilder.append(str);
        while (stringBuilder.length() < 16) {
            stringBuilder.append("0");
        }
        if (stringBuilder.length() > 16) {
            stringBuilder.setLength(16);
        }
        byte[] sha1Key = sha1Key(stringBuilder.toString());
        AppMethodBeat.o(69207);
        return sha1Key;
    }

    // The IV is stored as a reversed, Base64-encoded list of reversed byte values.
    private static byte[] loadIv() {
        AppMethodBeat.i(69213);
        // Reversing the whole string also reverses the digits inside each number, and splitting on
        // commas then gives one byte value per piece.
        String[] parts = new StringBuffer("16,16,18,77,15,911,121,77,121,911,38,77,911,99,86,67,611,96,48,77,84,911,38,67,021,301,86,67,611,98,48,77,511,77,48,97,511,58,48,97,511,84,501,87,511,96,48,77,221,911,38,77,121,37,86,67,25,301,86,67,021,96,86,67,021,701,86,67,35,56,86,67,611,37,221,87")
                .reverse().toString().split(",");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = Byte.parseByte(parts[i]);
        }
        // The parsed bytes are Base64 text; the decoded text is again a reversed comma-separated
        // list, handled the same way below.
        bytes = Base64.decode(bytes, 2);
        parts = new StringBuffer(new String(bytes)).reverse().toString().split(",");
        bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Byte.parseByte throws for a non-numeric piece or one outside -128..127, and nothing
            // here catches it; the final array must be 16 bytes long or cipher.init rejects the
            // IV.
            bytes[i] = Byte.parseByte(parts[i]);
        }
        AppMethodBeat.o(69213);
        return bytes;
    }
}

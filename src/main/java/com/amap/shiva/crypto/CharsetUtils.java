/*
 * Converts between Strings and byte arrays in fixed charsets, held as Charset constants that are
 * resolved once when the class loads. The String-to-bytes helpers that take a Charset go through
 * getBytesWithCharset, which turns null input into null. The five per-charset bytes-to-String
 * helpers pass the array straight to the String constructor, while newStringWithCharset and
 * toUtf8String check for null first. The helpers that take a charset name convert
 * UnsupportedEncodingException into an IllegalStateException built by unsupportedEncodingError.
 * Only toUtf8Bytes and toUtf8String are public.
 */
package com.amap.shiva.crypto;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class CharsetUtils {
    public static final Charset ISO_8859_1;
    public static final Charset US_ASCII;
    public static final Charset UTF_16;
    public static final Charset UTF_16BE;
    public static final Charset UTF_16LE;
    public static final Charset UTF_8;

    static {
        // Java requires every platform to support all six of these charsets, so forName does not
        // throw here. Every method below shares these constants.
        AppMethodBeat.i(15249);
        ISO_8859_1 = Charset.forName("ISO-8859-1");
        US_ASCII = Charset.forName("US-ASCII");
        UTF_16 = Charset.forName("UTF-16");
        UTF_16BE = Charset.forName("UTF-16BE");
        UTF_16LE = Charset.forName("UTF-16LE");
        UTF_8 = Charset.forName("UTF-8");
        AppMethodBeat.o(15249);
    }

    /**
     * Shared encoder that returns null for a null String instead of throwing.
     * String.getBytes(Charset) replaces characters it cannot map with the charset's replacement
     * bytes rather than raising an error.
     */
    private static byte[] getBytesWithCharset(String str, Charset charset) {
        AppMethodBeat.i(15214);
        if (str == null) {
            AppMethodBeat.o(15214);
            return null;
        }
        byte[] bytes = str.getBytes(charset);
        AppMethodBeat.o(15214);
        return bytes;
    }

    private static byte[] toIso88591Bytes(String str) {
        AppMethodBeat.i(15216);
        byte[] iso88591Bytes = getBytesWithCharset(str, ISO_8859_1);
        AppMethodBeat.o(15216);
        return iso88591Bytes;
    }

    private static byte[] toAsciiBytes(String str) {
        AppMethodBeat.i(15220);
        byte[] asciiBytes = getBytesWithCharset(str, US_ASCII);
        AppMethodBeat.o(15220);
        return asciiBytes;
    }

    /**
     * The UTF-16 charset writes a big-endian byte order mark first. So "A" encodes to four bytes,
     * FE FF 00 41, while the BE and LE variants below give two.
     */
    private static byte[] toUtf16Bytes(String str) {
        AppMethodBeat.i(15222);
        byte[] utf16Bytes = getBytesWithCharset(str, UTF_16);
        AppMethodBeat.o(15222);
        return utf16Bytes;
    }

    private static byte[] toUtf16BeBytes(String str) {
        AppMethodBeat.i(15223);
        byte[] utf16BeBytes = getBytesWithCharset(str, UTF_16BE);
        AppMethodBeat.o(15223);
        return utf16BeBytes;
    }

    private static byte[] toUtf16LeBytes(String str) {
        AppMethodBeat.i(15225);
        byte[] utf16LeBytes = getBytesWithCharset(str, UTF_16LE);
        AppMethodBeat.o(15225);
        return utf16LeBytes;
    }

    /**
     * There is no null check here, unlike newStringWithCharset: a null array goes straight to the
     * String constructor.
     */
    private static String toIso88591String(byte[] bytes) {
        AppMethodBeat.i(15235);
        String str = new String(bytes, ISO_8859_1);
        AppMethodBeat.o(15235);
        return str;
    }

    private static String toAsciiString(byte[] bytes) {
        AppMethodBeat.i(15237);
        String str = new String(bytes, US_ASCII);
        AppMethodBeat.o(15237);
        return str;
    }

    /**
     * Decoding with UTF-16 follows a leading byte order mark and assumes big-endian when there is
     * none.
     */
    private static String toUtf16String(byte[] bytes) {
        AppMethodBeat.i(15239);
        String str = new String(bytes, UTF_16);
        AppMethodBeat.o(15239);
        return str;
    }

    private static String toUtf16BeString(byte[] bytes) {
        AppMethodBeat.i(15241);
        String str = new String(bytes, UTF_16BE);
        AppMethodBeat.o(15241);
        return str;
    }

    private static String toUtf16LeString(byte[] bytes) {
        AppMethodBeat.i(15243);
        String str = new String(bytes, UTF_16LE);
        AppMethodBeat.o(15243);
        return str;
    }

    /**
     * Looks the charset up by name on every call. An unknown name surfaces as an unchecked
     * IllegalStateException rather than the checked UnsupportedEncodingException.
     */
    private static byte[] getBytesWithCharsetName(String str, String charsetName) {
        AppMethodBeat.i(15218);
        if (str == null) {
            AppMethodBeat.o(15218);
            return null;
        }
        try {
            byte[] bytes = str.getBytes(charsetName);
            AppMethodBeat.o(15218);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            IllegalStateException unsupportedEncodingError = unsupportedEncodingError(charsetName, e);
            AppMethodBeat.o(15218);
            throw unsupportedEncodingError;
        }
    }

    /**
     * Public UTF-8 encoder; a null input returns null through getBytesWithCharset.
     */
    public static byte[] toUtf8Bytes(String str) {
        AppMethodBeat.i(15226);
        byte[] utf8Bytes = getBytesWithCharset(str, UTF_8);
        AppMethodBeat.o(15226);
        return utf8Bytes;
    }

    /**
     * The message is the requested name, then ": ", then the toString() of the caught exception,
     * so callers can see which name failed.
     */
    private static IllegalStateException unsupportedEncodingError(String charsetName, UnsupportedEncodingException e) {
        AppMethodBeat.i(15228);
        IllegalStateException illegalStateException = new IllegalStateException(charsetName + ": " + e);
        AppMethodBeat.o(15228);
        return illegalStateException;
    }

    private static String newStringWithCharset(byte[] bytes, Charset charset) {
        AppMethodBeat.i(15230);
        if (bytes == null) {
            AppMethodBeat.o(15230);
            return null;
        }
        String str = new String(bytes, charset);
        AppMethodBeat.o(15230);
        return str;
    }

    private static String newStringWithCharsetName(byte[] bytes, String charsetName) {
        AppMethodBeat.i(15233);
        if (bytes == null) {
            AppMethodBeat.o(15233);
            return null;
        }
        try {
            String str = new String(bytes, charsetName);
            AppMethodBeat.o(15233);
            return str;
        } catch (UnsupportedEncodingException e) {
            IllegalStateException unsupportedEncodingError = unsupportedEncodingError(charsetName, e);
            AppMethodBeat.o(15233);
            throw unsupportedEncodingError;
        }
    }

    /**
     * Behaves like newStringWithCharset(bytes, UTF_8): null in gives null out. Malformed UTF-8
     * sequences decode to the replacement character instead of throwing.
     */
    public static String toUtf8String(byte[] bytes) {
        AppMethodBeat.i(15245);
        Charset charset = UTF_8;
        if (bytes == null) {
            AppMethodBeat.o(15245);
            return null;
        }
        String str = new String(bytes, charset);
        AppMethodBeat.o(15245);
        return str;
    }
}

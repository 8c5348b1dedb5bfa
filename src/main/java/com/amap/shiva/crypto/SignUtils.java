/*
 * Builds request signatures. sign concatenates the list values and a timestamp, digests the result
 * and returns it as uppercase hex via HexUtils.toHexString; verifySign recomputes that value and
 * compares it. buildSignedQuery puts the signature first as "sign=", appends the map entries as a
 * query string and, when given a key, passes the whole string to XxteaCipher.encryptUrl. The two
 * map wrappers only fix the value type.
 */
package com.amap.shiva.crypto;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

public final class SignUtils {
    private SignUtils() {
    }

    /**
     * Values are joined in list order with no separator, then the timestamp is appended. For
     * example, ["a","b"] with "123" digests "ab123", so reordering the list changes the signature.
     */
    public static String sign(List<String> paramsMap, String timeStampStr) {
        AppMethodBeat.i(15061);
        String aString = "";
        for (int i = 0; i < paramsMap.size(); i++) {
            aString = aString + paramsMap.get(i);
        }
        aString += "";
        aString += timeStampStr;
        // Uppercasing the lowercase hex from toHexString gives the signature its final form.
        String sign = digestHex(aString).toUpperCase();
        AppMethodBeat.o(15061);
        return sign;
    }

    private static String signWithStringMap(Map<String, String> paramsMap, List<String> fields, String timeStampStr, String useEncrypt) {
        AppMethodBeat.i(15078);
        String signWithStringMap = buildSignedQuery(paramsMap, fields, timeStampStr, useEncrypt);
        AppMethodBeat.o(15078);
        return signWithStringMap;
    }

    private static String signWithObjectMap(Map<String, Object> paramsMap, List<String> fields, String timeStampStr, String useEncrypt) {
        AppMethodBeat.i(15081);
        String signWithObjectMap = buildSignedQuery(paramsMap, fields, timeStampStr, useEncrypt);
        AppMethodBeat.o(15081);
        return signWithObjectMap;
    }

    private static String digestHex(String str) {
        String digestHex;
        AppMethodBeat.i(15063);
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // str.getBytes() encodes with the platform default charset.
        digest.update(str.getBytes());
        digestHex = HexUtils.toHexString(digest.digest());
        AppMethodBeat.o(15063);
        return digestHex;
    }

    private static boolean verifySign(List<String> paramsMap, String timeStampStr, String sing) {
        AppMethodBeat.i(15066);
        // The comparison ignores case, so a lowercase copy of the signature also passes.
        boolean verifySign = sign(paramsMap, timeStampStr).equalsIgnoreCase(sing);
        AppMethodBeat.o(15066);
        return verifySign;
    }

    private static <T> String buildSignedQuery(Map<String, T> paramsMap, List<String> fields, String timeStampStr, String useEncrypt) {
        AppMethodBeat.i(15076);
        String str = "sign=" + sign(fields, timeStampStr);
        // Entries are appended in the map's iteration order, without sorting. For example, {k=v}
        // with signature S gives "sign=S&k=v". A null useEncrypt leaves the string as plain text.
        for (Map.Entry<String, T> en : paramsMap.entrySet()) {
            str = str + "&" + en.getKey() + "=" + en.getValue();
        }
        if (useEncrypt != null) {
            str = XxteaCipher.encryptUrl(str, useEncrypt);
        }
        AppMethodBeat.o(15076);
        return str;
    }
}

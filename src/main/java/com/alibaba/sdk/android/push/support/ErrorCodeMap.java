/*
 * Maps integer result codes to entries of type a, using a HashMap chosen once by the constructor's
 * type argument, then reads a string code, a message or a boolean from the matched entry. Only
 * type 2 fills the map. Types 1, 3 and 4 get empty maps, so for them getCode and isRetryable
 * always fall back to ACCS_UNKNOWN_ERROR and getMessage always returns an empty string.
 */
package com.alibaba.sdk.android.push.support;

import com.alibaba.sdk.android.push.common.a.a;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeMap {
    public Map<Integer, a> codeMap;

    /**
     * The type value picks the builder once, but codeMap is public, so callers can still replace
     * or edit the map afterwards.
     */
    public ErrorCodeMap(int type) {
        AppMethodBeat.i(27020);
        if (type == 1) {
            this.codeMap = buildDefaultMap();
        } else if (type == 2) {
            this.codeMap = buildAccsErrorMap();
        } else if (type == 3) {
            this.codeMap = buildEmptyMap();
        } else if (type == 4) {
            this.codeMap = buildFallbackMap();
        }
        AppMethodBeat.o(27020);
    }

    public String getCode(int i) {
        AppMethodBeat.i(27037);
        // An unmapped code such as 999 falls back to ACCS_UNKNOWN_ERROR, so the result never comes
        // from a null entry; -9 instead yields the a() string of ACCS_REG_TIME_OUT.
        a errorCode = this.codeMap.get(Integer.valueOf(i));
        if (errorCode == null) {
            errorCode = a.ACCS_UNKNOWN_ERROR;
        }
        String code = errorCode.a();
        AppMethodBeat.o(27037);
        return code;
    }

    public Map<Integer, a> buildEmptyMap() {
        AppMethodBeat.i(27022);
        Map<Integer, a> hashMap = new HashMap<>();
        AppMethodBeat.o(27022);
        return hashMap;
    }

    public Map<Integer, a> buildDefaultMap() {
        AppMethodBeat.i(27023);
        Map<Integer, a> hashMap = new HashMap<>();
        AppMethodBeat.o(27023);
        return hashMap;
    }

    public boolean isRetryable(int i) {
        AppMethodBeat.i(27041);
        // Uses the same fallback as getCode, so an unmapped code returns ACCS_UNKNOWN_ERROR.c().
        a errorCode = this.codeMap.get(Integer.valueOf(i));
        if (errorCode == null) {
            errorCode = a.ACCS_UNKNOWN_ERROR;
        }
        boolean c = errorCode.c();
        AppMethodBeat.o(27041);
        return c;
    }

    public String getMessage(int i) {
        AppMethodBeat.i(27045);
        a errorCode = this.codeMap.get(Integer.valueOf(i));
        // Unlike getCode and isRetryable, no fallback entry is used here: an unmapped code gives
        // an empty string.
        if (errorCode != null) {
            String b = errorCode.b();
            AppMethodBeat.o(27045);
            return b;
        }
        AppMethodBeat.o(27045);
        return "";
    }

    public Map<Integer, a> buildAccsErrorMap() {
        AppMethodBeat.i(27033);
        Map<Integer, a> map = new HashMap<>();
        // Several raw codes share one entry: 300, -1 to -8, -10, -12, -17, 70008 and 70020 to
        // 70023 all map to ACCS_UNKNOWN_ERROR, so getCode returns the same string for each of
        // them.
        map.put(Integer.valueOf(200), a.REG_SUCCESS);
        map.put(Integer.valueOf(-301), a.ACCS_CONN_INVALID);
        Integer valueOf = Integer.valueOf(300);
        a unknownError = a.ACCS_UNKNOWN_ERROR;
        map.put(valueOf, unknownError);
        map.put(Integer.valueOf(-1), unknownError);
        map.put(Integer.valueOf(-2), unknownError);
        map.put(Integer.valueOf(-3), unknownError);
        map.put(Integer.valueOf(-4), unknownError);
        map.put(Integer.valueOf(-5), unknownError);
        map.put(Integer.valueOf(-6), unknownError);
        map.put(Integer.valueOf(-7), unknownError);
        map.put(Integer.valueOf(-8), unknownError);
        map.put(Integer.valueOf(-9), a.ACCS_REG_TIME_OUT);
        map.put(Integer.valueOf(-10), unknownError);
        map.put(Integer.valueOf(-11), a.ACCS_NO_CONNECTION);
        map.put(Integer.valueOf(-12), unknownError);
        map.put(Integer.valueOf(-13), a.ACCS_NO_NETWORK);
        Integer valueOf2 = Integer.valueOf(-14);
        a appKeyNull = a.ACCS_APPKEY_NULL;
        // ACCS_APPKEY_NULL is stored under both -14 and 303 through this local.
        map.put(valueOf2, appKeyNull);
        map.put(Integer.valueOf(-15), a.ACCS_APPSECRET_NULL);
        map.put(Integer.valueOf(-16), a.ACCS_APPRECEIVER_NULL);
        map.put(Integer.valueOf(-17), unknownError);
        map.put(Integer.valueOf(70008), unknownError);
        map.put(Integer.valueOf(70020), unknownError);
        map.put(Integer.valueOf(70021), unknownError);
        map.put(Integer.valueOf(70022), unknownError);
        map.put(Integer.valueOf(70023), unknownError);
        map.put(Integer.valueOf(102), a.ACCS_TAIR_ERROR);
        map.put(Integer.valueOf(302), a.ACCS_INVALID_DEVICEID);
        map.put(Integer.valueOf(303), appKeyNull);
        map.put(Integer.valueOf(304), a.ACCS_INVALID_PACKAGE);
        a channelInitFail = a.ACCS_CHANNEL_INIT_FAIL;
        // This key is the entry's own a() string parsed as an int, so getCode on that key returns
        // the same string. parseInt throws NumberFormatException if that string is not a decimal
        // integer, which would abort construction for type 2.
        map.put(Integer.valueOf(Integer.parseInt(channelInitFail.a())), channelInitFail);
        AppMethodBeat.o(27033);
        return map;
    }

    public Map<Integer, a> buildFallbackMap() {
        AppMethodBeat.i(27035);
        Map<Integer, a> hashMap = new HashMap<>();
        AppMethodBeat.o(27035);
        return hashMap;
    }
}

/*
 * Reads request parameters from another part of the app through reflection, each getter calling a
 * no-argument static method looked up by class and method name. Any Exception from the lookup is
 * swallowed, so a missing class or method ends in the same fallback as a null result. Non-null
 * results become text through String.valueOf. The getters share no state and can be called in any
 * order; they differ only in target and fallback, which is null for the session and spm, a fixed
 * channel string for the channel, and an empty string for the rest.
 */
package com.amap.location.fusion.gnss;

import com.amap.location.support.util.ReflectUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RequestParams {

    /**
     * Returns null rather than an empty string when nothing comes back, so callers must check for
     * null before using the value.
     */
    public static String getSession() {
        AppMethodBeat.i(73094);
        Object sessionObj = null;
        try {
            sessionObj = ReflectUtils.invokeVoidParameterStaticMethod(
                    "com.amap.bundle.network.request.param.NetworkParam",
                    "getSession");
        } catch (Exception ex) {
            // ignore
        }
        if (sessionObj == null) {
            AppMethodBeat.o(73094);
            return null;
        }
        String session = String.valueOf(sessionObj);
        AppMethodBeat.o(73094);
        return session;
    }

    /**
     * Same null fallback as getSession, unlike the empty-string getters below.
     */
    public static String getSpm() {
        AppMethodBeat.i(73095);
        Object spmObj = null;
        try {
            spmObj = ReflectUtils.invokeVoidParameterStaticMethod(
                    "com.amap.bundle.network.request.param.NetworkParam",
                    "getSpm");
        } catch (Exception ex) {
            // ignore
        }
        if (spmObj == null) {
            AppMethodBeat.o(73095);
            return null;
        }
        String spm = String.valueOf(spmObj);
        AppMethodBeat.o(73095);
        return spm;
    }

    /**
     * Looks up a different class from the others and falls back to a fixed channel value instead
     * of null or empty.
     */
    public static String getAosChannel() {
        AppMethodBeat.i(73096);
        Object aosChannelObj = null;
        try {
            aosChannelObj = ReflectUtils.invokeVoidParameterStaticMethod(
                    "com.autonavi.server.aos.serverkey",
                    "getAosChannel");
        } catch (Exception ex) {
            // ignore
        }
        if (aosChannelObj == null) {
            AppMethodBeat.o(73096);
            return "amap7a";
        }
        String aosChannel = String.valueOf(aosChannelObj);
        AppMethodBeat.o(73096);
        return aosChannel;
    }

    /**
     * Empty-string fallback, so callers can append the result to a request without a null check.
     */
    public static String getDip() {
        AppMethodBeat.i(73097);
        Object pmObj = null;
        try {
            pmObj = ReflectUtils.invokeVoidParameterStaticMethod(
                    "com.amap.bundle.network.request.param.NetworkParam",
                    "getDip");
        } catch (Exception ex) {
            // ignore
        }
        if (pmObj == null) {
            AppMethodBeat.o(73097);
            return "";
        }
        String pm = String.valueOf(pmObj);
        AppMethodBeat.o(73097);
        return pm;
    }

    /**
     * Same lookup and empty-string fallback as getDip, against its own method name.
     */
    public static String getDiv() {
        AppMethodBeat.i(73098);
        Object pmObj = null;
        try {
            pmObj = ReflectUtils.invokeVoidParameterStaticMethod(
                    "com.amap.bundle.network.request.param.NetworkParam",
                    "getDiv");
        } catch (Exception ex) {
            // ignore
        }
        if (pmObj == null) {
            AppMethodBeat.o(73098);
            return "";
        }
        String pm = String.valueOf(pmObj);
        AppMethodBeat.o(73098);
        return pm;
    }

    /**
     * Same pattern again; the text is whatever the target's value converts to, with no format
     * check here.
     */
    public static String getDibv() {
        AppMethodBeat.i(73099);
        Object pmObj = null;
        try {
            pmObj = ReflectUtils.invokeVoidParameterStaticMethod(
                    "com.amap.bundle.network.request.param.NetworkParam",
                    "getDibv");
        } catch (Exception ex) {
            // ignore
        }
        if (pmObj == null) {
            AppMethodBeat.o(73099);
            return "";
        }
        String pm = String.valueOf(pmObj);
        AppMethodBeat.o(73099);
        return pm;
    }

    public static String getDic() {
        AppMethodBeat.i(73100);
        Object pmObj = null;
        try {
            pmObj = ReflectUtils.invokeVoidParameterStaticMethod(
                    "com.amap.bundle.network.request.param.NetworkParam",
                    "getDic");
        } catch (Exception ex) {
            // ignore
        }
        if (pmObj == null) {
            AppMethodBeat.o(73100);
            return "";
        }
        String pm = String.valueOf(pmObj);
        AppMethodBeat.o(73100);
        return pm;
    }

    /**
     * The returned text is passed through as given; no format or length is checked here.
     */
    public static String getMac() {
        AppMethodBeat.i(73102);
        Object macObj = null;
        try {
            macObj = ReflectUtils.invokeVoidParameterStaticMethod(
                    "com.amap.bundle.network.request.param.NetworkParam",
                    "getMac");
        } catch (Exception ex) {
            // ignore
        }
        if (macObj == null) {
            AppMethodBeat.o(73102);
            return "";
        }
        String mac = String.valueOf(macObj);
        AppMethodBeat.o(73102);
        return mac;
    }

    public static String getIsn() {
        AppMethodBeat.i(73105);
        Object isnObj = null;
        try {
            isnObj = ReflectUtils.invokeVoidParameterStaticMethod(
                    "com.amap.bundle.network.request.param.NetworkParam",
                    "getIsn");
        } catch (Exception ex) {
            // ignore
        }
        if (isnObj == null) {
            AppMethodBeat.o(73105);
            return "";
        }
        String isn = String.valueOf(isnObj);
        AppMethodBeat.o(73105);
        return isn;
    }

    public static String getCifa() {
        AppMethodBeat.i(73109);
        Object cifaObj = null;
        try {
            cifaObj = ReflectUtils.invokeVoidParameterStaticMethod(
                    "com.amap.bundle.network.request.param.NetworkParam",
                    "getCifa");
        } catch (Exception ex) {
            // ignore
        }
        if (cifaObj == null) {
            AppMethodBeat.o(73109);
            return "";
        }
        String cifa = String.valueOf(cifaObj);
        AppMethodBeat.o(73109);
        return cifa;
    }

    /**
     * The reflected method name ends in a capital ID, and the lookup uses that string exactly as
     * written.
     */
    public static String getTaobaoId() {
        AppMethodBeat.i(73115);
        Object taobaoIdObj = null;
        try {
            taobaoIdObj = ReflectUtils.invokeVoidParameterStaticMethod(
                    "com.amap.bundle.network.request.param.NetworkParam",
                    "getTaobaoID");
        } catch (Exception ex) {
            // ignore
        }
        if (taobaoIdObj == null) {
            AppMethodBeat.o(73115);
            return "";
        }
        String taobaoId = String.valueOf(taobaoIdObj);
        AppMethodBeat.o(73115);
        return taobaoId;
    }

    /**
     * Like every getter here, it repeats the reflective lookup on each call; nothing is cached
     * between calls.
     */
    public static String getAdiu() {
        AppMethodBeat.i(73117);
        Object adiuObj = null;
        try {
            adiuObj = ReflectUtils.invokeVoidParameterStaticMethod(
                    "com.amap.bundle.network.request.param.NetworkParam",
                    "getAdiu");
        } catch (Exception ex) {
            // ignore
        }
        if (adiuObj == null) {
            AppMethodBeat.o(73117);
            return "";
        }
        String adiu = String.valueOf(adiuObj);
        AppMethodBeat.o(73117);
        return adiu;
    }
}

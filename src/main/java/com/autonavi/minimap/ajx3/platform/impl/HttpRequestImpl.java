/*
 * Implements the IHttpRequest interface so that each method either forwards to a runtime-installed
 * handler or falls back to a fixed default. Every method brackets its body with AppMethodBeat.i
 * and AppMethodBeat.o using its own id, and reads the shared static $ipChange once into a local.
 * When AndroidInstantRuntime.support accepts that handler for the method's key, the call and its
 * arguments go to ipc$dispatch, and any result is returned. Otherwise, void methods return with no
 * effect, and getters return 0 or null. No instance state is kept, so on the default path
 * setUserData does not change what getUserData returns.
 */
package com.autonavi.minimap.ajx3.platform.impl;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.jni.ajx3.platform.ackor.IHttpRequest;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class HttpRequestImpl extends IHttpRequest {
    /**
     * Shared by every instance and read once per call into a local, so the support check and the
     * dispatch use the same handler.
     */
    private static transient IpChange $ipChange;

    @Override // com.autonavi.jni.ajx3.platform.ackor.IHttpRequest
    public void cancel() {
        // Entry and exit marks must pair, so every return path below calls AppMethodBeat.o with
        // this same id first.
        AppMethodBeat.i(79975);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1630587509")) {
            // Arguments travel as an Object array whose first element is always the receiver.
            ipChange.ipc$dispatch("-1630587509", new Object[]{this});
            AppMethodBeat.o(79975);
            return;
        }
        AppMethodBeat.o(79975);
    }

    @Override // com.autonavi.jni.ajx3.platform.ackor.IHttpRequest
    public void get(String str) {
        AppMethodBeat.i(79968);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "844375961")) {
            ipChange.ipc$dispatch("844375961", new Object[]{this, str});
            AppMethodBeat.o(79968);
            return;
        }
        AppMethodBeat.o(79968);
    }

    @Override // com.autonavi.jni.ajx3.platform.ackor.IHttpRequest
    public int getResponseCode() {
        AppMethodBeat.i(79983);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1744053292")) {
            // The dispatcher's result is cast to Integer and unboxed, so the handler must return a
            // non-null Integer.
            int intValue = (Integer) ipChange.ipc$dispatch("-1744053292", new Object[]{this});
            AppMethodBeat.o(79983);
            return intValue;
        }
        AppMethodBeat.o(79983);
        // The default path reports 0 rather than any real HTTP status.
        return 0;
    }

    @Override // com.autonavi.jni.ajx3.platform.ackor.IHttpRequest
    public String getResponseHeader(String str) {
        AppMethodBeat.i(79979);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-624720011")) {
            String str2 = (String) ipChange.ipc$dispatch("-624720011", new Object[]{this, str});
            AppMethodBeat.o(79979);
            return str2;
        }
        AppMethodBeat.o(79979);
        // On the default path callers get null, so they must handle a missing header.
        return null;
    }

    @Override // com.autonavi.jni.ajx3.platform.ackor.IHttpRequest
    public long getUserData() {
        AppMethodBeat.i(79959);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-157291730")) {
            long longValue = (Long) ipChange.ipc$dispatch("-157291730", new Object[]{this});
            AppMethodBeat.o(79959);
            return longValue;
        }
        AppMethodBeat.o(79959);
        // Returns 0 whatever was passed to an earlier setUserData call, since no value is stored.
        return 0;
    }

    @Override // com.autonavi.jni.ajx3.platform.ackor.IHttpRequest
    public void head(String str) {
        AppMethodBeat.i(79966);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1574911249")) {
            ipChange.ipc$dispatch("-1574911249", new Object[]{this, str});
            AppMethodBeat.o(79966);
            return;
        }
        AppMethodBeat.o(79966);
    }

    @Override // com.autonavi.jni.ajx3.platform.ackor.IHttpRequest
    public void post(String str, String str2, int i) {
        AppMethodBeat.i(79972);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-10637846")) {
            // The int argument is boxed with Integer.valueOf to fit the Object array.
            ipChange.ipc$dispatch("-10637846", new Object[]{this, str, str2, Integer.valueOf(i)});
            AppMethodBeat.o(79972);
            return;
        }
        AppMethodBeat.o(79972);
    }

    @Override // com.autonavi.jni.ajx3.platform.ackor.IHttpRequest
    public void setTimeOut(int i) {
        AppMethodBeat.i(79963);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "820149341")) {
            ipChange.ipc$dispatch("820149341", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(79963);
            return;
        }
        AppMethodBeat.o(79963);
    }

    @Override // com.autonavi.jni.ajx3.platform.ackor.IHttpRequest
    public void setUserData(long j) {
        AppMethodBeat.i(79955);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "329706966")) {
            ipChange.ipc$dispatch("329706966", new Object[]{this, Long.valueOf(j)});
            AppMethodBeat.o(79955);
            return;
        }
        AppMethodBeat.o(79955);
    }

    @Override // com.autonavi.jni.ajx3.platform.ackor.IHttpRequest
    public IHttpRequest addHeader(String str, String str2) {
        AppMethodBeat.i(79945);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1234920116")) {
            IHttpRequest iHttpRequest = (IHttpRequest) ipChange.ipc$dispatch("1234920116", new Object[]{this, str, str2});
            AppMethodBeat.o(79945);
            return iHttpRequest;
        }
        AppMethodBeat.o(79945);
        // The default path returns null rather than the receiver, so callers cannot chain further
        // calls on it.
        return null;
    }
}

// Stand-in for the ALC log engine's record upload (com.autonavi.jni.alc.inter.IALCRecordNetwork):
// the engine hands a request (url, method, body, timeout) and gets the answer text.
package com.autonavi.jni.alc.inter;

public interface IALCRecordNetwork {
    String requestSynchronous(String url, int method, String body, int timeout);
}

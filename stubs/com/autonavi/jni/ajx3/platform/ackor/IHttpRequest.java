/*
 * Stand-in for the AJX engine's IHttpRequest (outside code, not fetched): the request object the
 * engine hands its platform layer. The engine is not here, so only the members the app's
 * implementation overrides are declared, all abstract.
 */
package com.autonavi.jni.ajx3.platform.ackor;

public abstract class IHttpRequest {

    public abstract IHttpRequest addHeader(String name, String value);

    public abstract void cancel();

    public abstract void get(String url);

    public abstract int getResponseCode();

    public abstract String getResponseHeader(String name);

    public abstract long getUserData();

    public abstract void head(String url);

    public abstract void post(String url, String body, int length);

    public abstract void setTimeOut(int timeout);

    public abstract void setUserData(long userData);
}

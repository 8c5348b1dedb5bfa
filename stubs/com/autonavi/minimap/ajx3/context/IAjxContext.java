// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.context.IAjxContext): one page's context
// in the engine, as native modules and views see it.
package com.autonavi.minimap.ajx3.context;

import android.content.Context;

import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.dom.AjxDomTree;

public interface IAjxContext {
    Context getNativeContext();

    String getJsPath();

    long getId();

    AjxDomTree getDomTree();

    IJsPage getJsPage();

    void attachJsPage(IJsPage page);

    void invokeJsEvent(String eventName, long nodeId, Parcel params, Parcel attrs);

    void invokeJsEvent(EventInfo eventInfo);

    void setRuntimeException(String stack);

    int getPatchIndex(String bundleName);

    com.autonavi.minimap.ajx3.core.JsContext getJsContext();
}

// Stand-in for the AJX engine's page context: what the host creates for a page; it keeps the
// events the page is sent (a JS engine would run the page's handlers) so they can be read back.
package com.autonavi.minimap.ajx3.context;

import android.content.Context;

import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.dom.AjxDomTree;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class AjxContext implements IAjxContext {
    private static final AtomicLong IDS = new AtomicLong();

    private final Context nativeContext;
    private final String jsPath;
    private final long id = IDS.incrementAndGet();
    private final AjxDomTree domTree = new AjxDomTree();
    private IJsPage jsPage;
    private String runtimeException;
    public final List<EventInfo> events = new ArrayList<>();
    private final com.autonavi.minimap.ajx3.core.JsContext jsContext = new com.autonavi.minimap.ajx3.core.JsContext();

    public AjxContext(Context nativeContext, String jsPath) {
        this.nativeContext = nativeContext;
        this.jsPath = jsPath;
    }

    @Override
    public Context getNativeContext() {
        return nativeContext;
    }

    @Override
    public String getJsPath() {
        return jsPath;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public AjxDomTree getDomTree() {
        return domTree;
    }

    @Override
    public IJsPage getJsPage() {
        return jsPage;
    }

    @Override
    public void attachJsPage(IJsPage page) {
        jsPage = page;
    }

    @Override
    public void invokeJsEvent(String eventName, long nodeId, Parcel params, Parcel attrs) {
        EventInfo.Builder builder = new EventInfo.Builder().setEventName(eventName).setNodeId(nodeId);
        if (params != null) {
            builder.setParams(params);
        }
        events.add(builder.build());
    }

    @Override
    public void invokeJsEvent(EventInfo eventInfo) {
        events.add(eventInfo);
    }

    @Override
    public void setRuntimeException(String stack) {
        runtimeException = stack;
    }

    public String getRuntimeException() {
        return runtimeException;
    }

    @Override
    public int getPatchIndex(String bundleName) {
        return 0;
    }

    @Override
    public com.autonavi.minimap.ajx3.core.JsContext getJsContext() {
        return jsContext;
    }
}

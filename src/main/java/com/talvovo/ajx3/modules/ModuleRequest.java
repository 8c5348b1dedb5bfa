/*
 * Backs the AJX module "XMLHttpRequest" with one RequestManager per module instance. The manager
 * is built in the constructor from the context's JS path and native context. Each @AjxMethod
 * passes its arguments unchanged to the matching RequestManager call: fetch to sendXhr,
 * binaryUpload to sendBinary, binaryFetch to sendJson, destroyBinary to cancelTask, abort to
 * cancel and getRequestHeader to getResult. Results reach JS through the JsFunctionCallback each
 * call hands on. The request-op listener is set through a static RequestManager call, so it is not
 * tied to any single module instance.
 */
package com.talvovo.ajx3.modules;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.inspect.OnRequestOpListener;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.RequestManager;

@AjxModule("XMLHttpRequest")
public final class ModuleRequest
extends AbstractModule {
    private static transient IpChange $ipChange;
    /**
     * Created once in the constructor and used by every instance method, so none of them can run
     * before construction completes.
     */
    private RequestManager request;

    /**
     * Static setter that forwards to the static RequestManager.setRequestOpListener, so it can be
     * called before any module exists.
     */
    public static void setOnRequestOpListener(OnRequestOpListener listener) {
        AppMethodBeat.i(42722);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-414879019")) {
            change.ipc$dispatch("-414879019", new Object[]{listener});
            AppMethodBeat.o(42722);
            return;
        }
        RequestManager.setRequestOpListener(listener);
        AppMethodBeat.o(42722);
    }

    public ModuleRequest(@NonNull IAjxContext context) {
        // super must run first in a Java constructor, which is why the AppMethodBeat.i trace
        // marker follows it rather than opening the method.
        super(context);
        AppMethodBeat.i(42701);
        this.request = new RequestManager(context.getJsPath(), context.getNativeContext());
        AppMethodBeat.o(42701);
    }

    @AjxMethod(value="fetch")
    public void fetch(String url, String object, JsFunctionCallback callback) {
        AppMethodBeat.i(42703);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-769022442")) {
            change.ipc$dispatch("-769022442", new Object[]{this, url, object, callback});
            AppMethodBeat.o(42703);
            return;
        }
        // The third argument is fixed to true for every fetch; url and object pass through
        // unchanged.
        this.request.sendXhr(url, object, true, callback);
        AppMethodBeat.o(42703);
    }

    @AjxMethod(value="binaryUpload")
    public void binaryUpload(String p, int requestId, String callback, JsFunctionCallback object) {
        AppMethodBeat.i(42705);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1530417269")) {
            change.ipc$dispatch("1530417269", new Object[]{this, p, requestId, callback, object});
            AppMethodBeat.o(42705);
            return;
        }
        this.request.sendBinary(p, requestId, callback, object);
        AppMethodBeat.o(42705);
    }

    /**
     * Despite the method name, this routes to sendJson, with the second String and the callback
     * passed through unchanged.
     */
    @AjxMethod(value="binaryFetch")
    public void binaryFetch(String url, String integer, JsFunctionCallback resultStr) {
        AppMethodBeat.i(42708);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-902323691")) {
            change.ipc$dispatch("-902323691", new Object[]{this, url, integer, resultStr});
            AppMethodBeat.o(42708);
            return;
        }
        this.request.sendJson(url, integer, resultStr);
        AppMethodBeat.o(42708);
    }

    @AjxMethod(value="destroyBinary")
    public void destroyBinary(long requestId) {
        AppMethodBeat.i(42712);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "429271631")) {
            change.ipc$dispatch("429271631", new Object[]{this, requestId});
            AppMethodBeat.o(42712);
            return;
        }
        this.request.cancelTask(requestId);
        AppMethodBeat.o(42712);
    }

    @AjxMethod(value="abort")
    public void abort(@NonNull String requestId) {
        AppMethodBeat.i(42717);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2050791722")) {
            change.ipc$dispatch("2050791722", new Object[]{this, requestId});
            AppMethodBeat.o(42717);
            return;
        }
        this.request.cancel(requestId);
        AppMethodBeat.o(42717);
    }

    /**
     * The header name and callback are handed to getResult, which replies through the callback
     * instead of returning a value.
     */
    @AjxMethod(value="getRequestHeader")
    public void getRequestHeader(@NonNull String header, JsFunctionCallback callback) {
        AppMethodBeat.i(42716);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "987940610")) {
            change.ipc$dispatch("987940610", new Object[]{this, header, callback});
            AppMethodBeat.o(42716);
            return;
        }
        this.request.getResult(header, callback);
        AppMethodBeat.o(42716);
    }
}

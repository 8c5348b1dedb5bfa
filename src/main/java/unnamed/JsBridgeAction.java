/*
 * Base for actions called through the JavaScript bridge: subclasses implement execute with the
 * call's JSON arguments and its request, and reach the JavaScriptMethods object stored by
 * setMethods through getMethods.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js桥接事件
 **/
public abstract class JsBridgeAction {

    private static transient IpChange $ipChange;
    /**
     * Held weakly so that an action does not keep the methods object alive; getMethods returns
     * null once that object is collected, and throws if setMethods was never called, because the
     * field is then null.
     */
    public WeakReference<JavaScriptMethods> methodsRef;

    public abstract void execute(JSONObject jSONObject, JsCallRequest jsCallRequest) throws JSONException;

    public JavaScriptMethods getMethods() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "425288648")) {
            return (JavaScriptMethods) ipChange.ipc$dispatch("425288648", new Object[]{this});
        }
        return this.methodsRef.get();
    }

    public final void setMethods(JavaScriptMethods javaScriptMethods) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1760890342")) {
            ipChange.ipc$dispatch("1760890342", new Object[]{this, javaScriptMethods});
            return;
        }
        this.methodsRef = new WeakReference<>(javaScriptMethods);
    }
}

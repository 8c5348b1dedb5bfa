/*
 * Exposes the AJX JS module "ajx.popWindow", which opens and closes pop-up pages through the
 * shared PopWindowManager and records open keys on the shared StringStack. open pushes the key,
 * close pops the top entry, and closeAll leaves the stack alone.
 */
package com.talvovo.ajx3.modules;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.PopWindowManager;
import unnamed.StringStack;

@AjxModule(ModulePopWindow.MODULE_NAME)
public class ModulePopWindow extends AbstractModule {
    private static transient IpChange $ipChange;
    public static final String MODULE_NAME = "ajx.popWindow";

    public ModulePopWindow(IAjxContext context) {
        super(context);
    }

    /**
     * The key is pushed before the page opens; each open should be matched by one close so the
     * stack and the open windows stay in step.
     */
    @AjxMethod("open")
    public void open(final String spec, final String key, final Object params) {
        AppMethodBeat.i(80843);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-162881074")) {
            change.ipc$dispatch("-162881074", new Object[]{this, spec, key, params});
            AppMethodBeat.o(80843);
            return;
        }
        StringStack.getInstance().push(key);
        PopWindowManager manager = PopWindowManager.getInstance();
        manager.openPage(spec, key, params);
        AppMethodBeat.o(80843);
    }

    @AjxMethod("close")
    public void close(String key) {
        AppMethodBeat.i(80844);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-952452940")) {
            change.ipc$dispatch("-952452940", new Object[]{this, key});
            AppMethodBeat.o(80844);
            return;
        }
        // pop removes the most recent key whatever key is passed in, so the stack matches the open
        // windows only when they close in the reverse order of opening; for example, open A, open
        // B, then close A pops B.
        StringStack.getInstance().pop();
        PopWindowManager manager = PopWindowManager.getInstance();
        manager.closePage(key);
        AppMethodBeat.o(80844);
    }

    /**
     * Calls switchPage with the key and does not touch StringStack, so keys pushed by open stay on
     * the stack after this call.
     */
    @AjxMethod("closeAll")
    public void closeAll(String key) {
        AppMethodBeat.i(80846);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-304751543")) {
            change.ipc$dispatch("-304751543", new Object[]{this, key});
            AppMethodBeat.o(80846);
            return;
        }
        PopWindowManager manager = PopWindowManager.getInstance();
        manager.switchPage(key);
        AppMethodBeat.o(80846);
    }
}

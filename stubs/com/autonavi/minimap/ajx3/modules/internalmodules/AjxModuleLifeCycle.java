// Stand-in for the AJX engine's built-in "ajx.lifecycle" module (com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleLifeCycle):
// registered under its name so the app's module white list and the host find it; the engine's own
// page-side functions of this module are not part of the stand-in.
package com.autonavi.minimap.ajx3.modules.internalmodules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

@AjxModule("ajx.lifecycle")
public class AjxModuleLifeCycle extends AbstractModule {
    public AjxModuleLifeCycle(IAjxContext context) {
        super(context);
    }
}

// Stand-in for the AJX engine's base class of app-side modules
// (com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleApp): a plain module base.
package com.autonavi.minimap.ajx3.modules.internalmodules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;

public class AjxModuleApp extends AbstractModule {
    public AjxModuleApp(IAjxContext context) {
        super(context);
    }
}

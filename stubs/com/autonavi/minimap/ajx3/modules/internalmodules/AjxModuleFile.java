// Stand-in for the AJX engine's built-in file module base
// (com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleFile): the app's "ajx.file" module
// extends it; the engine's own page-side file functions are not part of the stand-in.
package com.autonavi.minimap.ajx3.modules.internalmodules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;

public class AjxModuleFile extends AbstractModule {
    public AjxModuleFile(IAjxContext context) {
        super(context);
    }

    public void delete(String location, JsFunctionCallback callback) {
    }
}

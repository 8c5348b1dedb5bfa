package com.talvovo.ajx3.debugger;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 调试 socket 模块, registered under "socket" in ModuleWhiteList.
 */
@AjxModule(ModuleSocket.MODULE_NAME)
public class ModuleSocket extends AbstractModule {

    public static final String MODULE_NAME = "socket";

    public ModuleSocket(IAjxContext context) {
        super(context);
    }
}

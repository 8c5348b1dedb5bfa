package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 用户模块, registered under "user" in ModuleWhiteList.
 */
@AjxModule(ModuleUser.MODULE_NAME)
public class ModuleUser extends AbstractModule {

    public static final String MODULE_NAME = "user";

    public ModuleUser(IAjxContext context) {
        super(context);
    }
}

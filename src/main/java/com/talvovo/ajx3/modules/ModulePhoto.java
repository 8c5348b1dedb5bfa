package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 相册模块, registered under "photo" in ModuleWhiteList.
 */
@AjxModule(ModulePhoto.MODULE_NAME)
public class ModulePhoto extends AbstractModule {

    public static final String MODULE_NAME = "photo";

    public ModulePhoto(IAjxContext context) {
        super(context);
    }
}

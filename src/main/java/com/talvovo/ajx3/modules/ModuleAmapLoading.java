package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 加载框模块, registered under "amap_loading" in ModuleWhiteList.
 */
@AjxModule(ModuleAmapLoading.MODULE_NAME)
public class ModuleAmapLoading extends AbstractModule {

    public static final String MODULE_NAME = "amap_loading";

    public ModuleAmapLoading(IAjxContext context) {
        super(context);
    }
}

package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 云控配置模块, registered under "amap_cloudConfig" in ModuleWhiteList.
 */
@AjxModule(ModuleCloudConfig.MODULE_NAME)
public class ModuleCloudConfig extends AbstractModule {

    public static final String MODULE_NAME = "amap_cloudConfig";

    public ModuleCloudConfig(IAjxContext context) {
        super(context);
    }
}

package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 图片模块, registered under "ajx.image" in ModuleWhiteList.
 */
@AjxModule(AjxModuleImage.MODULE_NAME)
public class AjxModuleImage extends AbstractModule {

    public static final String MODULE_NAME = "ajx.image";

    public AjxModuleImage(IAjxContext context) {
        super(context);
    }
}

package com.talvovo.share.ajx;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMembers;

/**
 * JS-facing module registered as "share" (ModuleWhiteList, ShareVApp).
 */
@AjxModule("share")
@KeepName
@KeepPublicClassMembers
public class ModuleShare extends AbstractModule {
    public static final String MODULE_NAME = "share";

    public ModuleShare(IAjxContext iAjxContext) {
        super(iAjxContext);
    }
}

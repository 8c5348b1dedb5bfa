package com.talvovo.account.ajx;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 账号模块, registered under "account" in ModuleWhiteList.
 */
@AjxModule(ModuleAccount.MODULE_NAME)
public class ModuleAccount extends AbstractModule {

    public static final String MODULE_NAME = "account";

    public ModuleAccount(IAjxContext context) {
        super(context);
    }
}

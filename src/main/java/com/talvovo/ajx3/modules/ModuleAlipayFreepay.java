package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 支付宝免密支付模块, registered under "common_alipayFreepay" in ModuleWhiteList.
 */
@AjxModule(ModuleAlipayFreepay.MODULE_NAME)
public class ModuleAlipayFreepay extends AbstractModule {

    public static final String MODULE_NAME = "common_alipayFreepay";

    public ModuleAlipayFreepay(IAjxContext context) {
        super(context);
    }
}

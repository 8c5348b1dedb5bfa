/*
 * Exposes one JS method under module "data" that counts privacy-related accesses by module id.
 */
package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import unnamed.PrivacyDataStore;

@AjxModule(ModuleNativeInfo.MODULE_NAME)
public final class ModuleNativeInfo extends AbstractModule {

    public static final String MODULE_NAME = "data";

    public ModuleNativeInfo(IAjxContext context) {
        super(context);
    }

    @AjxMethod("privacyRecord")
    public void privacyRecord(String module_id) {
        // Passes the JS-supplied id unchanged to the shared PrivacyDataStore instance.
        PrivacyDataStore.getInstance().increment(module_id);
    }
}

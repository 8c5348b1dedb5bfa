/*
 * Registers an AJX module named "lifecircle" that has no methods of its own; the ProGuard keep
 * annotations preserve its name and public members.
 */
package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMembers;

@AjxModule(ModulePageLife.MODULE_NAME)
@KeepName
@KeepPublicClassMembers
public class ModulePageLife extends AbstractModule {
    public static final String MODULE_NAME = "lifecircle";

    public ModulePageLife(IAjxContext context) {
        super(context);
    }
}

// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.modules.AbstractModule): base of native
// modules; holds the page context the host created the module for.
package com.autonavi.minimap.ajx3.modules;

import android.content.Context;

import com.autonavi.minimap.ajx3.context.IAjxContext;

public abstract class AbstractModule {
    private final IAjxContext mContext;

    public AbstractModule(IAjxContext context) {
        mContext = context;
    }

    public IAjxContext getContext() {
        return mContext;
    }

    public Context getNativeContext() {
        return mContext == null ? null : mContext.getNativeContext();
    }

    /**
     * Called by the host when the page that owns the module goes away.
     */
    public void onModuleDestroy() {
    }
}

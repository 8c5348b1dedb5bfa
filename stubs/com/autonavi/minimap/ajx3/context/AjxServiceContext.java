// Stand-in for the AJX engine's context of a page-less JS service
// (com.autonavi.minimap.ajx3.context.AjxServiceContext): a context like a page's, with no page.
package com.autonavi.minimap.ajx3.context;

import android.content.Context;

public class AjxServiceContext extends AjxContext {
    public AjxServiceContext(Context nativeContext, String jsPath) {
        super(nativeContext, jsPath);
    }
}

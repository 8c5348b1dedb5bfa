package com.huawei.updatesdk.b.h;

import android.content.Context;

/**
 * Stands in for the Huawei update SDK's resource lookup: c(context, name) is the id of the string
 * resource of that name in the app's package (0 when there is none).
 */
public final class c {
    public static int c(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}

package com.huawei.updatesdk.a.b.a;

import android.content.Context;

/**
 * Stands in for the Huawei update SDK's application-context holder (a singleton that the SDK's
 * init fills). The SDK is not present here, so nothing fills it and a() answers null.
 */
public final class a {
    private static final a INSTANCE = new a();

    private Context context;

    public static a c() {
        return INSTANCE;
    }

    public Context a() {
        return context;
    }
}

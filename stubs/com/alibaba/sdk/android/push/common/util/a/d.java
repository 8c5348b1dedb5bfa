// Stand-in for the push SDK's request kinds (com.alibaba.sdk.android.push.common.util.a.d): each
// has its numeric id a().
package com.alibaba.sdk.android.push.common.util.a;

public enum d {
    CONFIG(1),
    LIST_TAGS(2),
    LIST_ALIASES(3),
    CHECK_PUSH_STATUS(4);

    private final int id;

    d(int id) {
        this.id = id;
    }

    public int a() {
        return id;
    }
}

// Stand-in for the analytics SDK's upload answer (com.alibaba.analytics.core.sync.BizResponse).
package com.alibaba.analytics.core.sync;

public class BizResponse {
    private final boolean success;

    public BizResponse(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

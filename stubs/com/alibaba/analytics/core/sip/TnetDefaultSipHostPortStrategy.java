// Stand-in for the analytics SDK's fixed upload address (com.alibaba.analytics.core.sip.TnetDefaultSipHostPortStrategy):
// there is no fixed address here, so it gives none.
package com.alibaba.analytics.core.sip;

import com.alibaba.analytics.core.sync.BizResponse;
import com.alibaba.analytics.core.sync.ITnetHostPortStrategy;
import com.alibaba.analytics.core.sync.TnetHostPort;

public class TnetDefaultSipHostPortStrategy implements ITnetHostPortStrategy {
    @Override
    public TnetHostPort getTnetHostPort() {
        return null;
    }

    @Override
    public void response(BizResponse response) {
    }
}

// Stand-in for the analytics SDK's list of server addresses (com.alibaba.analytics.core.sip.SipStrategyList).
// No address service is reached here, so the list is empty: no address and a zero count; a
// failed upload moves to the next address, of which there is none.
package com.alibaba.analytics.core.sip;

import com.alibaba.analytics.core.sync.TnetHostPort;

import java.util.ArrayList;
import java.util.List;

public class SipStrategyList {
    private final List<TnetHostPort> hostPorts = new ArrayList<>();
    private int current = 0;

    public TnetHostPort getTnetHostPort() {
        return current < hostPorts.size() ? hostPorts.get(current) : null;
    }

    public int getAmdcSipNumber() {
        return hostPorts.size();
    }

    public void response(boolean success) {
        if (!success && !hostPorts.isEmpty()) {
            current = (current + 1) % hostPorts.size();
        }
    }
}

/*
 * Adapts a SipStrategyList to the ITnetHostPortStrategy interface, forwarding host-port lookups,
 * address counts and success feedback to it. If building the list throws, the field stays null and
 * each method falls back to a neutral answer: a null host port, a count of zero, or an ignored
 * response.
 */
package com.alibaba.analytics.core.sip;

import com.alibaba.analytics.core.sync.BizResponse;
import com.alibaba.analytics.core.sync.ITnetHostPortStrategy;
import com.alibaba.analytics.core.sync.TnetHostPort;
import com.alibaba.analytics.utils.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class TnetAmdcSipHostPortStrategy implements ITnetHostPortStrategy {

    private SipStrategyList sipStrategyList = null;

    @Override
    public TnetHostPort getTnetHostPort() {
        AppMethodBeat.i(44487);
        if (sipStrategyList != null) {
            TnetHostPort ret = sipStrategyList.getTnetHostPort();
            AppMethodBeat.o(44487);
            return ret;
        }
        AppMethodBeat.o(44487);
        return null;
    }

    public TnetAmdcSipHostPortStrategy(){
        AppMethodBeat.i(44484);
        // Any Throwable from construction is caught and logged, so a failed list leaves this
        // strategy usable but inert instead of failing its caller.
        try {
            sipStrategyList = new SipStrategyList();
        } catch (Throwable e) {
            Logger.e();
            sipStrategyList = null;
        }
        AppMethodBeat.o(44484);
    }

    public int getAmdcSipNumber() {
        AppMethodBeat.i(44492);
        if (sipStrategyList != null) {
            int ipcount = sipStrategyList.getAmdcSipNumber();
            AppMethodBeat.o(44492);
            return ipcount;
        }
        AppMethodBeat.o(44492);
        return 0;
    }

    @Override
    public void response(BizResponse resp) {
        AppMethodBeat.i(44490);
        if(sipStrategyList!=null){
            // Only the success flag is passed on; resp is dereferenced without a null check, so
            // callers must pass a non-null response, which TnetSipManager.response ensures by
            // returning early on null.
            sipStrategyList.response(resp.isSuccess());
        }
        AppMethodBeat.o(44490);
    }
}

/*
 * Keeps one process-wide manager that chooses which Tnet host-port strategy to use from
 * SampleSipListener flags. It remembers the choice so response feedback reaches it, and records
 * which kind was chosen. The AMDC strategy wins over the default SIP strategy; each is built
 * lazily on first selection and reused afterwards. Feedback only reaches the strategy stored by
 * the latest getTnetHostPortStrategy call, so selection must come before response.
 */
package com.alibaba.analytics.core.sip;

import com.alibaba.analytics.core.sync.BizResponse;
import com.alibaba.analytics.core.sync.ITnetHostPortStrategy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class TnetSipManager {
    private static TnetSipManager instance = null;

    public static final String TAG_STATIC_TNET_HOST_PORT = "utanalytics_static_tnet_host_port";

    private TnetDefaultSipHostPortStrategy sipStrategy = null;

    private TnetAmdcSipHostPortStrategy amdcSipStrategy = null;

    /**
     * Strategy picked by the most recent selection, or null when neither flag was set; response
     * forwards only to this.
     */
    private ITnetHostPortStrategy tnetHostPortStrategy = null;

    /**
     * Set by each selection: 0 for none, 1 for default SIP, 2 for AMDC SIP.
     */
    private int sipSampleType = 0;

    /**
     * Starts at -1 until setSipCount stores a value; nothing else here changes it.
     */
    private int sipCount = -1;

    public static synchronized TnetSipManager getInstance() {
        AppMethodBeat.i(44463);
        if (null == instance) {
            instance = new TnetSipManager();
        }
        TnetSipManager tnetSipManager = instance;
        AppMethodBeat.o(44463);
        return tnetSipManager;
    }

    public void init() {
        AppMethodBeat.i(44464);
        SampleSipListener.getInstance().init();
        AppMethodBeat.o(44464);
    }

    /*
     * 都未开启时返回null
     */
    public ITnetHostPortStrategy getTnetHostPortStrategy() {
        AppMethodBeat.i(44472);
        // AMDC is checked first, so when both flags are enabled the result is the AMDC strategy
        // with type 2.
        if (SampleSipListener.getInstance().isAmdcSipEnable()) {
            if (amdcSipStrategy == null) {
                amdcSipStrategy = new TnetAmdcSipHostPortStrategy();
            }
            // 加amdc策略，数字为2
            tnetHostPortStrategy = amdcSipStrategy;
            sipSampleType = 2;
            AppMethodBeat.o(44472);
            return tnetHostPortStrategy;
        }
        if (SampleSipListener.getInstance().isSipEnable()) {
            if (sipStrategy == null) {
                sipStrategy = new TnetDefaultSipHostPortStrategy();
            }
            // 加sip策略，数字为1
            tnetHostPortStrategy = sipStrategy;
            sipSampleType = 1;
            AppMethodBeat.o(44472);
            return tnetHostPortStrategy;
        }
        // sip流量未放行，数字为0
        sipSampleType = 0;
        tnetHostPortStrategy = null;
        AppMethodBeat.o(44472);
        return tnetHostPortStrategy;
    }

    public int getSipCount() {
        return sipCount;
    }

    public void setSipCount(int count) {
        this.sipCount = count;
    }

    public int getSipSampleType() {
        return sipSampleType;
    }

    public void response(BizResponse resp) {
        AppMethodBeat.i(44467);
        if (resp == null) {
            AppMethodBeat.o(44467);
            return;
        }
        if (tnetHostPortStrategy != null) {
            tnetHostPortStrategy.response(resp);
        }
        AppMethodBeat.o(44467);
    }

    public int getAmdcSipNumber() {
        AppMethodBeat.i(44476);
        // Returns 0 until AMDC has been selected at least once, because the strategy is only
        // created during selection.
        if (amdcSipStrategy != null) {
            int ipcount = amdcSipStrategy.getAmdcSipNumber();
            AppMethodBeat.o(44476);
            return ipcount;
        }
        AppMethodBeat.o(44476);
        return 0;
    }
}

/*
 * Supplies a JSON strategy string and a network status code through the native cloud-strategy
 * interface. A built-in default JSON sits in a mutable field that the constructor and setStrategy
 * replace only with non-empty text, so outside the dispatch path cloudStrategy returns either that
 * default or the last non-empty value given. currentNetworkStatus checks connectivity afresh on
 * each call. Each method brackets its work with AppMethodBeat.i and AppMethodBeat.o using a
 * matching id, and the three instance methods first ask AndroidInstantRuntime.support about their
 * own id, returning the ipc$dispatch result instead when it holds.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.jni.alc.inter.IALCCloudStrategy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.foundation.network.util.NetworkReachability;

public class CloudStrategyStore implements IALCCloudStrategy {
    private static transient IpChange $ipChange;
    /**
     * Default strategy: four records under "records" and a comma-separated "storge" list naming
     * the same four keys; kept whenever no non-empty replacement arrives.
     */
    public String strategy = "{\n" +
            "  \"records\": {\n" +
            "    \"e\": {\n" +
            "      \"size\": 102400000,\n" +
            "      \"timing\": 7,\n" +
            "      \"groups\": \"paas.main\",\n" +
            "      \"network\": 1\n" +
            "    },\n" +
            "    \"f\": {\n" +
            "      \"size\": 102400000,\n" +
            "      \"timing\": 6,\n" +
            "      \"groups\": \"paas.main\",\n" +
            "      \"network\": 1\n" +
            "    },\n" +
            "    \"w\": {\n" +
            "      \"size\": 51200000,\n" +
            "      \"timing\": 6,\n" +
            "      \"groups\": \"paas.main\",\n" +
            "      \"network\": 1\n" +
            "    },\n" +
            "    \"i\": {\n" +
            "      \"size\": 51200000,\n" +
            "      \"timing\": 6,\n" +
            "      \"groups\": \"paas.main\",\n" +
            "      \"network\": 1\n" +
            "    }\n" +
            "  },\n" +
            "  \"storge\": \"i,w,e,f\"\n" +
            "}\n";

    public CloudStrategyStore(String uts) {
        AppMethodBeat.i(42321);
        // TextUtils.isEmpty treats null and "" alike, so either one keeps the default above.
        if (!TextUtils.isEmpty(uts)) {
            this.strategy = uts;
        }
        AppMethodBeat.o(42321);
    }

    public void setStrategy(String strategy2) {
        AppMethodBeat.i(42327);
        IpChange ipChange = $ipChange;
        // When support holds, the call goes to ipc$dispatch and the assignment is skipped; every
        // branch still ends with the matching AppMethodBeat.o.
        if (AndroidInstantRuntime.support(ipChange, "419221344")) {
            ipChange.ipc$dispatch("419221344", new Object[]{this, strategy2});
            AppMethodBeat.o(42327);
        } else if (!TextUtils.isEmpty(strategy2)) {
            this.strategy = strategy2;
            AppMethodBeat.o(42327);
        } else {
            AppMethodBeat.o(42327);
        }
    }

    @Override // com.autonavi.jni.alc.inter.IALCCloudStrategy
    public String cloudStrategy() {
        AppMethodBeat.i(42324);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "642651409")) {
            String str = (String) ipChange.ipc$dispatch("642651409", new Object[]{this});
            AppMethodBeat.o(42324);
            return str;
        }
        String str2 = this.strategy;
        AppMethodBeat.o(42324);
        return str2;
    }

    @Override // com.autonavi.jni.alc.inter.IALCCloudStrategy
    public int currentNetworkStatus() {
        AppMethodBeat.i(42322);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1763275583")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("1763275583", new Object[]{this})).intValue();
            AppMethodBeat.o(42322);
            return intValue;
        } else if (NetworkReachability.isConnected(AMapAppGlobal.getApplication())) {
            AppMethodBeat.o(42322);
            return 2;
        } else {
            AppMethodBeat.o(42322);
            return 1;
        }
    }
}

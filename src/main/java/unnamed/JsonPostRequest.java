/*
 * A PostRequest whose only change is the content type it reports: getContentType returns
 * "application/json" unless the hook takes over the call.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.core.network.inter.request.PostRequest;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class JsonPostRequest extends PostRequest {
    private static transient IpChange $ipChange;

    @Override // com.autonavi.core.network.inter.request.PostRequest
    public String getContentType() {
        AppMethodBeat.i(82129);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "565661219")) {
            String str = (String) ipChange.ipc$dispatch("565661219", new Object[]{this});
            AppMethodBeat.o(82129);
            return str;
        }
        AppMethodBeat.o(82129);
        // The same constant is returned on every call; nothing here inspects or encodes the
        // request body.
        return "application/json";
    }
}

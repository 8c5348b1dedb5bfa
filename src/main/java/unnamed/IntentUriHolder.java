/*
 * Wraps the data Uri of an Intent and answers host and string queries, with an empty string when
 * the Intent carries no data. The constructor reads the Uri once and sets validUri. getHost and
 * toString check that flag before touching the Uri. Both getters, and toString, first forward to a
 * runtime replacement when AndroidInstantRuntime.support reports one.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class IntentUriHolder {
    private static transient IpChange $ipChange;
    public final Uri uri;
    /**
     * Public and mutable: getHost, isValidUri and toString go by this flag rather than by uri
     * itself, so it must be false whenever uri is null.
     */
    public boolean validUri;

    public IntentUriHolder(Intent intent) {
        AppMethodBeat.i(93847);
        // intent must be non-null. A null getData() simply leaves validUri false.
        this.uri = intent.getData();
        this.validUri = this.uri != null;
        AppMethodBeat.o(93847);
    }

    public String getHost() {
        AppMethodBeat.i(93850);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1253505702")) {
            String result = (String) change.ipc$dispatch("-1253505702", new Object[]{this});
            AppMethodBeat.o(93850);
            return result;
        }
        // Even with a valid Uri the result can be null, because Uri.getHost returns null for a Uri
        // that has no authority, such as mailto:x.
        String host = this.validUri ? this.uri.getHost() : "";
        AppMethodBeat.o(93850);
        return host;
    }

    public boolean isValidUri() {
        AppMethodBeat.i(93851);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1652392778")) {
            boolean result = (Boolean) change.ipc$dispatch("-1652392778", new Object[]{this});
            AppMethodBeat.o(93851);
            return result;
        }
        boolean valid = this.validUri;
        AppMethodBeat.o(93851);
        return valid;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(93860);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1294087142")) {
            String result = (String) change.ipc$dispatch("1294087142", new Object[]{this});
            AppMethodBeat.o(93860);
            return result;
        }
        String str = "";
        // isValidUri is called here rather than reading the field, so a runtime replacement for it
        // also decides this result.
        String result = isValidUri() ? this.uri.toString() : str;
        AppMethodBeat.o(93860);
        return result;
    }
}

/*
 * Reads per-page display settings from a URI's query string. The constructor reads hide_title,
 * open_immersion and hide_progress once into public fields. isPressed and isFocusable turn those
 * strings into booleans, and getTitle reads "title" again on each call. Every query read goes
 * through readQueryParam, and the other PageAdapter overrides return fixed values.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.server.aos.serverkey;
import com.talvovo.common.Page;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class UrlPageConfig extends PageAdapter {
    /**
     * When AndroidInstantRuntime.support accepts this for a method's key string, that method
     * returns what ipc$dispatch gives and skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Raw query strings that may be null or empty; only the exact value "1" turns the matching
     * boolean to false.
     */
    public String hideProgress;
    public String hideTitle;
    public Uri uri;

    /**
     * uri must be non-null, since readQueryParam calls uri.getQueryParameter on it directly.
     */
    public UrlPageConfig(Uri uri) {
        AppMethodBeat.i(40724);
        this.uri = uri;
        this.hideTitle = readQueryParam(uri, "hide_title");
        String readQueryParam = readQueryParam(uri, "open_immersion");
        // open_immersion wins whenever it is non-empty; hide_title is kept only when
        // open_immersion is empty or missing. hide_title=1 with open_immersion=0 leaves hideTitle
        // as "0".
        if (TextUtils.isEmpty(this.hideTitle)) {
            this.hideTitle = readQueryParam;
        } else if (!TextUtils.isEmpty(readQueryParam)) {
            this.hideTitle = readQueryParam;
        }
        this.hideProgress = readQueryParam(uri, "hide_progress");
        AppMethodBeat.o(40724);
    }

    /**
     * Always false unless redirected through $ipChange; isEmpty, isHidden and isSelected below
     * behave the same way.
     */
    @Override
    public boolean isClickable() {
        AppMethodBeat.i(40771);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2011347001")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("2011347001", new Object[]{this})).booleanValue();
            AppMethodBeat.o(40771);
            return booleanValue;
        }
        AppMethodBeat.o(40771);
        return false;
    }

    @Override
    public boolean isEmpty() {
        AppMethodBeat.i(40762);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1888133549")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1888133549", new Object[]{this})).booleanValue();
            AppMethodBeat.o(40762);
            return booleanValue;
        }
        AppMethodBeat.o(40762);
        return false;
    }

    @Override
    public boolean isHidden() {
        AppMethodBeat.i(40759);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1287134838")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1287134838", new Object[]{this})).booleanValue();
            AppMethodBeat.o(40759);
            return booleanValue;
        }
        AppMethodBeat.o(40759);
        return false;
    }

    @Override
    public boolean isSelected() {
        AppMethodBeat.i(40750);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2047395853")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-2047395853", new Object[]{this})).booleanValue();
            AppMethodBeat.o(40750);
            return booleanValue;
        }
        AppMethodBeat.o(40750);
        return false;
    }

    @Override
    public String getTitle() {
        AppMethodBeat.i(40740);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1359480826")) {
            String str = (String) ipChange.ipc$dispatch("1359480826", new Object[]{this});
            AppMethodBeat.o(40740);
            return str;
        }
        // Read from the URI on every call rather than cached; only a null result falls back to the
        // parent title, and an empty string is returned as it is.
        String readQueryParam = readQueryParam(this.uri, "title");
        if (readQueryParam == null) {
            String title = super.getTitle();
            AppMethodBeat.o(40740);
            return title;
        }
        AppMethodBeat.o(40740);
        return readQueryParam;
    }

    @Override
    public ClickableView.ViewClickListener getClickListener() {
        AppMethodBeat.i(40732);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "568611444")) {
            ClickableView.ViewClickListener viewClickListener = (ClickableView.ViewClickListener) ipChange.ipc$dispatch("568611444", new Object[]{this});
            AppMethodBeat.o(40732);
            return viewClickListener;
        }
        // No click listener is ever supplied by this class.
        AppMethodBeat.o(40732);
        return null;
    }

    @Override
    public void onPageResult(int i, Page.ResultType resultType, ValueStore valueStore) {
        AppMethodBeat.i(40844);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2106941007")) {
            ipChange.ipc$dispatch("-2106941007", new Object[]{this, Integer.valueOf(i), resultType, valueStore});
            AppMethodBeat.o(40844);
            return;
        }
        // Adds nothing of its own and only forwards the result to PageAdapter.
        super.onPageResult(i, resultType, valueStore);
        AppMethodBeat.o(40844);
    }

    @Override
    public boolean isFocusable() {
        AppMethodBeat.i(40799);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1605644153")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1605644153", new Object[]{this})).booleanValue();
            AppMethodBeat.o(40799);
            return booleanValue;
        } else if (TextUtils.isEmpty(this.hideProgress)) {
            AppMethodBeat.o(40799);
            return true;
        } else {
            boolean z = !TextUtils.equals(this.hideProgress, "1");
            AppMethodBeat.o(40799);
            return z;
        }
    }

    @Override
    public boolean isPressed() {
        AppMethodBeat.i(40786);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-262795866")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-262795866", new Object[]{this})).booleanValue();
            AppMethodBeat.o(40786);
            return booleanValue;
        } else if (TextUtils.isEmpty(this.hideTitle)) {
            AppMethodBeat.o(40786);
            return true;
        } else {
            boolean z = !TextUtils.equals(this.hideTitle, "1");
            AppMethodBeat.o(40786);
            return z;
        }
    }

    // falls back to parsing the query part against the travel host when the URI itself yields nothing
    public final String readQueryParam(Uri uri, String key) {
        AppMethodBeat.i(40823);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1036851647")) {
            String str2 = (String) ipChange.ipc$dispatch("-1036851647", new Object[]{this, uri, key});
            AppMethodBeat.o(40823);
            return str2;
        }
        String queryParameter = uri.getQueryParameter(key);
        if (TextUtils.isEmpty(queryParameter)) {
            String uriString = uri.toString();
            // With no "?", or one at position 0, the first result (null or empty) is returned
            // unchanged.
            if (uriString.indexOf("?") > 0) {
                String substring = uriString.substring(uriString.indexOf("?") + 1);
                queryParameter = Uri.parse(serverkey.getHostTravel() + "?" + substring).getQueryParameter(key);
            }
        }
        AppMethodBeat.o(40823);
        return queryParameter;
    }
}

/*
 * Rewrites urls using a table of UrlRule handlers keyed by name. addHandler registers a rule or
 * replaces the one under an existing key. resolve returns the conversion from the first rule whose
 * matches accepts the url, or the url unchanged when no rule does.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

public class UrlResolver implements UrlMapper{
    private static transient IpChange $ipChange;
    public HashMap<String, UrlRule> handlers;

    public UrlResolver() {
        AppMethodBeat.i(79201);
        handlers = new HashMap<>();
        AppMethodBeat.o(79201);
    }

    public UrlRule addHandler(String key, UrlRule rule) {
        AppMethodBeat.i(79202);
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change,"863914576")){UrlRule result=(UrlRule)change.ipc$dispatch("863914576",new Object[]{this,key,rule});AppMethodBeat.o(79202);return result;}
        // An empty key or a null rule is ignored and returns null. A newly added key also returns
        // null, so null alone does not tell the caller whether anything was stored.
        if (TextUtils.isEmpty(key) || rule == null) {
            AppMethodBeat.o(79202);
            return null;
        }
        UrlRule previous = handlers.put(key,rule);
        AppMethodBeat.o(79202);
        return previous;
    }

    @Override
    public String resolve(String url) {
        AppMethodBeat.i(79205);
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change,"-1205210580")){String result=(String)change.ipc$dispatch("-1205210580",new Object[]{this,url});AppMethodBeat.o(79205);return result;}
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(79205);
            return "";
        }
        // Rules are tried in HashMap iteration order, which does not follow insertion order, so
        // when two rules both match a url either one may win.
        for (UrlRule rule : handlers.values()) {
            if (rule != null) {
                if (rule.matches(url)) {
                    String s = rule.convert(url);
                    AppMethodBeat.o(79205);
                    return s;
                }
            }
        }
        AppMethodBeat.o(79205);
        return url;
    }

}

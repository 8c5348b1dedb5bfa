/*
 * Rewrites a URL's host using a host-to-host table from CacheSettings. mapUrl extracts the host
 * with Uri, looks it up, and splices the mapped host in through replaceHost. Every miss returns
 * the input unchanged: an empty URL, disabled settings, no host, or no non-empty mapping.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class UrlHostMapper {
    private static transient IpChange $ipChange;

    public UrlHostMapper() {
    }

    public String mapUrl(String url) {
        AppMethodBeat.i(76223);
        if (AndroidInstantRuntime.support($ipChange, "1443922270")) {
            url = (String) $ipChange.ipc$dispatch("1443922270", new Object[]{this, url});
            AppMethodBeat.o(76223);
            return url;
        } else if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(76223);
            return url;
        } else {
            CdnLogConfig.getInstance().isEnabled();
            CacheSettings settings = CacheSettings.getInstance();
            if (!settings.isEnabled()) {
                AppMethodBeat.o(76223);
                return url;
            }
            // getMappings() is used without a null check, so it must return a map whenever the
            // settings are enabled.
            Map<String, String> mappings = settings.getMappings();
            String host = extractHost(url);
            if (TextUtils.isEmpty(host)) {
                AppMethodBeat.o(76223);
                return url;
            }
            String mappedHost = mappings.get(host);
            if (TextUtils.isEmpty(mappedHost)) {
                AppMethodBeat.o(76223);
                return url;
            } else {
                ComponentRegistry.getApplicationContext();
                String mappedUrl = replaceHost(url, host, mappedHost);
                CdnLogConfig.getInstance().isEnabled();
                AppMethodBeat.o(76223);
                return mappedUrl;
            }
        }
    }

    public final String extractHost(String url) {
        AppMethodBeat.i(76224);
        if (AndroidInstantRuntime.support($ipChange, "1852699994")) {
            url = (String) $ipChange.ipc$dispatch("1852699994", new Object[]{this, url});
            AppMethodBeat.o(76224);
            return url;
        }
        // getHost() gives null for a string with no authority, such as a relative path, and mapUrl
        // then returns the URL unchanged.
        url = Uri.parse(url).getHost();
        AppMethodBeat.o(76224);
        return url;
    }

    public final String replaceHost(String url, String host, String mappedHost) {
        AppMethodBeat.i(76225);
        if (AndroidInstantRuntime.support($ipChange, "-747415772")) {
            url = (String) $ipChange.ipc$dispatch("-747415772", new Object[]{this, url, host, mappedHost});
            AppMethodBeat.o(76225);
            return url;
        }
        // Only the host inside the authority is replaced, taken literally and after any user info.
        String authority = Uri.parse(url).getEncodedAuthority();
        int authorityIndex = authority == null ? -1 : url.indexOf("//" + authority);
        int hostIndex = authorityIndex < 0 ? -1 : authorityIndex + 2 + authority.lastIndexOf('@') + 1;
        // If the text at that position does not literally match host, the URL is returned
        // untouched; the same text in the path or query is never replaced.
        if (hostIndex >= 0 && url.startsWith(host, hostIndex)) {
            url = url.substring(0, hostIndex) + mappedHost + url.substring(hostIndex + host.length());
        }
        AppMethodBeat.o(76225);
        return url;
    }
}

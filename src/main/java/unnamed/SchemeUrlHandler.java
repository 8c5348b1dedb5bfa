/*
 * Checks whether a URL matches the page given by a PageHost. intercept strips the configured
 * scheme prefix, pulls the path and pageid parameter values, URL-decodes them and asks
 * PageNavigator.matchesPage to compare them with pageHost. The boolean it returns is the result. A
 * null host, an empty URL or a malformed escape gives false.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URLDecoder;

public class SchemeUrlHandler implements UrlInterceptor2 {
    private static transient IpChange $ipChange;

    @Override
    public boolean intercept(String str, PageHost pageHost) {
        AppMethodBeat.i(90753);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1717628284")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("1717628284", new Object[]{this, str, pageHost})).booleanValue();
            AppMethodBeat.o(90753);
            return result;
        }
        // TextUtils.isEmpty covers both a null and an empty URL, so neither reaches the scheme
        // check.
        if (pageHost == null || TextUtils.isEmpty(str)) {
            AppMethodBeat.o(90753);
            return false;
        }
        String scheme = SchemeConfig.scheme;
        // Both stay null when the URL lacks the scheme prefix or these parameters, and are passed
        // on as null.
        String str2 = null;
        String str3 = null;
        // Reads the "path" and "pageid" parameters that follow the scheme prefix
        if (str.startsWith(scheme) && str.length() > scheme.length()) {
            String substring = str.substring(scheme.length());
            if (substring == null) {
                AppMethodBeat.o(90753);
                return false;
            }
            // Splits on "&" only: "path=a%2Fb&pageid=7" gives path "a%2Fb" and pageid "7". If a
            // key repeats, the later value overwrites the earlier one.
            String[] split = substring.split("&");
            if (split == null || split.length <= 0) {
                AppMethodBeat.o(90753);
                return false;
            }
            for (String str4 : split) {
                if (str4.startsWith("path=")) {
                    // 5 and 7 are the lengths of "path=" and "pageid=", so only the value remains.
                    str2 = str4.substring(5);
                } else if (str4.startsWith("pageid=")) {
                    str3 = str4.substring(7);
                }
            }
        }
        String path;
        String pageId;
        try {
            // Null or empty values are kept as they are. Others are decoded with the platform
            // default charset, so "a%2Fb" becomes "a/b".
            path = TextUtils.isEmpty(str2) ? str2 : URLDecoder.decode(str2);
            pageId = TextUtils.isEmpty(str3) ? str3 : URLDecoder.decode(str3);
        } catch (IllegalArgumentException e) {
            AppMethodBeat.o(90753);
            return false;
        }
        // The result rests on matchesPage alone, and path or pageId may still be null here.
        boolean matchesPage = PageNavigator.matchesPage(pageHost, path, pageId);
        AppMethodBeat.o(90753);
        return matchesPage;
    }
}

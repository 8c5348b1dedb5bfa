/*
 * Joins two path parts so that exactly one separator falls between them, whether each part already
 * has a separator or not.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public class PathUtils2 {
    private static transient IpChange $ipChange;

    public static String joinPath(String str, String str2) {
        AppMethodBeat.i(76937);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1172817948")) {
            String str3 = (String) ipChange.ipc$dispatch("-1172817948", new Object[]{str, str2});
            AppMethodBeat.o(76937);
            return str3;
        } else if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(76937);
            return str2;
        } else if (TextUtils.isEmpty(str2)) {
            AppMethodBeat.o(76937);
            return str;
        } else {
            // Join with exactly one separator between the two parts
            char charAt = str.charAt(str.length() - 1);
            char charAt2 = str2.charAt(0);
            // When both sides have a separator, the second part's leading one is dropped, so a/
            // and /b give a/b.
            if (charAt == File.separatorChar && charAt2 == File.separatorChar) {
                String str5 = str + str2.substring(1);
                AppMethodBeat.o(76937);
                return str5;
            } else if (charAt == File.separatorChar || charAt2 == File.separatorChar) {
                String str6 = str + str2;
                AppMethodBeat.o(76937);
                return str6;
            } else {
                // When neither side has one, a separator is inserted, so a and b give a/b.
                String str7 = str + File.separatorChar + str2;
                AppMethodBeat.o(76937);
                return str7;
            }
        }
    }
}

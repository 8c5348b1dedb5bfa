/*
 * Joins the elements of an array or a list into one string, with the separator placed only between
 * elements. Both overloads follow the same steps.
 */
package com.autonavi.aps.protocol.aps.common.codec2;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public final class StringJoiner {
    private static transient IpChange $ipChange;

    public static String join(Object[] objArr, String str) {
        AppMethodBeat.i(81625);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "738518415")) {
            String str2 = (String) ipChange.ipc$dispatch("738518415", new Object[]{objArr, str});
            AppMethodBeat.o(81625);
            return str2;
        }
        StringBuilder sb = new StringBuilder();
        // The first element is appended without a leading separator, so an empty input yields ""
        // and a single element comes back alone.
        if (objArr.length > 0) {
            sb.append(objArr[0]);
        }
        for (int i = 1; i < objArr.length; i++) {
            Object obj = objArr[i];
            // From the second element on, null is written as empty text. {"a", null, "c"} with ","
            // gives "a,,c".
            if (obj == null) {
                obj = "";
            }
            sb.append(str);
            sb.append(obj);
        }
        String sb2 = sb.toString();
        AppMethodBeat.o(81625);
        return sb2;
    }

    public static String join(List<String> list, String str) {
        AppMethodBeat.i(81628);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1113809787")) {
            String str2 = (String) ipChange.ipc$dispatch("1113809787", new Object[]{list, str});
            AppMethodBeat.o(81628);
            return str2;
        }
        StringBuilder sb = new StringBuilder();
        // Same rule as the array overload: a separator goes only before each element after the
        // first.
        if (list.size() > 0) {
            sb.append(list.get(0));
        }
        for (int i = 1; i < list.size(); i++) {
            String str3 = list.get(i);
            // Null list entries after the first become "", so the separator still appears size
            // minus one times.
            if (str3 == null) {
                str3 = "";
            }
            sb.append(str);
            sb.append(str3);
        }
        String sb2 = sb.toString();
        AppMethodBeat.o(81628);
        return sb2;
    }
}

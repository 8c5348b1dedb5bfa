/*
 * Static log sink shared by every LocationLogger. init reads five boolean flags from the "pref"
 * store, each false by default, configures the sc instance obtained for b.a() with the context and
 * four of those flags, and caches rj.o(context) as deviceId. writeInfo and writeError wrap the
 * message as JSON under "content" and hand it with deviceId to sb.a or sb.b before passing the
 * result to sc. Failures in these methods are caught and printed, so they do not reach the caller;
 * flush has no such guard.
 */
package com.amap.api.col.gather;

import android.content.Context;

import com.amap.api.col.gather.rj;
import com.amap.api.col.gather.sb;
import com.amap.api.col.gather.sc;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public final class LogWriter
{
    private static boolean fileUpload = false;
    /**
     * Keeps its initial value until init succeeds, so earlier writes carry that value.
     */
    private static String deviceId = "";

    public static void init(Context context)
    {
        AppMethodBeat.i(101094);
        try
        {
            boolean exceptionEnabled = com.autonavi.aps.amapapi.utils.i.a(context, "pref", "exception", false);
            boolean iguEnabled = com.autonavi.aps.amapapi.utils.i.a(context, "pref", "igu", false);
            boolean iwEnabled = com.autonavi.aps.amapapi.utils.i.a(context, "pref", "iw", false);
            boolean iuEnabled = com.autonavi.aps.amapapi.utils.i.a(context, "pref", "iu", false);
            fileUpload = com.autonavi.aps.amapapi.utils.i.a(context, "pref", "fu", false);
            sc.a(com.autonavi.aps.amapapi.utils.b.a()).a(context);
            sc.a(com.autonavi.aps.amapapi.utils.b.a()).a(exceptionEnabled, iguEnabled, iwEnabled, iuEnabled, null);
            deviceId = rj.o(context);
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        AppMethodBeat.o(101094);
    }

    public static void writeError(String message)
    {
        AppMethodBeat.i(101096);
        try
        {
            JSONObject content = new JSONObject();
            // For example "e#Net#fail" becomes {"content":"e#Net#fail"}.
            content.put("content", message);
            sc.a(com.autonavi.aps.amapapi.utils.b.a()).a(sb.b(deviceId, content.toString()));
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        AppMethodBeat.o(101096);
    }

    public static void writeInfo(String message)
    {
        AppMethodBeat.i(101095);
        try
        {
            JSONObject content = new JSONObject();
            content.put("content", message);
            sc.a(com.autonavi.aps.amapapi.utils.b.a()).a(sb.a(deviceId, content.toString()));
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        AppMethodBeat.o(101095);
    }

    /**
     * Replaces the flags from init at runtime, and also passes fileUploadEnabled to sc.
     */
    public static void setOptions(boolean exceptionEnabled, boolean iguEnabled, boolean iwEnabled, boolean iuEnabled, boolean fileUploadEnabled)
    {
        AppMethodBeat.i(101097);
        try
        {
            fileUpload = fileUploadEnabled;
            sc.a(com.autonavi.aps.amapapi.utils.b.a()).a(exceptionEnabled, iguEnabled, iwEnabled, iuEnabled, null);
            sc.a(com.autonavi.aps.amapapi.utils.b.a()).a(fileUploadEnabled);
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        AppMethodBeat.o(101097);
    }

    public static void flush()
    {
        AppMethodBeat.i(101098);
        sc.a(com.autonavi.aps.amapapi.utils.b.a()).b();
        AppMethodBeat.o(101098);
    }
}

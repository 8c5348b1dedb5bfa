/*
 * Receives performance issues as a Matrix plugin listener and forwards two kinds of them to
 * AlcLogger. onReportIssue lets the superclass handle each issue first and then routes it by tag.
 * Start-up issues are logged at once. Slow-method issues are logged only from a ServiceProxy
 * callback, which supplies a page name that is added to the issue's JSON. Every non-null issue,
 * routed or not, is also written to Logs.e.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.utils.Logs;
import com.tencent.matrix.plugin.DefaultPluginListener;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceReportListener extends DefaultPluginListener {
    private static transient IpChange $ipChange;

    public PerformanceReportListener(Context context) {
        super(context);
    }

    public final void handleEvilMethod(Issue issue) {
        AppMethodBeat.i(6215);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1686341579")) {
            ipChange.ipc$dispatch("-1686341579", new Object[]{this, issue});
            AppMethodBeat.o(6215);
            return;
        }
        // A null content means no callback is registered and nothing is sent to AlcLogger for this
        // issue.
        final JSONObject content = issue.getContent();
        if (content != null) {
            ServiceProxy.registerListener(new CacheService.ReportCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onResult(String str) {
                    AppMethodBeat.i(6123);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1512285734")) {
                        ipChange.ipc$dispatch("-1512285734", new Object[]{this, str});
                        AppMethodBeat.o(6123);
                        return;
                    }
                    try {
                        // The page name passed back by ServiceProxy is stored under "ajxPage"
                        // before the JSON is serialized; if put throws a JSONException, the log
                        // call is skipped silently.
                        content.put("ajxPage", str);
                        AlcLogger.logTracedWithExtra("info", "PerformanceMonitor", "EvilMethod", "", content.toString(), ServiceProxy.getCurrentValue());
                    } catch (JSONException e) {
                    }
                    AppMethodBeat.o(6123);
                }
            });
        }
        AppMethodBeat.o(6215);
    }

    public final void handleStartUp(Issue issue) {
        AppMethodBeat.i(6280);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1009064493")) {
            ipChange.ipc$dispatch("1009064493", new Object[]{this, issue});
            AppMethodBeat.o(6280);
            return;
        }
        JSONObject content = issue.getContent();
        if (content != null) {
            AlcLogger.logTracedWithExtra("info", "PerformanceMonitor", "StartUp", "", content.toString(), ServiceProxy.getCurrentValue());
        }
        AppMethodBeat.o(6280);
    }

    @Override
    public void onReportIssue(Issue issue) {
        AppMethodBeat.i(6209);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1544271774")) {
            ipChange.ipc$dispatch("-1544271774", new Object[]{this, issue});
            AppMethodBeat.o(6209);
            return;
        }
        super.onReportIssue(issue);
        // super.onReportIssue has already run, so even a null issue reaches the superclass before
        // this early return.
        if (issue == null) {
            AppMethodBeat.o(6209);
            return;
        }
        String tag = issue.getTag();
        // Tags other than these two skip AlcLogger and only reach Logs.e below.
        if (tag.equals("Trace_StartUp")) {
            handleStartUp(issue);
        } else if (tag.equals("Trace_EvilMethod")) {
            handleEvilMethod(issue);
        }
        Logs.e("Performance-TraceManager", issue.toString());
        AppMethodBeat.o(6209);
    }
}

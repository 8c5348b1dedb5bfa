/*
 * Static entry point for page bookkeeping. Most methods forward a page host, and sometimes a
 * listener, to ComponentRegistry's primary or secondary maps, while the current page is kept here
 * as a weak reference. addPageListener writes to the primary map and removePageContext removes
 * from it; bindPageRoute writes to the secondary map and addPageContext removes from it.
 * getPageContext returns the registry's default key, the same value that DialogJsAction compares a
 * bridge's page context against.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

public class PageRegistry {

    private static transient IpChange $ipChange;
    /**
     * A weak reference, so holding the current page here does not keep it from being
     * garbage-collected.
     */
    public static WeakReference<PageHost2> pageRef;

    public static void addPageContext(PageHost pageActivity) {
        AppMethodBeat.i(96515);
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "316562517")) {

            ipChange.ipc$dispatch("316562517", new Object[]{pageActivity});
            AppMethodBeat.o(96515);
            return;
        }

        ComponentRegistry.removeFromSecondaryMap(pageActivity);
        AppMethodBeat.o(96515);
    }

    public static void removePageContext(PageHost pageActivity) {
        AppMethodBeat.i(96512);
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "1945466581")) {

            ipChange.ipc$dispatch("1945466581", new Object[]{pageActivity});
            AppMethodBeat.o(96512);
            return;
        }

        ComponentRegistry.removeFromPrimaryMap(pageActivity);
        AppMethodBeat.o(96512);
    }

    public static void bindPageRoute(PageHost pageActivity, ActivityLifecycleListener activity) {
        AppMethodBeat.i(96513);
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "1270360578")) {

            ipChange.ipc$dispatch("1270360578", new Object[]{pageActivity, activity});
            AppMethodBeat.o(96513);
            return;
        }

        ComponentRegistry.putSecondary(pageActivity, activity);
        AppMethodBeat.o(96513);
    }

    @Deprecated
    @Nullable
    public static PageHost getPageContext() {
        AppMethodBeat.i(96502);
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-1952420237")) {

            PageHost pageActivity = (PageHost) ipChange.ipc$dispatch("-1952420237", new Object[0]);
            AppMethodBeat.o(96502);
            return pageActivity;
        }

        // Reads the default key on each call, so the result follows ComponentRegistry and not
        // pageRef.
        PageHost pageActivity = ComponentRegistry.getDefaultKey();
        AppMethodBeat.o(96502);
        return pageActivity;
    }

    @Nullable
    public static PageHost2 getCurrentPage() {
        AppMethodBeat.i(96517);
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-1418052463")) {

            PageHost2 basePage = (PageHost2) ipChange.ipc$dispatch("-1418052463", new Object[0]);
            AppMethodBeat.o(96517);
            return basePage;
        }

        WeakReference<PageHost2> ref = pageRef;
        // Null until setCurrentPage has stored a page.
        if (ref == null) {
            AppMethodBeat.o(96517);
            return null;
        }

        // get() also returns null once the page has been collected, so callers must handle null
        // even after a set.
        PageHost2 basePage = ref.get();
        AppMethodBeat.o(96517);
        return basePage;
    }

    public static void setCurrentPage(@Nullable PageHost2 basePage) {
        AppMethodBeat.i(96516);
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "699465227")) {

            ipChange.ipc$dispatch("699465227", new Object[]{basePage});
            AppMethodBeat.o(96516);
            return;
        }

        // A null argument is ignored rather than clearing the reference, so the previous page
        // stays current until it is replaced or collected.
        if (basePage != null) {
            pageRef = new WeakReference<>(basePage);
        }

        AppMethodBeat.o(96516);
    }

    public static void addPageListener(PageHost pageActivity, Lifecycle2 functionListener) {
        AppMethodBeat.i(96508);
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-1477843630")) {

            ipChange.ipc$dispatch("-1477843630", new Object[]{pageActivity, functionListener});
            AppMethodBeat.o(96508);
            return;
        }

        ComponentRegistry.putPrimary(pageActivity, functionListener);
        AppMethodBeat.o(96508);
    }
}

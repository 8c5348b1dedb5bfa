package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.pages.fragmentcontainer.page.PageTheme;
import com.talvovo.pages.framework.Pages;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

/**
 * Hosts the activity's pages: a Pages stack in the page container, whose entries are of the page
 * class given here, each holding one AbstractBasePage. The view layer stack above the pages is
 * kept alongside. The newest host becomes the current one of PageRegistry. Each method pairs
 * AppMethodBeat.o with the id it passed to i, on every return path.
 */
public class PageHost2 implements HostContainer {
    private static transient IpChange $ipChange;
    public final Activity activity;
    public final Class<? extends Page2> pageClass;
    public final ViewLayerStack layerStack;
    public final Pages pages;

    public PageHost2(Activity activity, ViewGroup container, Class<? extends Page2> pageClass, ViewLayerStack layerStack) {
        AppMethodBeat.i(99961);
        this.activity = activity;
        this.pageClass = pageClass;
        this.layerStack = layerStack;
        this.pages = new Pages(activity, LayoutInflater.from(activity), container, null);
        // Every page of the stack is attached with this host, so its page can reach it.
        this.pages.dispatchEvent(this);
        PageRegistry.setCurrentPage(this);
        AppMethodBeat.o(99961);
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * The activity drives the stack through start, stop, pause, resume and destroy.
     */
    public Pages getLifecycle() {
        return this.pages;
    }

    public RouteStack getStack() {
        return Pages.getManager(this.pages);
    }

    public PluginRegistry getPluginRegistry() {
        return this.pages.getHost();
    }

    /**
     * Where pages are closed (load) and leave their results (dispatch).
     */
    public PluginRegistry getPageStack() {
        return this.pages.getHost();
    }

    /**
     * Opens a page of class cls with the values data. parent, when given, names the page that
     * opened it and the request code its result goes back with.
     */
    public void launchPage(Class<?> cls, ValueStore data, IndexedEntry parent) {
        AppMethodBeat.i(99963);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1203576417")) {
            ipChange.ipc$dispatch("-1203576417", new Object[]{this, cls, data, parent});
            AppMethodBeat.o(99963);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("CUSCTOM_BUNDLE", data);
        // Flag 1 pushes a new entry on top of the stack; flag 16 pushes one that leaves the pages
        // beneath it shown.
        int flags = PageTheme.Transparent.class.isAssignableFrom(cls) ? 16 : 1;
        // A range set on the values asks for other flags (see PageNavigator: 4 goes back to the
        // page of that class, the range's limit counting the pages from the top).
        if (data != null && data.getOffset() != 0) {
            flags = data.getOffset();
            params.put("PAGE_COUNT", data.getLimit());
        }
        this.pages.getHost().register(this.pageClass, flags, new ComponentConfig(cls, params), parent, null);
        AppMethodBeat.o(99963);
    }

    public void openPage(Class<?> cls, ValueStore data) {
        AppMethodBeat.i(99965);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1517862005")) {
            ipChange.ipc$dispatch("1517862005", new Object[]{this, cls, data});
            AppMethodBeat.o(99965);
            return;
        }
        launchPage(cls, data, null);
        AppMethodBeat.o(99965);
    }

    /**
     * Opens the page whose class the class resolver finds for name.
     */
    public void registerNamed(String name, ValueStore data) {
        AppMethodBeat.i(99967);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-604313290")) {
            ipChange.ipc$dispatch("-604313290", new Object[]{this, name, data});
            AppMethodBeat.o(99967);
            return;
        }
        Class<?> cls = PageNavigator.findPageClass(name);
        if (cls != null) {
            openPage(cls, data);
        }
        AppMethodBeat.o(99967);
    }

    public void registerTyped(Class<?> cls, ValueStore data) {
        AppMethodBeat.i(99969);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2062290671")) {
            ipChange.ipc$dispatch("2062290671", new Object[]{this, cls, data});
            AppMethodBeat.o(99969);
            return;
        }
        openPage(cls, data);
        AppMethodBeat.o(99969);
    }
}

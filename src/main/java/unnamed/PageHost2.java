package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvovo.pages.framework.Pages;

import java.util.HashMap;

/**
 * Hosts the activity's pages: a Pages stack in the page container, whose entries are of the page
 * class given here, each holding one AbstractBasePage. The view layer stack above the pages is
 * kept alongside. The newest host becomes the current one of PageRegistry.
 */
public class PageHost2 implements HostContainer {
    public final Activity activity;
    public final Class<? extends Page2> pageClass;
    public final ViewLayerStack layerStack;
    public final Pages pages;

    public PageHost2(Activity activity, ViewGroup container, Class<? extends Page2> pageClass, ViewLayerStack layerStack) {
        this.activity = activity;
        this.pageClass = pageClass;
        this.layerStack = layerStack;
        this.pages = new Pages(activity, LayoutInflater.from(activity), container, null);
        // Every page of the stack is attached with this host, so its page can reach it.
        this.pages.dispatchEvent(this);
        PageRegistry.setCurrentPage(this);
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

    public ViewLayerStack getLayerStack() {
        return this.layerStack;
    }

    /**
     * Opens a page of class cls with the values data. parent, when given, names the page that
     * opened it and the request code its result goes back with.
     */
    public void launchPage(Class<?> cls, ValueStore data, IndexedEntry parent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("CUSCTOM_BUNDLE", data);
        // Flag 1 pushes a new entry on top of the stack.
        this.pages.getHost().register(this.pageClass, 1, new ComponentConfig(cls, params), parent, null);
    }

    public void openPage(Class<?> cls, ValueStore data) {
        launchPage(cls, data, null);
    }

    /**
     * Opens the page whose class the class resolver finds for name.
     */
    public void registerNamed(String name, ValueStore data) {
        Class<?> cls = PageNavigator.findPageClass(name);
        if (cls != null) {
            openPage(cls, data);
        }
    }

    public void registerTyped(Class<?> cls, ValueStore data) {
        openPage(cls, data);
    }
}

/*
 * Looks up navigation pages through the host that PageRegistry reports as current and that host's
 * plugin registry. Each method repeats the same walk: get the current host, get its plugin
 * registry, then read the current entry, the item list, one position or the page class. Only
 * entries that are ComponentEntry instances yield a PageHost. Configuration changes fan out to
 * every listed host that implements ConfigAwareView. A missing host, registry or list at any step
 * makes the method return null or do nothing.
 */
package unnamed;

import android.content.res.Configuration;

import java.util.ArrayList;

/**
 * 导航页工具类
 */
public final class NaviPageUtils {


    public static PageHost getCurrentPage() {
        Page2 currentPage = null;
        PageHost2 hostDelegate = PageRegistry.getCurrentPage();
        if (hostDelegate == null) {
            return null;
        }
        // Any exception from the registry lookup is swallowed, so a failure here ends in a null
        // result rather than propagating.
        try {
            PluginRegistry pluginRegistry = hostDelegate.getPluginRegistry();
            if (pluginRegistry != null) {
                currentPage = pluginRegistry.getCurrent();
            }

        } catch (Exception e) {
        }
        // The instanceof test already rejects null, so a current page that is not a ComponentEntry
        // also gives null.
        if (currentPage!= null && currentPage instanceof ComponentEntry) {
            return ((ComponentEntry) currentPage).getHost();
        }
        return null;
    }


    /**
     * Returns the registry's own list as handed back, or null when there is no current host or no
     * plugin registry.
     */
    public static ArrayList<Page2> getPages() {
        ArrayList<Page2> pages = null;
        PageHost2 hostDelegate = PageRegistry.getCurrentPage();
        if (hostDelegate == null) {
            return null;
        }

        PluginRegistry pluginRegistry = hostDelegate.getPluginRegistry();
        if (pluginRegistry != null) {
            pages = pluginRegistry.getItems();
        }
        return pages;
    }


    public static PageHost getPageAt(int position) {
        Page2 currentPage = null;
        PageHost2 hostDelegate = PageRegistry.getCurrentPage();
        if (hostDelegate == null) {
            return null;
        }

        PluginRegistry pluginRegistry = hostDelegate.getPluginRegistry();
        ArrayList<Page2> pages = null;
        if (pluginRegistry != null) {
            pages = pluginRegistry.getItems();
        }
        // Positions at or beyond the size yield null; with three pages, position 3 gives null
        // while position 2 returns the last entry.
        if (pages != null && position < pages.size()) {
            currentPage = pages.get(position);
        }

        if (currentPage!= null && currentPage instanceof ComponentEntry) {
            return ((ComponentEntry) currentPage).getHost();
        }
        return null;
    }
    public static Class<?> getPageClass() {
        PageHost2 hostDelegate = PageRegistry.getCurrentPage();
        if (hostDelegate == null) {
            return null;
        }
        // As in getCurrentPage, exceptions are swallowed and the method falls through to null.
        try {
            PluginRegistry pluginRegistry = hostDelegate.getPluginRegistry();
            if (pluginRegistry != null) {
                return pluginRegistry.getPageClass();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static void dispatchConfigurationChanged(Configuration configuration) {
        PageHost2 hostDelegate = PageRegistry.getCurrentPage();
        if (hostDelegate == null) {
            return;
        }

        PluginRegistry pluginRegistry = hostDelegate.getPluginRegistry();
        ArrayList<Page2> pages = null;
        if (pluginRegistry != null) {
            pages = pluginRegistry.getItems();
        }

        if (pages == null) {
            return;
        }

        // Entries that are not ComponentEntry, and hosts that are null or not ConfigAwareView, are
        // skipped silently; the loop continues to the remaining pages.
        for (Page2 page : pages) {
            if (!(page instanceof ComponentEntry)) {
                continue;
            }
            PageHost host = ((ComponentEntry) page).getHost();
            if (host != null && (host instanceof ConfigAwareView)) {
                ((ConfigAwareView) host).onConfigurationChanged(configuration);
            }
        }
    }

}

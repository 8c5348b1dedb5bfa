/*
 * Keeps one process-wide registry of five component slots, filled by registerComponents according
 * to each component's runtime type. A component may fill several slots, a later registration
 * replaces an earlier one in the same slot, and getters return null for slots never filled.
 */
package unnamed;

public class PatchModules {
    public volatile static PatchModules instance = null;

    public AppConfig appConfig;
    public PageLinkHandler pageLinkHandler;
    public JsCallbackHandler jsCallbackHandler;
    public JsPluginInterface jsPlugin;
    public RouteComponent routeComponent;


    public static PatchModules getInstance() {
        if (instance == null) {
            synchronized (PatchModules.class) {
                if (instance == null) {
                    instance = new PatchModules();
                }
            }
        }

        return instance;
    }


    /**
     * Independent ifs, not else-if, let one object fill every interface it implements. A null
     * entry matches no instanceof check and is skipped.
     */
    public void registerComponents(BaseInterface... components) {
        for (BaseInterface component : components) {
            if (component instanceof AppConfig) {
                appConfig = (AppConfig) component;
            }
            if (component instanceof PageLinkHandler) {
                pageLinkHandler = (PageLinkHandler) component;
            }
            if (component instanceof JsCallbackHandler) {
                jsCallbackHandler = (JsCallbackHandler) component;
            }
            if (component instanceof JsPluginInterface) {
                jsPlugin = (JsPluginInterface) component;
            }
            if (component instanceof RouteComponent) {
                routeComponent = (RouteComponent) component;
            }
        }
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /** The launch configuration under the name the dump-crash source asks for it. */
    public AppConfig getDyComponent() {
        return getAppConfig();
    }

    public PageLinkHandler getPageLinkHandler() {
        return pageLinkHandler;
    }

    public JsCallbackHandler getJsCallbackHandler() {
        return jsCallbackHandler;
    }

    public JsPluginInterface getJsPlugin() {
        return jsPlugin;
    }

    public RouteComponent getRouteComponent() {
        return routeComponent;
    }
}

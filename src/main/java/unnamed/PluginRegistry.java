package unnamed;

import java.util.ArrayList;

/**
 * Tracks Page2 pages. It exposes the current page, the page class and all items, and registers,
 * dispatches and loads page components using request codes, configs and callbacks.
 */
public abstract interface PluginRegistry
{
  public abstract Page2 getCurrent();
  
  public abstract Class<?> getPageClass();
  
  public abstract void dispatch(WeakViewHolder holder, int requestCode, ComponentConfig config);
  
  public abstract void load(WeakViewHolder holder, ComponentCallback callback);
  
  public abstract void register(Class<? extends Page2> pageClass, int requestCode, ComponentConfig config, IndexedEntry entry, ComponentCallback callback);
  
  public abstract ArrayList<Page2> getItems();
}

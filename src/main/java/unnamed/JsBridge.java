package unnamed;

/**
 * Extends BaseBridge with a named permission check, flag-driven request handling and MediaItem
 * serialization.
 */
public abstract interface JsBridge
  extends BaseBridge
{
  public abstract boolean checkPermission(String name, String permission);
  
  public abstract void handleRequest(FeatureFlags flags, BridgeCallback callback);
  
  public abstract String serialize(MediaItem item);
}

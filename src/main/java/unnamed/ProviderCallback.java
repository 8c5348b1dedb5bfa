package unnamed;

/**
 * Receives a PageResult registered either under a string name or under a class.
 */
public interface ProviderCallback {
    void registerNamed(String str, PageResult valueStore);

    void registerTyped(Class<?> cls, PageResult valueStore);
}

package unnamed;

/**
 * Receives a ValueStore registered either under a string name or under a class.
 */
public interface ProviderCallback {
    void registerNamed(String str, ValueStore valueStore);

    void registerTyped(Class<?> cls, ValueStore valueStore);
}

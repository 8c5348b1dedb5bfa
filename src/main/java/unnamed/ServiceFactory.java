package unnamed;

/**
 * Resolves a service type to the class that implements it, or null.
 */
public interface ServiceFactory {
    <T> Class<? extends T> resolve(Class<T> serviceClass);
}

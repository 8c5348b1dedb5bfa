package unnamed;

/**
 * Hands out a data object for one use and releases what it holds afterwards; a factory makes
 * wrappers for one data class.
 */
public interface ObjectWrapper<T> {
    T get();

    void release();

    interface Factory<T> {
        ObjectWrapper<T> build(T data);

        Class<T> dataClass();
    }
}

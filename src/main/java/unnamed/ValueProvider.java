package unnamed;

/**
 * A value that the heap monitor asks for when it needs it, such as the version name its dumps
 * are filed under.
 */
public interface ValueProvider {
    Object invoke();
}

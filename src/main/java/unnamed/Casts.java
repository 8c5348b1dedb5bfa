/*
 * Unchecked generic cast that returns the same object typed as whatever T the caller expects.
 */
package unnamed;

public final class Casts {
    public static <T> T cast(Object obj) {
        return (T) obj;
    }
}

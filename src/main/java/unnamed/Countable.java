/*
 * Abstract base whose subclasses each report one integer through count().
 */
package unnamed;

public abstract class Countable {
    public Countable() {}

    public abstract int count();
}

/*
 * Contract for objects that can report whether they are active.
 */
package unnamed;

public interface Checkable {
    boolean isActive();
}

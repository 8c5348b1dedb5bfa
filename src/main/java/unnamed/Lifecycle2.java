/*
 * Declares two no-argument callbacks, reset and release, for implementers.
 */
package unnamed;

public interface Lifecycle2 {

    void reset();

    void release();
}

/*
 * Exposes a PageHost from whatever object implements it.
 */
package unnamed;

public interface PageHostProvider {
    PageHost getPageHost();
}

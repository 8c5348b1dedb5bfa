package unnamed;

/**
 * Told once a page has been loaded into its view.
 */
public interface PageLoadCallback {
    void onPageLoaded();
}

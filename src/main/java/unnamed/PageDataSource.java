package unnamed;

/**
 * Told when the splash is done with its page data: the status says how it ended.
 */
public interface PageDataSource {
    void onDataReady(int status);
}

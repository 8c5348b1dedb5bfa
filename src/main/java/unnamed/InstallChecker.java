package unnamed;

/**
 * Says whether the update package is already downloaded, so it only needs installing.
 */
public interface InstallChecker {
    boolean isDownloaded();
}

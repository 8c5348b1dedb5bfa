package unnamed;

/**
 * A container of pages that the downloader can report to.
 */
public interface HostContainer {
}

package unnamed;

/**
 * A page shown for a url, such as an AJX page: scheme links find it again by its url and its
 * page id.
 */
public interface UrlPage {
    String getUrl();

    String getPageId();
}

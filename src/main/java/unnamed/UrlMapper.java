package unnamed;

/**
 * Turns a url into the one to load.
 */
public interface UrlMapper {
    String resolve(String url);
}

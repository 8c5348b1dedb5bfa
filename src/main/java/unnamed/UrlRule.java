package unnamed;

/**
 * One url rewrite: whether it applies to a url, and the url it gives.
 */
public interface UrlRule {
    boolean matches(String url);

    String convert(String url);
}

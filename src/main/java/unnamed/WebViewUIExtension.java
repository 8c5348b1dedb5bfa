package unnamed;

/**
 * Extra UI a page adds to its web view; a page that adds none returns null from its creator.
 */
public interface WebViewUIExtension {
}

package unnamed;

/**
 * A web page's settings with WebPageCallback's defaults (title bar and progress shown, no bottom
 * bar, close or action button); a page's settings override what differs.
 */
public class PageAdapter extends WebPageCallback {
}

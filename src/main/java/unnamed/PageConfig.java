package unnamed;

/**
 * How an AJX page wants to be shown, as its page config file gives it (see PageConfigReader):
 * title bar and loading view, background, transparency, orientation, status bar style, and the
 * xml/css/data a page built from xml loads.
 */
public class PageConfig {
    public String title;
    public boolean showLoading;
    public String backgroundColor;
    /** 0 to 1; any other value leaves the page's alpha as it is. */
    public float backgroundAlpha = -1f;
    public boolean transparent;
    public String orientation;
    public String statusBarStyle;
    public String xmlUrl;
    public String cssUrl;
    public String data;

    @Override
    public String toString() {
        return "PageConfig{title=" + title + ", showLoading=" + showLoading + ", backgroundColor=" + backgroundColor
                + ", backgroundAlpha=" + backgroundAlpha + ", transparent=" + transparent + ", orientation=" + orientation
                + ", statusBarStyle=" + statusBarStyle + ", xmlUrl=" + xmlUrl + ", cssUrl=" + cssUrl + "}";
    }
}

package unnamed;

import com.autonavi.server.aos.serverkey;

/**
 * The app's own link scheme and the prefixes of the links that open its pages: schemePrefix
 * starts every app link, pagePrefix the links that name a page by "path=" (and "pageid="), and
 * ajxPagePrefix is a page link waiting for its encoded AJX path.
 */
public final class SchemeConfig {

    public static final class Holder {
        /** The bare scheme, as Uri.getScheme() gives it. */
        public static final String scheme = serverkey.getAppScheme();
    }

    public static final String schemePrefix = Holder.scheme + "://";
    public static final String pagePrefix = schemePrefix + "ajx?";
    public static final String scheme = pagePrefix;
    public static final String ajxPagePrefix = pagePrefix + "path=";

    /**
     * The link a short name stands for, or null when it is no alias. The app registers no
     * aliases, so every link is used as given.
     */
    public static String resolveAlias(String url) {
        return null;
    }
}

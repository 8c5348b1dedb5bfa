package unnamed;

import com.autonavi.server.aos.serverkey;

/**
 * The URI schemes the app answers to: its own scheme and the web one.
 */
public class SchemeNames {
    public static class Schemes {
        public static final String appScheme = serverkey.getAppScheme();
        public static final String webScheme = "https";
    }
}

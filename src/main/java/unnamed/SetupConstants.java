package unnamed;

/**
 * Names of the web core set-up's switches.
 */
public final class SetupConstants {
    /**
     * On once the SDK is set up: a set-up callback then starts no further task.
     */
    public static final String SETUP_KEY = "sdk_setup";
}

package unnamed;

/**
 * Where a web core was set up from: the path of its files.
 */
public class SdkHost {
    public String path;
}

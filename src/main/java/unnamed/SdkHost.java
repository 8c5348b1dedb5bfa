package unnamed;

import android.util.Pair;

/**
 * Where a web core was set up from: the path of its files, and its core jar with the folder of
 * its native libraries (pathPair).
 */
public class SdkHost {
    public String path;
    public Pair<String, String> pathPair;
}

package unnamed;

import android.util.Pair;

import java.util.HashMap;

/**
 * What a web core set-up step reports to its callbacks: a stat name and its details (null details
 * mark a failure).
 */
public class CallbackResult {
    public Pair<String, HashMap<String, String>> stat;

    public Pair<String, HashMap<String, String>> getStat() {
        return stat;
    }
}

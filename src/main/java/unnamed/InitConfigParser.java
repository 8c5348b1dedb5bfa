package unnamed;

import org.json.JSONObject;

/**
 * The init config: its fields are read by the listeners, which get the whole object; the parser
 * only logs which keys came.
 */
public class InitConfigParser extends BaseJsonParser {
    @Override
    public void parse(JSONObject json, boolean isFromLocal) {
        log("init config keys: %s, local: %s", json.length(), isFromLocal);
    }
}

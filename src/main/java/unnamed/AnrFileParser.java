package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import xcrash.TombstoneParser;

/**
 * An ANR tombstone as the JSON that goes with its upload: one key per head item and section.
 */
public class AnrFileParser {

    public static JSONObject parse(File file) throws IOException {
        AppMethodBeat.i(56871);
        JSONObject content = new JSONObject(TombstoneParser.parse(file));
        AppMethodBeat.o(56871);
        return content;
    }
}

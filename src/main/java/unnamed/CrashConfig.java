/*
 * Decides which crash reporters (ANR, Java, native) are switched on. The overseas or alpha flag
 * forces ANR on and the other two off, ignoring the JSON; otherwise each flag comes from the JSON.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class CrashConfig {
    public boolean anrEnabled = false;
    public boolean javaEnabled = false;
    public boolean nativeEnabled = false;

    public CrashConfig(boolean overseas, boolean alpha, JSONObject jsonObject) {
        AppMethodBeat.i(15070);
        if (overseas || alpha) {
            anrEnabled = true;
            javaEnabled = false;
            nativeEnabled = false;
            AppMethodBeat.o(15070);
            return;
        }
        // A null JSON object leaves all three flags false.
        if (jsonObject != null) {
            try {
                // optInt gives 0 for a missing or non-numeric key, so only an explicit 1 turns a
                // reporter on; 2 or "true" leave it off.
                anrEnabled = jsonObject.optInt("anrEnabled") == 1;
                javaEnabled = jsonObject.optInt("javaEnabled") == 1;
                nativeEnabled = jsonObject.optInt("nativeEnabled") == 1;
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(15070);
    }
}

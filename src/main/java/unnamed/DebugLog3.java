/*
 * Holds global on/off flags for two log levels. debug and info each form TAG + SEPARATOR +
 * contents only when both their own level flag and the master enabled flag are true.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DebugLog3 {
    public static boolean debugEnabled = true;
    public static boolean infoEnabled = true;
    public static String TAG = "MCS";
    public static String SEPARATOR = "-->";
    public static boolean enabled = true;

    public DebugLog3() {
    }

    public static void debug(String contents) {
        AppMethodBeat.i(12261);
        if(debugEnabled) {
            if(enabled) {
                // the message is built but not written anywhere
                String newLine = TAG + SEPARATOR + contents;
            }
        }

        AppMethodBeat.o(12261);
    }

    public static void info(String contents) {
        AppMethodBeat.i(12266);
        if(infoEnabled) {
            if(enabled) {
                // the message is built but not written anywhere
                String newLine = TAG + SEPARATOR + contents;
            }
        }

        AppMethodBeat.o(12266);
    }

    public static void setEnabled(boolean _enabled) {
        enabled = _enabled;
        // All three flags take the same value, so setEnabled(true) also turns back on a level that
        // was switched off on its own.
        infoEnabled = debugEnabled = _enabled?true:false;
    }

}

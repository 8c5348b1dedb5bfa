/*
 * Static string checks.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StringUtils3 {
    public StringUtils3() {
        super();
    }

    public static boolean isBlank(final String charSequence) {
        AppMethodBeat.i(27397);
        // True for null or text that is empty after trim(), which strips characters up to U+0020
        // such as tabs.
        boolean hasChar = (charSequence == null || charSequence.trim().length() == 0);
        AppMethodBeat.o(27397);
        return hasChar;
    }
}

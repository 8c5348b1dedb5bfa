/*
 * Persists an x and y pair of integers in a named preference file. Reads fall back to 15 for x and
 * 600 for y when no value is stored.
 */
package unnamed;

import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class TaxiWindowPrefs {

    public static String fileName = "taxiFloatingWindowInfo";
    public static String keyX = "taxiFloatingWindowX";
    public static String keyY = "taxiFloatingWindowY";

    public static int getWindowX() {
        AppMethodBeat.i(73678);
        int x = new MapSharePreference(fileName).getIntValue(keyX, 15);
        AppMethodBeat.o(73678);
        return x;
    }

    public static int getWindowY() {
        AppMethodBeat.i(73679);
        int y = new MapSharePreference(fileName).getIntValue(keyY, 600);
        AppMethodBeat.o(73679);
        return y;
    }

    public static void saveWindowPosition(int x, int y) {
        AppMethodBeat.i(73677);
        // Both coordinates are written through one preference instance, while each read opens a
        // fresh instance.
        MapSharePreference preference = new MapSharePreference(fileName);
        preference.putIntValue(keyX, x);
        preference.putIntValue(keyY, y);
        AppMethodBeat.o(73677);
    }

}

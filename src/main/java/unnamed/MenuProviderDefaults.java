/*
 * Holds empty static default bodies for two optional MenuProvider callbacks; each ignores the
 * provider and the menu.
 */
package unnamed;

import android.view.Menu;

import androidx.core.view.MenuProvider;

public final class MenuProviderDefaults {
    public static void $default$onMenuClosed(MenuProvider menuProvider, Menu menu) {
    }

    public static void $default$onPrepareMenu(MenuProvider menuProvider, Menu menu) {
    }
}

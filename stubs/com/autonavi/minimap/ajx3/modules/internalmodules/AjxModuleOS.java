// Stand-in for the AJX engine's built-in OS module base
// (com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleOS): screen brightness as a percent
// (0..100) read from the system setting and set on the current window by subclasses.
package com.autonavi.minimap.ajx3.modules.internalmodules;

import android.content.Context;
import android.provider.Settings;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;

public class AjxModuleOS extends AbstractModule {
    public AjxModuleOS(IAjxContext context) {
        super(context);
    }

    /** The system screen brightness (0..255) as a percent, or -1 when it can't be read. */
    public static int getScreenLightness(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            int value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return Math.round(value * 100f / 255f);
        } catch (Exception e) {
            return -1;
        }
    }

    public int getBrightness() {
        return getScreenLightness(getNativeContext());
    }

    public boolean setBrightness(int brightness) {
        return false;
    }
}

// Stand-in for the AJX engine's debug switches (com.autonavi.minimap.ajx3.debug.AjxDebugConstant).
package com.autonavi.minimap.ajx3.debug;

public class AjxDebugConstant {
    /** Whether UI automation may inspect AJX views. */
    public static boolean UIAUTOMATOR_ALLOWED = false;
}

// Stand-in for the AJX engine's constants (com.autonavi.minimap.ajx3.AjxConstant): the engine's
// version, which the stand-in has none of (empty).
package com.autonavi.minimap.ajx3;

public class AjxConstant {
    public static final String AAR_VERSION = "";
}

package com.amap.location.sdk.discern;

/**
 * Settings of the virtual-location discern, updated from the cloud config.
 */
public class DiscernConfig {

    /** Test mode reports every result. */
    public static boolean test = false;

    /** How long (s) the stages run before the final report. */
    public static int time = 10;

    /** The app's own package name. */
    public static String packageName = "";

    /** Packages of known location-faking apps. */
    public static String[] apps = new String[0];
}

package com.amap.api.maps;

/** Stand-in for the map SDK's MapsInitializer (outside code). */
public final class MapsInitializer {
    private static ExceptionLogger exceptionLogger;

    private MapsInitializer() {
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void setExceptionLogger(ExceptionLogger logger) {
        exceptionLogger = logger;
    }

    public static ExceptionLogger getExceptionLogger() {
        return exceptionLogger;
    }
}

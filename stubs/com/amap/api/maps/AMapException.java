package com.amap.api.maps;

/** Stand-in for the map SDK's AMapException (outside code). */
public class AMapException extends Exception {
    private String errorMessage = "";

    public AMapException() {
    }

    public AMapException(String message) {
        super(message);
        errorMessage = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

package com.amap.api.services.core;

/** Stand-in for the search SDK's AMapException (outside code). */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The code the stand-in searches report: there is no search service to reach. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1806;

    private int errorCode = CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
    private String errorMessage = "";

    public AMapException() {
    }

    public AMapException(String message) {
        super(message);
        errorMessage = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

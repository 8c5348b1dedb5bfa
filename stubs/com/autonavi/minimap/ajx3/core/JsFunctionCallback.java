// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.core.JsFunctionCallback): a JS function a
// page passed to a native method; calling it hands the values back to the page.
package com.autonavi.minimap.ajx3.core;

public interface JsFunctionCallback {
    Object callback(Object... args);

    /**
     * True for a callback that stands in for a page in a mock request; the host treats it as a
     * plain callback.
     */
    default boolean isForMock() {
        return false;
    }
}

// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.core.JsFunctionCallback): a JS function a
// page passed to a native method; calling it hands the values back to the page.
package com.autonavi.minimap.ajx3.core;

public interface JsFunctionCallback {
    Object callback(Object... args);
}

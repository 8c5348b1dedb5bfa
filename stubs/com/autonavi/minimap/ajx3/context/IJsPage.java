// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.context.IJsPage): the native page that
// shows an AJX context.
package com.autonavi.minimap.ajx3.context;

public interface IJsPage {
}

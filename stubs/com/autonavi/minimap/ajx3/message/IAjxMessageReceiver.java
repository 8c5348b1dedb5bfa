// Stand-in for the AJX engine's message receiver (com.autonavi.minimap.ajx3.message.IAjxMessageReceiver):
// a native receiver of the messages a page sends under a name.
package com.autonavi.minimap.ajx3.message;

public interface IAjxMessageReceiver {
    void onMessageReceive(String name, String data);
}

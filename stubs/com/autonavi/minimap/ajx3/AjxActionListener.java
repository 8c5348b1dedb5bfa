// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.AjxActionListener): told of the actions
// pages send to the app by name, with their data.
package com.autonavi.minimap.ajx3;

public interface AjxActionListener {
    void dispatchMessage(String action, String data);
}

package com.autonavi.base.ae.gmap;

/** Stand-in for the map engine's ResourceCallback (outside code): receives a loaded resource. */
public interface ResourceCallback {
    void callSuccess(AMapAppResourceItem item);
}

package com.amap.api.maps;

import android.opengl.GLSurfaceView;

/** Stand-in for the map SDK's CustomRenderer (outside code): drawing of the host's own in the map's GL frame. */
public interface CustomRenderer extends GLSurfaceView.Renderer {
    void OnMapReferencechanged();
}

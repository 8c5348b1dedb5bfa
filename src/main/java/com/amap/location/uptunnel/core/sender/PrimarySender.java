package com.amap.location.uptunnel.core.sender;

import com.amap.location.sdk.trace.PassengerRouteController;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.tunnel.TunnelState;

/**
 * The tag channel: each tag sent adds one to its counter in the tunnel state, which queryState
 * reads. Nothing is stored or uploaded; while paused, suspended or stopped tags are not counted.
 */
public class PrimarySender {

    private TunnelState state;

    private volatile boolean active;

    public void init(TunnelState state, PassengerRouteController config, AmapLooper looper) {
        this.state = state;
        this.active = true;
    }

    public void sendTag(int tag) {
        if (active && state != null) {
            state.addValue(tag, 1);
        }
    }

    /**
     * Counting resumes whenever the network state is reported again.
     */
    public void onStateChange(int networkState) {
        active = true;
    }

    public void pause() {
        active = false;
    }

    public void suspend() {
        active = false;
    }

    public void stop() {
        active = false;
        state = null;
    }
}

package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;
import com.amap.api.maps.model.BasePointOverlay;

/** Stand-in for the map SDK's marker Animation (outside code): the stand-in map draws no frames, so an animation lands on its end state. */
public abstract class Animation {
    protected long duration = 250;
    protected Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Puts the overlay in the animation's end state. */
    public abstract void applyTo(BasePointOverlay overlay);
}

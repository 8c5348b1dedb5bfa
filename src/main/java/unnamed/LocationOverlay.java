/*
 * Draws the device position on an AMap as an icon marker plus two circles of the same base radius,
 * one fixed and one pulsing. showLocation resets any earlier circles and animation, adds both
 * circles and starts a java.util.Timer task. Every 30 ms that task grows the pulsing circle from
 * its base radius to three times it over two seconds, then restarts. onLocationChanged moves the
 * marker and both circles. showMarker, hideLocation, onPause and onResume start or stop a
 * MarkerHelper holding the marker, and destroy tears everything down.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 当前位置图层类
 */
public class LocationOverlay implements AmapLocationListener2 {
    private static transient IpChange $ipChange;
    /**
     * Fixed circle built from fillOptions.
     */
    public Circle accuracyCircle;
    public Marker locationMarker;
    public AMap map;
    public MarkerHelper markerHelper;
    public LatLng currentLatLng;
    public CircleOptions fillOptions;
    public CircleOptions strokeOptions;
    /**
     * Circle resized by RadiusPulseTask, built from strokeOptions; showLocation recreates both
     * circles each time.
     */
    public Circle pulseCircle;
    public Timer pulseTimer;
    /**
     * Uptime in ms at which the current pulse cycle began; written by startPulseAnimation and by
     * the timer thread when a cycle restarts.
     */
    public long animationStart;
    public TimerTask pulseTask;
    public final Interpolator interpolator;
    /**
     * Radius both circles are created with; the pulse task reads it back from its circle.
     */
    public float baseRadius;

    public LocationOverlay(Context context, AMap mAMap) {
        AppMethodBeat.i(84856);
        this.interpolator = new LinearInterpolator();
        this.baseRadius = 150;
        this.map = mAMap;
        this.markerHelper = new MarkerHelper(context);
        AppMethodBeat.o(84856);
    }

    /**
     * Null locations are ignored. Each of the three map objects is moved only if it exists, so an
     * update that arrives before showLocation or showMarker has no effect on objects not yet
     * created.
     */
    @Override
    public void onLocationChanged(Location location) {
        AppMethodBeat.i(84882);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1542978760")) {
            change.ipc$dispatch("1542978760", new Object[]{this, location});
            AppMethodBeat.o(84882);
            return;
        }
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (this.locationMarker != null) {
                this.locationMarker.setPosition(latLng);
            }
            if (this.accuracyCircle != null) {
                this.accuracyCircle.setCenter(latLng);
            }
            if (this.pulseCircle != null) {
                this.pulseCircle.setCenter(latLng);
            }
        }
        AppMethodBeat.o(84882);
    }

    /**
     * Does nothing after the dispatch check; map objects move only through onLocationChanged.
     */
    @Override
    public void onAmapLocationReceived(AMapLocation aMapLocation) {
        AppMethodBeat.i(84878);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1215491099")) {
            change.ipc$dispatch("1215491099", new Object[]{this, aMapLocation});
            AppMethodBeat.o(84878);
            return;
        }
        AppMethodBeat.o(84878);
    }

    /**
     * Pausing and resuming affect only the MarkerHelper; the circles and the pulse timer keep
     * running.
     */
    public void onPause() {
        AppMethodBeat.i(84859);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1542387533")) {
            change.ipc$dispatch("-1542387533", new Object[]{this});
            AppMethodBeat.o(84859);
            return;
        }
        if (this.markerHelper != null) {
            this.markerHelper.stop();
        }
        AppMethodBeat.o(84859);
    }

    public void onResume() {
        AppMethodBeat.i(84857);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1078413236")) {
            change.ipc$dispatch("1078413236", new Object[]{this});
            AppMethodBeat.o(84857);
            return;
        }
        if (this.markerHelper != null) {
            this.markerHelper.start();
        }
        AppMethodBeat.o(84857);
    }

    /**
     * Cancels the pulse task and its timer, removes both circles and drops both option sets, so
     * the next showLocation rebuilds everything. Each step checks for null, so repeated calls only
     * reset fields.
     */
    public void clearAnimation() {
        AppMethodBeat.i(84873);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1965473134")) {
            change.ipc$dispatch("1965473134", new Object[]{this});
            AppMethodBeat.o(84873);
            return;
        }
        if (this.pulseTask != null) {
            this.pulseTask.cancel();
            this.pulseTask = null;
        }
        try {
            if (this.pulseTimer != null) {
                this.pulseTimer.cancel();
                this.pulseTimer = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (this.pulseCircle != null) {
            this.pulseCircle.remove();
            this.pulseCircle = null;
        }
        if (this.accuracyCircle != null) {
            this.accuracyCircle.remove();
            this.accuracyCircle = null;
        }
        this.fillOptions = null;
        this.strokeOptions = null;
        AppMethodBeat.o(84873);
    }

    /**
     * Stops and drops the MarkerHelper, so later onPause, onResume, showMarker and hideLocation
     * skip it. It then destroys the marker and clears the circles and animation; a later
     * showMarker creates a new marker.
     */
    public void destroy() {
        AppMethodBeat.i(84862);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1089549103")) {
            change.ipc$dispatch("1089549103", new Object[]{this});
            AppMethodBeat.o(84862);
            return;
        }
        if (this.markerHelper != null) {
            this.markerHelper.stop();
        }
        this.markerHelper = null;
        if (this.locationMarker != null) {
            this.locationMarker.destroy();
            this.locationMarker = null;
        }
        clearAnimation();
        AppMethodBeat.o(84862);
    }

    /**
     * The drawable is scaled to 48 by 48 and anchored at its centre, so the icon's middle sits on
     * latLng.
     */
    public final Marker createLocationMarker(LatLng latLng) {
        AppMethodBeat.i(84864);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-229419725")) {
            Marker marker = (Marker) change.ipc$dispatch("-229419725", new Object[]{this, latLng});
            AppMethodBeat.o(84864);
            return marker;
        }
        MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(RouteFormatUtil.createScaledIcon(R.drawable.navi_map_gps_locked, 48, 48))).anchor(0.5f, 0.5f).position(latLng);
        Marker addMarker = this.map.addMarker(options);
        addMarker.setTitle("mylocation");
        AppMethodBeat.o(84864);
        return addMarker;
    }

    /**
     * clearAnimation nulls both option sets and both circles, so the null checks below always pass
     * and both circles are rebuilt at baseRadius around the new point.
     */
    public final void showLocation(double d, double d2) {
        AppMethodBeat.i(84891);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1343210778")) {
            change.ipc$dispatch("1343210778", new Object[]{this, d, d2});
            AppMethodBeat.o(84891);
            return;
        }
        clearAnimation();
        this.currentLatLng = new LatLng(d, d2);
        if (this.fillOptions == null) {
            // Both circles share centre and radius and have no stroke; they differ only in fill
            // colour.
            this.fillOptions = new CircleOptions().center(this.currentLatLng).fillColor(Color.parseColor("#4D3D98FF")).radius((double) this.baseRadius).strokeColor(Color.argb(0, 0, 0, 0)).strokeWidth(0.0f);
        }
        if (this.strokeOptions == null) {
            this.strokeOptions = new CircleOptions().center(this.currentLatLng).fillColor(Color.parseColor("#333D98FF")).radius((double) this.baseRadius).strokeColor(Color.argb(0, 0, 0, 0)).strokeWidth(0.0f);
        }
        if (this.accuracyCircle == null) {
            this.accuracyCircle = this.map.addCircle(this.fillOptions);
        }
        if (this.pulseCircle == null) {
            this.pulseCircle = this.map.addCircle(this.strokeOptions);
        }
        // The pulse task reads the circle's radius when it is built, so it starts only after the
        // circle exists at baseRadius.
        startPulseAnimation(this.pulseCircle);
        AppMethodBeat.o(84891);
    }

    /**
     * Creates the marker at LocationProxy's current location if it is missing or removed;
     * otherwise it only shows the marker again without moving it. The argument becomes the
     * z-index, and the MarkerHelper takes the marker and starts.
     */
    public void showMarker(int i) {
        AppMethodBeat.i(84866);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1799262176")) {
            change.ipc$dispatch("1799262176", new Object[]{this, i});
            AppMethodBeat.o(84866);
            return;
        }
        Location location = LocationProxy.getInstance().getLocation(true);
        if (this.locationMarker == null || this.locationMarker.isRemoved()) {
            this.locationMarker = createLocationMarker(new LatLng(location.getLatitude(), location.getLongitude()));
        } else if (!this.locationMarker.isVisible()) {
            this.locationMarker.setVisible(true);
        }
        this.locationMarker.setZIndex((float) i);
        if (this.markerHelper != null) {
            this.markerHelper.setMarker(this.locationMarker);
            this.markerHelper.start();
        }
        AppMethodBeat.o(84866);
    }

    /**
     * 显示当前地址
     */
    public void showAtCurrentLocation() {
        // Redraws the circles and pulse at LocationProxy's latest location; the marker is not
        // touched.
        AppMethodBeat.i(84868);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1075053075")) {
            change.ipc$dispatch("1075053075", new Object[]{this});
            AppMethodBeat.o(84868);
            return;
        }
        Location location = LocationProxy.getInstance().getLocation(true);
        showLocation(location.getLatitude(), location.getLongitude());
        AppMethodBeat.o(84868);
    }


    /**
     * Hides the marker and stops the MarkerHelper but leaves both circles and the pulse running;
     * clearAnimation removes those.
     */
    public void hideLocation() {
        AppMethodBeat.i(84877);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "427388702")) {
            change.ipc$dispatch("427388702", new Object[]{this});
            AppMethodBeat.o(84877);
            return;
        }
        if (this.locationMarker != null) {
            this.locationMarker.setVisible(false);
        }
        if (this.markerHelper != null) {
            this.markerHelper.stop();
        }
        AppMethodBeat.o(84877);
    }


    /**
     * Creates a new Timer on each call and overwrites pulseTimer and pulseTask, so any earlier
     * timer must be cancelled first, as showLocation does through clearAnimation. The task runs at
     * once and then every 30 ms on the timer's own thread.
     */
    public void startPulseAnimation(Circle circle) {
        AppMethodBeat.i(84896);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1076145100")) {
            change.ipc$dispatch("1076145100", new Object[]{this, circle});
            AppMethodBeat.o(84896);
            return;
        }
        this.pulseTimer = new Timer();
        this.animationStart = SystemClock.uptimeMillis();
        this.pulseTask = new RadiusPulseTask(circle, 1000);
        this.pulseTimer.schedule(this.pulseTask, 0, 30);
        AppMethodBeat.o(84896);
    }

    /**
     * Scales a circle's radius by the time since the outer animationStart, which it shares with
     * the outer instance, so a restart written here is seen on the next run.
     */
    public class RadiusPulseTask extends TimerTask {
        private static transient IpChange $ipChange;
        public double baseRadius;
        public Circle circle;
        public long duration;

        public RadiusPulseTask(Circle circle, long j) {
            AppMethodBeat.i(77669);
            this.duration = 1000;
            this.circle = circle;
            // The base radius is captured once here; later setRadius calls do not change it.
            this.baseRadius = circle.getRadius();
            // A non-positive duration keeps the 1000 ms default, which also keeps the division in
            // run from dividing by zero.
            if (j > 0) {
                this.duration = j;
            }
            AppMethodBeat.o(77669);
        }

        @Override
        public void run() {
            AppMethodBeat.i(77671);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1218337104")) {
                change.ipc$dispatch("-1218337104", new Object[]{this});
                AppMethodBeat.o(77671);
                return;
            }
            try {
                // With duration 1000 and base 150, 500 ms gives fraction 0.5 and radius
                // (0.5+1)*150=225, and 2000 ms gives 450; the linear interpolator passes the
                // fraction through unchanged.
                float fraction = ((float) (SystemClock.uptimeMillis() - LocationOverlay.this.animationStart)) / ((float) this.duration);
                this.circle.setRadius((LocationOverlay.this.interpolator.getInterpolation(fraction) + 1.0F) * this.baseRadius);
                // restart the pulse once two durations have passed
                if (fraction > 2.0F) {
                    // The restart is checked after setRadius, so the last frame of a cycle can
                    // slightly exceed three times the base: 2010 ms gives 451.5.
                    LocationOverlay.this.animationStart = SystemClock.uptimeMillis();
                }
            } catch (Throwable th) {
                // Errors are printed rather than thrown, since an uncaught exception would end the
                // Timer's thread and stop its tasks.
                th.printStackTrace();
            }
            AppMethodBeat.o(77671);
        }
    }

    /**
     * Static accessors for animationStart and interpolator; setAnimationStart returns the value it
     * stored.
     */
    public static long setAnimationStart(LocationOverlay locationOverlay, long j) {
        locationOverlay.animationStart = j;
        return j;
    }

    public static long getAnimationStart(LocationOverlay locationOverlay) {
        return locationOverlay.animationStart;
    }

    public static Interpolator getInterpolator(LocationOverlay locationOverlay) {
        return locationOverlay.interpolator;
    }
}

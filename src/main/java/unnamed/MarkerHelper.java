package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.amap.api.maps.model.Marker;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Turns the location marker with the phone's heading. While started it listens to the rotation
 * vector sensor and sets the marker's angle; a change smaller than 3 degrees is ignored.
 */
public class MarkerHelper implements SensorEventListener {
    private static transient IpChange $ipChange;
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private Marker marker;
    private float lastAngle = Float.NaN;
    private boolean started;

    public MarkerHelper(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensor = this.sensorManager == null ? null : this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void setMarker(Marker marker) {
        AppMethodBeat.i(84901);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1795101384")) {
            change.ipc$dispatch("-1795101384", new Object[]{this, marker});
            AppMethodBeat.o(84901);
            return;
        }
        this.marker = marker;
        AppMethodBeat.o(84901);
    }

    public void start() {
        AppMethodBeat.i(84902);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1093391542")) {
            change.ipc$dispatch("1093391542", new Object[]{this});
            AppMethodBeat.o(84902);
            return;
        }
        if (!this.started && this.sensor != null) {
            this.started = this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_UI);
        }
        AppMethodBeat.o(84902);
    }

    public void stop() {
        AppMethodBeat.i(84903);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1093784150")) {
            change.ipc$dispatch("1093784150", new Object[]{this});
            AppMethodBeat.o(84903);
            return;
        }
        if (this.started) {
            this.sensorManager.unregisterListener(this, this.sensor);
            this.started = false;
        }
        AppMethodBeat.o(84903);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        AppMethodBeat.i(84904);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1449969788")) {
            change.ipc$dispatch("-1449969788", new Object[]{this, event});
            AppMethodBeat.o(84904);
            return;
        }
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        // Azimuth in degrees, 0..360 clockwise from north; the marker turns the other way.
        float azimuth = (float) ((Math.toDegrees(orientation[0]) + 360.0) % 360.0);
        if (Float.isNaN(this.lastAngle) || Math.abs(azimuth - this.lastAngle) >= 3.0f) {
            this.lastAngle = azimuth;
            if (this.marker != null && !this.marker.isRemoved()) {
                this.marker.setRotateAngle(360.0f - azimuth);
            }
        }
        AppMethodBeat.o(84904);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Collects location fixes and accelerometer, gyroscope and magnetometer readings and feeds them
 * into a native collision detector. When the detector returns a result after a location update,
 * the result goes to the listener and is uploaded on a background executor. Callers use
 * startLocation to begin receiving data, stopLocation to pause and destroy to drop the location
 * client. Detection is polled only when a fix arrives, which is about once per second given the
 * 1000 ms interval.
 */
package com.amap.collisionDetection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.amap.api.col.gather.DeviceIdProvider;
import com.amap.api.col.gather.TaskExecutor;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.collisionDetection.core.CollisionDetection;
import com.amap.collisionDetection.net.AccidentReport;
import com.amap.collisionDetection.net.AccidentReportRequest;
import com.amap.model.AccInfo;
import com.amap.model.GpsInfo;
import com.amap.model.GyroInfo;
import com.amap.model.MagInfo;

import java.util.Date;

public class CollisionDetectionManager implements SensorEventListener, AMapLocationListener {
    public Context context;
    public final SensorManager sensorManager;
    public final Sensor accelerometer;
    public final Sensor gyroscope;
    public final Sensor magnetometer;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption ;
    public CollisionDetectionListener collisionListener = null;
    public CollisionDetection collisionDetection = null;

    /**
     * Each data type has one instance that is overwritten on every callback before being handed to
     * the detector, so its fields hold only the latest sample.
     */
    public GpsInfo gpsInfo = new GpsInfo();
    public AccInfo accInfo = new AccInfo();
    public GyroInfo gyroInfo = new GyroInfo();
    public MagInfo magInfo = new MagInfo();

    public CollisionDetectionManager(Context context){
        this.context = context;
        initLocationClient(context);

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        collisionDetection = new CollisionDetection();
        // This must run before any append; until it stores a positive handle, the appends and
        // getCollisionData do nothing.
        collisionDetection.init();
    }

    // 将传感器时间戳转换为Unix时间戳（毫秒）
    public static long elapsedToWallTime(long sensorTimestamp) {
        long elapsedNanos = sensorTimestamp;
        long nanos = SystemClock.elapsedRealtimeNanos();
        // Offset of the event from now: a timestamp 3,000,000 ns before SystemClock.elapsedRealtimeNanos() gives -3
        // ms, which is added to the current wall clock.
        long elapsedMillis = (elapsedNanos - nanos) / 1_000_000;
        long currentTimeMillis = new Date().getTime();
        return currentTimeMillis + elapsedMillis;
    }

    public static Context getManagerContext(CollisionDetectionManager manager) {
        return manager.context;
    }

    /**
     * Requests continuous high-accuracy fixes every 1000 ms without address lookup. The null check
     * keeps a second call from replacing an existing client. If construction fails, locationClient
     * stays null, and start, stop and destroy then skip it.
     */
    public final void initLocationClient(Context context) {
        // 初始化定位
        locationOption = new AMapLocationClientOption();
        locationOption.setInterval(1000);
        locationOption.setNeedAddress(false);
        locationOption.setOnceLocation(false);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        try {
            if(locationClient == null) {
                locationClient = new AMapLocationClient(context);
                locationClient.setLocationOption(locationOption);
                locationClient.setLocationListener(this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void uploadCollisionData(CollisionData collisionData) {
        // Results without payload entries are never sent.
        if (collisionData != null && collisionData.data != null && !collisionData.data.isEmpty()){
            // The request runs off the location callback thread. Any failure ends the task with no
            // retry and no notice to the caller.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        AccidentReport accidentReport = new AccidentReport();

                        //这里填充上报的数据 进行网络请求上传
                        accidentReport.setSdkVersion(ConfigurableInfo.SDK_VERSION);
                        // The app key field is filled with the device identifier obtained from the
                        // manager's context.
                        accidentReport.setAppKey(DeviceIdProvider.getDeviceId(getManagerContext(CollisionDetectionManager.this)));
                        accidentReport.setOrderId(ConfigurableInfo.ORDER_ID);
                        accidentReport.setTimestamp(collisionData.timestamp);
                        accidentReport.setRatio(collisionData.probability);
                        accidentReport.setData(collisionData.data);

                        // 提交上报
                        AccidentReportRequest accidentReportRequest = new AccidentReportRequest(getManagerContext(CollisionDetectionManager.this), accidentReport);
                        try {
                            accidentReportRequest.execute();
                        }catch (Exception e) {
                            return;
                        }
                    } catch (Throwable e) {
                        return;
                    }
                }
            });
        }
    }

    /**
     * This discards the location client, unlike stopLocation. A later startLocation therefore
     * registers the sensors again but receives no location fixes.
     */
    public void destroy() {
        try {
            collisionListener  = null;
            if(locationClient != null) {
                locationClient.onDestroy();
                locationClient = null;
            }
            sensorManager.unregisterListener(this);
        } catch (Throwable e) {
            return;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes with a nonzero error code are ignored entirely, so detection is not polled for
        // them.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        gpsInfo.lon = aMapLocation.getLongitude();
        gpsInfo.lat = aMapLocation.getLatitude();
        gpsInfo.alt = aMapLocation.getAltitude();
        // Converts metres per second to km/h: 10 m/s becomes 36 km/h.
        gpsInfo.speed = aMapLocation.getSpeed() * 3.6f;
        // The fix time is in milliseconds and is stored as whole seconds, for example 12,345 ms
        // becomes 12. Sensor samples, by contrast, keep milliseconds.
        gpsInfo.timestamp = aMapLocation.getTime() / 1000;
        gpsInfo.sourcetype = aMapLocation.getLocationType();

        collisionDetection.appendGps(gpsInfo);
        // Polling happens only here, so each location update yields at most one reported
        // collision.
        CollisionData collisionData = collisionDetection.getCollisionData();
        if(collisionData != null) {
            if(collisionListener != null) {
                collisionListener.onCollisionData(collisionData);
            }
            // The upload happens whether or not a listener is set.
            uploadCollisionData(collisionData);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 处理传感器数据
        int sensorType = event.sensor.getType();
        // Other sensor types are ignored. Each branch copies the x, y and z values into its shared
        // info object.
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
                // Event timestamps are nanoseconds on the elapsed-realtime clock. They are
                // converted to wall-clock milliseconds before being passed to the detector.
                accInfo.timestamp = elapsedToWallTime(event.timestamp);
                accInfo.acc[0] = event.values[0];
                accInfo.acc[1] = event.values[1];
                accInfo.acc[2] = event.values[2];
                collisionDetection.appendAcc(accInfo);
                break;
            case Sensor.TYPE_GYROSCOPE:
                gyroInfo.timestamp = elapsedToWallTime(event.timestamp);
                gyroInfo.gyro[0] = event.values[0];
                gyroInfo.gyro[1] = event.values[1];
                gyroInfo.gyro[2] = event.values[2];
                collisionDetection.appendGyro(gyroInfo);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                magInfo.timestamp = elapsedToWallTime(event.timestamp);
                magInfo.mag[0] = event.values[0];
                magInfo.mag[1] = event.values[1];
                magInfo.mag[2] = event.values[2];
                collisionDetection.appendMag(magInfo);
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setCollisionDetectionListener(CollisionDetectionListener listener) {
        collisionListener = listener;
    }

    public void startLocation() {
        if(locationClient != null) {
            locationClient.startLocation();
        }
        // 注册传感器
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stopLocation() {
        if(locationClient != null) {
            locationClient.stopLocation();
        }
        // Unregisters all three sensors at once. The location client is kept, so startLocation can
        // resume it.
        sensorManager.unregisterListener(this);
    }
}

/*
 * Wraps a native collision detector. The static block loads its library, init obtains a native
 * handle, the append methods push samples into it, and getCollisionData asks it for a result.
 * Every call after init is skipped while the handle is zero or negative.
 */
package com.amap.collisionDetection.core;

import com.amap.collisionDetection.CollisionData;
import com.amap.model.AccInfo;
import com.amap.model.GpsInfo;
import com.amap.model.GyroInfo;
import com.amap.model.MagInfo;

public class CollisionDetection {
    static {
        // Runs on first use of the class. If the library cannot be loaded, the class fails to
        // initialize and every later use of it fails.
        System.loadLibrary("CollisionDetection_1_0_0");
    }
    public long nativeHandle;
    private native long nativeInit();
    private native void nativeAppendGps(long handle, Object data);
    private native void nativeAppendAcc(long handle, Object data);
    private native void nativeAppendGyro(long handle, Object data);
    private native void nativeAppendMag(long handle, Object data);
    private native Object nativeGetDetectCollision(long handle);

    public final void init() {
        nativeHandle = nativeInit();
    }

    public final void appendGps(GpsInfo gpsData) {
        if (nativeHandle > 0) {
            nativeAppendGps(nativeHandle, gpsData);
        }
    }

    public final void appendAcc(AccInfo accData) {
        if (nativeHandle > 0) {
            nativeAppendAcc(nativeHandle, accData);
        }
    }

    public final void appendGyro(GyroInfo gyroData) {
        if (nativeHandle > 0) {
            nativeAppendGyro(nativeHandle, gyroData);
        }
    }

    public final void appendMag(MagInfo magData) {
        if (nativeHandle > 0) {
            nativeAppendMag(nativeHandle, magData);
        }
    }

    public final CollisionData getCollisionData() {
        try {
            if (nativeHandle > 0) {
                // Returns null when there is no handle, when the native side returns no result, or
                // when the native call or the cast throws.
                return (CollisionData) nativeGetDetectCollision(nativeHandle);
            }
        } catch (Throwable e) {
            return null;
        }
        return null;
    }
}

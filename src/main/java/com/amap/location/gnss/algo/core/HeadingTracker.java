/*
 * Compares the change in GNSS course between consecutive RTK solutions with the rotation reported
 * by rotation-vector samples. It reports the excess in units of expected noise, plus the change in
 * dtr[0] multiplied by the speed of light in m/s. update keeps the previous solution, time, speed
 * and yaw in public fields, so each call is judged against the one before. angularRate,
 * rotationAngle and the quaternion helpers turn the first and last rotation samples into a rate,
 * and headingSigma and defaultSigma supply the noise terms for headingResidual.
 */
package com.amap.location.gnss.algo.core;

import com.amap.location.support.security.gnssrtk.RtkSolM;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class HeadingTracker {

    public RtkSolM prevRtkSol = null;
    public long prevRtkT = 0;
    public double prevSpd;
    public double prevGnssYaw;

    public double[] update(
            RtkSolM rtkSol, long rtkT, List<TimedSample> rotVec) {
        AppMethodBeat.i(74731);
        double[] result = new double[2];
        // The first call only seeds the previous state and returns {0, 0}. Its yaw is not shifted
        // into [0, 2π), which is harmless because headingResidual wraps the difference.
        if (prevRtkSol == null) {
            prevGnssYaw = rtkSol.speed[3];
            prevGnssYaw = Math.atan2(prevGnssYaw, rtkSol.speed[4]);
            prevRtkT = rtkT;
            prevRtkSol = rtkSol;
            prevSpd = Math.sqrt(rtkSol.speed[3] * rtkSol.speed[3] + rtkSol.speed[4] * rtkSol.speed[4]);
            AppMethodBeat.o(74731);
            return result;
        }

        double gyroW = angularRate(rotVec, prevRtkT, rtkT);
        // Timestamps are in milliseconds, so dt is in seconds.
        double dt = (rtkT - prevRtkT) * 1e-3;
        double spd = Math.sqrt(
                rtkSol.speed[3] * rtkSol.speed[3] + rtkSol.speed[4] * rtkSol.speed[4]);
        double gnssYaw = rtkSol.speed[3];
        gnssYaw = Math.atan2(gnssYaw, rtkSol.speed[4]);
        // Moves atan2's (-π, π] output into [0, 2π) for the stored yaw.
        if (gnssYaw < 0) {
            gnssYaw += 2.0 * Math.PI;
        }
        // A gap of 4 s or more leaves both results at 0. The state below is still replaced, so the
        // next call compares against this solution.
        if (dt < 4) {
            result[0] = headingResidual(
                    gnssYaw, spd, prevGnssYaw, prevSpd, gyroW, dt);
            if (prevRtkSol != null) {
                result[1] = Math.abs(rtkSol.dtr[0] - prevRtkSol.dtr[0]) * 2.99792458E08;
            } else {
                result[1] = 0.0;
            }
        }

        prevRtkSol = rtkSol;
        prevRtkT = rtkT;
        prevSpd = spd;
        prevGnssYaw = gnssYaw;

        AppMethodBeat.o(74731);
        return result;
    }

    public static double headingResidual(
            double yawGnss, double spdGnss, double yawGnssPrev, double spdGnssPrev,
            double gyroW, double dt) {
        AppMethodBeat.i(74733);
        double yawDelta = yawGnss - yawGnssPrev;
        // Wraps the difference into [-π, π]. Example: 0.1 − 6.2 = −6.1, and round(−0.971) = −1, so
        // the result is −6.1 + 2π ≈ 0.18.
        yawDelta -= Math.round(yawDelta / 2.0 / Math.PI) * 2.0 * Math.PI;
        double yawS = headingSigma(spdGnss);
        double yawSPrev = headingSigma(spdGnssPrev);
        double gyroNoiseW = defaultSigma();
        double yawNoise = Math.sqrt(
                yawS * yawS + yawSPrev * yawSPrev + gyroNoiseW * gyroNoiseW);
        // Example: a yaw change of 0.3 rad, a gyro rate of 0.1 rad/s over 2 s, and both speeds at
        // 8 (2.5° each) give noise ≈ 0.0709. The residual is then 0.1 / 0.0709 ≈ 1.41. Negative
        // excess is clamped to 0.
        double residual = (Math.abs(yawDelta) - Math.abs(gyroW * dt)) / yawNoise;
        AppMethodBeat.o(74733);
        return residual > 0 ? residual : 0.0;
    }

    public static void quaternionMultiply(
            float[] q1, float[] q2, float[] result) {
        // Hamilton product q1·q2 with the scalar stored at index 3. result must not be the same
        // array as q1 or q2, because later lines read inputs after earlier slots have been
        // written.
        result[0] = q1[3] * q2[0] + q1[0] * q2[3] + q1[1] * q2[2] - q1[2] * q2[1];
        result[1] = q1[3] * q2[1] - q1[0] * q2[2] + q1[1] * q2[3] + q1[2] * q2[0];
        result[2] = q1[3] * q2[2] + q1[0] * q2[1] - q1[1] * q2[0] + q1[2] * q2[3];
        result[3] = q1[3] * q2[3] - q1[0] * q2[0] - q1[1] * q2[1] - q1[2] * q2[2];
    }

    public static void quaternionInverse(
            float[] q, float[] result) {
        AppMethodBeat.i(74734);
        // Negates the vector part and divides all four parts by the magnitude, which equals the
        // inverse for a unit quaternion. An all-zero input divides 0 by 0 and yields NaN.
        double d = 0;
        for (int i = 0; i < 3; i++) {
            result[i] = q[i] * -1;
            d += Math.pow(q[i], 2);
        }
        result[3] = q[3];

        double d1 = Math.pow(q[3], 2);

        d = Math.pow(d + d1, 0.5);
        for (int i = 0; i < 4; i++) {
            result[i] = (float) (result[i] / d);
        }
        AppMethodBeat.o(74734);
    }

    public static double vectorNorm(float[] vector, int n) {
        AppMethodBeat.i(74735);
        float result = 0;
        for (int i = 0; i < n; i++) {
            result += vector[i] * vector[i];
        }
        AppMethodBeat.o(74735);
        return Math.sqrt(result);
    }

    public static double rotationAngle(
            float[] q1, float[] q2) {
        AppMethodBeat.i(74736);
        float[] deltaRot = new float[4];
        float[] invRot = new float[4];
        quaternionInverse(q1, invRot);
        // The relative rotation from q1 to q2, computed as q2·q1⁻¹.
        quaternionMultiply(q2, invRot, deltaRot);

        double rotAngle = deltaRot[3];
        double rotAngleNorm = vectorNorm(deltaRot, 3);
        rotAngle = Math.acos(rotAngle);
        if (rotAngleNorm < 0) {
            rotAngle *= -1;
        }
        // acos of the scalar part is half the rotation angle. Doubling it and scaling by z over
        // the vector-part length keeps the part of the rotation about the z axis.
        rotAngle = 2 * rotAngle * (deltaRot[2] / rotAngleNorm);
        AppMethodBeat.o(74736);
        return rotAngle;
    }

    /**
     * return rad/sec
     */
    private static double angularRate(List<TimedSample> rotVecs, long t0Ms, long t1Ms) {
        AppMethodBeat.i(74738);
        if (rotVecs.size() > 0) {
            // Only the first and last samples are used, so the rate comes from the sample
            // timestamps and not from t0Ms and t1Ms. Example: 0.1 rad over 500 ms gives 0.2 rad/s.
            // An empty list or equal timestamps give 0.
            float[] q1 = rotVecs.get(0).values;
            float[] q2 = rotVecs.get(rotVecs.size() - 1).values;
            double dt = rotVecs.get(rotVecs.size() - 1).timestampMs - rotVecs.get(0).timestampMs;
            double dq = rotationAngle(q1, q2);
            if (dt == 0) {
                AppMethodBeat.o(74738);
                return 0;
            }
            double norm = dq / dt * 1e3;
            AppMethodBeat.o(74738);
            return norm;
        }
        AppMethodBeat.o(74738);
        return 0;
    }

    // 2 degrees in radians
    public static double defaultSigma() {
        return 0.03490658503988659;
    }

    /**
     * Below 8 the value falls linearly from 100° at speed 0 to 2.5° at 8. Example: speed 4 gives
     * 51.25°. Above 8 it drops 0.1° per unit and is clamped to 0 from 33 on. The negated test also
     * turns NaN into 0.
     */
    public static double headingSigma(double speed) {
        double theta;
        if (speed < 8.0) {
            theta = 100 - 97.5 * (speed / 8.0);
            theta = theta / 180 * Math.PI;
        } else {
            theta = 2.5 - (speed - 8.0) * 0.1;
            theta = theta / 180 * Math.PI;
            if (!(theta >= 0)) theta = 0;
        }
        return theta;
    }
}

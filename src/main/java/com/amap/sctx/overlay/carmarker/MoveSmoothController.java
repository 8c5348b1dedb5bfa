/*
 * Moves a marker or 3D model smoothly along a path of LatLng points, so that it covers the whole
 * path in a set duration. setPath stores the points, measures each segment in meters and places
 * the overlay on the first point; resume then hands a MoveTask to a small thread pool. Every
 * frameInterval milliseconds the task turns elapsed time into a share of the total length, finds
 * the segment it falls in and interpolates a projected map point and heading. The path, state and
 * timing fields are shared between caller and task threads and are guarded by lock; pause and
 * resume shift startTime so the move continues where it stopped.
 */
package com.amap.sctx.overlay.carmarker;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.GL3DModel;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 平滑移动控制器
 */
public final class MoveSmoothController {

    /**
     * 移动状态
     */
    public static final class MoveState {
        /**
         * The task sets STATE_START before its first frame and STATE_MOVING after it; resume only
         * acts on PAUSED, IDLE or FINISHED.
         */
        public static final int STATE_IDLE = 1;      // 空闲
        public static final int STATE_START = 2;     // 开始
        public static final int STATE_MOVING = 3;    // 移动中
        public static final int STATE_PAUSED = 4;    // 暂停
        public static final int STATE_FINISHED = 5;  // 完成
    }

    /**
     * 移动线程工厂
     */
    public final class MoveThreadFactory implements ThreadFactory {
        @Override
        public final Thread newThread(final Runnable r) {
            AppMethodBeat.i(101722);

            final Thread t = new Thread(r, "MoveSmoothThread");
            AppMethodBeat.o(101722);
            return t;
        }
    }

    /**
     * 移动任务
     */
    public final class MoveTask implements Runnable {
        @Override
        public final void run() {
            AppMethodBeat.i(101758);

            try {
                // Elapsed time is measured from here, so a rerun always restarts the move from the
                // first point.
                startTime = System.currentTimeMillis();
                state = MoveState.STATE_START;
                stopped.set(false);

                // The loop ends when stopped is set by computePointAt once the duration passes, by
                // stopAnimation, or by interruption of the sleep.
                while (!stopped.get() && currentIndex <= points.size() - 1) {
                    synchronized (lock) {
                        // The stop flag is checked again after taking the lock, because it may
                        // have been set during the sleep or while waiting for the lock. A task
                        // that is no longer the current one also ends here.
                        if (stopped.get() || currentTask != this) {
                            AppMethodBeat.o(101758);
                            return;
                        }
                        if (state != MoveState.STATE_PAUSED) {
                            final long currentTime = System.currentTimeMillis();
                            final long timeElapsed = currentTime - startTime;

                            final IPoint point = computePointAt(timeElapsed);
                            // Only a GL3DModel or a Marker is moved: a model counts as gone once
                            // removeOverlay sets overlayRemoved, a marker by its own isRemoved.
                            if (overlay instanceof GL3DModel && !overlayRemoved || overlay instanceof Marker && !((Marker) overlay).isRemoved()) {
                                overlay.setGeoPoint(point);

                            }
                            state = MoveState.STATE_MOVING;
                        }
                    }

                    // The sleep runs outside the lock, so pause, setPath and destroy can take the
                    // lock between frames.
                    Thread.sleep(frameInterval);

                }
                state = MoveState.STATE_FINISHED;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            AppMethodBeat.o(101758);
        }
    }

    private int currentIndex = 0;
    private double totalLength = 0;
    private double remainingDistance = 0;
    private long duration = 10 * 1000;
    private long startTime = System.currentTimeMillis();
    private long pauseTime;
    private long frameInterval = 20;

    /**
     * After setPath, segmentLengths holds one entry per neighbouring pair, so its size is always
     * one less than that of points.
     */
    private LinkedList<LatLng> points = new LinkedList<LatLng>();
    private LinkedList<Double> segmentLengths = new LinkedList<Double>();
    private Object lock = new Object();
    private BasePointOverlay overlay = null;
    /**
     * Written by the caller's thread and read by the task each frame, hence atomic.
     */
    public AtomicBoolean stopped = new AtomicBoolean(false);
    private ExecutorService executor;
    /**
     * Only the task stored here may keep drawing, so a replaced task ends at its next check.
     */
    private volatile MoveTask currentTask;
    private boolean overlayRemoved;
    private int state = MoveState.STATE_IDLE;

    public MoveSmoothController(final BasePointOverlay overlay) {
        AppMethodBeat.i(101744);

        if (overlay == null) {
            AppMethodBeat.o(101744);
            return;
        }
        // With a SynchronousQueue each task needs a free thread: up to two can run, so a new task
        // can start while an old one finishes its last sleep; a third is rejected and the error is
        // caught in resume.
        executor = new ThreadPoolExecutor(1, 2, 5, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                new MoveThreadFactory());
        this.overlay = overlay;
        overlayRemoved = false;

        AppMethodBeat.o(101744);
    }

    public final void setPath(final List<LatLng> points) {
        AppMethodBeat.i(101745);

        try {
            synchronized (lock) {
                try {
                    if (points == null || points.size() < 2) {
                        return;
                    }
                    // Under the lock: if a move is running it is first paused, then stopped below,
                    // so the task never reads the lists while they are rebuilt.
                    pause();
                    this.points.clear();
                    for (LatLng p : points) {
                        if (p != null) {
                            this.points.add(p);
                        }
                    }

                    segmentLengths.clear();

                    totalLength = 0;

                    // Example: points A, B, C that lie 100 m and 200 m apart give segmentLengths
                    // [100, 200] and totalLength 300.
                    for (int i = 0; i < this.points.size() - 1; i++) {
                        final LatLng p1 = this.points.get(i);
                        final LatLng p2 = this.points.get(i + 1);
                        final double d = AMapUtils.calculateLineDistance(p1, p2);
                        segmentLengths.add(d);
                        totalLength += d;
                    }

                    remainingDistance = totalLength;
                    LatLng point = this.points.get(0);
                    overlay.setPosition(point);
                    // Runs after the overlay has been put on the first point; it only acts when
                    // the state is MOVING or PAUSED.
                    stopAnimation();

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        } finally {
            AppMethodBeat.o(101745);
        }

    }

    private void stopAnimation() {
        AppMethodBeat.i(101746);

        try {

            if (state == MoveState.STATE_MOVING || state == MoveState.STATE_PAUSED) {
                stopped.set(true);
                // The executor is not shut down here, so this simply blocks for up to
                // frameInterval + 20 ms, enough for the task to wake from its sleep and see the
                // stop flag.
                executor.awaitTermination(frameInterval + 20, TimeUnit.MILLISECONDS);
                overlay.setAnimation(null);

                state = MoveState.STATE_IDLE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(101746);
    }

    public final void resetIndex() {
        currentIndex = 0;

    }

    public final void resume() {
        AppMethodBeat.i(101747);

        // Example: paused 4000 ms into the move and resumed 3000 ms later, startTime moves forward
        // 3000 ms, so elapsed time picks up again at 4000 ms.
        if (state == MoveState.STATE_PAUSED) {
            state = MoveState.STATE_MOVING;
            long pausedTime = System.currentTimeMillis() - pauseTime;
            startTime += pausedTime;
        } else if (state == MoveState.STATE_IDLE || state == MoveState.STATE_FINISHED) {
            if (this.points.size() <= 0) {
                AppMethodBeat.o(101747);
                return;
            }
            currentIndex = 0;

            try {
                // currentTask is set before execute, so any older task still alive fails its
                // currentTask check and returns.
                final MoveTask task = new MoveTask();
                currentTask = task;
                executor.execute(task);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        AppMethodBeat.o(101747);
    }

    public final void pause() {
        AppMethodBeat.i(101750);

        synchronized (lock) {
            // Only a running move can be paused; in any other state the call does nothing.
            if (state == MoveState.STATE_MOVING) {
                state = MoveState.STATE_PAUSED;
                pauseTime = System.currentTimeMillis();
            }
        }

        AppMethodBeat.o(101750);
    }

    public final void setDuration(final int duration_s) {
        // Converts seconds to the milliseconds used by computePointAt.
        this.duration = duration_s * 1000;
    }

    private IPoint computePointAt(final long timeElapsed) {
        AppMethodBeat.i(101748);

        // Past the duration the overlay snaps to the last point and the loop is told to end; with
        // 3 points currentIndex ends at 1, the start of the last segment.
        if (timeElapsed > duration) {
            stopped.set(true);
            final IPoint point = new IPoint();
            currentIndex = this.points.size() - 1;
            final LatLng p1 = this.points.get(currentIndex);
            currentIndex = Math.max(--currentIndex, 0);
            remainingDistance = 0;
            MapProjection.lonlat2Geo(p1.longitude, p1.latitude, point);
            AppMethodBeat.o(101748);
            return point;
        }

        // Position is linear in time. Example: totalLength 300, duration 10000 ms, 5000 ms elapsed
        // gives 150 m covered and 150 m remaining.
        final double currentDistance = totalLength * timeElapsed / duration;

        remainingDistance = totalLength - currentDistance;

        double accumulatedDistance = currentDistance;

        int index = 0;
        double t = 1;
        double segmentLength;

        // With segments [100, 200] and 150 m covered: 150 > 100 leaves 50, then 50 fits in 200, so
        // index is 1 and t is 0.25.
        for (int i = 0; i < segmentLengths.size(); i++) {
            segmentLength = segmentLengths.get(i);
            if (accumulatedDistance > segmentLength) {
                accumulatedDistance -= segmentLength;
            } else {
                index = i;
                // A zero-length segment (two equal points) would divide by zero, so it counts as
                // already crossed.
                if (segmentLength > 0) {
                    t = accumulatedDistance / segmentLength;
                } else {
                    t = 1;
                }
                break;
            }
        }

        currentIndex = index;

        final LatLng p1 = this.points.get(index);
        final LatLng p2 = this.points.get(index + 1);
        final IPoint from = new IPoint();
        MapProjection.lonlat2Geo(p1.longitude, p1.latitude, from);
        final IPoint to = new IPoint();
        MapProjection.lonlat2Geo(p2.longitude, p2.latitude, to);

        int deltaX = to.x - from.x;
        int deltaY = to.y - from.y;

        // Heading is only updated across segments longer than 1 meter, so equal or nearly equal
        // points keep the last rotation.
        if (AMapUtils.calculateLineDistance(p1, p2) > 1) {
            final float bearingAngle = calculateBearing(from, to);
            // The overlay's rotate angle runs the other way from the bearing; a bearing of 90
            // becomes 270.
            float rotateAngle = 360 - bearingAngle;
            overlay.setRotateAngle(rotateAngle);

        }

        // Interpolation is done in projected map coordinates and truncated to ints, while t comes
        // from the meter lengths.
        int newX = (int) (from.x + deltaX * t);
        int newY = (int) (from.y + deltaY * t);

        IPoint newPoint = new IPoint(newX, newY);
        AppMethodBeat.o(101748);
        return newPoint;
    }

    private static float calculateBearing(final IPoint p1, final IPoint p2) {
        AppMethodBeat.i(101749);
        // Trace: when only x grows from p1 to p2, offsetX is 0 and offsetY positive, so atan2
        // gives 90 degrees.
        final double offsetX = p1.y - p2.y;
        final double offsetY = p2.x - p1.x;
        float angle = (float) (Math.atan2(offsetY, offsetX) / Math.PI * 180);
        AppMethodBeat.o(101749);
        return angle;
    }

    public final BasePointOverlay getOverlay() {
        return overlay;
    }

    public final LatLng getPosition() {
        AppMethodBeat.i(101751);

        if (overlay != null) {
            LatLng position = overlay.getPosition();
            AppMethodBeat.o(101751);
            return position;
        }
        AppMethodBeat.o(101751);
        return null;
    }

    public final int getCurrentIndex() {
        return currentIndex;

    }

    public final void setPosition(final LatLng p) {
        AppMethodBeat.i(101754);

        try {
            if (overlay != null) {
                overlay.setPosition(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(101754);
    }

    public final void setRotation(final float angle) {
        AppMethodBeat.i(101755);

        try {
            if (overlay != null) {
                // Same conversion as in computePointAt, so a bearing passed here and one computed
                // during a move rotate the overlay alike.
                final float rotate = 360 - angle;
                overlay.setRotateAngle(rotate);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(101755);
    }

    public final void setVisible(final boolean visible) {
        AppMethodBeat.i(101756);

        try {
            if (overlay != null) {
                overlay.setVisible(visible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(101756);
    }

    public final void destroy() {
        AppMethodBeat.i(101752);

        try {
            removeOverlay();
            // shutdownNow interrupts a task asleep between frames; its catch prints the
            // InterruptedException and it ends without reaching STATE_FINISHED.
            executor.shutdownNow();
            synchronized (lock) {
                points.clear();
                segmentLengths.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(101752);
    }

    private void removeOverlay() {
        AppMethodBeat.i(101753);

        try {

            stopAnimation();
            if (overlay != null) {
                // Set before remove so the task, which checks this flag for a GL3DModel, stops
                // drawing at once.
                overlayRemoved = true;
                overlay.remove();
                overlay = null;
            }

            points.clear();
            segmentLengths.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(101753);
    }

}

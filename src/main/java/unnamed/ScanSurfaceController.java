/*
 * Inflates a scan layout into a container and tracks the lifecycle of its SurfaceView. A
 * SurfaceHolder callback sets surfaceReady when the surface is created. On each size change it
 * records the new size, builds a rotation matrix from rotation and that size, and then calls the
 * listener's onReady. On destruction it zeroes the size and clears surfaceReady. The getters
 * expose the size, the readiness, the holder and the display aspect ratio captured at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ScanSurfaceController {
    private static transient IpChange $ipChange;
    public final SurfaceView surfaceView;
    /**
     * Display width divided by display height in pixels, fixed at construction; a 1080 by 1920
     * portrait display gives 0.5625.
     */
    public float aspectRatio;
    public final SurfaceHolder holder;
    /**
     * True from surfaceCreated until surfaceDestroyed.
     */
    public boolean surfaceReady = false;
    /**
     * Latest surface size reported by surfaceChanged, or 0 after the surface is destroyed.
     */
    public int width;
    public int height;
    /**
     * Rotation in degrees read by computeRotationMatrix. 90 and 270 remap the corners, 180 rotates
     * about the centre, and any other value leaves the identity matrix.
     */
    public int rotation;
    public ScanCallback2 listener;

    /**
     * Notified after each surface size change, once the size and the matrix are current.
     */
    public interface ScanCallback2 {
        void onReady();
    }

    public ScanSurfaceController(Context context, ViewGroup container) {
        AppMethodBeat.i(85203);
        // View.inflate attaches the layout to container, so the SurfaceView is looked up in the
        // returned root.
        surfaceView = (SurfaceView) View.inflate(context, R.layout.ajx_ocr_scan_layout, container).findViewById(R.id.ocr_surfaceView);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        aspectRatio = (float) metrics.widthPixels * 1.0f / (float) metrics.heightPixels;
        holder = surfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                AppMethodBeat.i(92915);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-811879663")) {
                    ipChange.ipc$dispatch("-811879663", new Object[]{this, holder});
                    AppMethodBeat.o(92915);
                    return;
                }
                surfaceReady = true;
                AppMethodBeat.o(92915);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                AppMethodBeat.i(92917);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2504382")) {
                    ipChange.ipc$dispatch("2504382", new Object[]{this, holder, Integer.valueOf(format), Integer.valueOf(width), Integer.valueOf(height)});
                    AppMethodBeat.o(92917);
                    return;
                }
                // setSize must run first because computeRotationMatrix reads the width and height
                // through the getters. The listener is told only after both steps are done.
                setSize(width, height);
                computeRotationMatrix();
                notifyListener();
                AppMethodBeat.o(92917);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                AppMethodBeat.i(92920);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1191041856")) {
                    ipChange.ipc$dispatch("-1191041856", new Object[]{this, holder});
                    AppMethodBeat.o(92920);
                    return;
                }
                // Zeroing the size makes getWidth and getHeight report 0 while there is no
                // surface.
                setSize(0, 0);
                surfaceReady = false;
                AppMethodBeat.o(92920);
            }
        });
        AppMethodBeat.o(85203);
    }

    public final void computeRotationMatrix() {
        AppMethodBeat.i(85209);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1366607987")) {
            ipChange.ipc$dispatch("1366607987", new Object[]{this});
            AppMethodBeat.o(85209);
            return;
        }
        Matrix matrix = new Matrix();
        // Quarter turns swap the axes, so the four source corners are mapped with setPolyToPoly
        // instead of a plain rotation. For rotation 90, (0,0) goes to (0,ch), (cw,0) to (0,0),
        // (0,ch) to (cw,ch) and (cw,ch) to (cw,0).
        if (rotation % 180 == 90) {
            float cw = (float) this.getWidth();
            float ch = (float) this.getHeight();
            float[] dsts;
            if (rotation == 90) {
                dsts = new float[]{0.0F, ch, 0.0F, 0.0F, cw, ch, cw, 0.0F};
            } else {
                // For 270 the corners go the other way: (0,0) to (cw,0), (cw,0) to (cw,ch), (0,ch)
                // to (0,0) and (cw,ch) to (0,ch).
                dsts = new float[]{cw, 0.0F, cw, ch, 0.0F, 0.0F, 0.0F, ch};
            }

            matrix.setPolyToPoly(new float[]{0.0F, 0.0F, cw, 0.0F, 0.0F, ch, cw, ch}, 0, dsts, 0, 4);
        } else if (rotation == 180) {
            // The centre is found with integer division before the cast, so an odd width such as
            // 1081 rotates about 540.
            matrix.postRotate(180.0F, (float) (this.getWidth() / 2), (float) (this.getHeight() / 2));
        }

        AppMethodBeat.o(85209);
    }

    public final void notifyListener() {
        AppMethodBeat.i(85211);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-340598952")) {
            ipChange.ipc$dispatch("-340598952", new Object[]{this});
            AppMethodBeat.o(85211);
            return;
        }

        // Called with no null check, so setListener must run before the surface first changes
        // size.
        this.listener.onReady();
        AppMethodBeat.o(85211);
    }

    public int getHeight() {
        AppMethodBeat.i(85215);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-997764153")) {
            int result = (Integer) ipChange.ipc$dispatch("-997764153", new Object[]{this});
            AppMethodBeat.o(85215);
            return result;
        }
        int value = this.height;
        AppMethodBeat.o(85215);
        return value;
    }

    public Class getHolderClass() {
        AppMethodBeat.i(85205);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1819712677")) {
            Class result = (Class) ipChange.ipc$dispatch("1819712677", new Object[]{this});
            AppMethodBeat.o(85205);
            return result;
        }
        AppMethodBeat.o(85205);
        // Always SurfaceHolder.class, the type of the holder this controller exposes.
        return SurfaceHolder.class;
    }

    public float getAspectRatio() {
        AppMethodBeat.i(85206);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2109188052")) {
            float result = (Float) ipChange.ipc$dispatch("2109188052", new Object[]{this});
            AppMethodBeat.o(85206);
            return result;
        }
        float value = this.aspectRatio;
        AppMethodBeat.o(85206);
        return value;
    }

    public SurfaceHolder getHolder() {
        AppMethodBeat.i(85212);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1862388256")) {
            SurfaceHolder result = (SurfaceHolder) ipChange.ipc$dispatch("-1862388256", new Object[]{this});
            AppMethodBeat.o(85212);
            return result;
        }
        SurfaceHolder value = this.holder;
        AppMethodBeat.o(85212);
        return value;
    }

    public int getWidth() {
        AppMethodBeat.i(85214);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "295283772")) {
            int result = (Integer) ipChange.ipc$dispatch("295283772", new Object[]{this});
            AppMethodBeat.o(85214);
            return result;
        }
        int value = this.width;
        AppMethodBeat.o(85214);
        return value;
    }

    public boolean isSurfaceReady() {
        AppMethodBeat.i(85208);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "682776284")) {
            boolean result = (Boolean) ipChange.ipc$dispatch("682776284", new Object[]{this});
            AppMethodBeat.o(85208);
            return result;
        }
        boolean value = this.surfaceReady;
        AppMethodBeat.o(85208);
        return value;
    }

    public void setListener(ScanCallback2 listener) {
        AppMethodBeat.i(85210);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1449395834")) {
            ipChange.ipc$dispatch("1449395834", new Object[]{this, listener});
            AppMethodBeat.o(85210);
            return;
        }
        this.listener = listener;
        AppMethodBeat.o(85210);
    }

    /**
     * Receives the size reported by surfaceChanged, or zeros when the surface is destroyed.
     */
    public final void setSize(int width, int height) {
        AppMethodBeat.i(85213);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1684546930")) {
            ipChange.ipc$dispatch("-1684546930", new Object[]{this, width, height});
            AppMethodBeat.o(85213);
            return;
        }
        this.width = width;
        this.height = height;
        AppMethodBeat.o(85213);
    }
}

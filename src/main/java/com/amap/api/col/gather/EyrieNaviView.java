/*
 * Hosts a navigation map view that hands route, car, camera, widget and gesture rendering to a
 * native AMapNaviCoreEyrieViewManager, turning view options, layout requests and touches into
 * calls on that manager. init creates the manager and its observer, registers a renderer whose
 * frames post pre-render work to mEventHandler, and pushes the startup settings. onMapLoaded then
 * reapplies the options and attaches the manager to the map controller, and onDestroy detaches and
 * destroys it. The volatile attached flag, changed only under a class-wide lock, gates the work
 * posted to the handler. currentShowMode ties together touch handling, the overview buttons,
 * eagle-map taps and the listener callbacks. Nearly every apply or set helper checks the manager
 * for null and then makes one native call, so calls made before init, or after a failed init, do
 * nothing.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.col.gather.kx;
import com.amap.api.col.gather.mc;
import com.amap.api.col.gather.mn;
import com.amap.api.col.gather.mp;
import com.amap.api.col.gather.ms;
import com.amap.api.col.gather.mv;
import com.amap.api.col.gather.sv;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.MyNaviViewListener;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.AbstractNaviView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomButtonView;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.autonavi.ae.maps.CoreMapViewPadding;
import com.autonavi.ae.maps.CoreRouteArrowStyle;
import com.autonavi.ae.maps.CoreRouteDashedLineColor;
import com.autonavi.ae.maps.CoreRoutePassLineColor;
import com.autonavi.ae.maps.CoreRouteTrafficStatusColor;
import com.autonavi.ae.maps.CoreTexture;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieObserver;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieViewManager;
import com.autonavi.base.ae.gmap.AMapAppRequestParam;
import com.autonavi.base.ae.gmap.AMapAppResourceItem;
import com.autonavi.base.ae.gmap.ResourceCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

/**
 * Extends AbstractNaviView and reads and updates its inherited state (aMap, mAMapNaviViewOptions,
 * mEventHandler, currentShowMode, isCustomViewModel and the listener lists). Several public hooks
 * return early when isCustomViewModel is false.
 */
public class EyrieNaviView
        extends AbstractNaviView {
    /**
     * Main and side zoom controls stored by setZoomButtonView; onCameraChange enables or disables
     * their buttons at the zoom limits.
     */
    private ZoomButtonView mainZoomButtonView;
    /**
     * Overview buttons stored by setOverviewButtonView; onClick and onLongClick compare the
     * clicked view against both by reference.
     */
    private OverviewButtonView overviewButtonView;
    private ZoomButtonView sideZoomButtonView;
    private OverviewButtonView sideOverviewButtonView;
    /**
     * Created in init and used for every native call. Each helper checks it for null, so if init
     * fails before creating it the helpers skip the native call instead of throwing.
     */
    private AMapNaviCoreEyrieViewManager eyrieViewManager;
    /**
     * Passed to nativeInit and later given the listener from setNaviViewChangeListener, so it has
     * to exist before initNativeEngine runs.
     */
    private AMapNaviCoreEyrieObserver eyrieObserver;
    /**
     * One mutable style object shared by updateArrowStyle, setArrowSurfaceColor and
     * setArrowSideColor. Each of them changes one field and resends the whole object, so values
     * set earlier stay in effect.
     */
    private CoreRouteArrowStyle arrowStyle = new CoreRouteArrowStyle();
    /**
     * Receives every event from onTouch after native dispatch; its GestureListener turns taps and
     * long presses into manager clicks or eagle-map toggles.
     */
    private GestureDetector gestureDetector;

    /**
     * These flags are volatile because runnables on mEventHandler read them. attached is written
     * only inside the class-wide lock in attachNativeMap and detachNativeView, and destroyed makes
     * onMapLoaded a no-op once onDestroy has run.
     */
    private volatile boolean eagleMapEnabled = false;
    private volatile boolean attached = false;
    private volatile boolean destroyed = false;

    /**
     * Last value from setTrafficLightsVisible. onNaviStart reapplies it, and onArrivedEnd hides
     * the lights without changing it.
     */
    private boolean trafficLightsVisible = true;
    /**
     * Cached copy, so checkViewOptions writes the camera bubble option into the route overlay
     * options only when the value changes.
     */
    private boolean cameraBubbleVisible = true;
    /**
     * Last three flags passed to setRouteAnnotationVisible, which onNaviStart sends again.
     */
    private boolean routeAnnotationFirst = true;
    private boolean routeAnnotationSecond = true;
    private boolean routeAnnotationThird = true;

    /**
     * All setup happens in init, which itself starts with super.init, so base initialisation runs
     * before the native manager is created.
     */
    public EyrieNaviView(Context context) {
        super(context);
        AppMethodBeat.i(95041);
        init(context);
        AppMethodBeat.o(95041);
    }

    /**
     * These static accessors and runners let the anonymous runnables and GestureListener reach
     * private state and methods through an explicit instance.
     */
    public static boolean isAttached(EyrieNaviView view) {
        return view.attached;
    }

    /**
     * Gives the renderer callback the handler it posts pre-render work to, so that work runs on
     * the handler instead of inside the drawing callback.
     */
    public static EventHandler eventHandlerOf(EyrieNaviView view) {
        return view.mEventHandler;
    }

    public static boolean hasEagleMapEnabled(EyrieNaviView view) {
        return view.eagleMapEnabled;
    }

    public static void runBeginAnimation(EyrieNaviView view) {
        AppMethodBeat.i(95200);
        view.beginAnimation();
        AppMethodBeat.o(95200);
    }

    public static void runEndAnimation(EyrieNaviView view) {
        AppMethodBeat.i(95201);
        view.endAnimation();
        AppMethodBeat.o(95201);
    }

    /**
     * Returns whether the tap landed on the eagle map; GestureListener forwards the tap to the
     * native click handlers only when this is false.
     */
    public static boolean handleEagleMapTap(EyrieNaviView view, float x, float y) {
        AppMethodBeat.i(95199);
        boolean handled = view.handleTouchOnEagleMap(x, y);
        AppMethodBeat.o(95199);
        return handled;
    }

    /**
     * With the eagle map enabled, a hit toggles the show mode: any mode other than 2 becomes 2,
     * and mode 2 becomes 1. A miss sets mode 3. Example: in mode 3 a hit gives 2, and a second hit
     * gives 1. With the eagle map disabled it returns false and leaves the mode alone.
     */
    private boolean handleTouchOnEagleMap(float x, float y) {
        AppMethodBeat.i(95066);
        if (eagleMapEnabled) {
            boolean hit = isEagleMapHit(x, y);
            if (hit) {
                if (currentShowMode != 2) {
                    updateMapShowMode(2);
                } else {
                    updateMapShowMode(1);
                }
            } else {
                updateMapShowMode(3);
            }
            AppMethodBeat.o(95066);
            return hit;
        }
        AppMethodBeat.o(95066);
        return false;
    }

    /**
     * Mode 2 flips to 1 and any other mode to 2, then listeners receive onScanViewButtonClick. A
     * throwable from the switch or from a listener is printed, and the remaining listeners are
     * skipped.
     */
    private void toggleScanViewMode() {
        AppMethodBeat.i(95088);
        try {
            if (2 == currentShowMode) {
                updateMapShowMode(1);
            } else {
                updateMapShowMode(2);
            }
            for (AMapNaviViewListener viewListener : viewListenerList) {
                viewListener.onScanViewButtonClick();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppMethodBeat.o(95088);
            return;
        }
        AppMethodBeat.o(95088);
    }

    /**
     * Locks on EyrieNaviView.class, so attach and detach are serialised across all instances, and
     * the attached flag turns a repeat call into a no-op. attached becomes true only after
     * mc.a(mContext).a(this) and activateView both return. If either throws, the flag stays false
     * and the exception leaves this method once the finally block has run.
     */
    private void attachNativeMap() {
        AppMethodBeat.i(95098);
        try {
            synchronized (EyrieNaviView.class) {
                if (!attached) {
                    mc.a(mContext).a(this);
                    activateView(aMap.getNativeMapController());
                    attached = true;
                }
            }
        } finally {
            AppMethodBeat.o(95098);
        }
    }

    /**
     * After the base check, compares "map type equals 4" with the cached isDayMode. applyNightMode
     * gets the inverse only when that state changes, so repeated checks send nothing native.
     * Failures are printed and passed to sv.c.
     */
    @Override
    public void checkDayAndNight() {
        AppMethodBeat.i(95118);
        super.checkDayAndNight();
        try {
            boolean isDayMap = aMap.getMapType() == 4;
            if (isDayMode != isDayMap) {
                isDayMode = isDayMap;
                applyNightMode(!isDayMap);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sv.c(e, "AMapNaviCoreEyrieView", "checkDayAndNight");
        }
        AppMethodBeat.o(95118);
    }

    /**
     * Pushes the current mAMapNaviViewOptions into the native manager. The toggles at the top
     * apply in every mode. Images, colours, widget switches and message 0 scheduling are sent only
     * in custom mode, and only once the view is attached.
     */
    @Override
    public void checkViewOptions() {
        AppMethodBeat.i(95060);
        // Writes the bubble flag into the route overlay options only when it differs from the
        // cached copy, which keeps the two in step.
        if (isCustomViewModel && cameraBubbleVisible != mAMapNaviViewOptions.isCameraBubbleShow()) {
            cameraBubbleVisible = mAMapNaviViewOptions.isCameraBubbleShow();
            mAMapNaviViewOptions.getRouteOverlayOptions().setOnRouteCameShow(cameraBubbleVisible);
        }

        if (isCustomViewModel && attached) {
            // The speed widget is shown only when the layout is visible and the navi type equals
            // 1, the same test onNaviStart uses in custom mode.
            boolean speedEnabled =
                    mAMapNaviViewOptions.isLayoutVisible() && 1 == mAMapNavi.getNaviType();
            setSpeedWidgetEnabled(speedEnabled);
        }

        applyAutoZoom(mAMapNaviViewOptions.isAutoChangeZoom());
        applyShowCamera(mAMapNaviViewOptions.getRouteOverlayOptions().isShowCameOnRoute());
        applyShowCameraDistance(mAMapNaviViewOptions.isShowCameraDistance());
        applyShowTurnArrow(mAMapNaviViewOptions.isNaviArrowVisible());
        applyShowGreyAfterPass(mAMapNaviViewOptions.isAfterRouteAutoGray());
        applyShowVectorline(mAMapNaviViewOptions.isLeaderLineEnabled());
        applyShowRoute(mAMapNaviViewOptions.isAutoDrawRoute());
        // Backup routes need both automatic route drawing and the backup overlay option, so
        // turning off auto-draw hides both kinds of route.
        applyBackupRoute(mAMapNaviViewOptions.isAutoDrawRoute() && mAMapNaviViewOptions.isDrawBackUpOverlay());
        updateDayNightMode();
        updateDriveWayVisibility();

        // Over-speed pulse: custom mode follows the option and the default mode forces it on. Both
        // cases require mn.f() and an attached view.
        if (mn.f() && attached) {
            if (isCustomViewModel) {
                eyrieViewManager.setWidgetOverSpeedPulseEffective(mAMapNaviViewOptions.isWidgetOverSpeedPulseEffective());
            } else {
                eyrieViewManager.setWidgetOverSpeedPulseEffective(true);
            }
        }

        if (isCustomViewModel && attached) {
            // setEagleMapEnabled also sets the TMC widget to the opposite of its argument. The TMC
            // call two lines down then sets it from the options again, so that later call decides
            // the TMC state.
            setEagleMapEnabled(mn.b() && mAMapNaviViewOptions.isEagleMapVisible());
            setCrossWidgetEnabled(mAMapNaviViewOptions.isEyrieCrossDisplay());
            setTmcWidgetEnabled(mAMapNaviViewOptions.isLayoutVisible() && mAMapNaviViewOptions.isTrafficBarEnabled());

            // A width of zero or less leaves the native line width as it was.
            if (mAMapNaviViewOptions.getRouteOverlayOptions().getLineWidth() > 0) {
                setRouteLineWidth(mAMapNaviViewOptions.getRouteOverlayOptions().getLineWidth());
            }

            // Re-syncs the lock zoom and tilt in case the options changed them.
            changeLockCamera();

            // Start, end, car, four-corner and traffic-arrow bitmaps are sent as PNG bytes under
            // ids 0, 1, 3, 4 and 5. Each call passes the encoded length as size and the bitmap's
            // own width and height.
            Bitmap bitmap = mAMapNaviViewOptions.getStartMarker();
            if (bitmap != null) {
                byte[] bytes = bitmapToPngBytes(bitmap);
                setRouteImage(0, bytes, bytes.length, bitmap.getWidth(), bitmap.getHeight());
            }

            Bitmap endBitmap = mAMapNaviViewOptions.getEndMarker();
            if (endBitmap != null) {
                byte[] bytes = bitmapToPngBytes(endBitmap);
                setRouteImage(1, bytes, bytes.length, endBitmap.getWidth(), endBitmap.getHeight());
            }

            // Way and monitor markers are passed as raw pixel data instead of PNG
            Bitmap wayBitmap = mAMapNaviViewOptions.getWayMarker();
            if (wayBitmap != null) {
                // ARGB_8888 uses four bytes per pixel, so a 40 by 40 marker gives 6400 bytes.
                // ByteBuffer.allocate returns a heap buffer, so array() returns exactly the pixels
                // copied in from position zero.
                int byteCount = wayBitmap.getByteCount();
                ByteBuffer byteBuffer = ByteBuffer.allocate(byteCount);
                wayBitmap.copyPixelsToBuffer(byteBuffer);
                setRouteImage(2, byteBuffer.array(), byteCount, wayBitmap.getWidth(), wayBitmap.getHeight());
            }

            Bitmap carBitmap = mAMapNaviViewOptions.getCarBitmap();
            if (carBitmap != null) {
                byte[] bytes = bitmapToPngBytes(carBitmap);
                setRouteImage(3, bytes, bytes.length, carBitmap.getWidth(), carBitmap.getHeight());
            }

            Bitmap fourCornersBitmap = mAMapNaviViewOptions.getFourCornersBitmap();
            if (fourCornersBitmap != null) {
                byte[] bytes = bitmapToPngBytes(fourCornersBitmap);
                setRouteImage(4, bytes, bytes.length, fourCornersBitmap.getWidth(), fourCornersBitmap.getHeight());
            }

            // One raw-pixel array is registered under eleven consecutive camera image ids, 110986
            // through 110996, so all of them get the same monitor marker; the same byte array is
            // passed to every call.
            Bitmap monitorBitmap = mAMapNaviViewOptions.getMonitorMarker();
            if (monitorBitmap != null) {
                int byteCount = monitorBitmap.getByteCount();
                ByteBuffer byteBuffer = ByteBuffer.allocate(byteCount);
                monitorBitmap.copyPixelsToBuffer(byteBuffer);
                byte[] bytes = byteBuffer.array();
                setCameraImage(110986, bytes, byteCount, monitorBitmap.getWidth(), monitorBitmap.getHeight());
                setCameraImage(110987, bytes, byteCount, monitorBitmap.getWidth(), monitorBitmap.getHeight());
                setCameraImage(110988, bytes, byteCount, monitorBitmap.getWidth(), monitorBitmap.getHeight());
                setCameraImage(110989, bytes, byteCount, monitorBitmap.getWidth(), monitorBitmap.getHeight());
                setCameraImage(110990, bytes, byteCount, monitorBitmap.getWidth(), monitorBitmap.getHeight());
                setCameraImage(110991, bytes, byteCount, monitorBitmap.getWidth(), monitorBitmap.getHeight());
                setCameraImage(110992, bytes, byteCount, monitorBitmap.getWidth(), monitorBitmap.getHeight());
                setCameraImage(110993, bytes, byteCount, monitorBitmap.getWidth(), monitorBitmap.getHeight());
                setCameraImage(110994, bytes, byteCount, monitorBitmap.getWidth(), monitorBitmap.getHeight());
                setCameraImage(110995, bytes, byteCount, monitorBitmap.getWidth(), monitorBitmap.getHeight());
                setCameraImage(110996, bytes, byteCount, monitorBitmap.getWidth(), monitorBitmap.getHeight());
            }

            RouteOverlayOptions overlayOptions = mAMapNaviViewOptions.getRouteOverlayOptions();
            Bitmap trafficArrowBitmap = overlayOptions.getArrowOnTrafficRoute();
            if (trafficArrowBitmap != null) {
                byte[] bytes = bitmapToPngBytes(trafficArrowBitmap);
                setRouteImage(5, bytes, bytes.length, trafficArrowBitmap.getWidth(), trafficArrowBitmap.getHeight());
            }

            // Both colours and the 3D flag go through the shared arrowStyle. Passing 0f here also
            // resets the arrow width to 0, replacing any earlier width.
            setArrowSurfaceColor(overlayOptions.getArrowColor());
            setArrowSideColor(overlayOptions.getArrowSideColor());
            updateArrowStyle(overlayOptions.isTurnArrowIs3D(), 0f);

            // Null colour objects leave the native dashed-line and passed-route colours unchanged.
            CoreRouteDashedLineColor dashedLineColor = overlayOptions.getDashedLineColor();
            if (dashedLineColor != null) {
                applyDashedLineColor(dashedLineColor);
            }

            CoreRoutePassLineColor passLineColor = overlayOptions.getRouteGreyColor();
            if (passLineColor != null) {
                applyRouteGreyColor(passLineColor);
            }

            // A null or empty status colour list leaves the native traffic colours unchanged.
            List<CoreRouteTrafficStatusColor> statusColorList = overlayOptions.getRouteStatusColor();
            if (statusColorList != null && !statusColorList.isEmpty()) {
                applyRouteStatusColors(statusColorList);
            }

            // Message 0 is the same delayed message that updateMapShowMode reschedules. It is
            // queued after getLockMapDelayed only when auto-lock is on, the mode is not 1 and none
            // is pending; it is removed when auto-lock is off.
            if (mAMapNaviViewOptions.isAutoLockCar() && currentShowMode != 1 && !mEventHandler.hasMessages(0)) {
                mEventHandler.sendEmptyMessageDelayed(0, mAMapNaviViewOptions.getLockMapDelayed());
            } else if (!mAMapNaviViewOptions.isAutoLockCar() && mEventHandler.hasMessages(0)) {
                mEventHandler.removeMessages(0);
            }
        }

        AppMethodBeat.o(95060);
    }

    /**
     * Order matters here: the manager must exist before the renderer and any helper call, and
     * eyrieObserver must exist before initNativeEngine passes it to nativeInit. An exception stops
     * the remaining steps, is printed and passed to sv.c, and no setting after the failing call is
     * sent.
     */
    @Override
    public void init(Context context) {
        AppMethodBeat.i(95044);
        super.init(context);

        try {
            eyrieViewManager = new AMapNaviCoreEyrieViewManager();
            // Only onDrawFrame does any work. Each frame posts performPreRenderTasks to
            // mEventHandler instead of running it inside the callback.
            aMap.setCustomRenderer(new CustomRenderer() {
                @Override
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                }

                @Override
                public void onSurfaceChanged(GL10 gl, int width, int height) {
                }

                @Override
                public void onDrawFrame(GL10 gl) {
                    AppMethodBeat.i(94985);
                    // Run the native pre-render tasks on the handler's thread
                    eventHandlerOf(EyrieNaviView.this).post(new Runnable() {
                        public void run() {
                            AppMethodBeat.i(94997);
                            // attached is read when the runnable runs, not when it was posted, so
                            // frames queued before detachNativeView do nothing afterwards.
                            if (isAttached(EyrieNaviView.this)) {
                                performPreRenderTasks();
                            }
                            AppMethodBeat.o(94997);
                        }
                    });
                    AppMethodBeat.o(94985);
                }

                @Override
                public void OnMapReferencechanged() {
                }
            });
            // Built-in zoom controls are turned off; zoom buttons come through setZoomButtonView
            // instead.
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setNaviLabelEnable(true, 10, 0);
            eyrieObserver = new EyrieMapObserver(mContext, this);
            gestureDetector = new GestureDetector(mContext, new GestureListener());
            // mn.d() is read once here and used both for nativeInit and for the sixth TMC colour
            // below.
            boolean isAutoDayNight = mn.d();
            initNativeEngine(mContext.getResources().getDisplayMetrics().density,
                    aMap.getNativeMapEngineID(), isAutoDayNight);
            // The eagle map starts on only when kx.a, called with "MUSIC_SHOW_EAGLE_MAP_MODE" and
            // false, returns true, the page's navi type is DRIVER, and mn.b() is true.
            eagleMapEnabled = kx.a(mContext, "MUSIC_SHOW_EAGLE_MAP_MODE", false)
                    && AmapNaviPage.getInstance().getNaviType() == AmapNaviType.DRIVER && mn.b();
            setEagleMapEnabled(eagleMapEnabled);
            setLaneWidgetEnabled(true);
            // At startup the speed widget depends only on navi type 1. Later, onNaviStart and
            // checkViewOptions also require the layout to be visible in custom mode.
            setSpeedWidgetEnabled(1 == mAMapNavi.getNaviType());
            setCarVisible(true);
            // trafficLightsVisible is still true here, and all three route annotations start
            // visible and are stored in their fields.
            applyTrafficLights(trafficLightsVisible);
            setRouteAnnotationVisible(true, true, true);
            applyScreenScale(mContext.getResources().getDisplayMetrics().density);
            applyCarCompassRadius();
            applyVectorlineWidth();
            // Fixed TMC colours as long literals; only the sixth one depends on isAutoDayNight.
            // setTMCRouteColor can replace all of them later.
            applyTmcStatusColors(
                    0xFF0091FFL, 0xFF00BA1FL, 0xFFFFBA00L,
                    0xFFF31D20L, 0xFFA8090BL,
                    isAutoDayNight ? 0xFF018C69L : 0xFF00BA1FL
            );
            applyTmcStyle();
        } catch (Exception e) {
            e.printStackTrace();
            sv.c(e, "AMapNaviCoreEyrieView", "init");
        }

        AppMethodBeat.o(95044);
    }

    /**
     * Runs first in onMapLoaded. It sets the cross widget and the native camera degree from the
     * tilt option, and sets the leader line colour unless that colour is -1, in which case the
     * native colour is left as it was.
     */
    public void applyDefaultViewOptions() {
        AppMethodBeat.i(95047);
        setCrossWidgetEnabled(mAMapNaviViewOptions.isEyrieCrossDisplay());
        applyCameraTilt((float) mAMapNaviViewOptions.getTilt());
        int leaderLineColor = mAMapNaviViewOptions.getLeaderLineColor();
        if (leaderLineColor != -1) {
            applyVectorlineColor(leaderLineColor);
        }
        AppMethodBeat.o(95047);
    }

    @Override
    public void layoutIntersectionView(boolean isFullScreen, int viewWidth, int viewHeight) {
        AppMethodBeat.i(95057);
        if (isCustomViewModel && !mAMapNaviViewOptions.isEyrieCrossDisplay()) {
            AppMethodBeat.o(95057);
        } else {
            if (isCustomViewModel) {
                if (isFullScreen) {
                    Rect landscapeRect = mAMapNaviViewOptions.getEyrieCrossLandscape();
                    if (landscapeRect != null) {
                        applyWidgetFrame(3,
                                landscapeRect.left, landscapeRect.top, landscapeRect.right, landscapeRect.bottom);
                    } else {
                        // This is viewHeight minus the view's own height, and it is subtracted
                        // from the frame height. Example: viewWidth 1080 gives a width of 540 plus
                        // ms.a(mContext, 4).
                        int statusBarHeight = viewHeight - this.getHeight();
                        int top = ms.a(mContext, 86);
                        int width = viewWidth / 2 + ms.a(mContext, 4);
                        int height = viewHeight - ms.a(mContext, 86 + 4) - statusBarHeight;
                        applyWidgetFrame(3, ms.a(mContext, 3), top, width, height);
                    }
                } else {
                    Rect portraitRect = mAMapNaviViewOptions.getEyrieCrossVertical();
                    if (portraitRect != null) {
                        applyWidgetFrame(3,
                                portraitRect.left, portraitRect.top, portraitRect.right, portraitRect.bottom);
                    } else {
                        int top = ms.a(mContext, 51);
                        int width = viewWidth - ms.a(mContext, 5);
                        // The cast truncates, so viewHeight 1001 gives 400 rather than 400.4.
                        int height = (int) (viewHeight * 0.4);
                        applyWidgetFrame(3, ms.a(mContext, 3), top, width, height);
                    }
                }
                AppMethodBeat.o(95057);
            } else {
                if (isFullScreen) {
                    applyWidgetFrame(3,
                            ms.a(mContext, 4),
                            ms.a(mContext, 81),
                            viewWidth / 2 + ms.a(mContext, 2),
                            viewHeight - ms.a(mContext, 82)
                    );
                } else {
                    applyWidgetFrame(3,
                            ms.a(mContext, 5),
                            ms.a(mContext, 50),
                            viewWidth - ms.a(mContext, 10),
                            (int) (viewHeight * 0.4) - ms.a(mContext, 1)
                    );
                }
                AppMethodBeat.o(95057);
            }
        }
    }

    @Override
    public void resetLaneInfoLocation(boolean isHorizontal, boolean isFullScreen,
                                      int screenWidth, int screenHeight) {
        // The lane widget is frame 2 with a fixed size from ms.a. In full screen it is centred on
        // mAnchorX; otherwise it is centred on the screen. Example: screenWidth 1080, anchor 0.5
        // and width 392 give x = 540 - 196 = 344.
        AppMethodBeat.i(95055);
        int width = ms.a(mContext, 196);
        int height = ms.a(mContext, 51);
        if (isFullScreen) {
            applyWidgetFrame(2,
                    (int) (screenWidth * mAnchorX - width / 2),
                    ms.a(mContext, 33),
                    width,
                    height
            );
        } else {
            if (isHorizontal) {
                // screenHeight / 10 * 4 does integer division first: 1925 gives 192 * 4 = 768, not
                // 770. The frame's bottom edge therefore lands at ms.a(mContext, 43) plus that
                // value.
                int yOffset = ms.a(mContext, 43) + screenHeight / 10 * 4 - height;
                applyWidgetFrame(2,
                        (screenWidth - width) / 2,
                        yOffset,
                        width,
                        height
                );
            } else {
                applyWidgetFrame(2,
                        (screenWidth - width) / 2,
                        ms.a(mContext, 140),
                        width,
                        height
                );
            }
        }
        AppMethodBeat.o(95055);
    }

    @Override
    public void layoutSpeed(boolean isHorizontal, boolean isFullScreen, int screenWidth) {
        // The speed widget is frame 4, a 60 by 60 square from ms.a, placed by orientation and
        // full-screen state. Only the landscape full-screen position depends on screenWidth,
        // starting just right of its middle.
        AppMethodBeat.i(95053);
        int width = ms.a(mContext, 60);
        int height = ms.a(mContext, 60);
        if (isHorizontal) {
            if (isFullScreen) {
                applyWidgetFrame(4,
                        screenWidth / 2 + ms.a(mContext, 14),
                        ms.a(mContext, 20),
                        width,
                        height
                );
            } else {
                applyWidgetFrame(4,
                        ms.a(mContext, 11),
                        ms.a(mContext, 60),
                        width,
                        height
                );
            }
        } else {
            if (isFullScreen) {
                applyWidgetFrame(4,
                        ms.a(mContext, 194),
                        ms.a(mContext, 20),
                        width,
                        height
                );
            } else {
                applyWidgetFrame(4,
                        ms.a(mContext, 11),
                        ms.a(mContext, 134),
                        width,
                        height
                );
            }
        }
        AppMethodBeat.o(95053);
    }

    @Override
    public void layoutTMC(boolean isFullScreen, int screenWidth, int screenHeight) {
        // TMC bar is frame 1, the same id setTMCRouteLayout sets directly, so whichever of the two
        // runs last sets the frame. x is the same in both branches. The height subtracts
        // ms.a(mContext, 154) in full screen and ms.a(mContext, 350) otherwise, since 187 - 33 and
        // 490 - 140 are evaluated before ms.a is called.
        AppMethodBeat.i(95051);
        int tmcBarWidth = ms.a(mContext, 13);
        if (isFullScreen) {
            int x = screenWidth - tmcBarWidth - ms.a(mContext, 15);
            applyWidgetFrame(1,
                    x,
                    ms.a(mContext, 33),
                    tmcBarWidth,
                    screenHeight - ms.a(mContext, 187 - 33)
            );
        } else {
            int x = screenWidth - tmcBarWidth - ms.a(mContext, 15);
            applyWidgetFrame(1,
                    x,
                    ms.a(mContext, 140),
                    tmcBarWidth,
                    screenHeight - ms.a(mContext, 490 - 140)
            );
        }
        AppMethodBeat.o(95051);
    }

    @Override
    public void onArrivedEnd() {
        AppMethodBeat.i(95124);
        super.onArrivedEnd();
        try {
            applyShowVectorline(false);
            applyShowTurnArrow(false);
            applyShowCamera(false);
            applyShowCameraDistance(false);
            applyTrafficLights(false);
            setRouteAnnotationVisible(false, false, false);
        } catch (Throwable e) {
            e.printStackTrace();
            sv.c(e, "AMapNaviCoreEyrieView", "onArrivedEnd");
        }
        AppMethodBeat.o(95124);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        // Zoom is compared for exact float equality. At exactly 20 only zoom-in is disabled, at
        // exactly 3 only zoom-out, and any other zoom, such as 19.5, enables both.
        AppMethodBeat.i(95093);
        if (sideZoomButtonView != null) {
            float zoom = position.zoom;
            if (zoom == 20) {
                sideZoomButtonView.getZoomInBtn().setEnabled(false);
            } else if (zoom == 3) {
                sideZoomButtonView.getZoomOutBtn().setEnabled(false);
            } else {
                sideZoomButtonView.getZoomInBtn().setEnabled(true);
                sideZoomButtonView.getZoomOutBtn().setEnabled(true);
            }
        }
        if (mainZoomButtonView != null) {
            float zoom = position.zoom;
            if (zoom == 20) {
                mainZoomButtonView.getZoomInBtn().setEnabled(false);
            } else if (zoom == 3) {
                mainZoomButtonView.getZoomOutBtn().setEnabled(false);
            } else {
                mainZoomButtonView.getZoomInBtn().setEnabled(true);
                mainZoomButtonView.getZoomOutBtn().setEnabled(true);
            }
        }

        // Only listeners that are MyNaviViewListener instances receive camera changes; the
        // separate camera listener is called in custom mode only.
        for (AMapNaviViewListener viewListener : viewListenerList) {
            if (viewListener instanceof MyNaviViewListener) {
                ((MyNaviViewListener) viewListener).onCameraChange(position);
            }
        }

        if (isCustomViewModel && onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(position);
        }
        AppMethodBeat.o(95093);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        AppMethodBeat.i(95095);
        try {
            if (isCustomViewModel && onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChangeFinish(position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sv.c(e, AbstractNaviView.CLASS_NAME, "onCameraChangeFinish");
        }
        AppMethodBeat.o(95095);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(95086);
        if (!isCustomViewModel) {
            AppMethodBeat.o(95086);
        } else {
            try {
                if (overviewButtonView == v || sideOverviewButtonView == v) {
                    toggleScanViewMode();
                }
                AppMethodBeat.o(95086);
            } catch (Throwable e) {
                e.printStackTrace();
                AppMethodBeat.o(95086);
            }
        }
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(95102);
        try {
            destroyed = true;
            detachNativeView();
            destroyNativeView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        AppMethodBeat.o(95102);
    }

    /**
     * Consumes a long click only on an overview button in custom mode, after setting ms.c. Every
     * other case returns false, so the event is not consumed.
     */
    public boolean onLongClick(View v) {
        if (!isCustomViewModel) {
            return false;
        } else if (overviewButtonView != v && sideOverviewButtonView != v) {
            return false;
        } else {
            ms.c = true;
            return true;
        }
    }

    /**
     * Order: default options, mp.a().a(mapView) in the default mode, checkViewOptions,
     * refreshNaviInfo, onNaviViewLoaded listeners, attach, then the custom loaded listener. On the
     * first load attached is still false during checkViewOptions, because attachNativeMap is
     * private and called only here, so the attached-only parts of that method are skipped in this
     * call.
     */
    public void onMapLoaded() {
        AppMethodBeat.i(95085);
        if (destroyed) {
            AppMethodBeat.o(95085);
        } else {
            applyDefaultViewOptions();
            if (!isCustomViewModel) {
                mp.a().a(mapView);
            }

            checkViewOptions();
            if (mAMapNavi != null) {
                mAMapNavi.refreshNaviInfo();
            }

            for (AMapNaviViewListener viewListener : viewListenerList) {
                viewListener.onNaviViewLoaded();
            }

            attachNativeMap();
            if (isCustomViewModel && onMapLoadedListener != null) {
                onMapLoadedListener.onMapLoaded();
            }
            AppMethodBeat.o(95085);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        AppMethodBeat.i(95072);
        if (!isCustomViewModel) {
            AppMethodBeat.o(95072);
            return false;
        } else {
            try {
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(marker);
                }
                AppMethodBeat.o(95072);
            } catch (Throwable e) {
                AppMethodBeat.o(95072);
            }
            return true;
        }
    }

    @Override
    public void onNaviStart() {
        AppMethodBeat.i(95122);
        super.onNaviStart();
        try {
            applyShowVectorline(mAMapNaviViewOptions.isLeaderLineEnabled());
            applyShowTurnArrow(mAMapNaviViewOptions.isNaviArrowVisible());
            applyShowCamera(mAMapNaviViewOptions.getRouteOverlayOptions().isShowCameOnRoute());
            applyShowCameraDistance(mAMapNaviViewOptions.isShowCameraDistance());
            applyTrafficLights(trafficLightsVisible);
            setRouteAnnotationVisible(routeAnnotationFirst, routeAnnotationSecond, routeAnnotationThird);
            if (isCustomViewModel) {
                setSpeedWidgetEnabled(mAMapNaviViewOptions.isLayoutVisible() && 1 == mAMapNavi.getNaviType());
            } else {
                setSpeedWidgetEnabled(1 == mAMapNavi.getNaviType());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sv.c(e, "AMapNaviCoreEyrieView", "onNaviStart");
        }

        AppMethodBeat.o(95122);
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        AppMethodBeat.i(95073);
        if (!isCustomViewModel) {
            AppMethodBeat.o(95073);
        } else {
            try {
                if (onPolylineClickListener != null) {
                    onPolylineClickListener.onPolylineClick(polyline);
                }
                AppMethodBeat.o(95073);
            } catch (Throwable e) {
                AppMethodBeat.o(95073);
            }
        }
    }

    @Override
    public void onRequest(AMapAppRequestParam request) {
        AppMethodBeat.i(95165);
        if (request == null
                || request.getUrl() == null || eyrieViewManager == null) {
            super.onRequest(request);
            AppMethodBeat.o(95165);
        } else {
            ResourceCallback callback = request.getCallback();
            CoreTexture texture = eyrieViewManager.getCustomImage(request.getUrl());
            if (texture == null || callback == null) {
                super.onRequest(request);
                AppMethodBeat.o(95165);
            } else {
                AMapAppResourceItem item = new AMapAppResourceItem();
                item.setData(texture.data);
                item.setImageWidth(texture.width);
                item.setImageHeight(texture.height);
                item.setSize(texture.data.length);
                item.setPreAlpha(true);
                item.setImageScale(1.0F);
                item.setResourceType(1);
                callback.callSuccess(item);
                AppMethodBeat.o(95165);
            }
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        AppMethodBeat.i(95064);
        ms.a(mActivity, aMap, motionEvent);
        // Map the motion event action to the native touch type
        int type = MotionEvent.ACTION_DOWN == motionEvent.getAction()
                ? 0 : MotionEvent.ACTION_UP == motionEvent.getAction()
                ? 1 : MotionEvent.ACTION_CANCEL == motionEvent.getAction()
                ? 3 : 5;
        if (!eagleMapEnabled) {
            updateMapShowMode(3);
        }
        // type is 0 for ACTION_DOWN, 1 for ACTION_UP, 3 for ACTION_CANCEL and 5 for anything else.
        // getAction keeps the pointer index bits, so secondary pointer events also map to 5. The
        // manager receives the event before the custom listener and the gesture detector.
        dispatchTouch(motionEvent.getX(), motionEvent.getY(), type);
        if (isCustomViewModel && onMapTouchListener != null) {
            onMapTouchListener.onTouch(motionEvent);
        }
        gestureDetector.onTouchEvent(motionEvent);
        AppMethodBeat.o(95064);
    }

    @Override
    public void setCarOverlayVisible(boolean isVisible) {
        AppMethodBeat.i(95068);
        setCarVisible(isVisible);
        applyShowVectorline(isVisible && mAMapNaviViewOptions.getLeaderLineColor() != -1);
        AppMethodBeat.o(95068);
    }

    @Override
    public void setCustomizedLockCenter(double xValue, double yValue) {
        AppMethodBeat.i(95079);
        mAnchorX = (float) xValue;
        mAnchorY = (float) yValue;
        applyScreenAnchor(mAnchorX, mAnchorY);
        AppMethodBeat.o(95079);
    }

    @Override
    public void setIsLandscapeScreen(boolean isHorizontal) {
        AppMethodBeat.i(95190);
        super.setIsLandscapeScreen(isHorizontal);
        if (eyrieViewManager != null) {
            eyrieViewManager.setIsLandscapeScreen(isHorizontal);
        }
        AppMethodBeat.o(95190);
    }

    @Override
    public void setMapViewPadding(Rect padding, int screenWidth, int screenHeight) {
        AppMethodBeat.i(95080);
        CoreMapViewPadding viewPadding = new CoreMapViewPadding();
        viewPadding.paddingLeft = padding.left;
        viewPadding.paddingTop = padding.top;
        viewPadding.paddingRight = padding.right;
        viewPadding.paddingBottom = padding.bottom;
        viewPadding.widthProjectRatio = mAnchorX;
        viewPadding.heightProjectRatio = mAnchorY;
        viewPadding.screenWidth = screenWidth;
        viewPadding.screenHeight = screenHeight;
        applyMapViewPadding(viewPadding);
        AppMethodBeat.o(95080);
    }

    @Override
    public void setNaviMode(int naviMode) {
        AppMethodBeat.i(95071);
        if (naviMode != 1 && naviMode != 0) {
            AppMethodBeat.o(95071);
        } else if (naviMode == currentNaviMode) {
            AppMethodBeat.o(95071);
        } else {
            currentNaviMode = naviMode;
            if (currentNaviMode == 0) {
                applyTrackingMode(1);
            } else {
                applyTrackingMode(0);
            }
            for (AMapNaviViewListener viewListener : viewListenerList) {
                viewListener.onNaviMapMode(currentNaviMode);
            }
            AppMethodBeat.o(95071);
        }
    }

    @Override
    public void setNaviSpeedView(TextView speedView) {
        AppMethodBeat.i(95078);
        if (speedView != null) {
            speedView.setVisibility(View.INVISIBLE);
        }
        AppMethodBeat.o(95078);
    }

    @Override
    public void setNaviViewChangeListener(OnViewChangeListener listener) {
        AppMethodBeat.i(95081);
        if (eyrieObserver != null) {
            eyrieObserver.setEyrieViewChangeListener(listener);
        }
        AppMethodBeat.o(95081);
    }

    @Override
    public void setOverviewButtonView(OverviewButtonView buttonView, boolean isMainView) {
        AppMethodBeat.i(95075);
        if (buttonView == null) {
            AppMethodBeat.o(95075);
        } else {
            try {
                buttonView.setOnClickListener(this);
                ms.a(mEventHandler, buttonView, this);
                if (isMainView) {
                    overviewButtonView = buttonView;
                    AppMethodBeat.o(95075);
                } else {
                    sideOverviewButtonView = buttonView;
                    AppMethodBeat.o(95075);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                sv.c(e, AbstractNaviView.CLASS_NAME, "setOverviewButtonView");
                AppMethodBeat.o(95075);
            }
        }
    }

    @Override
    public void setRouteMarkerVisible(boolean visible, boolean showExit, boolean showServiceArea, boolean start, boolean end) {
        AppMethodBeat.i(95110);
        setRouteAnnotationVisible(visible, showExit, showServiceArea);
        AppMethodBeat.o(95110);
    }

    @Override
    public void setTMCRouteColor(int lightColor, int typicalColor, int mediumColor, int heavyColor, int severeColor, int unknownColor) {
        AppMethodBeat.i(95115);
        if (mn.d()) {
            applyTmcStatusColors(lightColor, typicalColor, mediumColor, heavyColor, severeColor, unknownColor);
            AppMethodBeat.o(95115);
        } else {
            long longColor = typicalColor;
            applyTmcStatusColors(lightColor, longColor, mediumColor, heavyColor, severeColor, longColor);
            AppMethodBeat.o(95115);
        }
    }

    @Override
    public void setTMCRouteLayout(int width, int height, int x, int y) {
        AppMethodBeat.i(95112);
        applyWidgetFrame(1, x, y, width, height);
        AppMethodBeat.o(95112);
    }

    @Override
    public void setTrafficLightsVisible(boolean visible) {
        AppMethodBeat.i(95108);
        if (isCustomViewModel) {
            trafficLightsVisible = visible;
            applyTrafficLights(visible);
        }
        AppMethodBeat.o(95108);
    }

    @Override
    public void setTrafficProgressBar(TrafficProgressBar trafficBar, boolean isMainView) {
        AppMethodBeat.i(95077);
        if (trafficBar != null) {
            trafficBar.setVisibility(View.GONE);
        }
        AppMethodBeat.o(95077);
    }

    @Override
    public void setZoomButtonView(ZoomButtonView buttonView, boolean isMainView) {
        AppMethodBeat.i(95074);
        if (!isCustomViewModel) {
            AppMethodBeat.o(95074);
        } else if (buttonView == null) {
            AppMethodBeat.o(95074);
        } else {
            try {
                buttonView.getZoomInBtn().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AppMethodBeat.i(94995);
                        zoomIn();
                        AppMethodBeat.o(94995);
                    }
                });
                buttonView.getZoomOutBtn().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AppMethodBeat.i(94981);
                        zoomOut();
                        AppMethodBeat.o(94981);
                    }
                });
                if (isMainView) {
                    mainZoomButtonView = buttonView;
                    AppMethodBeat.o(95074);
                } else {
                    sideZoomButtonView = buttonView;
                    AppMethodBeat.o(95074);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                AppMethodBeat.o(95074);
            }
        }
    }

    @Override
    public void setZoomInIntersectionView(ZoomInIntersectionView intersectionView, boolean isMainView) {
        AppMethodBeat.i(95076);
        if (intersectionView != null) {
            intersectionView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(95076);
    }

    @Override
    public void updateAutoChangeZoom() {
        AppMethodBeat.i(95062);
        applyAutoZoom(mAMapNaviViewOptions.isAutoChangeZoom());
        AppMethodBeat.o(95062);
    }

    @Override
    public void updateMapShowMode(int modelShowMode) {
        AppMethodBeat.i(95106);
        boolean isLockMode = modelShowMode == 1;
        if (!isLockMode && mAMapNaviViewOptions.isAutoLockCar()) {
            mEventHandler.removeMessages(0);
            mEventHandler.sendEmptyMessageDelayed(0, mAMapNaviViewOptions.getLockMapDelayed());
        }

        if (currentShowMode == modelShowMode) {
            AppMethodBeat.o(95106);
        } else {
            // Before arrival, onLockMap fires when entering or leaving mode 1: 1 to 3 sends false,
            // 3 to 1 sends true, and 2 to 3 sends nothing.
            if (!isArrivedEnd && (currentShowMode == 1 || isLockMode)) {
                for (AMapNaviViewListener viewListener : viewListenerList) {
                    viewListener.onLockMap(isLockMode);
                }
            }

            // currentShowMode is updated before changeLockCamera, so the camera move there sees
            // the new mode.
            currentShowMode = modelShowMode;
            applyShowMode(modelShowMode);
            if (isCustomViewModel) {
                updateDriveWayVisibility();
                changeLockCamera();
            }

            for (AMapNaviViewListener viewListener : viewListenerList) {
                viewListener.onNaviViewShowMode(modelShowMode);
            }
            AppMethodBeat.o(95106);
        }
    }

    @Override
    public void changeLockCamera() {
        AppMethodBeat.i(95083);
        if (!isCustomViewModel) {
            AppMethodBeat.o(95083);
        } else {
            try {
                if (mAMapNaviViewOptions.getZoom() != mLockZoom && !mAMapNaviViewOptions.isAutoChangeZoom()) {
                    mLockZoom = mAMapNaviViewOptions.getZoom();
                    if (currentShowMode == 1) {
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(mLockZoom));
                    }
                }

                if (mAMapNaviViewOptions.getTilt() != mLockTilt) {
                    mLockTilt = mAMapNaviViewOptions.getTilt();
                    if (currentShowMode == 1) {
                        aMap.moveCamera(CameraUpdateFactory.changeTilt(mLockTilt));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                sv.c(e, AbstractNaviView.CLASS_NAME, "changeCamera");
            }
            AppMethodBeat.o(95083);
        }
    }

    /**
     * Mirrors attachNativeMap under the same class lock: mc.a(mContext).a() and deactivateView run
     * only while attached, and the flag is cleared after both. Calling it again is a no-op.
     */
    public final void detachNativeView() {
        AppMethodBeat.i(95100);
        try {
            synchronized (EyrieNaviView.class) {
                if (attached) {
                    mc.a(mContext).a();
                    deactivateView();
                    attached = false;
                }
            }
        } finally {
            AppMethodBeat.o(95100);
        }
    }

    /**
     * Runs on mEventHandler, and attached is checked when the runnable runs, so a detach between
     * posting and running drops the call. postEndAnimation follows the same pattern.
     */
    public final void postBeginAnimation() {
        AppMethodBeat.i(95125);
        mEventHandler.post(new Runnable() {
            public void run() {
                AppMethodBeat.i(94962);
                if (isAttached(EyrieNaviView.this)) {
                    runBeginAnimation(EyrieNaviView.this);
                }
                AppMethodBeat.o(94962);
            }
        });
        AppMethodBeat.o(95125);
    }

    public final void postEndAnimation() {
        AppMethodBeat.i(95126);
        mEventHandler.post(new Runnable() {
            public void run() {
                AppMethodBeat.i(94998);
                if (isAttached(EyrieNaviView.this)) {
                    runEndAnimation(EyrieNaviView.this);
                }
                AppMethodBeat.o(94998);
            }
        });
        AppMethodBeat.o(95126);
    }

    /**
     * Called through the handler once per frame posted by the renderer in init.
     */
    public final void performPreRenderTasks() {
        AppMethodBeat.i(95134);
        if (eyrieViewManager != null) {
            eyrieViewManager.performTasksBeforeFrameRendering();
        }
        AppMethodBeat.o(95134);
    }

    /**
     * Called once from init with the screen density, the map engine id and mn.d().
     */
    private void initNativeEngine(float density, int mapId, boolean isAutoDayNight) {
        AppMethodBeat.i(95129);
        if (eyrieViewManager != null) {
            eyrieViewManager.nativeInit(eyrieObserver, density, mapId, isAutoDayNight);
        }
        AppMethodBeat.o(95129);
    }

    private void destroyNativeView() {
        AppMethodBeat.i(95130);
        if (eyrieViewManager != null) {
            eyrieViewManager.nativeDestroy();
        }
        AppMethodBeat.o(95130);
    }

    private void activateView(long controllerId) {
        AppMethodBeat.i(95132);
        if (eyrieViewManager != null) {
            eyrieViewManager.activate(controllerId);
        }
        AppMethodBeat.o(95132);
    }

    private void deactivateView() {
        AppMethodBeat.i(95133);
        if (eyrieViewManager != null) {
            eyrieViewManager.deactivate();
        }
        AppMethodBeat.o(95133);
    }

    private void beginAnimation() {
        AppMethodBeat.i(95135);
        if (eyrieViewManager != null) {
            eyrieViewManager.beginAnimationTask();
        }
        AppMethodBeat.o(95135);
    }

    private void endAnimation() {
        AppMethodBeat.i(95136);
        if (eyrieViewManager != null) {
            eyrieViewManager.endAnimationTask();
        }
        AppMethodBeat.o(95136);
    }

    /**
     * setNaviMode calls this with the reversed value.
     */
    private void applyTrackingMode(int mode) {
        AppMethodBeat.i(95137);
        if (eyrieViewManager != null) {
            eyrieViewManager.switchTrackingMode(mode);
        }
        AppMethodBeat.o(95137);
    }

    /**
     * Called only from updateMapShowMode, after currentShowMode has been updated.
     */
    private void applyShowMode(int mode) {
        AppMethodBeat.i(95138);
        if (eyrieViewManager != null) {
            eyrieViewManager.switchShowMode(mode);
        }
        AppMethodBeat.o(95138);
    }

    private void applyMapViewPadding(CoreMapViewPadding padding) {
        AppMethodBeat.i(95139);
        if (eyrieViewManager != null) {
            eyrieViewManager.updateMapViewPadding(padding);
        }
        AppMethodBeat.o(95139);
    }

    private void applyScreenAnchor(float x, float y) {
        AppMethodBeat.i(95140);
        if (eyrieViewManager != null) {
            eyrieViewManager.updateMapViewScreenAnchor(x, y);
        }
        AppMethodBeat.o(95140);
    }

    private void applyNightMode(boolean isNight) {
        AppMethodBeat.i(95141);
        if (eyrieViewManager != null) {
            eyrieViewManager.updateMapViewIsNight(isNight);
        }
        AppMethodBeat.o(95141);
    }

    private void applyAutoZoom(boolean isAutoZoom) {
        AppMethodBeat.i(95142);
        if (eyrieViewManager != null) {
            eyrieViewManager.switchAutoZoomMapLevel(isAutoZoom);
        }
        AppMethodBeat.o(95142);
    }

    private void applyBackupRoute(boolean isShow) {
        AppMethodBeat.i(95143);
        if (eyrieViewManager != null) {
            eyrieViewManager.switchShowBackupRoute(isShow);
        }
        AppMethodBeat.o(95143);
    }

    private void applyShowTurnArrow(boolean isShow) {
        AppMethodBeat.i(95144);
        if (eyrieViewManager != null) {
            eyrieViewManager.setShowTurnArrow(isShow);
        }
        AppMethodBeat.o(95144);
    }

    /**
     * The float width is truncated by the cast, so 2.9 becomes 2.
     */
    public final void updateArrowStyle(boolean is3D, float width) {
        AppMethodBeat.i(95146);
        if (eyrieViewManager != null) {
            CoreRouteArrowStyle style = arrowStyle;
            style.is3d = is3D;
            style.width = (int) width;
            eyrieViewManager.setRouteArrowStyle(style);
        }
        AppMethodBeat.o(95146);
    }

    public final void setArrowSurfaceColor(int color) {
        AppMethodBeat.i(95148);
        if (eyrieViewManager != null) {
            CoreRouteArrowStyle style = arrowStyle;
            style.surfaceColor = color;
            eyrieViewManager.setRouteArrowStyle(style);
        }
        AppMethodBeat.o(95148);
    }

    public final void setArrowSideColor(int color) {
        AppMethodBeat.i(95149);
        if (eyrieViewManager != null) {
            CoreRouteArrowStyle style = arrowStyle;
            style.wallColor = color;
            eyrieViewManager.setRouteArrowStyle(style);
        }
        AppMethodBeat.o(95149);
    }

    private void applyShowCamera(boolean isShow) {
        AppMethodBeat.i(95151);
        if (eyrieViewManager != null) {
            eyrieViewManager.setShowCamera(isShow);
        }
        AppMethodBeat.o(95151);
    }

    private void applyShowCameraDistance(boolean isShow) {
        AppMethodBeat.i(95152);
        if (eyrieViewManager != null) {
            eyrieViewManager.setShowCameraDistance(isShow);
        }
        AppMethodBeat.o(95152);
    }

    private void applyShowVectorline(boolean isShow) {
        AppMethodBeat.i(95153);
        if (eyrieViewManager != null) {
            eyrieViewManager.setShowVectorline(isShow);
        }
        AppMethodBeat.o(95153);
    }

    public final void applyTrafficLights(boolean isShow) {
        AppMethodBeat.i(95155);
        if (eyrieViewManager != null) {
            eyrieViewManager.setShowTrafficLights(isShow);
        }
        AppMethodBeat.o(95155);
    }

    public final void setCarVisible(boolean isShow) {
        AppMethodBeat.i(95156);
        if (eyrieViewManager != null) {
            eyrieViewManager.setShowCar(isShow);
        }
        AppMethodBeat.o(95156);
    }

    private void applyShowGreyAfterPass(boolean isShow) {
        AppMethodBeat.i(95157);
        if (eyrieViewManager != null) {
            eyrieViewManager.setShowGreyAfterPass(isShow);
        }
        AppMethodBeat.o(95157);
    }

    private void applyShowRoute(boolean isShow) {
        AppMethodBeat.i(95159);
        if (eyrieViewManager != null) {
            eyrieViewManager.setShowRoute(isShow);
        }
        AppMethodBeat.o(95159);
    }

    /**
     * The three flags are stored even when the manager is null, so onNaviStart can still send them
     * later.
     */
    public final void setRouteAnnotationVisible(boolean first, boolean second, boolean third) {
        AppMethodBeat.i(95160);
        routeAnnotationFirst = first;
        routeAnnotationSecond = second;
        routeAnnotationThird = third;
        if (eyrieViewManager != null) {
            eyrieViewManager.setShowRouteAnnotation(first, second, third);
        }
        AppMethodBeat.o(95160);
    }

    public final void setRouteLineWidth(float width) {
        AppMethodBeat.i(95161);
        if (eyrieViewManager != null) {
            eyrieViewManager.setLineWidth(width);
        }
        AppMethodBeat.o(95161);
    }

    public final void applyDashedLineColor(CoreRouteDashedLineColor color) {
        AppMethodBeat.i(95162);
        if (eyrieViewManager != null) {
            eyrieViewManager.setDashedLineColor(color);
        }
        AppMethodBeat.o(95162);
    }

    public final void applyRouteGreyColor(CoreRoutePassLineColor color) {
        AppMethodBeat.i(95163);
        if (eyrieViewManager != null) {
            eyrieViewManager.setRouteGreyColor(color);
        }
        AppMethodBeat.o(95163);
    }

    public final void applyRouteStatusColors(List<CoreRouteTrafficStatusColor> colors) {
        AppMethodBeat.i(95164);
        if (eyrieViewManager != null) {
            eyrieViewManager.setRouteStatusColor(colors);
        }
        AppMethodBeat.o(95164);
    }

    /**
     * Width and height are floats, so the int bitmap sizes passed by checkViewOptions widen
     * without loss.
     */
    public final void setRouteImage(int id, byte[] data, int size, float width, float height) {
        AppMethodBeat.i(95166);
        if (eyrieViewManager != null) {
            eyrieViewManager.setCustomRouteImage(id, data, size, width, height);
        }
        AppMethodBeat.o(95166);
    }

    private void setCameraImage(int id, byte[] data, int size, float width, float height) {
        AppMethodBeat.i(95168);
        if (eyrieViewManager != null) {
            eyrieViewManager.setCustomCameraImage(id, data, size, width, height);
        }
        AppMethodBeat.o(95168);
    }

    /**
     * Sends a fixed width of 2; nothing in this class changes it.
     */
    private void applyVectorlineWidth() {
        AppMethodBeat.i(95170);
        if (eyrieViewManager != null) {
            eyrieViewManager.setVectorlineWidth(2);
        }
        AppMethodBeat.o(95170);
    }

    private void applyVectorlineColor(int color) {
        AppMethodBeat.i(95171);
        if (eyrieViewManager != null) {
            eyrieViewManager.setVectorlineColor(color);
        }
        AppMethodBeat.o(95171);
    }

    private void applyCameraTilt(float tilt) {
        AppMethodBeat.i(95172);
        if (eyrieViewManager != null) {
            eyrieViewManager.setCameraDegree(tilt);
        }
        AppMethodBeat.o(95172);
    }

    private void applyTmcStatusColors(long lightColor, long typicalColor, long mediumColor,
                                      long heavyColor, long severeColor, long unknownColor) {
        AppMethodBeat.i(95175);
        if (eyrieViewManager != null) {
            eyrieViewManager.setTMCRouteStatusColor(lightColor, typicalColor, mediumColor,
                    heavyColor, severeColor, unknownColor);
        }
        AppMethodBeat.o(95175);
    }

    /**
     * Fixed TMC style values, sent once from init.
     */
    private void applyTmcStyle() {
        AppMethodBeat.i(95174);
        if (eyrieViewManager != null) {
            eyrieViewManager.setTMCStyle(0xFFD1D1D1L, 3, 35, 35, 3, 31, 19);
        }
        AppMethodBeat.o(95174);
    }

    private void applyScreenScale(float density) {
        AppMethodBeat.i(95177);
        if (eyrieViewManager != null) {
            eyrieViewManager.setScreenScale(density);
        }
        AppMethodBeat.o(95177);
    }

    /**
     * Fixed radius of 48, sent once from init.
     */
    private void applyCarCompassRadius() {
        AppMethodBeat.i(95179);
        if (eyrieViewManager != null) {
            eyrieViewManager.setCarCompassRadius(48);
        }
        AppMethodBeat.o(95179);
    }

    public final void applyPagePadding(CoreMapViewPadding padding) {
        AppMethodBeat.i(95180);
        if (eyrieViewManager != null) {
            eyrieViewManager.setPagePadding(padding);
        }
        AppMethodBeat.o(95180);
    }

    public final void setCrossWidgetEnabled(boolean enabled) {
        AppMethodBeat.i(95186);
        if (eyrieViewManager != null) {
            eyrieViewManager.setWidgetCrossEffective(enabled);
        }
        AppMethodBeat.o(95186);
    }

    public final void setLaneWidgetEnabled(boolean enabled) {
        AppMethodBeat.i(95185);
        if (eyrieViewManager != null) {
            eyrieViewManager.setWidgetLaneEffective(enabled);
        }
        AppMethodBeat.o(95185);
    }

    public final void setTmcWidgetEnabled(boolean enabled) {
        AppMethodBeat.i(95183);
        if (eyrieViewManager != null) {
            eyrieViewManager.setWidgetTMCEffective(enabled);
        }
        AppMethodBeat.o(95183);
    }

    public final void setSpeedWidgetEnabled(boolean enabled) {
        AppMethodBeat.i(95188);
        if (eyrieViewManager != null) {
            eyrieViewManager.setWidgetSpeedEffective(enabled);
        }
        AppMethodBeat.o(95188);
    }

    /**
     * Frame ids used in this class: 1 from layoutTMC and setTMCRouteLayout, 2 from
     * resetLaneInfoLocation, 3 from layoutIntersectionView and 4 from layoutSpeed.
     */
    public final void applyWidgetFrame(int id, int x, int y, int width, int height) {
        AppMethodBeat.i(95189);
        if (eyrieViewManager != null) {
            eyrieViewManager.setWidgetFrame(id, x, y, width, height);
        }
        AppMethodBeat.o(95189);
    }

    public final boolean isEagleMapEnabled() {
        return eagleMapEnabled;
    }

    /**
     * Without a manager nothing changes, not even the flag. Enabling turns the TMC widget off and
     * disabling turns it on. When the eagle map is enabled and mv.b is true, mv.a receives "O012"
     * with {"EME":"SW"} and mv.b is cleared, so later enables skip this until mv.b is true again.
     */
    public final void setEagleMapEnabled(boolean enabled) {
        AppMethodBeat.i(95197);
        if (eyrieViewManager != null) {
            eagleMapEnabled = enabled;
            eyrieViewManager.setWidgetEagleMapffective(enabled);
            setTmcWidgetEnabled(!enabled);
            try {
                if (eagleMapEnabled && mv.b) {
                    JSONObject object = new JSONObject();
                    object.put("EME", "SW");
                    mv.a(mContext, "O012", object);
                    mv.b = false;
                }
            } catch (Throwable throwable) {
                // statistics failures are ignored
            }
        }
        AppMethodBeat.o(95197);
    }

    /**
     * Returns false when there is no manager, which makes every tap count as a miss.
     */
    public final boolean isEagleMapHit(float x, float y) {
        AppMethodBeat.i(95198);
        if (eyrieViewManager != null) {
            boolean hit = eyrieViewManager.isClickEagleMap(x, y);
            AppMethodBeat.o(95198);
            return hit;
        }
        AppMethodBeat.o(95198);
        return false;
    }

    public final void moveEagleMapTo(float x, float y) {
        AppMethodBeat.i(95196);
        if (eyrieViewManager != null) {
            eyrieViewManager.setEaglePosition(x, y);
        }
        AppMethodBeat.o(95196);
    }

    public final void onClickAt(float x, float y) {
        AppMethodBeat.i(95191);
        if (eyrieViewManager != null) {
            eyrieViewManager.onClick(x, y);
        }
        AppMethodBeat.o(95191);
    }

    public final void onDoubleTapAt(float x, float y) {
        AppMethodBeat.i(95192);
        if (eyrieViewManager != null) {
            eyrieViewManager.onDoubleClick(x, y);
        }
        AppMethodBeat.o(95192);
    }

    public final void onLongPressAt(float x, float y) {
        AppMethodBeat.i(95193);
        if (eyrieViewManager != null) {
            eyrieViewManager.onLongPress(x, y);
        }
        AppMethodBeat.o(95193);
    }

    /**
     * Receives the action code from onTouch together with the view coordinates of the event.
     */
    private void dispatchTouch(float x, float y, int action) {
        AppMethodBeat.i(95195);
        if (eyrieViewManager != null) {
            eyrieViewManager.onTouchEvent(x, y, action);
        }
        AppMethodBeat.o(95195);
    }

    /**
     * PNG is lossless, so compress ignores the quality of 100. The result is the whole encoded
     * file, whose length, not the pixel count, is the size checkViewOptions passes. bitmap must
     * not be null.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        AppMethodBeat.i(95050);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        AppMethodBeat.o(95050);
        return bytes;
    }

    /**
     * Every callback returns false, so the detector never reports an event as consumed. Taps on
     * the eagle map toggle show modes, while other taps, double taps and long presses go to the
     * manager at the event's view coordinates.
     */
    public final class GestureListener
            extends GestureDetector.SimpleOnGestureListener {
        /**
         * A hit on the eagle map toggles the show mode and skips the native double click.
         */
        public final boolean onDoubleTap(MotionEvent event) {
            AppMethodBeat.i(94992);
            if (!handleEagleMapTap(EyrieNaviView.this, event.getX(), event.getY())) {
                onDoubleTapAt(event.getX(), event.getY());
            }
            AppMethodBeat.o(94992);
            return false;
        }

        /**
         * Only a down outside an enabled eagle map switches to mode 3; when the eagle map is
         * disabled, onTouch already does this for every event.
         */
        public final boolean onDown(MotionEvent event) {
            AppMethodBeat.i(94991);
            if (hasEagleMapEnabled(EyrieNaviView.this) && !isEagleMapHit(event.getX(), event.getY())) {
                updateMapShowMode(3);
            }
            AppMethodBeat.o(94991);
            return false;
        }

        /**
         * Long presses are always forwarded, including over the eagle map.
         */
        public final void onLongPress(MotionEvent event) {
            AppMethodBeat.i(94987);
            onLongPressAt(event.getX(), event.getY());
            AppMethodBeat.o(94987);
        }

        /**
         * GestureDetector calls this only once the double-tap timeout has passed, so a double tap
         * does not also trigger a single native click.
         */
        public final boolean onSingleTapConfirmed(MotionEvent event) {
            AppMethodBeat.i(94986);
            if (!handleEagleMapTap(EyrieNaviView.this, event.getX(), event.getY())) {
                onClickAt(event.getX(), event.getY());
            }
            AppMethodBeat.o(94986);
            return false;
        }

        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        public final void onShowPress(MotionEvent event) {
        }

        public final boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        public final boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }
    }
}

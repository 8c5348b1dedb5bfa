/*
 * Embeds a camera preview for face scanning in a script-driven page and reports each captured
 * sample back to the page's script. When the view is attached, startScan gets a camera controller
 * and opens it on the inner TextureView's surface, or waits for the surface callback if the
 * surface is not ready. initCamera then builds the handler that drives sampling. Sample requests
 * from the facescan module reach that handler through takeSampleListener, and decoded results
 * return via onFaceImageDecode, which fires a "sampling" JS event and logs the data. The handler
 * and cameraManager fields are the shared state; pauseScan tears them down, and attribute, style
 * and size calls go to the FaceScanProperty.
 */
package com.talvovo.ajx3.facescan;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.autonavi.minimap.common.R;
import com.talvovo.ajx3.modules.ModuleFacescan;
import com.talvovo.ajx3.views.Ajx3Facescan;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdParams;
import unnamed.CameraController3;
import unnamed.CameraScanner;
import unnamed.EventLogger;
import unnamed.FaceScanProperty;
import unnamed.VideoTextureView;

public class Ajx3FaceScanView extends FrameLayout implements ViewExtension, IPageLifeCircleView,
        TextureView.SurfaceTextureListener, CameraScanner {
    /**
     * Patch hook checked at the top of every method: when AndroidInstantRuntime.support reports
     * the method's key, the call is passed to ipc$dispatch with this and the arguments, and the
     * body below is skipped. Each exit path pairs AppMethodBeat.i with AppMethodBeat.o using the
     * same number.
     */
    private static transient IpChange $ipChange;
    public static final int DEFAULT_FRAME_VALUE = -1;
    private static String TAG = "Ajx3FaceScanView";
    /**
     * Static, so every construction overwrites these with the current display metrics and all
     * instances share the latest values.
     */
    private static float mScreenDensity;
    private static int mScreenHeight;
    private static int mScreenWidth;
    private CameraErrorListener cameraErrorListener;
    private CameraController3 cameraManager;
    private FaceDecodeListener decodeListener;
    private AjxFaceScanMainHandler handler;
    private boolean hasSurface;
    private IAjxContext mAjxContext;
    private AdParams mAjx3FaceScanOptions;
    private FaceScanProperty mProperty;// 属性控制器
    /**
     * The four framing values are handed to the camera controller only when startScan first
     * creates it; they start at DEFAULT_FRAME_VALUE (-1).
     */
    private int framingLeft = DEFAULT_FRAME_VALUE;
    private int framingTop = DEFAULT_FRAME_VALUE;
    private int framingH = DEFAULT_FRAME_VALUE;
    private int framingW = DEFAULT_FRAME_VALUE;

    public Ajx3FaceScanView(IAjxContext ajxContext) {
        super(ajxContext.getNativeContext());
        AppMethodBeat.i(40902);
        this.mAjxContext = ajxContext;
        // Fills the parent, and inflating with attachToRoot true adds the layout, including
        // face_textureView, as children that startScan later looks up.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(ajxContext.getNativeContext()).inflate(R.layout.ajx_face_scan_layout, this, true);
        DisplayMetrics dm = ajxContext.getNativeContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;//屏幕宽(像素，如：1080px)
        int screenHeight = dm.heightPixels;//屏幕高(像素，如：1920px)
        float density = dm.density;
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
        mScreenDensity = density;
        // The same screen size and density seed both the scan options and the property controller,
        // which share the one AdParams object.
        mAjx3FaceScanOptions = new AdParams(screenWidth, screenHeight, density);
        mProperty = new FaceScanProperty(this, mAjx3FaceScanOptions, ajxContext);
        // Looks up the module registered under "facescan" for this context and casts it; the
        // listener field is already set here because instance field initializers run after super()
        // and before the rest of the constructor body.
        ModuleFacescan module = (ModuleFacescan) Ajx.getInstance().getModuleIns(ajxContext, "facescan");
        module.setTakeSampleListener(takeSampleListener);
        AppMethodBeat.o(40902);
    }

    /**
     * Ignores imgPath: a sample request from the module only triggers handler.takeSample, and it
     * is dropped when no handler exists, such as before initCamera succeeds or after pauseScan.
     */
    private Ajx3Facescan.TakeSampleListener takeSampleListener = new Ajx3Facescan.TakeSampleListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onSample(String imgPath) {
            AppMethodBeat.i(62057);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1878246091")) {
                ipChange.ipc$dispatch("1878246091", new Object[]{this, imgPath});
                AppMethodBeat.o(62057);
            } else if (handler != null) {
                handler.takeSample();
                AppMethodBeat.o(62057);
            } else {
                AppMethodBeat.o(62057);
            }
        }
    };

    /**
     * Opens the camera on the given texture and creates the scan handler once per open. It
     * requires a non-null texture and a controller set by startScan, and throws
     * IllegalStateException for either missing one.
     */
    private void initCamera(SurfaceTexture holder) {
        AppMethodBeat.i(40995);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1863254821")) {
            ipChange.ipc$dispatch("1863254821", new Object[]{this, holder});
            AppMethodBeat.o(40995);
            return;
        } else if (holder == null) {
            IllegalStateException illegalStateException = new IllegalStateException("No SurfaceHolder provided");
            AppMethodBeat.o(40995);
            throw illegalStateException;
        } else if (this.cameraManager == null) {
            IllegalStateException illegalStateException = new IllegalStateException("CameraManager is null");
            AppMethodBeat.o(40995);
            throw illegalStateException;
        } else {
            try {
                // The handler is created only after openAndConfigure returns, so a failed open
                // leaves handler null and sample requests are ignored.
                this.cameraManager.openAndConfigure(holder, this.mAjx3FaceScanOptions);
                if (this.handler == null) {
                    this.handler = new AjxFaceScanMainHandler(this, this.mAjx3FaceScanOptions, this.cameraManager);
                }
            } catch (IOException e) {
                // An IOException is printed and reported as error code 1, and the handler stays
                // null.
                e.printStackTrace();
                if (this.cameraErrorListener != null) {
                    this.cameraErrorListener.onCameraError(1);
                }
            } catch (RuntimeException e) {
                if (this.cameraErrorListener != null) {
                    this.cameraErrorListener.onCameraError(1);
                }
            }
            AppMethodBeat.o(40995);
        }
    }

    /**
     * Turns one decoded sample into a "sampling" JS event for this node and a "didReceiveData" log
     * entry, carrying the same path and preview fields.
     */
    private void notifyJs(String path, int estCount) {
        AppMethodBeat.i(41047);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "695732652")) {
            ipChange.ipc$dispatch("695732652", new Object[]{this, path, Integer.valueOf(estCount)});
            AppMethodBeat.o(41047);
            return;
        }
        String faceWH = "0";
        // Any positive count flags a detected face: estCount 2 gives "1", while 0 or a negative
        // count gives "0".
        if (estCount > 0) {
            faceWH = "1";
        }
        String fileUri = "file://sdcard/" + path.substring(path.indexOf("Android"));
        if (new File(path).exists()) {
            fileUri = "file:/" + path;
        }
        // The preview width and height sent to script are read from the options' duration and
        // order fields, and isSupportFaceDetect is always 1.
        EventInfo eventInfo = new EventInfo.Builder().setEventName("sampling").setNodeId(this.mProperty.getNodeId()).addContent("imgPath", fileUri).addContent("isDetectedFace", faceWH).addContent("isSupportFaceDetect", Integer.valueOf(1)).addContent("preViewWidth", Integer.valueOf(this.mAjx3FaceScanOptions.duration)).addContent("preViewHeight", Integer.valueOf(this.mAjx3FaceScanOptions.order)).build();
        this.mAjxContext.invokeJsEvent(eventInfo);
        Map<String, String> data = new HashMap<>();
        data.put("action", "didReceiveData");
        JSONObject object = new JSONObject();
        try {
            object.put("faceNumber", Integer.valueOf(estCount));
            object.put("preViewWidth", Integer.valueOf(this.mAjx3FaceScanOptions.duration));
            object.put("preViewHeight", Integer.valueOf(this.mAjx3FaceScanOptions.order));
            object.put("nodeID", "" + this.mProperty.getNodeId());
            object.put("cameraType", this.mAjx3FaceScanOptions.position);
            object.put("samplingFrequency", Integer.valueOf(this.mAjx3FaceScanOptions.maxRetries));
            object.put("autoScan", this.mAjx3FaceScanOptions.autoClose);
            object.put("newFilePath", fileUri);
            object.put("filePath", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // String.valueOf turns the JSON object into its text, so the log map holds only strings.
        data.put("data", String.valueOf(object));
        EventLogger.logMap("native", "facescan", data);
        AppMethodBeat.o(41047);
    }

    @Override
    public void bind(AjxDomNode node) {
        AppMethodBeat.i(40921);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1406680550")) {
            ipChange.ipc$dispatch("-1406680550", new Object[]{this, node});
            AppMethodBeat.o(40921);
            return;
        }
        // Binding is held entirely by the property controller, which also supplies the node id
        // used in events and logs.
        this.mProperty.bind(node);
        AppMethodBeat.o(40921);
    }

    @Override
    public void bindStrictly(long count) {
        AppMethodBeat.i(40924);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1448781768")) {
            ipChange.ipc$dispatch("-1448781768", new Object[]{this, Long.valueOf(count)});
            AppMethodBeat.o(40924);
            return;
        }
        this.mProperty.bindStrictly(count);
        AppMethodBeat.o(40924);
    }

    @Override
    public Object getAttribute(String key) {
        AppMethodBeat.i(40953);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1639961423")) {
            Object object = ipChange.ipc$dispatch("1639961423", new Object[]{this, key});
            AppMethodBeat.o(40953);
            return object;
        }
        Object attribute = this.mProperty.getAttribute(key);
        AppMethodBeat.o(40953);
        return attribute;
    }

    @Override
    public CameraController3 getCameraManager() {
        AppMethodBeat.i(41004);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1740657670")) {
            CameraController3 dispatched = (CameraController3) ipChange.ipc$dispatch("-1740657670", new Object[]{this});
            AppMethodBeat.o(41004);
            return dispatched;
        }
        // Returns null until startScan has created the controller.
        CameraController3 cameraController = this.cameraManager;
        AppMethodBeat.o(41004);
        return cameraController;
    }

    @Override
    public BaseProperty getProperty() {
        AppMethodBeat.i(40918);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1656026853")) {
            BaseProperty baseProperty = (BaseProperty) ipChange.ipc$dispatch("-1656026853", new Object[]{this});
            AppMethodBeat.o(40918);
            return baseProperty;
        }
        FaceScanProperty faceScanProperty = this.mProperty;
        AppMethodBeat.o(40918);
        return faceScanProperty;
    }

    @Override
    public Handler getScanHandler() {
        AppMethodBeat.i(41001);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-719185378")) {
            Handler scanHandler = (Handler) ipChange.ipc$dispatch("-719185378", new Object[]{this});
            AppMethodBeat.o(41001);
            return scanHandler;
        }
        // Returns null before a successful initCamera and again after pauseScan or startScan clear
        // the field.
        AjxFaceScanMainHandler ajxFaceScanMainHandler = this.handler;
        AppMethodBeat.o(41001);
        return ajxFaceScanMainHandler;
    }

    @Override
    public float getSize(String key) {
        AppMethodBeat.i(40939);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1559658286")) {
            float floatValue = ((Float) ipChange.ipc$dispatch("1559658286", new Object[]{this, key})).floatValue();
            AppMethodBeat.o(40939);
            return floatValue;
        }
        float size = this.mProperty.getSize(key);
        AppMethodBeat.o(40939);
        return size;
    }

    @Override
    public Object getStyle(int type) {
        AppMethodBeat.i(40947);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1288331501")) {
            Object object = ipChange.ipc$dispatch("-1288331501", new Object[]{this, Integer.valueOf(type)});
            AppMethodBeat.o(40947);
            return object;
        }
        Object style = this.mProperty.getStyle(type);
        AppMethodBeat.o(40947);
        return style;
    }

    @Override
    public void onAttachedToWindow() {
        AppMethodBeat.i(40958);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-56043503")) {
            ipChange.ipc$dispatch("-56043503", new Object[]{this});
            AppMethodBeat.o(40958);
            return;
        }
        super.onAttachedToWindow();
        // Attaching to a window is what starts the camera, so the preview begins only once the
        // view is in a window.
        startScan();
        AppMethodBeat.o(40958);
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(40905);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1775513001")) {
            ipChange.ipc$dispatch("1775513001", new Object[]{this, canvas});
            AppMethodBeat.o(40905);
            return;
        }
        super.onDraw(canvas);
        // The property controller draws after the normal FrameLayout drawing, so its output
        // appears over the children.
        this.mProperty.onDraw(canvas);
        AppMethodBeat.o(40905);
    }

    @Override
    public void onFaceImageDecode(String path, int faceCount) {
        AppMethodBeat.i(41009);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-20801861")) {
            ipChange.ipc$dispatch("-20801861", new Object[]{this, path, Integer.valueOf(faceCount)});
            AppMethodBeat.o(41009);
            return;
        }
        // Callback from the scan side with the saved image path and face count; it only forwards
        // both to notifyJs.
        notifyJs(path, faceCount);
        AppMethodBeat.o(41009);
    }

    @Override
    public void onNewIntent() {
        AppMethodBeat.i(40916);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2114836242")) {
            ipChange.ipc$dispatch("-2114836242", new Object[]{this});
            AppMethodBeat.o(40916);
            return;
        }
        // No work besides the patch hook.
        AppMethodBeat.o(40916);
    }

    @Override
    public void onPageDestroy() {
        AppMethodBeat.i(40914);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-840063169")) {
            ipChange.ipc$dispatch("-840063169", new Object[]{this});
            AppMethodBeat.o(40914);
            return;
        }
        // Only writes a "didFinishCaptureImg" log entry naming the deleteFolder option and the
        // current scan settings; captureType is sent empty.
        Map<String, String> data = new HashMap<>();
        data.put("action", "didFinishCaptureImg");
        data.put("method", "onPageDestroy");
        data.put("option", "deleteFolder");
        JSONObject object = new JSONObject();
        try {
            object.put("nodeID", "" + this.mProperty.getNodeId());
            object.put("cameraType", this.mAjx3FaceScanOptions.position);
            object.put("samplingFrequency", Integer.valueOf(this.mAjx3FaceScanOptions.maxRetries));
            object.put("autoScan", this.mAjx3FaceScanOptions.autoClose);
            object.put("captureType", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.put("data", String.valueOf(object));
        EventLogger.logMap("native", "facescan", data);
        AppMethodBeat.o(40914);
    }

    @Override
    public void onPageResume(boolean resumed) {
        AppMethodBeat.i(40907);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1436472752")) {
            ipChange.ipc$dispatch("1436472752", new Object[]{this, Boolean.valueOf(resumed)});
            AppMethodBeat.o(40907);
            return;
        }
        // Resume and stop notices are received but change nothing here.
        AppMethodBeat.o(40907);
    }

    @Override
    public void onPageStop(boolean stopped) {
        AppMethodBeat.i(40908);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1290982405")) {
            ipChange.ipc$dispatch("1290982405", new Object[]{this, Boolean.valueOf(stopped)});
            AppMethodBeat.o(40908);
            return;
        }
        AppMethodBeat.o(40908);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        AppMethodBeat.i(40970);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-269078752")) {
            ipChange.ipc$dispatch("-269078752", new Object[]{this, surface, Integer.valueOf(width), Integer.valueOf(height)});
            AppMethodBeat.o(40970);
            return;
        }
        // The flag keeps a repeated availability callback from opening the camera twice; it is
        // reset only when the surface is destroyed.
        if (!this.hasSurface) {
            this.hasSurface = true;
            initCamera(surface);
        }
        AppMethodBeat.o(40970);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        AppMethodBeat.i(40978);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1329651180")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1329651180", new Object[]{this, surface})).booleanValue();
            AppMethodBeat.o(40978);
            return booleanValue;
        }
        // Clearing the flag first lets the next availability callback open the camera again after
        // pauseScan releases it.
        this.hasSurface = false;
        pauseScan();
        AppMethodBeat.o(40978);
        // Returning true tells TextureView to release the SurfaceTexture itself, per the
        // TextureView listener contract.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        AppMethodBeat.i(40974);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "381493514")) {
            ipChange.ipc$dispatch("381493514", new Object[]{this, surface, Integer.valueOf(width), Integer.valueOf(height)});
            AppMethodBeat.o(40974);
            return;
        }
        // Size changes and frame updates are not acted on, so the camera keeps the configuration
        // set at open time.
        AppMethodBeat.o(40974);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        AppMethodBeat.i(40984);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1544364302")) {
            ipChange.ipc$dispatch("-1544364302", new Object[]{this, surface});
            AppMethodBeat.o(40984);
            return;
        }
        AppMethodBeat.o(40984);
    }

    /**
     * Stops the handler before releasing the camera. The handler is nulled so later sample
     * requests and getScanHandler see no handler, while cameraManager is kept so startScan reuses
     * it without re-applying the framing values.
     */
    public void pauseScan() {
        AppMethodBeat.i(41000);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2011784616")) {
            ipChange.ipc$dispatch("-2011784616", new Object[]{this});
            AppMethodBeat.o(41000);
            return;
        }
        // quit is called before releaseCamera so the handler is stopped before the camera it was
        // built with is released.
        if (this.handler != null) {
            this.handler.quit();
            this.handler = null;
        }
        if (this.cameraManager != null) {
            this.cameraManager.releaseCamera();
        }
        AppMethodBeat.o(41000);
    }

    @Override
    public void setAttribute(String key, Object value, boolean isForced, boolean batched, boolean async, boolean relayout) {
        AppMethodBeat.i(40951);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "370017259")) {
            ipChange.ipc$dispatch("370017259", new Object[]{this, key, value, Boolean.valueOf(isForced), Boolean.valueOf(batched), Boolean.valueOf(async), Boolean.valueOf(relayout)});
            AppMethodBeat.o(40951);
            return;
        }
        // Writes and reads of attributes, sizes and styles all go through mProperty; the view
        // keeps no copy of its own.
        this.mProperty.updateAttribute(key, value, isForced, batched, async, relayout);
        AppMethodBeat.o(40951);
    }

    @Override
    public void setSize(String key, float size, boolean isForced, boolean batched, boolean async, boolean relayout) {
        AppMethodBeat.i(40932);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1580254286")) {
            ipChange.ipc$dispatch("1580254286", new Object[]{this, key, Float.valueOf(size), Boolean.valueOf(isForced), Boolean.valueOf(batched), Boolean.valueOf(async), Boolean.valueOf(relayout)});
            AppMethodBeat.o(40932);
            return;
        }
        this.mProperty.updateSize(key, size, isForced, batched, async, relayout);
        AppMethodBeat.o(40932);
    }

    @Override
    public void setStyle(int type, int valueType, Object value, boolean isForced, boolean batched, boolean async, boolean relayout) {
        AppMethodBeat.i(40943);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1707209268")) {
            ipChange.ipc$dispatch("-1707209268", new Object[]{this, Integer.valueOf(type), Integer.valueOf(valueType), value, Boolean.valueOf(isForced), Boolean.valueOf(batched), Boolean.valueOf(async), Boolean.valueOf(relayout)});
            AppMethodBeat.o(40943);
            return;
        }
        this.mProperty.updateStyle(type, valueType, value, isForced, batched, async, relayout);
        AppMethodBeat.o(40943);
    }

    /**
     * Reopens the camera from scratch on each call. The controller is fetched and framed only the
     * first time; every call then releases the camera and drops the handler so initCamera builds a
     * new one for the fresh open.
     */
    public void startScan() {
        AppMethodBeat.i(40965);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "408234604")) {
            ipChange.ipc$dispatch("408234604", new Object[]{this});
            AppMethodBeat.o(40965);
            return;
        }
        if (this.cameraManager == null) {
            // getInstance is given the context, and the framing offsets and limits are set once
            // here; later calls keep whatever the controller already holds.
            this.cameraManager = VideoTextureView.getInstance(getContext());
            this.cameraManager.setPreviewOffsetX(this.framingLeft);
            this.cameraManager.setPreviewOffsetY(this.framingTop);
            this.cameraManager.setMaxWidth(this.framingW);
            this.cameraManager.setMaxHeight(this.framingH);
        }
        this.cameraManager.releaseCamera();//需要重启相机 重新获取
        this.handler = null;
        TextureView surfaceView = (TextureView) findViewById(R.id.face_textureView);
        // The texture is null until the TextureView has a surface; in that case this view
        // registers as its listener and initCamera runs later from onSurfaceTextureAvailable.
        SurfaceTexture surfaceHolder = surfaceView.getSurfaceTexture();
        if (surfaceHolder != null) {
            initCamera(surfaceHolder);
        } else {
            surfaceView.setSurfaceTextureListener(this);
        }
        AppMethodBeat.o(40965);
    }

    public void stopPreview() {
        AppMethodBeat.i(41016);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1429393445")) {
            ipChange.ipc$dispatch("1429393445", new Object[]{this});
            AppMethodBeat.o(41016);
            return;
        }
        // Only valid after startScan has set cameraManager; before that the field is null. It
        // stops the preview but leaves the handler and the opened camera in place.
        this.cameraManager.stopPreview();
        AppMethodBeat.o(41016);
    }

    @Override
    public void updateDiffProperty() {
        AppMethodBeat.i(40926);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1503470692")) {
            ipChange.ipc$dispatch("-1503470692", new Object[]{this});
            AppMethodBeat.o(40926);
            return;
        }
        // Flushes pending property changes through the property controller.
        this.mProperty.updateDiffProperty();
        AppMethodBeat.o(40926);
    }

    /**
     * Receives the error code from initCamera, which passes 1 for both IOException and
     * RuntimeException.
     */
    public interface CameraErrorListener {
        void onCameraError(int i);
    }

    public interface FaceDecodeListener {
    }

}

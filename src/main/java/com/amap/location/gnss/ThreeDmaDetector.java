/*
 * Watches location fixes against a list of labelled rectangular fences. While a fix is inside one,
 * it fetches that fence's model archive, unpacks it and starts the native 3DMA engine from it.
 * fenceLoader decodes downloaded Base64 rectangles and hands the growing list to fenceState, and
 * feedLocation drives both loaders through a runnable posted to the handler. Leaving a fence shuts
 * the engine down and resets the retry counter, so isActive is true only between a successful init
 * and the next exit. The handler and both loaders are built on the same looper passed to the
 * constructor.
 */
package com.amap.location.gnss;

import com.amap.location.gnss.algo.GnssConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.FenceState;
import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.FileLoader;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreeDmaDetector {

    /**
     * Fences from every parsed fence file are appended and never removed here, so repeated parses
     * keep adding to the list. Copy-on-write lets fenceState read the list while a parse appends
     * to it.
     */
    private final List<DmaFence> fences = new CopyOnWriteArrayList<>();
    /**
     * Stays false until a parse yields at least one fence, and feedLocation skips the
     * inside/outside test until then.
     */
    private volatile boolean fenceMatched = false;

    private String modelDir = "";
    private boolean modelReady = false;
    /**
     * Counts native init failures in a row. It is capped at 5 in parseFile and reset on success or
     * on leaving a fence.
     */
    private int loadAttempts;
    /**
     * Records that the last tested fix was inside, so teardown runs once on the first fix found
     * outside.
     */
    private boolean inFence;

    private final AmapHandler handler;
    private final AmapLooper looper;

    private final FileLoader modelLoader;
    private final FenceLoader fenceLoader;
    private final FenceState fenceState;

    public ThreeDmaDetector(final AmapLooper looper) {
        AppMethodBeat.i(73816);
        this.looper = looper;
        // feedLocation posts its work to this handler, which runs on the looper passed in.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);

        // 下载功能类
        final String modelDir = FileUtils.getInnerStoragePath()
                + "/3dma/model/" + GnssConfig.defaultVersion;
        // Archives are stored under inner storage /3dma/model/<default version>, and feedLocation
        // asks for "m.zip" under the current fence's label.
        modelLoader = new FileLoader("", modelDir, looper) {

            @Override
            public String getUrl() {
                AppMethodBeat.i(73793);
                // Product id 8 gets a fixed endpoint. Otherwise the config value is read on each
                // call, so a changed value applies to the next request.
                if (HeaderConfig.getProductId() == 8) {
                    AppMethodBeat.o(73793);
                    return "https://oss.example/gnss-3model";
                }
                String modelUrl3d = GnssConfig.modelUrl3d;
                AppMethodBeat.o(73793);
                return modelUrl3d;
            }

            @Override
            public void parseFile(File file, boolean isDeleted) {
                AppMethodBeat.i(73792);
                if (HeaderConfig.getProductId() == 8 && file != null) {
                    ALLog.d("GnssAlgo3DMADetector", "mModelDownLoader parseFile, file" + file.getAbsolutePath());
                }
                if (file == null) {
                    AppMethodBeat.o(73792);
                    return;
                }
                String path = file.getAbsolutePath();
                // The model directory is the archive path cut just before "m.zip": ".../abc/m.zip"
                // becomes ".../abc/". This relies on the file name containing "m.zip", as loadFile
                // requests.
                ThreeDmaDetector.this.modelDir = path.substring(0, path.indexOf("m.zip"))+"";
                File[] modelFiles = new File(ThreeDmaDetector.this.modelDir).listFiles();
                // A directory with at least three entries counts as already unpacked. When
                // isDeleted is true the archive is unpacked again anyway.
                boolean unzipped = modelFiles != null
                        && modelFiles.length >= 3;
                if (!unzipped || isDeleted) {
                    try {
                        FileUtils.unZipFolder(file.getAbsolutePath(),
                                ThreeDmaDetector.this.modelDir,
                                true);
                        // Set only if unZipFolder returns without throwing. A failure keeps the
                        // result of the entry count.
                        unzipped = true;
                    } catch (Throwable e) {
                        ALLog.d(e);
                    }
                }
                // Init runs only when no model is ready and fewer than 5 tries have failed. After
                // five failures (loadAttempts 0 to 4, each then incremented), later parses skip
                // init until a fence exit resets the count.
                if (unzipped && !ThreeDmaDetector.this.modelReady && ThreeDmaDetector.this.loadAttempts < 5) {
                    int initSuccess = AmapContext.getNativeAbility().init3DMA(ThreeDmaDetector.this.modelDir);
                    if (HeaderConfig.getProductId() == 8) {
                        ALLog.d("GnssAlgo3DMADetector", "" + ThreeDmaDetector.this.modelDir + ", init:" + initSuccess);
                    }
                    // Only a return value of 1 counts as success. Any other value adds to
                    // loadAttempts.
                    ThreeDmaDetector.this.modelReady = initSuccess == 1;
                    if (!ThreeDmaDetector.this.modelReady) {
                        ThreeDmaDetector.this.loadAttempts++;
                    } else {
                        ThreeDmaDetector.this.loadAttempts = 0;
                    }
                }
                AppMethodBeat.o(73792);
            }
        };
        final String fenceDir = FileUtils.getInnerStoragePath() + "/3dma/fences";
        // Fence files go under inner storage /3dma/fences. isCityFence returns true for this
        // loader.
        fenceLoader = new FenceLoader("3dmaFence", fenceDir, looper) {

            @Override
            public String getUrl() {
                AppMethodBeat.i(73798);
                if (HeaderConfig.getProductId() == 8) {
                    AppMethodBeat.o(73798);
                    return "https://oss.example/gnss-3fence";
                }
                String fenceUrl3d = GnssConfig.fenceUrl3d;
                AppMethodBeat.o(73798);
                return fenceUrl3d;
            }

            @Override
            public void parseFence(File file, AmapLocation location) {
                AppMethodBeat.i(73797);
                if (HeaderConfig.getProductId() == 8 && file != null) {
                    ALLog.d("GnssAlgo3DMADetector", "mFenceLoader parseFile, file" + file.getAbsolutePath());
                }
                if (file == null) {
                    ALLog.i("GnssAlgo3DMADetector", "file is null");
                    AppMethodBeat.o(73797);
                    return;
                }
                // If the file reads as empty, the fences already collected are left unchanged.
                String result = FileUtils.readString(file);
                if (TextUtils.isEmpty(result)) {
                    ALLog.i("GnssAlgo3DMADetector", "file read is null");
                    AppMethodBeat.o(73797);
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element has its own try, so a malformed element is skipped
                        // and the rest are still loaded.
                        try {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            String fence = jsonObject.optString("fence", "");
                            // An element without a "fence" field gives "", which decodeFence turns
                            // into null, so nothing is added.
                            DmaFence dmaFence = DmaFence.fromString(fence);
                            if (dmaFence != null) {
                                dmaFence.label = jsonObject.optString("", "");
                                ThreeDmaDetector.this.fences.add(dmaFence);
                            }
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    }
                    // fenceMatched is never set back to false in this class.
                    if (ThreeDmaDetector.this.fences.size() > 0) {
                        ThreeDmaDetector.this.fenceMatched = true;
                    }
                    // fenceState gets the whole accumulated list, even when this file added no
                    // fence.
                    ThreeDmaDetector.this.fenceState.updateFenceList(ThreeDmaDetector.this.fences);
                } catch (Exception e) {
                    ALLog.d(e);
                }
                AppMethodBeat.o(73797);
            }

            @Override
            public boolean isCityFence() {
                return true;
            }
        };
        // parseFence reads this field, so it has to be set before any fence file is parsed.
        fenceState = new FenceState("", 2, 2);
        AppMethodBeat.o(73816);
    }

    /**
     * Returns the label of the fence fenceState currently reports, or "" when there is none.
     */
    public String getCurrentFenceName() {
        AppMethodBeat.i(73820);
        DmaFence fence = (DmaFence) fenceState.getCurrentFence();
        if (fence != null) {
            AppMethodBeat.o(73820);
            return fence.label;
        }
        AppMethodBeat.o(73820);
        return "";
    }

    public void feedLocation(final AmapLocation location) {
        AppMethodBeat.i(73817);
        // With no handler the fix is dropped and no loader sees it.
        if (handler == null) {
            AppMethodBeat.o(73817);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(73804);
                if (HeaderConfig.getProductId() == 8) {
                    ALLog.d("GnssAlgo3DMADetector", "feedLocation, " + ("adcode:" + HeaderConfig.getAdCode()));
                }
                // Every fix, null included, goes to fenceLoader before the fence test below.
                if (ThreeDmaDetector.this.fenceLoader != null) {
                    if (HeaderConfig.getProductId() == 8) {
                        ALLog.d("GnssAlgo3DMADetector", "mFenceLoader.onLocationChanged(location)");
                    }
                    ThreeDmaDetector.this.fenceLoader.onLocationChanged(location);
                }
                if (ThreeDmaDetector.this.fenceMatched && location != null) {
                    // Being inside needs both a fence hit and getIod() equal to 2. If either check
                    // fails, the fix counts as outside and can trigger teardown.
                    if (ThreeDmaDetector.this.fenceState.isIn(location.getLatitude(), location.getLongitude())
                            && MessageCenter.getIod() == 2) {
                        DmaFence fence = (DmaFence) ThreeDmaDetector.this.fenceState.getCurrentFence();
                        ThreeDmaDetector.this.inFence = true;
                        // loadFile is asked again on each inside fix until isActive turns true.
                        // Retries of native init are still limited by loadAttempts in parseFile.
                        if(!isActive() && fence != null){
                            if (HeaderConfig.getProductId() == 8) {
                                ALLog.d("GnssAlgo3DMADetector", "mModelDownLoader.loadFile" + fence.label);
                            }
                            ThreeDmaDetector.this.modelLoader.loadFile(fence.label, "m.zip");
                        }
                    } else {
                        // Runs only on the first outside fix after being inside, because inFence
                        // is cleared at the end.
                        if (ThreeDmaDetector.this.inFence) {
                            if (HeaderConfig.getProductId() == 8) {
                                ALLog.d("GnssAlgo3DMADetector", "");
                            }
                            if (ThreeDmaDetector.this.modelReady) {
                                // The engine is destroyed only if init had succeeded, and
                                // modelReady is cleared so a later entry can init again.
                                AmapContext.getNativeAbility().destroy3DMA();
                                ThreeDmaDetector.this.modelReady = false;
                            }
                            ThreeDmaDetector.this.loadAttempts = 0;
                            ThreeDmaDetector.this.inFence = false;
                        }
                    }
                }
                AppMethodBeat.o(73804);
            }
        });
        AppMethodBeat.o(73817);
    }

    /**
     * True only when the last tested fix was inside a fence and native init has succeeded.
     */
    public boolean isActive() {
        return this.inFence && this.modelReady;
    }

    /**
     * A rectangle fence with a label. feedLocation passes the label to loadFile to choose the
     * model archive.
     */
    public static class DmaFence extends RectangleFence {

        public String label = "";

        public DmaFence(double north, double west, double south, double east) {
            super(north, west, south, east);
        }

        /**
         * Returns null for empty text, bad Base64, fewer than four fields or non-numeric values.
         */
        public static DmaFence fromString(String str) {
            AppMethodBeat.i(73811);
            DmaFence decodeFence = decodeFence(str);
            AppMethodBeat.o(73811);
            return decodeFence;
        }

        private static DmaFence decodeFence(String fenceStr) {
            AppMethodBeat.i(73808);
            if (HeaderConfig.getProductId() == 8) {
                ALLog.d("GnssAlgo3DMADetector", "getLocationFenceFromString" + fenceStr);
            }
            if (TextUtils.isEmpty(fenceStr)) {
                AppMethodBeat.o(73808);
                return null;
            }
            try {
                // The decoded text must hold at least four comma-separated numbers. Fields after
                // the fourth are ignored.
                String str = new String(Base64.decode(fenceStr, 2));
                String[] splits = str.split(",");
                if (splits.length < 4) {
                    AppMethodBeat.o(73808);
                    return null;
                } else {
                    // Fields are read in order: "1,2,3,4" gives left 1, right 2, bottom 3, top 4,
                    // and becomes DmaFence(1, 3, 2, 4). A non-numeric field throws and is caught
                    // below, returning null.
                    double left = Double.parseDouble(splits[0].trim());
                    double right = Double.parseDouble(splits[1].trim());
                    double bottom = Double.parseDouble(splits[2].trim());
                    double top = Double.parseDouble(splits[3].trim());
                    // the second and third values swap places in the constructor
                    DmaFence dmaFence = new DmaFence(left, bottom, right, top);
                    AppMethodBeat.o(73808);
                    return dmaFence;
                }
            } catch (Exception e) {
                ALLog.d(e);
                AppMethodBeat.o(73808);
                return null;
            }
        }
    }
}

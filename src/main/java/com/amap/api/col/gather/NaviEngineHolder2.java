/*
 * Sets up the native navigation view engine once per process and passes lane guidance to the
 * attached view. The constructor registers this object as a listener on the `AMapNavi` singleton.
 * It then copies the `horusAssets` asset tree into app storage and builds an
 * `AMapNaviCoreEyrieManager` on that directory. It shares the manager with `MapViewHolder` and
 * fills the static `resourceNames` table from the manager's JSON. `getInstance` and `destroy` both
 * lock on `AMapNavi.class`; `destroy` removes the listener, detaches the view, destroys the native
 * manager and clears the table.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.util.SparseArray;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.SimpleNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONObject;

public final class NaviEngineHolder2 extends SimpleNaviListener {
    /**
     * Created lazily by `getInstance` and set back to null by `destroy`, both inside the same
     * lock.
     */
    private static volatile NaviEngineHolder2 instance;

    private EyrieNaviView naviView;

    private AMapNaviCoreEyrieManager eyrieManager;

    private AMapNavi aMapNavi;

    /**
     * Maps integer resource ids to lowercase image names. For example, a JSON entry "12": "Arrow"
     * is stored as 12 → "arrow". It is static, so it is shared by every caller and emptied in
     * `releaseResources`.
     */
    public static SparseArray<String> resourceNames = new SparseArray<>();

    private NaviEngineHolder2(Context context) {
        try {
            aMapNavi = AMapNavi.getInstance(context);
            aMapNavi.addAMapNaviListener(this);

            copyAssets(context, "horusAssets", "/horusAssets");
            String name = context.getFilesDir().getAbsolutePath() + File.separator + "horusAssets" + File.separator;
            eyrieManager = new AMapNaviCoreEyrieManager(name);

            MapViewHolder.getInstance().setEyrieManager(eyrieManager);

            // A key that is not an integer throws `NumberFormatException`; entries read before it
            // stay in the table and the rest are skipped.
            JSONObject object = new JSONObject(eyrieManager.getResourceIdImageJson());
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                resourceNames.put(Integer.parseInt(key), object.getString(key).toLowerCase());
            }
        } catch (Throwable t) {
            // Any failure is only printed, so `getInstance` still stores this instance, and fields
            // set after the failing step stay null.
            t.printStackTrace();
        }
    }

    /**
     * Copies recursively: a path whose listing has entries is treated as a directory and each
     * child is copied in turn; any other path is copied as a single file. For example, asset
     * "horusAssets/a/b.png" becomes filesDir/horusAssets/a/b.png.
     */
    private void copyAssets(Context context, String oldPath, String newPath) {
        try {
            String fileNames[] = context.getAssets().list(oldPath);
            if (fileNames.length > 0) {
                File file = new File(context.getFilesDir(), newPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : fileNames) {
                    // A non-empty `oldPath` is joined to the child name; at the asset root the
                    // child name is used alone.
                    if (!oldPath.equals("")) {
                        copyAssets(context, oldPath + File.separator + fileName, newPath + File.separator + fileName);
                    } else {
                        copyAssets(context, fileName, newPath + File.separator + fileName);
                    }
                }
            } else {
                File file = new File(context.getFilesDir(), newPath);
                // The target is rewritten on every construction, so existing copies are
                // overwritten.
                try (InputStream is = context.getAssets().open(oldPath);
                     FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void destroy() {
        synchronized (AMapNavi.class) {
            if (instance != null) {
                instance.releaseResources();
                instance = null;
            }
        }
    }

    /**
     * Each step checks for null, because the constructor may have stopped before the field was
     * set.
     */
    private void releaseResources() {
        if (aMapNavi != null) {
            aMapNavi.removeAMapNaviListener(this);
        }
        if (naviView != null) {
            naviView.detachNativeView();
        }
        if (eyrieManager != null) {
            eyrieManager.nativeDestroy();
        }
        resourceNames.clear();
    }

    @Override
    public final void hideLaneInfo() {
        super.hideLaneInfo();
        if (naviView != null) {
            naviView.hideLaneInfo();
        }
    }

    @Override
    public final void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        super.showLaneInfo(aMapLaneInfo);
        if (naviView != null) {
            naviView.showLaneInfo(aMapLaneInfo);
        }
    }

    public static NaviEngineHolder2 getInstance(Context context) {
        synchronized (AMapNavi.class) {
            if (instance == null) {
                instance = new NaviEngineHolder2(context);
            }
            return instance;
        }
    }

    public final void setNaviView(EyrieNaviView naviView) {
        // Detaching the previous view first keeps only one native view attached.
        if (this.naviView != null) {
            this.naviView.detachNativeView();
        }
        this.naviView = naviView;
    }

    public final void clearNaviView() {
        // Unlike `setNaviView`, this drops the reference without detaching the view.
        this.naviView = null;
    }
}

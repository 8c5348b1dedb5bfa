/*
 * Applies attribute updates from the AJX layer to an AdParams scan configuration for an
 * Ajx3FaceScanView, and manages a scan cache directory under the external cache. The constructor
 * keeps the screen on and derives two sibling paths, scan and del_scan. updateAttribute parses
 * each recognized key into scanConfig. Setting autoScan to "false" also rotates the cache and logs
 * a capture event. The deletion helpers cooperate: deletePath picks deleteFile or deleteRecursive,
 * and rotateScanCache renames scan onto del_scan before deleting it. Every method except the
 * constructor first checks $ipChange and, when a method key is supported, dispatches through it
 * instead of running its own body.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.facescan.Ajx3FaceScanView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.HashMap;

/**
 * 活体扫描
 */
public class FaceScanProperty extends BaseProperty<Ajx3FaceScanView> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Checked with AndroidInstantRuntime.support at the start of each method, using a per-method
     * string key; a supported key routes the call and its return value through ipc$dispatch.
     */
    private static transient IpChange $ipChange;
    public int quality = 90;
    /**
     * Receives every parsed attribute value; the instance passed to the constructor is mutated in
     * place rather than copied.
     */
    public AdParams scanConfig;
    public String scanPath = "";
    public String delPath = "";
    public Context context;

    public FaceScanProperty(Ajx3FaceScanView view, AdParams scanConfig, IAjxContext ctx) {
        super(view, ctx);
        // Each exit path calls AppMethodBeat.o with the same id given to AppMethodBeat.i, so
        // Matrix trace enter and exit markers stay paired.
        AppMethodBeat.i(45644);

        // The native context is cast to Activity just below, so construction requires an
        // Activity-backed AJX context, otherwise a ClassCastException is thrown.
        context = ctx.getNativeContext();
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both paths share the external cache directory as parent, e.g. <cache>/scan and
        // <cache>/del_scan, which lets renameFile move one onto the other within the same
        // directory.
        scanPath = context.getExternalCacheDir().getPath() + "/scan"; // 扫描地址
        delPath = context.getExternalCacheDir().getPath() + "/del_scan"; // 初始化 要删除的地址

        this.scanConfig = scanConfig;

        AppMethodBeat.o(45644);
    }

    /**
     * 递归删除文件夹
     */
    public boolean deleteRecursive(String path) {
        AppMethodBeat.i(45679);
        IpChange $ipChange = FaceScanProperty.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1360440012")) {
            Boolean bool = (Boolean) $ipChange.ipc$dispatch("1360440012", new Object[]{this, path});
            AppMethodBeat.o(45679);
            return bool.booleanValue();
        }

        // A missing trailing separator is appended, e.g. "/c/scan" becomes "/c/scan/", before the
        // File is built.
        String separator = File.separator;
        if (!path.endsWith(separator)) {
            path = path + separator;
        }
        File file = new File(path);
        boolean flag = true;
        // Only an existing directory is processed; a plain file or a missing path falls through to
        // the final false.
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            // Children are removed depth first, files through deleteFile and subdirectories by
            // recursion; the first failure stops the loop and leaves the remaining entries and
            // this directory in place.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                } else {
                    flag = deleteRecursive(files[i]
                            .getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
            if (!flag) {
                AppMethodBeat.o(45679);
                return false;
            }
            // The directory itself is removed last, because File.delete fails on a directory that
            // still has entries.
            if (file.delete()) {
                AppMethodBeat.o(45679);
                return true;
            }
        }
        AppMethodBeat.o(45679);
        return false;
    }

    public void rotateScanCache() {
        AppMethodBeat.i(45666);
        IpChange $ipChange = FaceScanProperty.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1040909347")) {
            $ipChange.ipc$dispatch("1040909347", new Object[]{this});
            AppMethodBeat.o(45666);
            return;
        }
        // Any del_scan left by an earlier rotation is cleared first, so the rename below targets a
        // path that no longer exists.
        deletePath(this.delPath);
        // Renaming first frees the scan path at once; if the rename fails, for example because no
        // scan directory exists yet, nothing else is deleted.
        if (renameFile(this.scanPath, this.delPath))
            deletePath(this.delPath);
        AppMethodBeat.o(45666);
    }

    /**
     * 删除单个文件
     *
     * @param path 被删除文件的文件名
     * @return 文件删除成功返回true, 否则返回false
     */
    public boolean deleteFile(String path) {
        AppMethodBeat.i(45686);
        IpChange $ipChange = FaceScanProperty.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1004702513")) {
            Boolean bool = (Boolean) $ipChange.ipc$dispatch("1004702513", new Object[]{this, path});
            AppMethodBeat.o(45686);
            return bool.booleanValue();
        }
        // Returns false for a directory or a missing path, which makes deleteRecursive stop when a
        // child cannot be removed as a file.
        File file = new File(path);
        if (file.isFile() && file.exists()) {
            boolean flag = file.delete();
            AppMethodBeat.o(45686);
            return flag;
        }
        AppMethodBeat.o(45686);
        return false;
    }

    /**
     * 删除文件夹或者单个文件
     *
     * @param realPath 要删除的文件夹或文件
     */
    public boolean deletePath(String realPath) {
        AppMethodBeat.i(45671);
        IpChange $ipChange = FaceScanProperty.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1875242239")) {
            Boolean bool = (Boolean) $ipChange.ipc$dispatch("1875242239", new Object[]{this, realPath});
            AppMethodBeat.o(45671);
            return bool.booleanValue();
        }
        // A missing path returns false; an existing file goes to deleteFile, and anything else, a
        // directory, to deleteRecursive.
        File file = new File(realPath);
        if (!file.exists()) {
            AppMethodBeat.o(45671);
            return false;
        } else if (file.isFile()) {
            boolean flag = deleteFile(realPath);
            AppMethodBeat.o(45671);
            return flag;
        } else {
            boolean flag = deleteRecursive(realPath);
            AppMethodBeat.o(45671);
            return flag;
        }
    }

    public final boolean renameFile(String path, String newPath) {
        AppMethodBeat.i(45690);
        IpChange $ipChange = FaceScanProperty.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-155570731")) {
            Boolean bool = (Boolean) $ipChange.ipc$dispatch("-155570731", new Object[]{this, path, newPath});
            AppMethodBeat.o(45690);
            return bool.booleanValue();
        }
        // The result of File.renameTo is returned unchanged; false means nothing was moved.
        boolean flag = new File(path).renameTo(new File(newPath));
        AppMethodBeat.o(45690);
        return flag;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(45659);
        IpChange $ipChange = FaceScanProperty.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-266834658")) {
            $ipChange.ipc$dispatch("-266834658", new Object[]{this});
            AppMethodBeat.o(45659);
            return;
        }
        AppMethodBeat.o(45659);
    }

    @Override
    public void updateAttribute(String attr, Object val) {
        AppMethodBeat.i(45655);
        IpChange $ipChange = FaceScanProperty.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1702519987")) {
            $ipChange.ipc$dispatch("1702519987", new Object[]{this, attr, val});
            AppMethodBeat.o(45655);
            return;
        }
        String message = "updateAttribute key:" + attr + " value:" + val;
        // Recognized keys write into scanConfig; only samplingFrequency and unrecognized keys are
        // also passed to BaseProperty.updateAttribute.
        switch (attr) {
            // 裁剪: "0px 0px 0px 0px"
            case "clippingRect":

                // The value must be a String, otherwise the cast throws; an empty string resets
                // all four margins to zero.
                String rectStr = (String) val;
                String captionStr = "裁剪：" + rectStr;
                if (rectStr.equals("")) {  // 空
                    scanConfig.marginLeft = 0;
                    scanConfig.marginTop = 0;
                    scanConfig.marginRight = 0;
                    scanConfig.marginBottom = 0;
                } else {
                    // Tokens are split on whitespace and must be four values each containing "px":
                    // "10px 20px 30px 40px" yields 10, 20, 30 and 40, each converted by
                    // DimensionUtils.standardUnitToPixel. A token without "px" makes indexOf
                    // return -1 and substring throw, and fewer than four tokens throw an index
                    // error.
                    String[] rects = rectStr.split("\\s+");
                    int left = rects[0].indexOf("px");
                    int top = rects[1].indexOf("px");
                    int right = rects[2].indexOf("px");
                    int bottom = rects[3].indexOf("px");

                    int l = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rects[0].substring(0, left)));
                    int t = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rects[1].substring(0, top)));
                    int r = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rects[2].substring(0, right)));
                    int b = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rects[3].substring(0, bottom)));
                    // The status bar height is added to both top and bottom: with a 60 px bar and
                    // converted t and b of 100, marginTop and marginBottom both become 160.
                    int statusHight = ImmersiveStatusBarUtil.getStatusBarHeight(context);

                    scanConfig.marginLeft = l; // 左
                    scanConfig.marginTop = t + ImmersiveStatusBarUtil.getStatusBarHeight(context); // 上
                    scanConfig.marginRight = r; // 右
                    scanConfig.marginBottom = b + statusHight; // 下
                }
                break;
            // 自动关闭：true / false
            case "autoScan":
                // The raw string is stored whatever it is, but only the exact text "false"
                // triggers the cache rotation and the logged event.
                scanConfig.autoClose = (String) val;
                if (val.equals("false")) {
                    // scan 更名为 del_scan 后删除
                    rotateScanCache();

                    // The event carries the action, an empty orderId and a data field holding the
                    // JSON text of the node id, camera position, maxRetries, autoClose and an
                    // empty captureType.
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("action", "didFinishCaptureImg"); // 拍照完成
                    maps.put("orderId", "");

                    JSONObject data = new JSONObject();
                    try {
                        data.put("nodeID", getNodeId());
                        data.put("cameraType", scanConfig.position); // 前，后
                        data.put("samplingFrequency", scanConfig.maxRetries);
                        data.put("autoScan", scanConfig.autoClose); // true，false
                        data.put("captureType", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 自定义埋点 data
                    maps.put("data", String.valueOf(data));
                    EventLogger.logMap("native", "facescan", maps);
                }
                break;
            // 采样频率
            case "samplingFrequency":
                // A null or empty value leaves maxRetries unchanged, and a non-numeric string
                // throws NumberFormatException; either way the value is then forwarded to the base
                // class.
                if (val != null) {
                    String cr = (String) val;
                    if (!TextUtils.isEmpty(cr))
                        scanConfig.maxRetries = Integer.parseInt(cr);
                }
                super.updateAttribute(attr, val);
                break;
            // 压缩率
            case "compressRate":
                // 20-100
                scanConfig.priority = Integer.parseInt((String) val);
                if (scanConfig.priority < 20)
                    scanConfig.priority = 20;
                else if (scanConfig.priority > 100) {
                    scanConfig.priority = 100;
                }
                break;
            case "cameraType":
                // "front" maps template to "1" and "back" to "0"; any other string changes
                // position but keeps the previous template.
                scanConfig.position = (String) val;
                if (scanConfig.position.equals("front")) {
                    scanConfig.template = "1";
                } else if (scanConfig.position.equals("back")) {
                    scanConfig.template = "0";
                }
                break;
            case "id":
                // The id is stored as scanConfig.label only and is not forwarded to the base
                // class.
                scanConfig.label = (String) val;

                break;

            default:
                super.updateAttribute(attr, val);
                break;
        }
        AppMethodBeat.o(45655);
    }
}

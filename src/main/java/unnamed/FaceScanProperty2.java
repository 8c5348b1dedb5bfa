/*
 * Connects a face-scan view's attributes to a camera scanning session and manages the scan output
 * directories under the external cache directory. The constructor keeps the screen on and
 * registers a one-shot layout listener. When the view is first laid out, that listener starts the
 * first scanner. After that, most attribute updates store the new value in a field and call
 * restartScanner, which releases any current scanner and builds a fresh one from all current
 * fields. Scan files are cleared by renaming the scan directory to a staging directory and
 * deleting that.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.Ajx3Facescan;

import java.io.File;

public class FaceScanProperty2 extends BaseProperty<Ajx3Facescan> implements
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Null until the first global layout, then replaced with a new instance on every
     * restartScanner call.
     */
    public FaceScanner scanner;
    // 摄像头编号：前置为 "1"，后置为 "0"
    public static String cameraFacing = "1";
    /**
     * Kept as a string; only the exact value "false" triggers scan-file cleanup in
     * updateAttribute.
     */
    public String autoScan = "false";
    public int samplingFrequency = 3;
    /**
     * updateAttribute clamps values to the range 20..100.
     */
    public int compressRate = 90;
    public String cameraType = "front";
    public String clippingRect = "";
    /**
     * Pixel edges of the crop rectangle; all four are zero when no rect is set or parsing fails.
     */
    public int clipLeft = 0,  clipTop = 0,  clipRight = 0, clipBottom = 0;

    /**
     * Both sit under the external cache directory; deletePath is the staging name that scan files
     * are moved to before deletion.
     */
    public String scanPath = "", deletePath = "";


    public Context nativeContext;

    public FaceScanProperty2(@NonNull Ajx3Facescan facescan, @NonNull IAjxContext context) {
        super(facescan, context);
        nativeContext = context.getNativeContext();
        ((Activity) nativeContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The listener removes itself in onGlobalLayout, so the scanner is only built once the
        // view has a layout.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        scanPath = nativeContext.getExternalCacheDir().getPath() + "/scan";
        deletePath = nativeContext.getExternalCacheDir().getPath() + "/del_scan";
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param dir 要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
            // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag)
            return false;
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears any leftover staging directory first so the rename target is free, then moves scan to
     * del_scan and deletes it; if the rename returns false, nothing more is deleted.
     */
    public void cleanupScanFiles() {

        deletePath(deletePath);

        if (renameFile(scanPath, deletePath)) {
            deletePath(deletePath);
        }

    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public boolean deleteFile(String filePath) {
        // Returns false for a directory or a missing path.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除文件或目录
     *
     * @param filePath 被删除文件或目录的文件路径
     * @return 删除的结果
     */
    public boolean deletePath(String filePath) {
        // Returns false when the path does not exist, otherwise dispatches on file versus
        // directory.
        File file = new File(filePath);
        if (!file.exists())
            return false;
        if (file.isFile()) {
            return deleteFile(filePath);
        } else {
            return deleteDirectory(filePath);
        }
    }


    /**
     * The previous scanner is released before the replacement is built on the same texture view.
     */
    public void restartScanner(){
        if (scanner != null) {
            scanner.release();
        }
        scanner = new FaceScanner.Builder()
                .setContext(nativeContext)
                .setJsContext(mAjxContext)
                .setNodeId(getNodeId())
                .setTextureView(mView)
                .setCameraId(cameraFacing)
                .setAutoScan(autoScan)
                .setCameraType(cameraType)
                .setSamplingFrequency(samplingFrequency)
                .build();
        scanner.cropX = clipLeft;
        scanner.cropY = clipTop;
        // The crop size is derived from the edges, e.g. clipLeft 10 and clipRight 110 give
        // cropWidth 100; with no clip set, width and height are 0.
        scanner.cropWidth = clipRight - clipLeft;
        scanner.cropHeight = clipBottom - clipTop;
        scanner.jpegOrientation = compressRate;
        scanner.startPreview();
    }

    /**
     * Releases the scanner but keeps the field set.
     */
    public void stopScanner(){
        if (scanner != null) {
            scanner.release();
        }
    }

    /**
     * 文件重命名
     */
    public final boolean renameFile(String oldPath, String newPath) {
        File oldfile = new File(oldPath);
        File newfile = new File(newPath);
        return oldfile.renameTo(newfile);
    }

    /**
     * Does nothing before the first layout has created a scanner.
     */
    public void scanSingle(){
        if (scanner != null) {
            scanner.startFaceCapture("single");
        }
    }

    @Override
    public void onGlobalLayout() {
        mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        restartScanner();
    }

    @Override
    public void updateAttribute(String key, Object value) {
        switch (key) {
            case "id":
                String id = (String) value;
                break;
            case "cameraType":
                cameraType = (String) value;
                // Any value other than "front" or "back" is stored, but the previous cameraFacing
                // is kept.
                if (cameraType.equals("front")){
                    cameraFacing = "1";
                } else if (cameraType.equals("back")){
                    cameraFacing = "0";
                }
                restartScanner();
                break;
            case "autoScan":
                autoScan = (String) value;
                if (autoScan.equals("false")){
                    cleanupScanFiles();
                }
                restartScanner();
                break;
            case "authorizing":
                break;
            case "clippingRect":
                clippingRect = (String)value;
                String clip = "裁剪：" + clippingRect;
                if (clippingRect.equals("")){
                    clipLeft = 0;
                    clipTop = 0;
                    clipRight = 0;
                    clipBottom = 0;
                } else {
                    // Expects four whitespace-separated tokens ending in "px", e.g. "10px 20px
                    // 110px 220px" gives standard units 10, 20, 110, 220, each converted to
                    // pixels. A missing token or a missing "px" (indexOf returns -1, so substring
                    // throws) resets all edges to zero.
                    String[] clips = clippingRect.trim().split("\\s+");
                    try {
                        clipLeft = DimensionUtils.standardUnitToPixel(
                                (float) Double.parseDouble(clips[0].substring(0, clips[0].indexOf("px"))));
                        clipTop = DimensionUtils.standardUnitToPixel(
                                (float) Double.parseDouble(clips[1].substring(0, clips[1].indexOf("px"))));
                        clipRight = DimensionUtils.standardUnitToPixel(
                                (float) Double.parseDouble(clips[2].substring(0, clips[2].indexOf("px"))));
                        clipBottom = DimensionUtils.standardUnitToPixel(
                                (float) Double.parseDouble(clips[3].substring(0, clips[3].indexOf("px"))));
                    } catch (IndexOutOfBoundsException | NumberFormatException e) {
                        clipLeft = 0;
                        clipTop = 0;
                        clipRight = 0;
                        clipBottom = 0;
                    }
                }
                restartScanner();
                break;
            case "samplingFrequency":
                // Null or empty values leave the frequency unchanged and skip the restart; a
                // non-numeric string is not caught here.
                if(value != null){
                    String frque = (String) value;
                    if(!TextUtils.isEmpty(frque)) {
                        samplingFrequency = Integer.parseInt(frque);
                        restartScanner();
                    }
                }
                break;
            case "compressRate":
                compressRate = Integer.parseInt((String)value);
                // For example, 150 becomes 100 and 5 becomes 20.
                if (compressRate < 20){
                    compressRate = 20;
                } else if (compressRate > 100){
                    compressRate = 100;
                }
                restartScanner();
                break;
            case "sampling":
                break;
            default:
                super.updateAttribute(key, value);
                break;
        }
    }
}

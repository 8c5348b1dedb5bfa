/*
 * Loads ajx page images as Bitmaps. When SdkVersionInfo.enabled is set, it tries an unpacked copy
 * under the app's external files directory; otherwise it reads from the ajx file package at a
 * given patch index. loadBitmapFromContext resolves a scheme-less URL against the calling page's
 * JS directory and looks up that bundle's patch index. It then hands both to loadBitmap, which
 * uses stripScheme for the package path. readFileText separately reads a whole file as UTF-8 text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.FileUtil;
import com.autonavi.minimap.ajx3.util.ImageSizeUtils;
import com.autonavi.minimap.ajx3.util.PathUtils;
import com.autonavi.utils.io.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 加载ajx图片
 *
 */
public class AjxImageLoader2 {
    public static final int SCHEME_SEPARATOR_LENGTH = "://".length();

    public static String stripScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String schemeStr = Uri.parse(url).getScheme();
        if (!TextUtils.isEmpty(schemeStr)) {
            return url.substring(schemeStr.length() + SCHEME_SEPARATOR_LENGTH);
        }
        return url;
    }

    /**
     * 从ajx文件包中加载图片
     */
    public static Bitmap loadBitmap(Context context, String imageUrl, int patchIndex) {
        // When enabled, the code first tries the copy at <external files dir>/js/<url without
        // scheme>, choosing the size variant from files on disk; if that file exists, its decode
        // result is returned, which is null on failure, with no fallback to the package.
        if (SdkVersionInfo.enabled) {
            String dirpath = FileUtil.getAbsolutePath(FileUtil.getExternalFilesDir(context), "js/" + PathUtils.getNoSchemeUrl(imageUrl));
            String imagePath = ImageSizeUtils.getImagePathBySize(dirpath, ImageSizeUtils.getSizeNameInFile(context, dirpath));
            File file = new File(imagePath);
            if(file.exists()) {
                FileInputStream stream = null;
                try {
                    stream = new FileInputStream(file);
                    return BitmapFactory.decodeStream(stream);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    IOUtil.closeQuietly(stream);
                }
            }
        }
        String path = stripScheme(imageUrl);
        //按尺寸名选取对应的图片路径
        String imagePath = ImageSizeUtils.getImagePathBySize(path, ImageSizeUtils.getSizeNameFromAjxFile(context.getApplicationContext(), path, patchIndex));
        byte[] data = AjxFileInfo.getFileDataByPath(imagePath, patchIndex);
        if (data != null) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } else {
            return null;
        }
    }


    /**
     * 从ajx文件包中加载图片
     */
    public static Bitmap loadBitmapFromContext(IAjxContext specifyContext, String imageUrl) {
        // Only URLs with no scheme are rewritten: a jsPath of "pages/home/index.js" is cut after
        // its last slash to "pages/home/" and the URL is resolved against it, so the bundle name
        // and patch index come from the resolved URL.
        String imageUrlScheme = Uri.parse(imageUrl).getScheme();
        String jsPath = specifyContext.getJsPath();
        if (TextUtils.isEmpty(imageUrlScheme) && !TextUtils.isEmpty(jsPath)) {
            jsPath = jsPath.substring(0, jsPath.lastIndexOf("/") + 1);
            imageUrl = PathUtils.processPath(jsPath, imageUrl);
        }
        String bundleName = AjxFileInfo.getBundleName(imageUrl);
        int patchIndex = specifyContext.getPatchIndex(bundleName);

        return loadBitmap(specifyContext.getNativeContext(), imageUrl, patchIndex);
    }


    /**
     * 加载文件
     */
    public static String readFileText(String filepath) {
        // Returns the whole file decoded as UTF-8, or the empty string when the file does not
        // exist or any exception is thrown.
        ReentrantReadWriteLock.ReadLock lock = new ReentrantReadWriteLock().readLock();
        FileInputStream fis = null;
        File file = new File(filepath);
        String result = "";

        try {

            lock.lock();

            if (file.exists()) {
                fis = new FileInputStream(file);
                byte[] bytes = new byte[fis.available()];
                fis.read(bytes);
                result = new String(bytes, "UTF-8");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
            IOUtil.closeQuietly(fis);
        }

        return result;
    }

    public static boolean debugEnabled = false;

    public static boolean isEnabled() {
        return false;
    }

}

// Stand-in for the AJX engine's own image loader of local files (the loader Ajx.lookupLoader falls
// back on when no loader is registered for a url's scheme): decodes file paths and file:// urls.
package com.autonavi.minimap.ajx3.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LocalFileLoader extends AbstractAjxLoader {

    public LocalFileLoader(Context context) {
        super(context, new SparseArray());
    }

    @Override
    public void loadImage(View view, IAjxContext ajxContext, PictureParams params, ImageCallback callback) {
        preLoadImage(params, callback);
    }

    @Override
    public void preLoadImage(PictureParams params, ImageCallback callback) {
        byte[] data = loadImage(params);
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (callback == null) {
            return;
        }
        if (bitmap != null) {
            callback.onBitmapLoaded(bitmap);
        } else {
            callback.onBitmapFailed(null);
        }
    }

    @Override
    public byte[] loadImage(PictureParams params) {
        String path = processingPath(params);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String processingPath(PictureParams params) {
        String url = params == null ? null : (params.realUrl != null ? params.realUrl : params.url);
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return uri.getScheme() == null ? url : null;
    }

    @Override
    public float[] readImageSize(PictureParams params) {
        String path = processingPath(params);
        if (path == null) {
            return new float[]{0, 0, 1};
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new float[]{options.outWidth, options.outHeight, params.imageSize};
    }
}

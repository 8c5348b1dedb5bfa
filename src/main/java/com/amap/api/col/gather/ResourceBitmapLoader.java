/*
 * Turns a native resource request into raw pixel data. The file name is cut from the request URL.
 * Type 1 decodes an app drawable and type 2 renders an SVG asset. The pixels, dimensions, alpha
 * flag and density scale go into an `AMapAppResourceItem`. It returns null when no bitmap results
 * or any step throws.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.autonavi.ae.svg.SVG;
import com.autonavi.base.ae.gmap.AMapAppRequestParam;
import com.autonavi.base.ae.gmap.AMapAppResourceItem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ResourceBitmapLoader {

    public static AMapAppResourceItem loadResourceItem(Context context, AMapAppRequestParam requestParam) {
        InputStream is = null;
        try {
            // The name runs from after the last '/' to before the last '.'. For example,
            // ".../horusAssets/cloudres/arrow.png" gives "arrow", and the prefix turns it into
            // "horus_arrow". With no '.', end is -1, `substring` throws, and the result is null.
            int start = requestParam.getUrl().lastIndexOf("/") + 1;
            int end = requestParam.getUrl().lastIndexOf(".");
            String fileName;
            if (requestParam.getUrl().indexOf("horusAssets/cloudres") != -1) {
                fileName = "horus_" + requestParam.getUrl().substring(start, end);
            } else {
                fileName = requestParam.getUrl().substring(start, end);
            }

            Bitmap bitmap = null;
            TypedValue value;
            float imageScale = 1;
            if (requestParam.getResourceType() == 1) {
                // Drawables are looked up in the SDK package when the flag is set, otherwise in
                // the app's own package.
                String packageName = NaviSdkFlags.isSdkPackage ? "com.amap.api.navi" : context.getPackageName();
                // An unknown name yields id 0, so `openRawResource` throws and the method returns
                // null.
                int id = PageLoader.getResources(context).getIdentifier(fileName, "drawable", packageName);

                value = new TypedValue();
                is = PageLoader.getResources(context).openRawResource(id, value);
                bitmap = BitmapFactory.decodeStream(is);
                // `DENSITY_DEFAULT` means the 160 dpi baseline; `DENSITY_NONE` becomes 0, so the
                // scale stays 1. For example, a 240 dpi drawable on a 480 dpi screen gives a scale
                // of 2.0.
                int density = value.density;
                if (density == TypedValue.DENSITY_DEFAULT) {
                    density = DisplayMetrics.DENSITY_DEFAULT;
                } else if (density == TypedValue.DENSITY_NONE) {
                    density = 0;
                }

                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int densityDpi = metrics != null ? metrics.densityDpi : 0;
                if (densityDpi > 0 && density > 0) {
                    imageScale = (float) densityDpi / (float) density;
                }
            } else if (requestParam.getResourceType() == 2) {
                SVG svg = SVG.getFromAsset(context.getAssets(), "svg/" + fileName + ".svg");
                if (svg != null) {
                    // The SVG is rendered at its document size truncated to int, and the
                    // drawable's intrinsic size follows that picture.
                    Picture picture = svg.renderToPicture((int) svg.getDocumentWidth(), (int) svg.getDocumentHeight());
                    Drawable d = new PictureDrawable(picture);
                    bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(bitmap);
                    d.setBounds(0, 0, c.getWidth(), c.getHeight());
                    d.draw(c);
                }
            }
            if (bitmap != null) {
                // The buffer holds exactly `getByteCount` bytes, copied in the bitmap's own pixel
                // layout.
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(buffer);

                AMapAppResourceItem item = new AMapAppResourceItem();
                item.setData(buffer.array());
                item.setImageWidth(bitmap.getWidth());
                item.setImageHeight(bitmap.getHeight());
                item.setSize(bitmap.getRowBytes() * bitmap.getHeight());
                item.setPreAlpha(bitmap.hasAlpha());
                item.setImageScale(imageScale);
                // Type 1 is set for both sources, since each yields decoded pixels.
                item.setResourceType(1);

                // The pixels are already in the byte array, so the bitmap can be freed; `clear`
                // only resets the buffer position.
                bitmap.recycle();
                buffer.clear();
                return item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream exists only on the drawable path and is closed even when decoding fails.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}

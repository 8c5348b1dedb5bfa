package com.autonavi.ae.svg;

import android.content.res.AssetManager;
import android.graphics.Picture;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the navigation engine's SVG renderer (outside code). It reads the document size
 * from the root element's width/height (or viewBox); there is no renderer here, so the picture it
 * records has that size and no content.
 */
public class SVG {

    /** Render settings; none are used without a renderer. */
    public static class RenderOptions {
    }

    private static final Pattern WIDTH = Pattern.compile("<svg[^>]*\\swidth=\"([0-9.]+)");
    private static final Pattern HEIGHT = Pattern.compile("<svg[^>]*\\sheight=\"([0-9.]+)");
    private static final Pattern VIEW_BOX = Pattern.compile(
            "<svg[^>]*\\sviewBox=\"\\s*[-0-9.]+[\\s,]+[-0-9.]+[\\s,]+([0-9.]+)[\\s,]+([0-9.]+)");

    private final float width;
    private final float height;

    private SVG(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** The document in the asset, or null if it is missing or not an SVG. */
    public static SVG getFromAsset(AssetManager assets, String path) {
        InputStream in = null;
        try {
            in = assets.open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            String text = out.toString("UTF-8");
            if (!text.contains("<svg")) {
                return null;
            }
            float w = 0;
            float h = 0;
            Matcher mw = WIDTH.matcher(text);
            Matcher mh = HEIGHT.matcher(text);
            if (mw.find() && mh.find()) {
                w = Float.parseFloat(mw.group(1));
                h = Float.parseFloat(mh.group(1));
            } else {
                Matcher vb = VIEW_BOX.matcher(text);
                if (vb.find()) {
                    w = Float.parseFloat(vb.group(1));
                    h = Float.parseFloat(vb.group(2));
                }
            }
            return new SVG(w, h);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public float getDocumentWidth() {
        return width;
    }

    public float getDocumentHeight() {
        return height;
    }

    public Picture renderToPicture(int widthPx, int heightPx) {
        Picture picture = new Picture();
        picture.beginRecording(widthPx, heightPx);
        picture.endRecording();
        return picture;
    }

    public Picture renderToPicture(RenderOptions options) {
        return renderToPicture((int) Math.ceil(width), (int) Math.ceil(height));
    }
}

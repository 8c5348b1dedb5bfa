package com.amap.location.support.network;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

import com.amap.location.support.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 按标签加载文件：本地 dir/label/fileName 已有时直接交给 parseFile，否则从 getUrl()/label/fileName
 * 下载后交出（isDeleted 为 true 表示文件是新下载的，原先解开的内容需重建）
 */
public abstract class FileLoader {

    private final String name;
    private final String dir;
    private final AmapHandler handler;

    public FileLoader(String name, String dir, AmapLooper looper) {
        this.name = name;
        this.dir = dir;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public abstract String getUrl();

    public abstract void parseFile(File file, boolean isDeleted);

    public void loadFile(final String label, final String fileName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String safeLabel = label == null ? "" : label;
                File file = new File(new File(dir, safeLabel), fileName);
                if (file.exists()) {
                    parseFile(file, false);
                    return;
                }
                String url = getUrl() + "/" + (safeLabel.isEmpty() ? "" : safeLabel + "/") + fileName;
                if (download(url, file)) {
                    parseFile(file, true);
                } else {
                    parseFile(null, false);
                }
            }
        });
    }

    private static boolean download(String url, File target) {
        INetwork network = AmapContext.getNetwork();
        if (network == null) {
            return false;
        }
        HttpRequest request = new HttpRequest();
        request.url = url;
        HttpResponse response = network.get(request);
        if (response == null || response.errorCode != 0 || response.statusCode != 200) {
            return false;
        }
        FileOutputStream out = null;
        try {
            byte[] data = response.body != null ? response.body
                    : response.getResponseBodyBytesFromStream(response.stream, true);
            if (data == null || data.length == 0) {
                return false;
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(target);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}

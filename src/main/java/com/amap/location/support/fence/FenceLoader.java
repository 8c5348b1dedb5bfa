package com.amap.location.support.fence;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 围栏文件的加载：按位置所在城市（isCityFence 时按 adcode 分文件）取本地文件，没有或已过期时从
 * getUrl() 下载，然后交给 parseFence。每个文件只解析一次，下载失败后一小时内不再重试
 */
public abstract class FenceLoader {

    private static final long RETRY_INTERVAL = 60 * 60 * 1000L;

    private final String name;
    private final String dir;
    private final long expireMillis;
    private final AmapHandler handler;
    private String loadedKey;
    private String failedKey;
    private long failedTime;

    public FenceLoader(String name, String dir, AmapLooper looper) {
        this(name, dir, 24 * 7, looper);
    }

    public FenceLoader(String name, String dir, int expireHours, AmapLooper looper) {
        this.name = name;
        this.dir = dir;
        this.expireMillis = expireHours * 60 * 60 * 1000L;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public abstract String getUrl();

    public abstract boolean isCityFence();

    public abstract void parseFence(File file, AmapLocation location);

    public void onLocationChanged(final AmapLocation location) {
        if (location == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                load(location);
            }
        });
    }

    private void load(AmapLocation location) {
        String adcode = HeaderConfig.getAdCode();
        if (isCityFence() && (adcode == null || adcode.length() == 0)) {
            return;
        }
        String key = isCityFence() ? name + "_" + adcode : name;
        if (key.equals(loadedKey)) {
            return;
        }
        File file = new File(dir, key);
        long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        boolean fresh = file.exists() && now - file.lastModified() < expireMillis;
        if (!fresh) {
            if (key.equals(failedKey) && now - failedTime < RETRY_INTERVAL) {
                return;
            }
            String url = getUrl() + (isCityFence() ? (getUrl().contains("?") ? "&" : "?") + "adcode=" + adcode : "");
            if (!download(url, file)) {
                failedKey = key;
                failedTime = now;
                if (!file.exists()) {
                    return;
                }
            }
        }
        loadedKey = key;
        parseFence(file, location);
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
            File tmp = new File(target.getPath() + ".tmp");
            out = new FileOutputStream(tmp);
            out.write(data);
            out.flush();
            out.close();
            return tmp.renameTo(target);
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}

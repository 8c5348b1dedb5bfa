package com.amap.api.col.gather;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按产品区分的日志收集器：开关打开时缓存记录，flush 时追加写入应用目录下的日志文件
 */
public final class sc {

    private static final Map<String, sc> instances = new HashMap<>();

    private final String product;
    private Context context;
    private boolean exceptionEnabled;
    private boolean infoEnabled;
    private boolean fileUpload;
    private final List<sb> records = new ArrayList<>();

    private sc(String product) {
        this.product = product;
    }

    public static sc a(String product) {
        synchronized (instances) {
            sc instance = instances.get(product);
            if (instance == null) {
                instance = new sc(product);
                instances.put(product, instance);
            }
            return instance;
        }
    }

    public final synchronized void a(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * @param exception 是否收集错误记录
     * @param igu       是否收集信息记录（与 iw、iu 任一打开即可）
     * @param extra     保留
     */
    public final synchronized void a(boolean exception, boolean igu, boolean iw, boolean iu, String extra) {
        this.exceptionEnabled = exception;
        this.infoEnabled = igu || iw || iu;
    }

    /** 是否把日志写入文件 */
    public final synchronized void a(boolean fileUpload) {
        this.fileUpload = fileUpload;
    }

    public final synchronized void a(sb record) {
        if (record == null) {
            return;
        }
        if ((record.type == sb.TYPE_ERROR && exceptionEnabled) || (record.type == sb.TYPE_INFO && infoEnabled)) {
            records.add(record);
        }
    }

    /**
     * 写出缓存的记录；未开启文件写入或没有 Context 时只清空
     */
    public final synchronized void b() {
        if (records.isEmpty()) {
            return;
        }
        if (fileUpload && context != null) {
            File file = new File(context.getFilesDir(), product + "_log.txt");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file, true);
                for (sb record : records) {
                    String line = record.time + "\t" + record.type + "\t" + record.deviceId + "\t" + record.content + "\n";
                    out.write(line.getBytes("UTF-8"));
                }
            } catch (Exception e) {
                // 写失败的记录丢弃
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        records.clear();
    }
}

package com.amap.api.col._3nslscpcd;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 异步 HTTP 客户端：请求在工作线程上执行，结果（响应体文本）通过回调返回；
 * b() 返回的调度器可延时执行任务
 */
public final class aad {

    /**
     * 请求结果的回调：失败时 exception 非空；成功时 result 为响应体文本
     */
    public interface c {
        void a(Exception exception, Object result);
    }

    private static volatile aad instance;

    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private aad() {
    }

    public static aad a() {
        if (instance == null) {
            synchronized (aad.class) {
                if (instance == null) {
                    instance = new aad();
                }
            }
        }
        return instance;
    }

    /** 延时任务的调度器 */
    public final aad b() {
        return this;
    }

    /** 延时 delayMillis 后在调度线程上执行 */
    public final void a(Runnable task, long delayMillis) {
        scheduler.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** 在工作线程上执行 */
    final void execute(Runnable task) {
        workers.execute(task);
    }

    public final void a(final aag request, final c callback) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = new String(request(request, null, 30000), "UTF-8");
                } catch (Exception e) {
                    callback.a(e, null);
                    return;
                }
                callback.a(null, body);
            }
        });
    }

    /**
     * 同步执行请求，非 2xx 的状态码以 StatusException 抛出
     */
    static byte[] request(aag request, byte[] body, int readTimeout) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod(request.getMethod());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new StatusException(code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            in.close();
            return bos.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 服务端返回的非成功状态码
     */
    static final class StatusException extends Exception {
        final int code;

        StatusException(int code) {
            super("http status " + code);
            this.code = code;
        }
    }
}

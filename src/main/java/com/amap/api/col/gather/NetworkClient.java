package com.amap.api.col.gather;

/**
 * 注释: 网络请求前的准备（只做一次）
 */
public final class NetworkClient {
    private static volatile boolean prepared = false;

    private NetworkClient() {
    }

    public static void prepare() {
        if (!prepared) {
            synchronized (NetworkClient.class) {
                if (!prepared) {
                    // 关闭 HttpURLConnection 的连接复用，避免复用已被服务端关闭的连接
                    System.setProperty("http.keepAlive", "false");
                    prepared = true;
                }
            }
        }
    }

    public static void init() {
        prepare();
    }

    /**
     * 准备后发送请求
     */
    public static HttpResponse2 send(BaseRequest request) throws Exception {
        prepare();
        return HttpExecutor.execute(request);
    }
}

package com.amap.api.col._3nslscpcd;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 推送连接
 *
 * 以 HTTP 长轮询收发事件：GET 连接地址等待下行事件，响应为 JSON 数组，每项为
 * {"event": 名称, "args": 参数数组}；上行事件以同样格式 POST 到连接地址。
 * 心跳间隔内没有下行事件时再次轮询，轮询失败后断开，由 d() 重连。
 */
public final class p {

    private final aad client;
    private volatile s request;
    private volatile boolean connected;
    private volatile boolean closed;
    private volatile int statusCode;
    private volatile o reconnectCallback;
    private volatile i connectedCallback;
    private final Map<String, k> handlers = new ConcurrentHashMap<>();
    private int generation;
    private byte[] firstBody;

    private p(aad client, s request) {
        this.client = client;
        this.request = request;
    }

    /**
     * 建立连接，结果在工作线程上回调
     */
    public static void a(aad client, s request, final h callback) {
        final p connection = new p(client, request);
        client.execute(new Runnable() {
            @Override
            public void run() {
                Exception error = connection.open();
                callback.a(error, connection);
                if (error == null) {
                    connection.notifyConnected(false);
                    connection.startPolling();
                }
            }
        });
    }

    /** 断线重连成功的回调 */
    public final void a(o callback) {
        this.reconnectCallback = callback;
    }

    /** 连接建立后的回调 */
    public final void a(i callback) {
        this.connectedCallback = callback;
    }

    /** 事件处理 */
    public final void a(String event, k handler) {
        handlers.put(event, handler);
    }

    /** 更换连接参数，下次连接时生效 */
    public final void a(s request) {
        this.request = request;
    }

    /** 是否已连接 */
    public final boolean b() {
        return connected;
    }

    /** 最近一次请求的 HTTP 状态码 */
    public final int e() {
        return statusCode;
    }

    /**
     * 发送上行事件
     */
    public final void b(final String event, final JSONArray args) {
        client.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject packet = new JSONObject();
                    packet.put("event", event);
                    packet.put("args", args);
                    aag post = new aag(Uri.parse(request.a()), "POST");
                    aad.request(post, packet.toString().getBytes("UTF-8"), request.readTimeout);
                    statusCode = 200;
                } catch (aad.StatusException e) {
                    statusCode = e.code;
                } catch (Exception e) {
                    // 发送失败的事件丢弃
                }
            }
        });
    }

    /** 断开连接 */
    public final synchronized void c() {
        closed = true;
        connected = false;
        generation++;
    }

    /** 重新连接 */
    public final void d() {
        synchronized (this) {
            if (connected) {
                return;
            }
            closed = false;
        }
        client.execute(new Runnable() {
            @Override
            public void run() {
                if (open() == null) {
                    notifyConnected(true);
                    startPolling();
                }
            }
        });
    }

    /**
     * 连接：第一次轮询成功即连上，它带回的事件在回调之后随轮询处理
     */
    private Exception open() {
        try {
            aag get = new aag(Uri.parse(request.a()), "GET");
            byte[] body = aad.request(get, null, request.readTimeout);
            statusCode = 200;
            synchronized (this) {
                if (closed) {
                    return new IllegalStateException("closed");
                }
                connected = true;
                generation++;
                firstBody = body;
            }
            return null;
        } catch (aad.StatusException e) {
            statusCode = e.code;
            return e;
        } catch (Exception e) {
            return e;
        }
    }

    private void notifyConnected(boolean reconnect) {
        if (reconnect && reconnectCallback != null) {
            reconnectCallback.a();
        }
        if (connectedCallback != null) {
            connectedCallback.a();
        }
    }

    private void startPolling() {
        final int current;
        final byte[] body;
        synchronized (this) {
            current = generation;
            body = firstBody;
            firstBody = null;
        }
        client.execute(new Runnable() {
            @Override
            public void run() {
                if (body != null) {
                    dispatch(body);
                }
                poll(current);
            }
        });
    }

    private void poll(int current) {
        while (true) {
            synchronized (this) {
                if (current != generation || !connected) {
                    return;
                }
            }
            try {
                aag get = new aag(Uri.parse(request.a()), "GET");
                byte[] body = aad.request(get, null, request.heartbeatInterval + request.readTimeout);
                statusCode = 200;
                dispatch(body);
            } catch (Exception e) {
                if (e instanceof aad.StatusException) {
                    statusCode = ((aad.StatusException) e).code;
                }
                synchronized (this) {
                    if (current == generation) {
                        connected = false;
                    }
                }
                return;
            }
        }
    }

    private void dispatch(byte[] body) {
        try {
            String text = new String(body, "UTF-8").trim();
            if (text.length() == 0) {
                return;
            }
            JSONArray packets = new JSONArray(text);
            for (int n = 0; n < packets.length(); n++) {
                JSONObject packet = packets.optJSONObject(n);
                if (packet == null) {
                    continue;
                }
                k handler = handlers.get(packet.optString("event"));
                JSONArray args = packet.optJSONArray("args");
                if (handler != null && args != null) {
                    handler.a(args);
                }
            }
        } catch (Exception e) {
            // 格式不对的下行数据丢弃
        }
    }
}

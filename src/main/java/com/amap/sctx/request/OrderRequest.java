package com.amap.sctx.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.sctx.OrderProperty;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.request.push.PushMessage;
import com.amap.sctx.request.push.WebSocketClient;
import com.amap.sctx.request.push.exchange.ExchangeMessageWrapper;
import com.amap.sctx.request.push.exchange.PushExchangeRequest;
import com.amap.sctx.utils.TaskExecutor2;

/**
 * 注释: 一个订单的网络管理基类：结果以消息交给结果 Handler（Parcelable 结果放在 Bundle 的 "p_result" 中），
 * 订单设置后建立位置上报长连接，收到的推送交给 onReceivePushMessage，长连接上报失败交给 onWebSocketFailure
 */
public abstract class OrderRequest {
    public static final String RESULT_KEY = "p_result";

    protected Context context;
    protected boolean enabled = true;
    protected String moduleName = "";
    protected OrderProperty orderProperty;
    private volatile Handler resultHandler;
    private WebSocketClient socketClient;

    public OrderRequest(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * 司机端为 true，决定长连接上报的类型
     */
    protected boolean isDriver() {
        return false;
    }

    public abstract void onWebSocketFailure(int what, String errorCode, String desc);

    public abstract void onReceivePushMessage(PushMessage message);

    public void setResultHandler(Handler handler) {
        this.resultHandler = handler;
    }

    protected Handler getResultHandler() {
        return resultHandler;
    }

    public synchronized void setOrderProperty(OrderProperty property) {
        this.orderProperty = property;
        this.moduleName = property == null ? "" : property.getOrderId();
        if (socketClient != null) {
            socketClient.release();
            socketClient = null;
        }
        if (property != null && context != null && !TextUtils.isEmpty(property.getOrderId())) {
            socketClient = new WebSocketClient(context, new WebSocketClient.UploadResultCallback() {
                @Override
                public void onUploadResult(int errorCode, String errorDetail, String message) {
                    onWebSocketFailure(errorCode, errorDetail, message);
                }
            }, property, isDriver());
        }
    }

    public OrderProperty getOrderProperty() {
        return orderProperty;
    }

    public boolean isSocketAvailable() {
        WebSocketClient client = socketClient;
        return client != null && client.isConnected();
    }

    /**
     * 通过长连接上报位置（司机端 201，乘客端 202）
     */
    public boolean sendSocketMessage(String data) {
        WebSocketClient client = socketClient;
        return client != null && client.sendMessage(isDriver() ? 201 : 202, data);
    }

    /**
     * 通过 exchange 接口把消息转给对端，在后台执行
     */
    public void sendPushMessage(final String json) {
        if (context == null || TextUtils.isEmpty(json)) {
            return;
        }
        TaskExecutor2.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                com.amap.sctx.request.push.exchange.PushMessage message = new com.amap.sctx.request.push.exchange.PushMessage();
                message.orderId = moduleName;
                message.userType = isDriver() ? 1 : 0;
                message.data = json;
                try {
                    new PushExchangeRequest(context, new ExchangeMessageWrapper(message)).execute();
                } catch (Throwable t) {
                    Logger2.warn(isDriver(), "exchange 消息发送失败：" + t.getMessage(),
                            LogEntry.create(new LogContext(moduleName, 0), new LogTag(false, "OrderRequest", "sendPushMessage")));
                }
            }
        });
    }

    /**
     * 把结果交给结果 Handler；removePrevious 为 true 时先撤下同类型还没处理的消息
     */
    public void sendMessage(int what, Parcelable result, boolean removePrevious, int delayMs) {
        Handler handler = resultHandler;
        if (handler == null) {
            return;
        }
        if (removePrevious) {
            handler.removeMessages(what);
        }
        Message message = handler.obtainMessage(what);
        Bundle bundle = new Bundle();
        bundle.putParcelable(RESULT_KEY, result);
        message.setData(bundle);
        handler.sendMessageDelayed(message, Math.max(delayMs, 0));
    }

    public void sendEmptyMessage(int what, int delayMs) {
        Handler handler = resultHandler;
        if (handler != null) {
            handler.removeMessages(what);
            handler.sendEmptyMessageDelayed(what, Math.max(delayMs, 0));
        }
    }

    /**
     * 撤下还没交给结果 Handler 的消息
     */
    public void cancel() {
        Handler handler = resultHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 断开长连接
     */
    public synchronized void stop() {
        if (socketClient != null) {
            socketClient.release();
            socketClient = null;
        }
    }

    public void destroy() {
        cancel();
        stop();
        resultHandler = null;
    }

    public void release() {
        destroy();
    }
}

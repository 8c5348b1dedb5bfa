/*
 * Keeps one WebSocket link per order for uploading positions and turns server replies into
 * upload-result callbacks. The constructor builds a WsClient with order, client and API-key
 * options, starts a dedicated handler thread, and connects at once. Listener callbacks update the
 * shared connected and connecting flags, which isConnected and sendMessage read. When the server
 * closes with code 4100, ReconnectHandler retries on that thread after a delay, and the retry
 * count resets whenever an upload reply arrives. When the static longConnEnabled switch is off,
 * the instance releases itself the next time isConnected or sendMessage is called.
 */
package com.amap.sctx.request.push;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.col.gather.ApiKeyProvider;
import com.amap.api.col.gather.WsClient;
import com.amap.api.col.gather.WsClientListener;
import com.amap.api.col.gather.WsClientOptions;
import com.amap.api.col.gather.WsMessage;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.core.SctxException;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.utils.GeoUtils2;
import com.amap.sctx.utils.PositionSender;

import org.json.JSONObject;

public final class WebSocketClient {
  /**
   * Global switch read by the constructor, isConnected and sendMessage; turning it off makes every
   * instance release its connection the next time either method is called.
   */
  public static boolean longConnEnabled = true;
  private boolean isDriver = false;
  /**
   * Volatile because these flags are written from listener callbacks and the handler thread, while
   * callers of isConnected and sendMessage read them.
   */
  private volatile boolean connected = false;
  private volatile boolean connecting = false;
  private volatile boolean paused = false;
  private Context context;
  private ReconnectHandler handler = null;
  private OrderProperty orderProperty = null;
  private String orderId = "";
  private UploadResultCallback callback = null;
  private WsClient client = null;
  private boolean disabledWarned = false;
  private WebSocketClient.WebSocketThread handlerThread = null;
  /**
   * Counts consecutive 4100 closes; onUploadResponse sets it back to 0 whenever an upload reply
   * arrives.
   */
  private volatile int retryCount = 0;
  private WsClientListener listener = new WsClientListener() {
    private final String tag;

    {
      this.tag = "SCTXWebSocketClient$webSocketClientListener";
    }

      @Override
      public final void onMessage(WsMessage message) {
          int bizType = message.getBizType();
          String content = message.getContent();
          // Only replies with bizType 201 or 202 are handled further; other message types are
          // ignored.
          WebSocketClient.this.onUploadResponse(bizType, content);
      }

      @Override
      public final void onConnected() {
          Logger2.info(WebSocketClient.this.isDriver, "websocket 连接成功！！", LogEntry.of(new LogContext(WebSocketClient.this.orderId, 0), new LogTag(false, "SCTXWebSocketClient$webSocketClientListener", "onConnected")));
          WebSocketClient.this.connecting = false;
          WebSocketClient.this.connected = true;
      }

      @Override
      public final void onDisconnected(int closeCode) {
          WebSocketClient.this.connecting = false;
          WebSocketClient.this.connected = false;
          // on close code 4100 retry after a minute, until five attempts have failed
          if (closeCode == 4100 && WebSocketClient.this.handler != null) {
              // Clears any retry that is still pending, so repeated closes never queue more than
              // one reconnect.
              WebSocketClient.this.handler.removeMessages(1);
              // Example: the first 4100 close sets this to 1 and schedules a retry; the fifth sets
              // it to 5 and only logs, so no further retry is queued until a reply resets the
              // count.
              WebSocketClient.this.retryCount++;
              if (WebSocketClient.this.retryCount < 5) {
                  WebSocketClient.this.handler.sendEmptyMessageDelayed(1, 60000L);
              } else {
                  Logger2.warn(WebSocketClient.this.isDriver, "websocket 上传位置连续失败 " + WebSocketClient.this.retryCount + " 次，不再使用长链接", LogEntry.of(new LogContext(WebSocketClient.this.orderId, 0), new LogTag(false, "SCTXWebSocketClient$webSocketClientListener", "onDisConnected")));
              }
          }

      }

      @Override
      public final void onSendMessageFail(int errorCode, WsMessage message) {
          int bizType = message.getBizType();
          Logger2.warn(WebSocketClient.this.isDriver, "使用长连接发送消息失败！！bizType：" + bizType + ", messageId: " + message.getMessageId() + ", errorCode: " + errorCode, LogEntry.of(new LogContext(WebSocketClient.this.orderId, 0), new LogTag(false, "SCTXWebSocketClient$webSocketClientListener", "onSendMsgFail")));
          // A failed send of an upload message (bizType 201 or 202) drops the link; no retry is
          // scheduled from here.
          if (bizType == 201 || bizType == 202) {
              WebSocketClient.this.disconnectAndFail();
          }

      }

      @Override
      public final void onError(Exception ex) {
          // Clearing both flags lets a later reconnect get past its guard.
          WebSocketClient.this.connecting = false;
          WebSocketClient.this.connected = false;
          Logger2.warn(WebSocketClient.this.isDriver, "websocket 发生异常：" + ex.getMessage(), LogEntry.of(new LogContext(WebSocketClient.this.orderId, 0), new LogTag(false, "SCTXWebSocketClient$webSocketClientListener", "onError")));
      }

  };

  public WebSocketClient(Context context, UploadResultCallback callback, OrderProperty orderProperty, boolean isDriver) {
      // On a null context or order, only an error is logged: client stays null, so sendMessage and
      // isConnected report false until the switch is turned off.
      if (context == null) {
          Logger2.error(isDriver, "SCTXWebSocketClient<init>异常！context为空！！", LogEntry.of(null, new LogTag(false, "SCTXWebSocketClient", "<init>")), null);
      } else if (orderProperty == null) {
          Logger2.error(isDriver, "SCTXWebSocketClient<init>异常！订单信息为空！！", LogEntry.of(null, new LogTag(false, "SCTXWebSocketClient", "<init>")), null);
      } else {
          this.orderProperty = orderProperty;
          this.orderId = orderProperty.getOrderId();
          // When disabled, only orderProperty and orderId are set; no thread or client is created.
          if (!longConnEnabled) {
              Logger2.warn(isDriver, "websocket 当前设置为不使用长链接上传位置，不进行初始化！", LogEntry.of(new LogContext(this.orderId, 0), new LogTag(false, "SCTXWebSocketClient", "<init>")));
          } else {
              this.isDriver = isDriver;
              this.callback = callback;
              // The application context is stored so the client does not hold on to an Activity
              // for its whole lifetime.
              this.context = context.getApplicationContext();
              this.initialize();
          }

      }
  }

  /**
   * Disconnect is requested only while connected, but both flags are cleared either way, so a
   * later reconnect call is not blocked.
   */
  private void disconnectAndFail() {
      if (this.client != null && this.connected) {
          this.client.disconnect(getFailureReason());
      }

      this.connected = false;
      this.connecting = false;
  }

  private void initialize() {
      this.handlerThread = new WebSocketClient.WebSocketThread("SCTXWebSocketThread");
      this.handlerThread.start();
      // The handler is bound to the new thread's looper, so delayed reconnects run off the
      // caller's thread.
      this.handler = new WebSocketClient.ReconnectHandler(this.handlerThread.getLooper());
      WsClientOptions options = new WsClientOptions();
      String destinationUrl = "wss://push.example/ws/openapi/driver/sdk";
      // In a test environment the configured test URL replaces the default endpoint and is logged.
      if (NavConfig.testEnv) {
          destinationUrl = NavConfig.testWsUrl;
          Logger2.info(this.isDriver, "使用websocket服务地址：" + String.valueOf(destinationUrl), LogEntry.of(new LogContext(this.orderId, 0), new LogTag(false, "SCTXWebSocketClient", "init")));
      }

      options.setUrl(destinationUrl);
      options.setOrderId(this.orderId);
      options.enableHeartbeat();
      options.enableMessageAck();
      options.setClientInfo(GeoUtils2.getClientInfo());
      // A non-empty test key takes precedence; otherwise the key comes from ApiKeyProvider for
      // this context.
      if (!TextUtils.isEmpty(NavConfig.testApiKey)) {
          options.setApiKey(NavConfig.testApiKey);
          Logger2.warn(this.isDriver, "websocket 使用测试key", LogEntry.of(new LogContext(this.orderId, 0), new LogTag(false, "SCTXWebSocketClient", "init")));
      } else {
          options.setApiKey(ApiKeyProvider.getApiKey(this.context));
      }

      this.client = new WsClient(this.context, options);
      this.client.setListener(this.listener);
      // The listener is attached before connecting, so no connection event is missed.
      this.connect();
  }

  private void connect() {
      if (this.client != null) {
          Logger2.info(this.isDriver, "开始建立websocket连接", LogEntry.of(new LogContext(this.orderId, 0), new LogTag(false, "SCTXWebSocketClient", "connect")));
          this.client.connect();
          // Marked as connecting only after the connect call; onConnected, onDisconnected or
          // onError then clear it.
          this.connecting = true;
      }

  }

  private void reconnect() {
      if (this.client != null) {
          // Skips the retry while a connect is already in progress or the link is up, which avoids
          // opening a second connection.
          if (this.connecting || this.connected) {
              return;
          }

          Logger2.info(this.isDriver, "retry connect to websocket server...", LogEntry.of(new LogContext(this.orderId, 0), new LogTag(false, "SCTXWebSocketClient", "reConnect")));
          this.client.reconnect();
          this.connecting = true;
      }

  }

  public final void release() {
      if (this.handler != null) {
          // Pending reconnect messages are dropped first, so none can run after the client is
          // destroyed below.
          this.handler.removeCallbacksAndMessages(null);
          this.handler = null;
      }

      if (this.handlerThread != null) {
          this.handlerThread.quit();
          this.handlerThread = null;
      }

      if (this.client != null) {
          // The client is destroyed and the reference nulled, so later connect, reconnect or send
          // calls find no client and do nothing.
          this.client.destroy();
      }

      this.client = null;
      this.connecting = false;
      this.connected = false;
  }

  public final boolean isConnected() {
      if (!longConnEnabled) {
          // The disabled warning is logged once per instance, but release runs on every call.
          if (!this.disabledWarned) {
              Logger2.warn(this.isDriver, "websocket 当前设置为不使用长链接上传位置！", LogEntry.of(new LogContext(this.orderId, 0), new LogTag(false, "SCTXWebSocketClient", "isValid")));
              this.disabledWarned = true;
          }

          this.release();
          return false;
      } else {
          return this.connected;
      }
  }

  public final boolean sendMessage(int bizType, String message) {
      if (!longConnEnabled) {
          Logger2.warn(this.isDriver, "websocket 当前设置为不使用长链接上传位置, 无法发送消息！", LogEntry.of(new LogContext(this.orderId, 0), new LogTag(false, "SCTXWebSocketClient", "sendMsg")));
          this.release();
          return false;
      } else if (this.connected && this.client != null) {
          if (!this.client.isAvailable()) {
              Logger2.warn(this.isDriver, "长连接不可用，暂时无法发送消息", LogEntry.of(new LogContext(this.orderId, 0), new LogTag(false, "SCTXWebSocketClient", "sendMsg")));
              return false;
          } else {
              String messageId = this.client.send(bizType, message);
              // An empty messageId counts as a failed send even though no exception was raised.
              if (TextUtils.isEmpty(messageId)) {
                  Logger2.warn(this.isDriver, "使用长连接发送消息，返回的messageId为空", LogEntry.of(new LogContext(this.orderId, 0), new LogTag(false, "SCTXWebSocketClient", "sendMsg")));
                  return false;
              } else {
                  return true;
              }
          }
      } else {
          return false;
      }
  }

  private void onUploadResponse(int bizType, String info) {
      if (bizType == 201 || bizType == 202) {
          // Any reply to an upload proves the link works, so the 4100 retry budget starts over.
          this.retryCount = 0;
          this.processUploadResult(info);
      }

  }

  private void processUploadResult(String info) {
      // An empty reply produces no callback at all.
      if (!TextUtils.isEmpty(info)) {
          String path = this.isDriver ? "ws/upload/driverPosition" : "ws/upload/passengerPosition";
          // Code 1000 and its configured text are the defaults reported when the reply cannot be
          // read; if the JSON has no errcode field, they are reported unchanged.
          int errorCode = 1000;
          String errorDetail = SCTXConfig.getErrorDetail(errorCode);
          String errorMessage = SCTXConfig.getErrorDetail(errorCode);

          try {
              // Runs before JSON parsing; an SctxException from it skips parsing, and the
              // exception's code and message are reported instead.
              PositionSender.checkResponse(this.context, info, path, this.isDriver);
              JSONObject infoObj = new JSONObject(info);
              // The server's errmsg becomes the callback's errorDetail, and errdetail, if present,
              // becomes its message; without errdetail, the message keeps the default text.
              if (infoObj.has("errcode")) {
                  errorCode = infoObj.optInt("errcode");
                  errorDetail = infoObj.optString("errmsg");
                  if (infoObj.has("errdetail")) {
                      errorMessage = infoObj.optString("errdetail");
                  }
                  // Codes 0 and 10000 are both treated as success and are not logged.
                  if (errorCode != 0 && errorCode != 10000) {
                      Logger2.warn(this.isDriver, "通过WS上传位置信息失败！info：" + infoObj.toString(), LogEntry.of(new LogContext(this.orderId, 0), new LogTag(false, "SCTXWebSocketClient", "processUploadPositionResult")));
                  }
              }
          } catch (SctxException e) {
              errorCode = e.getErrorCode();
              errorMessage = e.getErrorMessage();
              errorDetail = errorMessage;

              Logger2.error(this.isDriver, "通过WS上传位置信息，鉴权失败！errorCode: " + e.getErrorCode() + ", detail: " + e.getErrorMessage(), LogEntry.of(new LogContext(this.orderId, 0), new LogTag(false, "SCTXWebSocketClient", "processUploadPositionResult")), null);
          } catch (Throwable ex) {
              Logger2.error(this.isDriver, "解析通过WS返回的tsapi信息异常！", LogEntry.of(new LogContext(this.orderId, 0), new LogTag(false, "SCTXWebSocketClient", "processUploadPositionResult")), ex);
          } finally {
              // The callback sits in finally, so every non-empty reply produces exactly one
              // onUploadResult, whether it succeeded, failed authentication or could not be
              // parsed.
              if (this.callback != null) {
                  this.callback.onUploadResult(errorCode, errorDetail, errorMessage);
              }

          }

      }
  }

  /**
   * Reason text passed to disconnect when an upload send fails.
   */
  private static String getFailureReason() {
      return "upload position info failed.";
  }

  /**
   * Catches any Throwable thrown while the looper runs and prints it, so the thread ends without
   * the exception propagating.
   */
  public final class WebSocketThread extends HandlerThread {
      public WebSocketThread(String name) {
          super(name);
      }

      @Override
      public final void onLooperPrepared() {
          try {
              super.onLooperPrepared();
          } catch (Throwable t) {
              t.printStackTrace();
          }

      }

      @Override
      public final void run() {
          try {
              super.run();
          } catch (Throwable t) {
              t.printStackTrace();
          }

      }
  }

  /**
   * Runs on the WebSocket thread's looper; onDisconnected schedules its messages with a 60-second
   * delay.
   */
  public final class ReconnectHandler extends Handler {
      public ReconnectHandler(Looper looper) {
          super(looper);
      }

      @Override
      public final void handleMessage(Message message) {
          // message 1 requests a reconnect
          if (message.what == 1) {
              WebSocketClient.this.reconnect();
          }

      }
  }

  /**
   * Receives one result for each non-empty upload reply, with the server's error code, errmsg text
   * and errdetail text, or the defaults.
   */
  public interface UploadResultCallback {
      void onUploadResult(int errorCode, String errorDetail, String message);
  }
}

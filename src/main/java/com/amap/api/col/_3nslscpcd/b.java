/*
 * Runs a push-messaging client that first fetches a token over HTTP from tokenUrl and builds
 * pushUrl from it. It then calls connect, either from a connectivity broadcast when a Context was
 * given or from a scheduled task when it was not; connect passes an s built from the URL parts to
 * p.a along with connectCallback. connectCallback hands the reconnect callback, the token callback
 * and the apushMsg message handler to each new connection, then resends every topic subscription.
 * Incoming messages are acknowledged and routed through the shared callbacks map, keyed by appId
 * or appId_t_topic, while tokenExpired drops the entry and requests a new token.
 * requestUnreadCount and requestUnreadMessages throw until connectCallback has stored a
 * connection.
 */
package com.amap.api.col._3nslscpcd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built only through newInstance, since the constructor is private. Most fields are volatile, so a
 * write made on one thread is seen by reads on another.
 */
public final class b {
	/**
	 * Set to 120000 in buildClient and passed into every s built by connect and replaceUrlToken.
	 */
	private int readTimeout;
	private int heartbeatInterval;
	/**
	 * Sent as terminalId in pushUrl; fixed for the life of the instance.
	 */
	private volatile String clientId;
	private volatile String terminalType;
	/**
	 * Query string of the form ?param=<random>,<appId>,<encoded
	 * token>&terminalId=...&terminalType=...; replaceUrlToken swaps only the token part.
	 */
	private volatile String pushUrl;
	private volatile String path;
	private volatile String baseUrl;
	/**
	 * Becomes true after the first connect call returns; nothing in this class sets it back to
	 * false, so later connect calls do nothing.
	 */
	private volatile boolean connected;
    private volatile p connection;
	private volatile aad httpClient;
	private volatile Context context;
	private volatile String appId;
	private volatile String tokenUrl;
	private volatile aap requestConfig;
	/**
	 * Set after a successful connect or a reconnect; tokenCallback clears it and calls
	 * reconnectListener once per setting.
	 */
	private volatile boolean needReconnect;
	private volatile e eventListener;
	private volatile d reconnectListener;
	private volatile f disconnectListener;
	private volatile c readyListener;
	/**
	 * Counts subscribed messages: the first goes to readyListener, every later one goes to
	 * disconnectListener.b.
	 */
	private volatile int subscribeCount;
	/**
	 * Delay passed with each token-fetch retry; doubled after each failure by fetchToken's result
	 * handler.
	 */
	private volatile int retryDelay;
    private volatile boolean fetching;
    private volatile BroadcastReceiver connectivityReceiver;
    /**
     * Keyed by appId for the main subscription or appId_t_topic for topics; the value's a() is
     * sent as the topic token and its b() gives the event listener.
     */
    private Map<String, a> callbacks;
    private h connectCallback;
    private o reconnectCallback;
    private i tokenCallback;
    private k messageHandler;

    /**
     * Sets defaults and builds the four callbacks, which all close over this instance; buildClient
     * fills in the rest.
     */
    private b() {
        AppMethodBeat.i(43813);
        this.path = "/apush/1/";
        this.baseUrl = "http://gateway.example/";
        this.connected = false;
        this.needReconnect = false;
        // A random number from 0 to 10000 followed by the epoch-millisecond time without its first
        // four digits; for a time of 1234567890123 and a random 42 this gives 42567890123.
        clientId = Math.round(Math.random() * 10000) + String.valueOf((new Date()).getTime()).substring(4);
        terminalType = "android";
        retryDelay = 1000;
        subscribeCount = 0;
        callbacks = new ConcurrentHashMap<String, a>();

        // Runs with the connection and any error from p.a; it is the only place the connection
        // field is set.
        connectCallback = new h() {
            @Override
            public final void a(Exception e, p connection) {
                AppMethodBeat.i(42069);
                // The identity check keeps the same callbacks from being handed to a connection
                // object a second time when this callback runs again for it.
                if (connection != b.this.connection) {
                    b.this.connection = connection;
                    connection.a(b.this.reconnectCallback);
                    connection.a(b.this.tokenCallback);
                    connection.a("apushMsg", b.this.messageHandler);
                }
                if (e != null) {
                    logError(e);
                    // A 401 from e() is handled as an expired main token: notifyTokenExpired feeds
                    // a tokenExpired message for appId through messageHandler. That removes the
                    // appId entry and requests a fresh token.
                    if (401 == connection.e()) {
                        notifyTokenExpired(b.this);
                        AppMethodBeat.o(42069);
                        return;
                    }
                    AppMethodBeat.o(42069);
                    return;
                }
                // Marks the connection as needing the reconnect notice, which tokenCallback
                // delivers, then resends the topic subscriptions.
                b.this.needReconnect = true;
                b.this.resubscribeAll(connection);
                AppMethodBeat.o(42069);
            }
        };
        reconnectCallback = new o() {
            @Override
            public final void a() {
                AppMethodBeat.i(42082);
                // The same steps as a successful connect, so topic subscriptions are resent after
                // every reconnect.
                b.this.needReconnect = true;
                b.this.resubscribeAll(b.this.connection);
                AppMethodBeat.o(42082);
            }
        };
        tokenCallback = new i() {
            @Override
            public final void a() {
                AppMethodBeat.i(42101);
                // Checked on every call, so a 401 status reported at any time restarts the main
                // token flow.
                if (401 == b.this.connection.e()) {
                    notifyTokenExpired(b.this);
                }
                // The flag is cleared before the listener runs, so a throwing listener is not
                // called again for the same reconnect; its exception is swallowed.
                if (b.this.needReconnect) {
                    b.this.needReconnect = false;
                    if (b.this.reconnectListener != null) {
                        try {
                            b.this.reconnectListener.a();
                            AppMethodBeat.o(42101);
                            return;
                        } catch (Exception e) {
                            AppMethodBeat.o(42101);
                            return;
                        }
                    }
                }
                AppMethodBeat.o(42101);
            }
        };
        messageHandler = new k() {
            @Override
            public final void a(JSONArray obj) {
                // Only the first object of the array is read; any JSON or parsing error drops the
                // message through the catch at the end.
                AppMethodBeat.i(43479);
                String message;
                try {
                    if (Log.isLoggable("apush", Log.INFO)) {
                        message = "onEvent:" + obj;
                    }
                    e listener = null;
                    JSONObject eventObject = obj.getJSONObject(0);
                    String msgId = eventObject.optString("msgId");
                    String app = eventObject.getString("app");
                    String topic = eventObject.optString("topic");
                    String callbackKey;
                    // Messages with a msgId are acknowledged before routing, echoing app, tm and
                    // msgId back as ackMsg, even if no listener is found later.
                    if (msgId != null && msgId.length() > 0) {
                        JSONArray ackMsgArray = new JSONArray();
                        JSONObject ackMsgObject = new JSONObject();
                        ackMsgObject.put("app", app);
                        ackMsgObject.put("tm", eventObject.optString("tm"));
                        ackMsgObject.put("msgId", msgId);
                        ackMsgArray.put(ackMsgObject);
                        b.this.connection.b("ackMsg", ackMsgArray);
                    }
                    // topic subscriptions are keyed as "<app>_t_<topic>"
                    if (topic == null || topic.length() <= 0) {
                        callbackKey = app;
                    } else {
                        callbackKey = app + "_t" + "_" + topic;
                    }
                    String msg_type = eventObject.getString("msgType");
                    a listenr;
                    // The arg is expected as text, a comma and an integer, such as "abc,3". With
                    // no comma, substring(0, -1) throws, and a non-number after it makes parseInt
                    // throw. Either way the count is not raised.
                    if (msg_type.equals("subscribed")) {
                        String arg = eventObject.optString("arg");
                        int dotIndex = arg.indexOf(',');
                        String from = arg.substring(0, dotIndex);
                        int innerDotIndex = Integer.parseInt(arg.substring(dotIndex + 1));
                        b.this.subscribeCount = b.this.subscribeCount + 1;
                        // Only the first subscribed message reaches readyListener; the second and
                        // later ones call disconnectListener.b instead.
                        if (1 == b.this.subscribeCount) {
                            if (b.this.readyListener != null) {
                                b.this.readyListener.a(b.this);
                            }
                            AppMethodBeat.o(43479);
                            return;
                        } else if (b.this.disconnectListener != null) {
                            b.this.disconnectListener.b(b.this);
                            AppMethodBeat.o(43479);
                            return;
                        } else {
                            AppMethodBeat.o(43479);
                            return;
                        }
                    } else {
                        listenr = b.this.callbacks.get(callbackKey);
                        // The entry is removed first because addSubscription, reached after the
                        // new token arrives, returns true only for a missing key, and only then
                        // does replaceUrlToken reconfigure the connection. An empty topic fetches
                        // the main token.
                        if (eventObject.getString("msgType").equals("tokenExpired")) {
                            if (listenr != null) {
                                b.this.callbacks.remove(callbackKey);
                            }
                            fetchTopicToken(b.this, topic);
                            AppMethodBeat.o(43479);
                            return;
                        }
                        if (listenr != null) {
                            listener = listenr.b();
                        }
                        // With no stored entry or a null listener the event is dropped silently;
                        // otherwise the listener gets the first object of the array.
                        if (listener != null) {
                            listener.a(b.this, obj.getJSONObject(0));
                            AppMethodBeat.o(43479);
                            return;
                        }
                        AppMethodBeat.o(43479);
                        return;
                    }
                } catch (Exception e) {
                    AppMethodBeat.o(43479);
                    return;
                }
            }
        };
        AppMethodBeat.o(43813);
    }

    /**
     * Throws IllegalArgumentException for an empty appId or a null eventListener, and starts the
     * token fetch before returning.
     */
    public static b newInstance(String baseUrl, String appId, String tokenUrl, Context context, e eventListener, c readyListener, f disconnectListener, d reconnectListener, aap requestConfig) {
        AppMethodBeat.i(43816);
        b buildClient = buildClient(baseUrl, appId, tokenUrl, context, eventListener, readyListener, disconnectListener, reconnectListener, requestConfig);
        AppMethodBeat.o(43816);
        return buildClient;
    }

    private static b buildClient(String baseUrl, String appId, String tokenUrl, Context context, e eventListener, c readyListener, f disconnectListener, d reconnectListener, aap requestConfig) {
        AppMethodBeat.i(43840);
        if (TextUtils.isEmpty(appId)) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("appId can not be empty!");
            AppMethodBeat.o(43840);
            throw illegalArgumentException;
        } else if (eventListener == null) {
            IllegalArgumentException illegalArgumentException2 = new IllegalArgumentException("Apush event callback can not be null!");
            AppMethodBeat.o(43840);
            throw illegalArgumentException2;
        } else {
            b pushClient = new b();
            pushClient.httpClient = aad.a();
            // A null baseUrl keeps the default set in the constructor; a null requestConfig leaves
            // that field null, so fetchToken applies none.
            if (baseUrl != null) {
                pushClient.baseUrl = baseUrl;
            }
            pushClient.appId = appId;
            pushClient.tokenUrl = tokenUrl;
            if (requestConfig != null) {
                pushClient.requestConfig = requestConfig;
            }
            pushClient.context = context;
            pushClient.eventListener = eventListener;
            pushClient.readyListener = readyListener;
            pushClient.disconnectListener = disconnectListener;
            pushClient.reconnectListener = reconnectListener;
            pushClient.readTimeout = 120000;
            pushClient.heartbeatInterval = 45000;
            // Called last because its result handler reads appId, eventListener and context, which
            // are all set above.
            pushClient.fetchToken();
            AppMethodBeat.o(43840);
            return pushClient;
        }
    }

    public final void requestUnreadCount() throws JSONException {
        AppMethodBeat.i(43823);
        // connection is set only by connectCallback, so this throws until a connection attempt has
        // completed.
        if (this.connection == null) {
            RuntimeException runtimeException = new RuntimeException("please subscribe first");
            AppMethodBeat.o(43823);
            throw runtimeException;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reqType", "reqUnReadMsgCount");
        jsonObject.put("cnt", this.appId);
        jsonArray.put(jsonObject);
        this.connection.b("upMsg", jsonArray);
        AppMethodBeat.o(43823);
    }

    public final void requestUnreadMessages(int cnt) throws JSONException {
        AppMethodBeat.i(43831);
        if (this.connection == null) {
            RuntimeException runtimeException = new RuntimeException("please subscribe first");
            AppMethodBeat.o(43831);
            throw runtimeException;
        }
        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();
        obj.put("reqType", "reqUnReadMsg");
        // cnt joins appId and the count with a comma, for example "demo,20" for appId demo and cnt
        // 20.
        obj.put("cnt", this.appId + "," + cnt);
        array.put(obj);
        this.connection.b("upMsg", array);
        AppMethodBeat.o(43831);
    }

    public final void close() {
        AppMethodBeat.i(43820);
        // The receiver is nulled after unregistering so a second close does not unregister it
        // again; the connected flag is left as it is.
        if (connectivityReceiver != null) {
            this.context.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        if (this.connection != null) {
            this.connection.c();
        }
        AppMethodBeat.o(43820);
    }

    private void fetchToken() {
        AppMethodBeat.i(43885);
        this.fetching = true;
        final String url = this.tokenUrl;
        if (Log.isLoggable("apush", Log.INFO)) {
            String message = "getToken,url:" + url;
        }
        // A GET to tokenUrl; requestConfig, when present, is applied through the request's i()
        // before sending.
        aag request = new aag(Uri.parse(url), "GET");
        if (this.requestConfig != null) {
            request.i().a(this.requestConfig);
        }
        this.httpClient.a(request, new aad.c() {
            @Override
            public final void a(Exception ccid, Object obj) {
                AppMethodBeat.i(43538);
                onTokenResult(ccid, (String) obj);
                AppMethodBeat.o(43538);
            }

            private void onTokenResult(Exception exception, String result) {
                String message;
                AppMethodBeat.i(43536);
                try {
                    if (exception != null) {
                        message = "get token fail:" + url;
                    } else {
                        if (Log.isLoggable("apush", Log.INFO)) {
                            message = "getToken:" + result;
                        }
                        String line = result.trim();
                        // The trimmed body must be longer than 10 characters and start with
                        // "token=": "token=abcde" (11 characters) gives the token abcde, while
                        // "token=abcd" is rejected and falls through to the retry.
                        if (line.length() <= 10 || !line.startsWith("token=")) {
                            message = "open fail:" + url;
                        } else {
                            String defaultToken = line.substring(6);
                            // Stores the main entry under appId; the boolean result is ignored, so
                            // an existing entry is simply replaced.
                            b.this.putCallback(b.this.appId, defaultToken, b.this.eventListener);
                            String random = Math.round(Math.random() * 10000) + String.valueOf((new Date()).getTime()).substring(4);
                            // The token is percent-encoded as ISO-8859-1 so it fits inside the
                            // param value; replaceUrlToken encodes new tokens the same way.
                            String urlEncodedToken = URLEncoder.encode(defaultToken, "ISO-8859-1");
                            b.this.pushUrl = "?param=" + random + "," + b.this.appId + "," + urlEncodedToken + "&terminalId=" + b.this.clientId + "&terminalType=" + b.this.terminalType;
                            if (Log.isLoggable("apush", Log.INFO)) {
                                message = "apushUrl:" + b.this.pushUrl;
                            }
                            // With a Context, connecting is left to the connectivity receiver's
                            // callback; without one, connect is scheduled directly with a delay of
                            // 10.
                            if (b.this.context != null) {
                                startConnectivityWatch(b.this);
                            } else {
                                b.this.httpClient.b().a(new Runnable() {
                                    @Override
                                    public final void run() {
                                        AppMethodBeat.i(43504);
                                        try {
                                            connectQuietly(b.this);
                                            AppMethodBeat.o(43504);
                                            return;
                                        } catch (Exception e) {
                                            AppMethodBeat.o(43504);
                                            return;
                                        }
                                    }
                                }, 10L);
                            }
                            // fetching is cleared only on success; every failure path keeps it
                            // true and goes on to the retry.
                            b.this.fetching = false;
                            AppMethodBeat.o(43536);
                            return;
                        }
                    }
                } catch (Throwable th) {
                    message = "get token fail:" + url;
                }
                // retry with a doubling delay until it reaches one minute
                b.this.httpClient.b().a(new Runnable() {
                    @Override
                    public final void run() {
                        AppMethodBeat.i(43512);
                        retryFetchToken(b.this);
                        AppMethodBeat.o(43512);
                    }
                }, (long) b.this.retryDelay);
                // Traced from 1000: retries wait 1000, 2000, 4000, 8000, 16000, 32000, then 64000,
                // because the check is made before doubling. After that the delay stays at 64000.
                if (b.this.retryDelay < 60000) {
                    b.this.retryDelay = b.this.retryDelay * 2;
                }
                AppMethodBeat.o(43536);
            }
        });
        AppMethodBeat.o(43885);
    }

    /**
     * synchronized, so the receiver and the scheduled task cannot both start a connection. If p.a
     * throws, connected stays false and a later call tries again.
     */
    private synchronized void connect() throws InterruptedException, ExecutionException {
        AppMethodBeat.i(43889);
        if (this.connected) {
            AppMethodBeat.o(43889);
        } else {
            p.a(this.httpClient, new s(this.baseUrl, this.pushUrl, this.path, this.readTimeout, this.heartbeatInterval), connectCallback);
            this.connected = true;
            AppMethodBeat.o(43889);
        }
    }

    private synchronized void registerConnectivityReceiver() {
        AppMethodBeat.i(43893);
        // Registers at most once per instance; close nulls the field, so a later token success
        // would register a new receiver.
        if (this.connectivityReceiver == null) {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    AppMethodBeat.i(43550);
                    try {
                        // Network up with no connection starts connect; network up with a
                        // connection calls d(); network down calls c() on an existing connection.
                        // Any exception is swallowed.
                        if (checkNetwork(b.this)) {
                            if (b.this.connection == null) {
                                connectQuietly(b.this);
                                AppMethodBeat.o(43550);
                                return;
                            }
                            b.this.connection.d();
                            AppMethodBeat.o(43550);
                            return;
                        } else if (b.this.connection != null) {
                            b.this.connection.c();
                            AppMethodBeat.o(43550);
                            return;
                        } else {
                            AppMethodBeat.o(43550);
                            return;
                        }
                    } catch (Exception e) {
                        AppMethodBeat.o(43550);
                        return;
                    }
                }
            };
            this.context.registerReceiver(connectivityReceiver, filter);
        }
        AppMethodBeat.o(43893);
    }

    private boolean isNetworkConnected() {
        AppMethodBeat.i(43895);
        boolean b;
        try {
            // Without a Context there is no way to check, so the network is treated as connected.
            // A missing manager, no active network, a state other than CONNECTED, or any exception
            // counts as disconnected.
            if (this.context == null) {
                AppMethodBeat.o(43895);
                b = true;
            } else {
                ConnectivityManager localConnectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
                if (localConnectivityManager == null) {
                    AppMethodBeat.o(43895);
                    b = false;
                } else {
                    NetworkInfo localNetWorkInfo = localConnectivityManager.getActiveNetworkInfo();
                    if (localNetWorkInfo == null || !localNetWorkInfo.isConnected() || localNetWorkInfo.getState() != NetworkInfo.State.CONNECTED) {
                        AppMethodBeat.o(43895);
                        b = false;
                    } else {
                        AppMethodBeat.o(43895);
                        b = true;
                    }
                }
            }
        } catch (Exception e) {
            AppMethodBeat.o(43895);
            b = false;
        }
        return b;
    }

    private synchronized void replaceUrlToken(String token) {
        AppMethodBeat.i(43863);
        try {
            // the token is the last comma-separated part of the "param" query value
            int commaPos = this.pushUrl.lastIndexOf(',');
            // Example: "?param=12,app,old&terminalId=9&terminalType=android" becomes
            // "?param=12,app,new&terminalId=9&terminalType=android". The prefix up to the last
            // comma is kept, and the text from the next & onward is appended back.
            String encodedToken = this.pushUrl.substring(0, commaPos + 1) + URLEncoder.encode(token, "ISO-8859-1");
            int paramsPos = this.pushUrl.indexOf('&', commaPos + 1);
            if (paramsPos > 0) {
                encodedToken = encodedToken + this.pushUrl.substring(paramsPos);
            }
            if (Log.isLoggable("apush", Log.INFO)) {
                String message = "apushUrl:" + encodedToken;
            }
            this.pushUrl = encodedToken;
            // Reconfiguring happens only when appId had no entry, which is the case after
            // tokenExpired removed it. Then a connection whose b() is false gets a new s with the
            // updated pushUrl, followed by d(). A duplicate key stores the token but changes
            // nothing else.
            if (addSubscription(this.appId, token, this.eventListener)) {
                if (!(this.connection == null || this.connection.b())) {
                    this.connection.a(new s(this.baseUrl, this.pushUrl, this.path, this.readTimeout, this.heartbeatInterval));
                    this.connection.d();
                }
                AppMethodBeat.o(43863);
            } else {
                AppMethodBeat.o(43863);
            }
        } catch (Exception e) {
            AppMethodBeat.o(43863);
        }
    }

    private void requestTopicToken(final String topic) {
        AppMethodBeat.i(43877);
        String url = this.tokenUrl;
        if (topic != null && topic.length() > 0) {
            // With a topic, the token URL gains a topic parameter; an empty or null topic requests
            // the main token.
            url = url + "&topic=" + topic;
        }
        if (Log.isLoggable("apush", Log.INFO)) {
            String message = "getToken,url:" + url;
        }
        final String requestUrl = url;
        this.httpClient.a(new aaf(url), new aad.c() {
            @Override
            public final void a(Exception exception, Object obj) {
                AppMethodBeat.i(43499);
                handleTokenResult(exception, (String) obj);
                AppMethodBeat.o(43499);
            }

            private void handleTokenResult(Exception exception, String result) {
                String message;
                AppMethodBeat.i(43497);
                try {
                    if (exception != null) {
                        message = "get token fail:" + requestUrl;
                    } else {
                        if (Log.isLoggable("apush", Log.INFO)) {
                            message = "getToken,result:" + result;
                        }
                        String line = result.trim();
                        if (line.length() <= 10 || !line.startsWith("token=")) {
                            message = "get token fail:" + requestUrl + ":" + line;
                        } else {
                            final String token = line.substring(6);
                            // The new token is applied on a task scheduled with a delay of 10: an
                            // empty topic rewrites pushUrl, and any other topic goes through
                            // subscribeTopicToken.
                            b.this.httpClient.b().a(new Runnable() {
                                @Override
                                public final void run() {
                                    AppMethodBeat.i(43481);
                                    if (topic == null || topic.length() <= 0) {
                                        updateUrlToken(b.this, token);
                                        AppMethodBeat.o(43481);
                                        return;
                                    }
                                    subscribeTopic(b.this, topic, token);
                                    AppMethodBeat.o(43481);
                                }
                            }, 10L);
                            AppMethodBeat.o(43497);
                            return;
                        }
                    }
                } catch (Exception ex) {
                    message = "tokenExpried fail:" + requestUrl;
                }
                // only topic tokens are retried after a failure
                if (topic == null || topic.length() <= 0) {
                    AppMethodBeat.o(43497);
                    return;
                }
                // A failed topic token is requested again after 60000, with no limit on the number
                // of tries.
                b.this.httpClient.b().a(new Runnable() {
                    @Override
                    public final void run() {
                        AppMethodBeat.i(43483);
                        fetchTopicToken(b.this, topic);
                        AppMethodBeat.o(43483);
                    }
                }, 60000L);
                AppMethodBeat.o(43497);
            }
        });
        AppMethodBeat.o(43877);
    }

    private static void logException(Exception e) {
        AppMethodBeat.i(43912);
        // fillInStackTrace replaces the exception's own trace with the current stack, so index 2
        // is the caller of logError, two frames above logException.
        StackTraceElement frame = e.fillInStackTrace().getStackTrace()[2];
        String message = frame.getClassName() + "." + frame.getMethodName() + "(): " + e.getMessage();
        AppMethodBeat.o(43912);
    }

    private synchronized void subscribeTopicToken(String topic, String token) {
        AppMethodBeat.i(43867);
        try {
            String appTopic = this.appId + "_t" + "_" + topic;
            // Sent immediately only for a new key and only while connection.b() is true. Otherwise
            // the stored entry is sent by subscribeTopics on the next connect or reconnect. A
            // repeated topic replaces its token without sending.
            if (addSubscription(appTopic, token, this.eventListener)) {
                if (this.connection != null && this.connection.b()) {
                    JSONArray array = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("appTopic", appTopic);
                    jsonObject.put("token", token);
                    array.put(jsonObject);
                    this.connection.b("subscribeTopicMsg", array);
                }
                AppMethodBeat.o(43867);
                return;
            }
            AppMethodBeat.o(43867);
        } catch (Exception e) {
            AppMethodBeat.o(43867);
        }
    }

    private void subscribeTopics(p connection) {
        AppMethodBeat.i(43905);
        for (Map.Entry<String, a> entry : this.callbacks.entrySet()) {
            String k;
            try {
                k = entry.getKey();
                // Only keys containing _t_ are sent, which skips the main appId entry unless appId
                // itself contains _t_. A failure on one entry is swallowed, so the others are
                // still sent.
                if (k.contains("_t" + "_")) {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("appTopic", k);
                    jsonObject.put("token", entry.getValue().a());
                    jsonArray.put(jsonObject);
                    connection.b("subscribeTopicMsg", jsonArray);
                }
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(43905);
    }

    private boolean addSubscription(String appName, String token, e listener) {
        AppMethodBeat.i(43908);
        // put always stores the new entry; the result is true only when the key had no earlier
        // value.
        if (this.callbacks.put(appName, new a(token, listener)) != null) {
            AppMethodBeat.o(43908);
            return false;
        }
        AppMethodBeat.o(43908);
        return true;
    }

    private void handleTokenExpired() {
        AppMethodBeat.i(43848);
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        // The object is added to the array before it is filled; this works because the array holds
        // the same object, so the fields put later are still seen by messageHandler.
        array.put(object);
        try {
            object.put("app", this.appId);
            object.put("msgType", "tokenExpired");
        } catch (JSONException localJSONException) {
        }
        this.messageHandler.a(array);
        AppMethodBeat.o(43848);
    }

    /**
     * Only topic entries are resent; the main appId token is carried in pushUrl instead.
     */
    private void resubscribeAll(p connection) {
        AppMethodBeat.i(43929);
        subscribeTopics(connection);
        AppMethodBeat.o(43929);
    }

    /**
     * Reached from messageHandler on tokenExpired and from the 60000 retry after a failed topic
     * token.
     */
    private static void fetchTopicToken(b client, String topic) {
        AppMethodBeat.i(43940);
        client.requestTopicToken(topic);
        AppMethodBeat.o(43940);
    }

    private static void subscribeTopic(b client, String topic, String token) {
        AppMethodBeat.i(43942);
        client.subscribeTopicToken(topic, token);
        AppMethodBeat.o(43942);
    }

    private static void updateUrlToken(b client, String token) {
        AppMethodBeat.i(43944);
        client.replaceUrlToken(token);
        AppMethodBeat.o(43944);
    }

    /**
     * Called from connectCallback and tokenCallback whenever the connection's e() reports 401.
     */
    private static void notifyTokenExpired(b client) {
        AppMethodBeat.i(43925);
        client.handleTokenExpired();
        AppMethodBeat.o(43925);
    }

    private static void logError(Exception e) {
        AppMethodBeat.i(43923);
        logException(e);
        AppMethodBeat.o(43923);
    }

    /**
     * Called from the connectivity receiver and from the scheduled task used when no Context was
     * given.
     */
    private static void connectQuietly(b client) throws InterruptedException, ExecutionException {
        AppMethodBeat.i(43960);
        client.connect();
        AppMethodBeat.o(43960);
    }

    private static void startConnectivityWatch(b client) {
        AppMethodBeat.i(43959);
        client.registerConnectivityReceiver();
        AppMethodBeat.o(43959);
    }

    /**
     * Each retry runs the whole fetch again, including rebuilding pushUrl with a new random
     * prefix.
     */
    private static void retryFetchToken(b client) {
        AppMethodBeat.i(43962);
        client.fetchToken();
        AppMethodBeat.o(43962);
    }

    private static boolean checkNetwork(b client) {
        AppMethodBeat.i(43966);
        boolean connected = client.isNetworkConnected();
        AppMethodBeat.o(43966);
        return connected;
    }

    /**
     * Its one caller, fetchToken's result handler, ignores the returned boolean.
     */
    private boolean putCallback(String appName, String token, e listener) {
        AppMethodBeat.i(43951);
        boolean result = addSubscription(appName, token, listener);
        AppMethodBeat.o(43951);
        return result;
    }
}

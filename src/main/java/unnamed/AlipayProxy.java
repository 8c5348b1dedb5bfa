/*
 * Bridges two Alipay SDK calls back to caller callbacks: a payment through PayTask and a device
 * token request through DeviceTokenClient. pay checks its input and hands a PayRunnable to
 * TaskExecutor3. The runnable calls payV2, packs the result map with the callback into a
 * PayResultHolder and posts it as message 1 to the owner's handler. initDeviceToken registers a
 * TokenInitListener, which packs its result into a TokenResult and posts it as message 2.
 * ResultHandler unpacks both and calls the callbacks on the thread whose Looper it was built on,
 * while the runnable and the listener hold their AlipayProxy only weakly.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.deviceid.DeviceTokenClient;
import com.alipay.sdk.app.PayTask;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AlipayProxy {
    /**
     * Message code for pay results; it must stay equal to the 1 that ResultHandler.handleMessage
     * tests, or pay results are ignored without notice.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static transient IpChange $ipChange;
    /**
     * Built in the constructor as a ResultHandler through the no-argument Handler constructor, so
     * it binds to the Looper of the thread that constructs AlipayProxy; that thread must have a
     * Looper, and every callback runs there.
     */
    public Handler handler;

    /**
     * Delivers pay results (what == 1) and device token results (what == 2) on the handler's thread.
     */
    public static class ResultHandler extends Handler {
        private static transient IpChange $ipChange;

        public ResultHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            // AppMethodBeat.i and AppMethodBeat.o bracket each method with the same number, and o
            // is called on every return path so each entry is matched by an exit.
            AppMethodBeat.i(69364);
            IpChange ipChange = $ipChange;
            boolean z = true;
            // When AndroidInstantRuntime.support reports a replacement for this method, the call
            // goes through ipc$dispatch and the body below is skipped; the same guard opens the
            // other methods here.
            if (!AndroidInstantRuntime.support(ipChange, "211872933")) {
                z = false;
            }
            if (z) {
                ipChange.ipc$dispatch("211872933", new Object[]{this, message});
                AppMethodBeat.o(69364);
                return;
            }
            int i = message.what;
            // A null obj or a null callback is dropped without notice, and any what other than 1
            // or 2 is ignored.
            if (i == 1) {
                PayResultHolder payResultHolder = (PayResultHolder) message.obj;
                if (payResultHolder != null) {
                    // The raw SDK map is wrapped in PayResult here, on the handler thread, just
                    // before the callback sees it.
                    PayResult payResult = new PayResult(payResultHolder.resultMap);
                    FlowTarget<PayResult> flowTarget = payResultHolder.callback;
                    if (flowTarget != null) {
                        flowTarget.onResult(payResult);
                    }
                }
            } else if (i == 2) {
                TokenResult tokenResult = (TokenResult) message.obj;
                if (tokenResult != null) {
                    TokenCallback tokenCallback = tokenResult.callback;
                    if (tokenCallback != null) {
                        tokenCallback.onResult(tokenResult.token, tokenResult.resultCode);
                    }
                }
            }
            AppMethodBeat.o(69364);
        }
    }

    /**
     * Carries one payment request from pay to the executor; the owner is held weakly so a queued
     * payment does not keep the AlipayProxy alive.
     */
    public static class PayRunnable implements Runnable {
        private static transient IpChange $ipChange;
        public Activity activity;
        public WeakReference<AlipayProxy> ownerRef;
        public FlowTarget<PayResult> payCallback;
        public String payInfo;

        public PayRunnable(AlipayProxy alipayProxy, String str, Activity activity, FlowTarget<PayResult> flowTarget) {
            AppMethodBeat.i(98548);
            this.ownerRef = new WeakReference<>(alipayProxy);
            this.payInfo = str;
            this.activity = activity;
            this.payCallback = flowTarget;
            AppMethodBeat.o(98548);
        }

        @Override
        public void run() {
            AppMethodBeat.i(98552);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1264002993")) {
                ipChange.ipc$dispatch("1264002993", new Object[]{this});
                AppMethodBeat.o(98552);
                return;
            }
            WeakReference<AlipayProxy> weakReference = this.ownerRef;
            // If the owner has been collected, or payInfo or activity is missing, nothing is
            // posted and the pay callback is never called.
            if (!(weakReference == null || weakReference.get() == null)) {
                AlipayProxy alipayProxy = this.ownerRef.get();
                if (!(alipayProxy == null || TextUtils.isEmpty(this.payInfo) || this.activity == null)) {
                    PayTask payTask = new PayTask(this.activity);
                    payTask.getVersion();
                    // payV2 returns the result map synchronously; the map is logged and posted,
                    // never handed to the callback from this thread.
                    Map<String, String> payV2 = payTask.payV2(this.payInfo, true);
                    AlipayProxy.logInfo("AlipayProxy. pay. result: %s", payV2.toString());
                    PayResultHolder payResultHolder = new PayResultHolder();
                    payResultHolder.callback = this.payCallback;
                    payResultHolder.resultMap = payV2;
                    Message message = new Message();
                    message.what = AlipayProxy.SDK_PAY_FLAG;
                    message.obj = payResultHolder;
                    // Posting through the owner's handler moves delivery onto the handler's
                    // thread, and what = 1 routes it to the PayResultHolder branch.
                    AlipayProxy.getHandler(alipayProxy).sendMessage(message);
                }
            }
            AppMethodBeat.o(98552);
        }
    }

    /**
     * Pairs the pay callback with the raw payV2 map for the trip through the Message.
     */
    public static class PayResultHolder {
        public FlowTarget<PayResult> callback;
        public Map<String, String> resultMap;

        public PayResultHolder() {
        }
    }

    /**
     * Receives the DeviceTokenClient result and forwards it, with the caller's TokenCallback, to
     * the owner's handler as message 2.
     */
    public static class TokenInitListener implements DeviceTokenClient.InitResultListener {
        private static transient IpChange $ipChange;
        public TokenCallback callback;
        public WeakReference<AlipayProxy> ownerRef;

        public TokenInitListener(AlipayProxy alipayProxy, TokenCallback tokenCallback) {
            AppMethodBeat.i(92987);
            this.ownerRef = new WeakReference<>(alipayProxy);
            this.callback = tokenCallback;
            AppMethodBeat.o(92987);
        }

        @Override
        public void onResult(String str, int i) {
            AppMethodBeat.i(92988);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "628667300")) {
                ipChange.ipc$dispatch("628667300", new Object[]{this, str, Integer.valueOf(i)});
                AppMethodBeat.o(92988);
                return;
            }
            AlipayProxy alipayProxy = null;
            WeakReference<AlipayProxy> weakReference = this.ownerRef;
            if (!(weakReference == null || weakReference.get() == null)) {
                alipayProxy = this.ownerRef.get();
            }
            // A collected owner means the token result is dropped and the TokenCallback is never
            // called.
            if (alipayProxy != null) {
                TokenResult tokenResult = new TokenResult();
                tokenResult.callback = this.callback;
                tokenResult.token = str;
                tokenResult.resultCode = i;
                Message message = new Message();
                message.what = 2;
                message.obj = tokenResult;
                AlipayProxy.getHandler(alipayProxy).sendMessage(message);
            }
            AppMethodBeat.o(92988);
        }
    }

    /**
     * Message payload for what = 2, read back by ResultHandler.
     */
    public static class TokenResult {
        public TokenCallback callback;
        public int resultCode;
        public String token;

        public TokenResult() {
        }
    }

    static {
        AppMethodBeat.i(62365);
        AppMethodBeat.o(62365);
    }

    public AlipayProxy() {
        AppMethodBeat.i(62338);
        this.handler = new ResultHandler();
        AppMethodBeat.o(62338);
    }

    /**
     * Static accessor the nested classes use to reach the owner's handler; it does not check
     * alipayProxy for null, so callers resolve the weak reference first.
     */
    public static Handler getHandler(AlipayProxy alipayProxy) {
        return alipayProxy.handler;
    }

    public static void logError(String str, Throwable th, Object... objArr) {
        AppMethodBeat.i(62355);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1465321135")) {
            ipChange.ipc$dispatch("1465321135", new Object[]{str, th, objArr});
            AppMethodBeat.o(62355);
            return;
        }
        AppMethodBeat.o(62355);
    }

    public static void logInfo(String str, Object... objArr) {
        AppMethodBeat.i(62351);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "214085566")) {
            ipChange.ipc$dispatch("214085566", new Object[]{str, objArr});
            AppMethodBeat.o(62351);
            return;
        }
        AppMethodBeat.o(62351);
    }

    public void initDeviceToken(TokenCallback tokenCallback) {
        AppMethodBeat.i(62346);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2005469693")) {
            ipChange.ipc$dispatch("-2005469693", new Object[]{this, tokenCallback});
            AppMethodBeat.o(62346);
            return;
        }
        // A new listener is built for each call, so each initToken request reports to its own
        // TokenCallback, through the handler as message 2.
        DeviceTokenClient.getInstance(ComponentRegistry.getApplicationContext()).initToken("amap", "YOUR_APP_KEY", new TokenInitListener(this, tokenCallback));
        AppMethodBeat.o(62346);
    }

    public void pay(String str, Activity activity, FlowTarget<PayResult> flowTarget) {
        AppMethodBeat.i(62341);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1217084936")) {
            ipChange.ipc$dispatch("-1217084936", new Object[]{this, str, activity, flowTarget});
            AppMethodBeat.o(62341);
            return;
        }
        logInfo("AlipayProxy. pay. info: %s", str);
        // An empty payInfo or a null activity returns without running anything and without calling
        // the callback.
        if (!(TextUtils.isEmpty(str) || activity == null)) {
            TaskExecutor3.execute(new PayRunnable(this, str, activity, flowTarget));
        }
        AppMethodBeat.o(62341);
    }

    /**
     * Receives the device token string and the SDK result code as passed to
     * TokenInitListener.onResult.
     */
    public interface TokenCallback {
        void onResult(String str, int i);
    }
}

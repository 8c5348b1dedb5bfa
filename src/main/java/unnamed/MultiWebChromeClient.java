/*
 * Fans WebView chrome callbacks out to an ordered list of WebChromeClient delegates, so several
 * components can observe or handle the same WebView events. Clients are registered with addClient
 * and removeClient, and every override walks the list from the last index to the first. The
 * overrides follow three patterns. Void callbacks are broadcast to every client. Boolean callbacks
 * stop at the first client that returns true. Getters return the first non-null value, or else the
 * platform default. Each method first offers the call to the IpChange hook, and when
 * AndroidInstantRuntime.support accepts it, the hook's result replaces the whole body.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards WebChromeClient callbacks to the registered clients, most recently added first.
 */
public class MultiWebChromeClient extends WebChromeClient {
    // Hot-patch hook, set by the instant patch runtime
    private static transient IpChange $ipChange;
    /**
     * Ordered delegate list shared by every override; later entries are consulted earlier. It is
     * public, so code outside addClient and removeClient can reorder it or insert duplicates.
     */
    public List<WebChromeClient> clients;

    /**
     * Only allocates the empty list, so an instance with no clients behaves as a plain
     * WebChromeClient for getters and reports false for every boolean callback.
     */
    public MultiWebChromeClient() {
        AppMethodBeat.i(73303);
        this.clients = new ArrayList<>();
        AppMethodBeat.o(73303);
    }

    /**
     * Appends the client at the end, which gives it the highest priority in every dispatch loop.
     * Each method brackets its work with AppMethodBeat.i and AppMethodBeat.o using one shared id,
     * and calls o on every return path, so the tracer sees a matching exit.
     */
    public void addClient(@NonNull WebChromeClient webChromeClient) {
        AppMethodBeat.i(73304);
        IpChange ipChange = $ipChange;
        // When the hook accepts this call, ipc$dispatch receives this and the arguments and the
        // normal body below is skipped.
        if (AndroidInstantRuntime.support(ipChange, "85159817")) {
            ipChange.ipc$dispatch("85159817", new Object[]{this, webChromeClient});
            AppMethodBeat.o(73304);
            return;
        }
        // The contains check uses equals, so adding a registered client a second time does not
        // make its callbacks run twice.
        if (!this.clients.contains(webChromeClient)) {
            this.clients.add(webChromeClient);
        }
        AppMethodBeat.o(73304);
    }

    /**
     * Removes all delegates; afterwards the overrides fall back to the platform defaults or to
     * false.
     */
    public void clearClients() {
        AppMethodBeat.i(73307);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1952921524")) {
            ipChange.ipc$dispatch("1952921524", new Object[]{this});
            AppMethodBeat.o(73307);
            return;
        }
        this.clients.clear();
        AppMethodBeat.o(73307);
    }

    /**
     * Removes the first element equal to the argument; an unregistered client is ignored.
     */
    public void removeClient(@NonNull WebChromeClient webChromeClient) {
        AppMethodBeat.i(73306);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1546398790")) {
            ipChange.ipc$dispatch("-1546398790", new Object[]{this, webChromeClient});
            AppMethodBeat.o(73306);
            return;
        }
        if (this.clients.contains(webChromeClient)) {
            this.clients.remove(webChromeClient);
        }
        AppMethodBeat.o(73306);
    }

    /**
     * Returns the first non-null poster, asking the most recently added client first. For example,
     * with clients [A, B] where B returns null and A returns a bitmap, B is asked first and A's
     * bitmap is returned. If every client returns null, or the list is empty, the platform default
     * from super is used.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        AppMethodBeat.i(73352);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1555229491")) {
            Bitmap bitmap = (Bitmap) ipChange.ipc$dispatch("-1555229491", new Object[]{this});
            AppMethodBeat.o(73352);
            return bitmap;
        }
        // Walking indices downward instead of using an iterator means a client removing itself
        // here leaves the lower, unvisited indices unchanged. A client appended during the loop
        // sits above the current index and is not asked in this pass.
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            Bitmap poster = this.clients.get(size).getDefaultVideoPoster();
            if (poster != null) {
                AppMethodBeat.o(73352);
                return poster;
            }
        }
        Bitmap defaultPoster = super.getDefaultVideoPoster();
        AppMethodBeat.o(73352);
        return defaultPoster;
    }

    /**
     * Same first-non-null rule as getDefaultVideoPoster, applied to the view shown while video
     * loads, with super as the fallback.
     */
    @Override
    public View getVideoLoadingProgressView() {
        AppMethodBeat.i(73353);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-852988027")) {
            View view = (View) ipChange.ipc$dispatch("-852988027", new Object[]{this});
            AppMethodBeat.o(73353);
            return view;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            View progressView = this.clients.get(size).getVideoLoadingProgressView();
            if (progressView != null) {
                AppMethodBeat.o(73353);
                return progressView;
            }
        }
        View defaultProgressView = super.getVideoLoadingProgressView();
        AppMethodBeat.o(73353);
        return defaultProgressView;
    }

    /**
     * Every client receives the same callback object, so more than one client may deliver history
     * through it. Unlike the getters, super is not called when the list is empty.
     */
    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        AppMethodBeat.i(73355);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-880968206")) {
            ipChange.ipc$dispatch("-880968206", new Object[]{this, valueCallback});
            AppMethodBeat.o(73355);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).getVisitedHistory(valueCallback);
        }
        AppMethodBeat.o(73355);
    }

    /**
     * Broadcast to every client; none can stop the others from being notified.
     */
    @Override
    public void onCloseWindow(WebView webView) {
        AppMethodBeat.i(73326);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "611268614")) {
            ipChange.ipc$dispatch("611268614", new Object[]{this, webView});
            AppMethodBeat.o(73326);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onCloseWindow(webView);
        }
        AppMethodBeat.o(73326);
    }

    /**
     * The three-argument console callback is broadcast to all clients. The ConsoleMessage overload
     * further down instead stops at the first client that returns true.
     */
    @Override
    public void onConsoleMessage(String str, int i, String str2) {
        AppMethodBeat.i(73349);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1254345812")) {
            ipChange.ipc$dispatch("1254345812", new Object[]{this, str, i, str2});
            AppMethodBeat.o(73349);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onConsoleMessage(str, i, str2);
        }
        AppMethodBeat.o(73349);
    }

    /**
     * Returns true as soon as one client reports that it handled the new-window request, and
     * later, older clients are not asked. For example, with [A, B, C], if C returns false and B
     * returns true, then A is never called. When no client returns true the result is false, not
     * the value from super.
     */
    @Override
    public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        AppMethodBeat.i(73322);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "608039853")) {
            boolean result = (Boolean) ipChange.ipc$dispatch("608039853", new Object[]{this, webView, z, z2, message});
            AppMethodBeat.o(73322);
            return result;
        }
        // Newest client first, as in all the loops; the short-circuit makes list order decide
        // which client handles the request.
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            if (this.clients.get(size).onCreateWindow(webView, z, z2, message)) {
                AppMethodBeat.o(73322);
                return true;
            }
        }
        AppMethodBeat.o(73322);
        return false;
    }

    /**
     * Each client receives the same QuotaUpdater, so more than one of them may respond to the same
     * quota event.
     */
    @Override
    public void onExceededDatabaseQuota(String str, String str2, long j, long j2, long j3, WebStorage.QuotaUpdater quotaUpdater) {
        AppMethodBeat.i(73337);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "956686941")) {
            ipChange.ipc$dispatch("956686941", new Object[]{this, str, str2, j, j2, j3, quotaUpdater});
            AppMethodBeat.o(73337);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
        }
        AppMethodBeat.o(73337);
    }

    /**
     * Broadcast so that every client that showed a geolocation prompt can hide it.
     */
    @Override
    public void onGeolocationPermissionsHidePrompt() {
        AppMethodBeat.i(73342);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-758436293")) {
            ipChange.ipc$dispatch("-758436293", new Object[]{this});
            AppMethodBeat.o(73342);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onGeolocationPermissionsHidePrompt();
        }
        AppMethodBeat.o(73342);
    }

    /**
     * Every client gets the same origin and GeolocationPermissions.Callback, so several clients
     * may each answer the same request.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        AppMethodBeat.i(73341);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-184944517")) {
            ipChange.ipc$dispatch("-184944517", new Object[]{this, str, callback});
            AppMethodBeat.o(73341);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onGeolocationPermissionsShowPrompt(str, callback);
        }
        AppMethodBeat.o(73341);
    }

    /**
     * Broadcast to all clients, mirroring both onShowCustomView overloads, which also notify every
     * client.
     */
    @Override
    public void onHideCustomView() {
        AppMethodBeat.i(73320);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1927242279")) {
            ipChange.ipc$dispatch("1927242279", new Object[]{this});
            AppMethodBeat.o(73320);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onHideCustomView();
        }
        AppMethodBeat.o(73320);
    }

    /**
     * The first client returning true claims the alert and the remaining clients are skipped. If
     * none does, false is returned, which tells WebView to apply its default handling.
     */
    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        AppMethodBeat.i(73328);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "660938979")) {
            boolean result = (Boolean) ipChange.ipc$dispatch("660938979", new Object[]{this, webView, str, str2, jsResult});
            AppMethodBeat.o(73328);
            return result;
        }
        // The same JsResult is offered to each client in turn until one claims it, so a client
        // that returns false should leave the result untouched.
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            if (this.clients.get(size).onJsAlert(webView, str, str2, jsResult)) {
                AppMethodBeat.o(73328);
                return true;
            }
        }
        AppMethodBeat.o(73328);
        return false;
    }

    /**
     * Same claim-or-skip rule as onJsAlert: the first true wins, and otherwise false is returned
     * without calling super.
     */
    @Override
    public boolean onJsBeforeUnload(WebView webView, String str, String str2, JsResult jsResult) {
        AppMethodBeat.i(73334);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1673629123")) {
            boolean result = (Boolean) ipChange.ipc$dispatch("1673629123", new Object[]{this, webView, str, str2, jsResult});
            AppMethodBeat.o(73334);
            return result;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            if (this.clients.get(size).onJsBeforeUnload(webView, str, str2, jsResult)) {
                AppMethodBeat.o(73334);
                return true;
            }
        }
        AppMethodBeat.o(73334);
        return false;
    }

    /**
     * The first client returning true takes the confirm dialog and its JsResult; if no client
     * claims it, false is returned.
     */
    @Override
    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        AppMethodBeat.i(73330);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "476608007")) {
            boolean result = (Boolean) ipChange.ipc$dispatch("476608007", new Object[]{this, webView, str, str2, jsResult});
            AppMethodBeat.o(73330);
            return result;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            if (this.clients.get(size).onJsConfirm(webView, str, str2, jsResult)) {
                AppMethodBeat.o(73330);
                return true;
            }
        }
        AppMethodBeat.o(73330);
        return false;
    }

    /**
     * The JsPromptResult goes to the first client that returns true; clients asked earlier that
     * returned false should not complete it.
     */
    @Override
    public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        AppMethodBeat.i(73332);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "796017083")) {
            boolean result = (Boolean) ipChange.ipc$dispatch("796017083", new Object[]{this, webView, str, str2, str3, jsPromptResult});
            AppMethodBeat.o(73332);
            return result;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            if (this.clients.get(size).onJsPrompt(webView, str, str2, str3, jsPromptResult)) {
                AppMethodBeat.o(73332);
                return true;
            }
        }
        AppMethodBeat.o(73332);
        return false;
    }

    /**
     * True if any client returns true, checked newest first and stopping at the first true; an
     * empty list gives false.
     */
    @Override
    public boolean onJsTimeout() {
        AppMethodBeat.i(73348);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "744442903")) {
            boolean result = (Boolean) ipChange.ipc$dispatch("744442903", new Object[]{this});
            AppMethodBeat.o(73348);
            return result;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            if (this.clients.get(size).onJsTimeout()) {
                AppMethodBeat.o(73348);
                return true;
            }
        }
        AppMethodBeat.o(73348);
        return false;
    }

    @Override
    @TargetApi(21)
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        AppMethodBeat.i(73345);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-349545209")) {
            ipChange.ipc$dispatch("-349545209", new Object[]{this, permissionRequest});
            AppMethodBeat.o(73345);
            return;
        }
        // No short-circuit here, because the callback returns nothing; every registered client is
        // notified.
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onPermissionRequest(permissionRequest);
        }
        AppMethodBeat.o(73345);
    }

    /**
     * Cancellation is broadcast to all clients so that each one that kept the request can drop it.
     */
    @Override
    @TargetApi(21)
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        AppMethodBeat.i(73346);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "511774190")) {
            ipChange.ipc$dispatch("511774190", new Object[]{this, permissionRequest});
            AppMethodBeat.o(73346);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onPermissionRequestCanceled(permissionRequest);
        }
        AppMethodBeat.o(73346);
    }

    /**
     * The progress value is passed through unchanged to every client, newest first.
     */
    @Override
    public void onProgressChanged(WebView webView, int i) {
        AppMethodBeat.i(73309);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1653321220")) {
            ipChange.ipc$dispatch("-1653321220", new Object[]{this, webView, i});
            AppMethodBeat.o(73309);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onProgressChanged(webView, i);
        }
        AppMethodBeat.o(73309);
    }

    /**
     * Broadcast with the same QuotaUpdater for every client, as in onExceededDatabaseQuota.
     */
    @Override
    public void onReachedMaxAppCacheSize(long j, long j2, WebStorage.QuotaUpdater quotaUpdater) {
        AppMethodBeat.i(73339);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-920737543")) {
            ipChange.ipc$dispatch("-920737543", new Object[]{this, j, j2, quotaUpdater});
            AppMethodBeat.o(73339);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onReachedMaxAppCacheSize(j, j2, quotaUpdater);
        }
        AppMethodBeat.o(73339);
    }

    /**
     * The same Bitmap instance is handed to every client.
     */
    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        AppMethodBeat.i(73313);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-146512506")) {
            ipChange.ipc$dispatch("-146512506", new Object[]{this, webView, bitmap});
            AppMethodBeat.o(73313);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onReceivedIcon(webView, bitmap);
        }
        AppMethodBeat.o(73313);
    }

    /**
     * The title is broadcast to every client, newest first.
     */
    @Override
    public void onReceivedTitle(WebView webView, String str) {
        AppMethodBeat.i(73311);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1738415681")) {
            ipChange.ipc$dispatch("1738415681", new Object[]{this, webView, str});
            AppMethodBeat.o(73311);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onReceivedTitle(webView, str);
        }
        AppMethodBeat.o(73311);
    }

    /**
     * The URL and precomposed flag reach every client unchanged.
     */
    @Override
    public void onReceivedTouchIconUrl(WebView webView, String str, boolean z) {
        AppMethodBeat.i(73315);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2042489440")) {
            ipChange.ipc$dispatch("-2042489440", new Object[]{this, webView, str, z});
            AppMethodBeat.o(73315);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onReceivedTouchIconUrl(webView, str, z);
        }
        AppMethodBeat.o(73315);
    }

    /**
     * Broadcast; no client can prevent the others from seeing the focus request.
     */
    @Override
    public void onRequestFocus(WebView webView) {
        AppMethodBeat.i(73323);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-529994055")) {
            ipChange.ipc$dispatch("-529994055", new Object[]{this, webView});
            AppMethodBeat.o(73323);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onRequestFocus(webView);
        }
        AppMethodBeat.o(73323);
    }

    /**
     * Every client receives the same view and CustomViewCallback, so more than one may try to show
     * the view or call the callback.
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        AppMethodBeat.i(73317);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1527695048")) {
            ipChange.ipc$dispatch("1527695048", new Object[]{this, view, customViewCallback});
            AppMethodBeat.o(73317);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onShowCustomView(view, customViewCallback);
        }
        AppMethodBeat.o(73317);
    }

    @Override
    @TargetApi(21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        AppMethodBeat.i(73358);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1436913800")) {
            boolean result = (Boolean) ipChange.ipc$dispatch("-1436913800", new Object[]{this, webView, valueCallback, fileChooserParams});
            AppMethodBeat.o(73358);
            return result;
        }
        // Only one client can claim the chooser, so order matters: the most recently added client
        // gets the first chance.
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            if (this.clients.get(size).onShowFileChooser(webView, valueCallback, fileChooserParams)) {
                AppMethodBeat.o(73358);
                return true;
            }
        }
        AppMethodBeat.o(73358);
        return false;
    }

    /**
     * Unlike the three-argument overload, this stops at the first client returning true. An empty
     * list, or no client returning true, yields false.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        AppMethodBeat.i(73351);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "196767769")) {
            boolean result = (Boolean) ipChange.ipc$dispatch("196767769", new Object[]{this, consoleMessage});
            AppMethodBeat.o(73351);
            return result;
        }
        // Newest first; a true result here hides the message from all older clients.
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            if (this.clients.get(size).onConsoleMessage(consoleMessage)) {
                AppMethodBeat.o(73351);
                return true;
            }
        }
        AppMethodBeat.o(73351);
        return false;
    }

    /**
     * The orientation-aware overload is broadcast to every client, like the two-argument version
     * above.
     */
    @Override
    public void onShowCustomView(View view, int i, WebChromeClient.CustomViewCallback customViewCallback) {
        AppMethodBeat.i(73319);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "904204209")) {
            ipChange.ipc$dispatch("904204209", new Object[]{this, view, i, customViewCallback});
            AppMethodBeat.o(73319);
            return;
        }
        for (int size = this.clients.size() - 1; size >= 0; size--) {
            this.clients.get(size).onShowCustomView(view, i, customViewCallback);
        }
        AppMethodBeat.o(73319);
    }
}

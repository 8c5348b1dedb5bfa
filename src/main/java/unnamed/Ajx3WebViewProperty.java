/*
 * Maps attributes from the AJX layer onto an Ajx3WebView, with all changes arriving through
 * updateAttribute: "src" loads a URL, "doucment" loads inline HTML, and "reload" reloads the
 * stored URL. The fields urlMode and url carry state between these calls. setSrc writes them,
 * reload reads url, and loadHtml does nothing while urlMode is true. So once a non-empty src is
 * set, inline HTML is ignored until src is cleared with null or an empty string.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.Ajx3WebView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.charset.StandardCharsets;

/**
 * Attribute handling for {@link Ajx3WebView}: "src", "doucment" and "reload".
 */
public class Ajx3WebViewProperty extends BaseProperty<Ajx3WebView> {
    /**
     * Patch hook: when AndroidInstantRuntime.support accepts it, each method forwards its
     * arguments here and returns without running its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * True only while a non-empty src is set, and while true it makes loadHtml return early.
     */
    public boolean urlMode = false;
    /**
     * Last non-empty src, reused by reload; it is null whenever urlMode is false.
     */
    public String url = null;

    public Ajx3WebViewProperty(@NonNull Ajx3WebView object, @NonNull IAjxContext context) {
        super(object, context);
    }

    public final void setSrc(Object src) {
        // Each exit path, including the dispatch return, closes the trace with AppMethodBeat.o
        // under the same id.
        AppMethodBeat.i(87788);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-591118185")) {
            change.ipc$dispatch("-591118185", new Object[]{this, src});
            AppMethodBeat.o(87788);
            return;
        }

        if (src == null) {
            url = null;
            urlMode = false;
            AppMethodBeat.o(87788);
            return;
        }

        // Cast directly, so a non-String value throws ClassCastException.
        String uri = (String) src;

        if (!TextUtils.isEmpty(uri)) {
            urlMode = true;
            url = uri;
            this.mView.loadUrl(uri);
        } else {
            url = null;
            urlMode = false;
        }
        AppMethodBeat.o(87788);
    }

    public final void reload() {
        AppMethodBeat.i(87789);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1639017427")) {
            change.ipc$dispatch("1639017427", new Object[]{this});
            AppMethodBeat.o(87789);
            return;
        }
        // Does nothing if no src is set, so reloading after inline HTML does not redisplay that
        // HTML.
        if (!TextUtils.isEmpty(url)) {
            mView.loadUrl(url);
        }
        AppMethodBeat.o(87789);
    }

    public final void loadHtml(Object html) {
        AppMethodBeat.i(87791);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "560538151")) {
            change.ipc$dispatch("560538151", new Object[]{this, html});
            AppMethodBeat.o(87791);
            return;
        }
        // A loaded URL takes precedence over inline HTML
        if (urlMode) {
            AppMethodBeat.o(87791);
            return;
        }

        if (html == null) {
            AppMethodBeat.o(87791);
            return;
        }

        String document = (String) html;
        if (!TextUtils.isEmpty(document)) {
            // The charset is given in the MIME type, and the data is passed base64-encoded so
            // that no character in it is read as part of a URL.
            String encoded = Base64.encodeToString(document.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING);
            // With NO_PADDING the trailing "=" is dropped; for example, "<b" encodes to "PGI"
            // rather than "PGI=".
            this.mView.loadData(encoded, "text/html; charset=UTF-8", "base64");
        }
        AppMethodBeat.o(87791);
    }

    @Override
    public void updateAttribute(String key, Object value) {
        AppMethodBeat.i(87786);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1615058511")) {
            change.ipc$dispatch("-1615058511", new Object[]{this, key, value});
            AppMethodBeat.o(87786);
            return;
        }
        // Keys not handled here go to BaseProperty for shared attribute handling.
        switch (key) {
            case "src":
                setSrc(value);
                break;
            case "doucment":
                loadHtml(value);
                break;
            case "reload":
                reload();
                break;
            default:
                super.updateAttribute(key, value);
                break;
        }
        AppMethodBeat.o(87786);
    }
}

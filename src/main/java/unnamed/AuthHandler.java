/*
 * Holds the HttpAuthHandler for a pending HTTP authentication request and lets callers cancel that
 * request.
 */
package unnamed;

import android.os.Handler;
import android.webkit.HttpAuthHandler;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.annotations.Api;

@Api
public class AuthHandler extends Handler {
    public HttpAuthHandler httpAuthHandler;

    public AuthHandler() {
        AppMethodBeat.i(29249);
        this.httpAuthHandler = null;
        AppMethodBeat.o(29249);
    }

    /**
     * httpAuthHandler starts as null in the constructor, so it must be assigned before this call
     * or a NullPointerException follows.
     */
    public void cancelAuth() {
        AppMethodBeat.i(29252);
        this.httpAuthHandler.cancel();
        AppMethodBeat.o(29252);
    }
}

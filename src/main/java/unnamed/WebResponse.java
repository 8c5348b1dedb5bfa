/*
 * Holds the parts of a web response: mime type, encoding, body stream, status code, reason phrase
 * and headers. The constructor sets the status to 200 "OK". setStatus replaces the code and phrase
 * together, and headers stay null until setHeaders is called.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.annotations.Api;

import java.io.InputStream;
import java.util.Map;

@Api
public class WebResponse {
    public String encoding;
    public String mimeType;
    public String reasonPhrase;
    public int statusCode;
    public Map<String, String> headers;
    public InputStream data;

    /**
     * Constructs a web response.
     */
    public WebResponse(String mimeType, String encoding, InputStream data) {
        AppMethodBeat.i(29230);
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
        // Defaults that setStatus can later replace.
        this.reasonPhrase = "OK";
        this.statusCode = 200;
        AppMethodBeat.o(29230);
    }

    public InputStream getData() {
        return data;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setHeaders(Map<String, String> headers) {
        // Stores the map reference itself, so the caller's later changes to the map show through.
        this.headers = headers;
    }

    public void setStatus(int statusCode, String reasonPhrase) {
        // The code and phrase are stored as given, with no check that they agree.
        this.reasonPhrase = reasonPhrase;
        this.statusCode = statusCode;
    }
}

/*
 * Builds a multipart upload request that carries the current page's cookie. String parameters
 * travel either in the query string or as form fields. Files are added from a JSON map of field
 * name to path.
 */
package unnamed;

import com.autonavi.core.network.inter.request.MultipartRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class FileUploadRequest extends MultipartRequest {
    public FileUploadRequest(String url, Map<String, String> headers, Map<String, String> params, boolean downloadInline) {
        // Headers and params are merged into one map of form fields, with params winning on
        // duplicate keys; in inline mode only params go into the URL, encoded as UTF-8, and no
        // form fields are added.
        Map<String, String> allParams = new HashMap<>();
        if (headers != null) allParams.putAll(headers);
        if (params != null) allParams.putAll(params);
        
        if (downloadInline) {
            ParsedUrl url2 = new ParsedUrl(url);
            for (Map.Entry<String, String> p : params.entrySet()) {
                url2.appendParam(p.getKey(), p.getValue());
            }
            setUrl(url2.toUrl("UTF-8"));
        } else {
            setUrl(url);
            addParams(allParams);
        }
        addCookieHeader();
    }

    public final void addCookieHeader() {
        addHeader("Cookie", CookieManager.getInstance(PageRegistry.getPageContext().getContext()).getCookie());
    }

    public void addFilesFromJson(String filesJson) {
        try {
            JSONObject filesObj = new JSONObject(filesJson);
            Iterator it = filesObj.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                String path = filesObj.optString(key);
                if (path.startsWith("file://")) {
                    path = path.substring(path.indexOf("file://") + 7);
                }
                addFile(key, new File(path));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}

package unnamed;

import com.autonavi.core.network.inter.request.PostRequest;

import java.util.Map;

/**
 * A POST whose body is sent as given (binary); the request params and the common params travel
 * in the url's query.
 */
public class RawRequest extends PostRequest {

    public RawRequest(String url, Map<String, String> params, Map<String, String> commonParams) {
        setUrl(url);
        addParams(params);
        addParams(commonParams);
        setContentType("application/octet-stream");
    }
}

package unnamed;

import com.autonavi.core.network.inter.response.ResponseCallback;
import com.autonavi.core.network.inter.response.StringResponse;

public class NetworkRequest {
    /**
     * @param sign    业务标识
     * @param params      参数
     * @param callback    回调
     */
    public static void request(final String sign, final String params,
                                                     ResponseCallback<StringResponse> callback) {
    }
}

/*
 * Supplies OSS federation tokens by asking a credential service for STS credentials.
 * getFederationToken posts a JSON body whose single "sign" field is built by buildSignedParams: a
 * JSON object holding the current time and an origin string, passed through encrypt to
 * SignEncryptor. A 200 reply must carry code 1 and a data object with four credential fields,
 * which become the returned OSSFederationToken. A non-200 status or a JSON parsing error yields
 * null, while a null body or a code other than 1 throws ClientException.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.utils.Logs;
import com.autonavi.core.network.inter.HttpService;
import com.autonavi.core.network.inter.request.PostRequest;
import com.autonavi.core.network.inter.response.StringResponse;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class OssStsCredentialProvider extends OSSFederationCredentialProvider {
    private static transient IpChange $ipChange;

    /**
     * STS 凭证服务地址
     */
    public final String getStsUrl() {
        AppMethodBeat.i(35654);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1458375015")) {
            String result = (String) change.ipc$dispatch("-1458375015", new Object[]{this});
            AppMethodBeat.o(35654);
            return result;
        }
        AppMethodBeat.o(35654);
        return "https://service.example/credentials";
    }

    /**
     * @return 加密后的签名
     */
    public final String buildSignedParams() {
        AppMethodBeat.i(35648);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "476257801")) {
            String result = (String) change.ipc$dispatch("476257801", new Object[]{this});
            AppMethodBeat.o(35648);
            return result;
        }
        JSONObject jo = new JSONObject();
        try {
            // Time in milliseconds from the device clock. JSONObject.put cannot throw for a long
            // or a non-null string, so the empty catch is never reached for these two keys.
            jo.put("t", System.currentTimeMillis());
            jo.put("origin", "app.example");
        } catch (JSONException e) {
        }
        String result = encrypt(jo.toString());
        AppMethodBeat.o(35648);
        return result;
    }

    /**
     * @param text 需要加密的内容
     * @return 加密结果
     */
    public final String encrypt(String text) {
        AppMethodBeat.i(35672);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1704817094")) {
            String result = (String) change.ipc$dispatch("-1704817094", new Object[]{this, text});
            AppMethodBeat.o(35672);
            return result;
        }
        // String.getBytes() with no argument uses the platform default charset, unlike the
        // explicit UTF-8 used for the request body.
        byte[] arr = text.getBytes();
        String result = SignEncryptor.getInstance().encrypt(arr);
        AppMethodBeat.o(35672);
        return result;
    }

    public final String buildRequestBody() {
        AppMethodBeat.i(35662);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "343119214")) {
            String result = (String) change.ipc$dispatch("343119214", new Object[]{this});
            AppMethodBeat.o(35662);
            return result;
        }
        JSONObject body = new JSONObject();
        try {
            // The request body has exactly one key; the signed string is placed there as a JSON
            // string value.
            body.put("sign", buildSignedParams());
        } catch (JSONException e) {
        }
        String result = body.toString();
        AppMethodBeat.o(35662);
        return result;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        AppMethodBeat.i(35635);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "588126053")) {
            OSSFederationToken result = (OSSFederationToken) change.ipc$dispatch("588126053", new Object[]{this});
            AppMethodBeat.o(35635);
            return result;
        }
        Logs.v("OSSUploaderManager", "start getFederationToken");
        OSSFederationToken ossFederationToken = null;
        try {
            PostRequest postRequest = new PostRequest();
            postRequest.setUrl(getStsUrl());
            postRequest.setContentType("application/json");
            postRequest.setBody(buildRequestBody().getBytes(StandardCharsets.UTF_8));
            // Only JSONException is caught below, so any other exception from send or from the
            // response propagates to the OSS SDK.
            StringResponse response = HttpService.getInstance().send(postRequest, StringResponse.class);

            if (response.getStatusCode() == 200) {
                String result = response.getResponseBodyString();
                // Reached only with status 200, so the logged text reads "Server Error ErrorCode:
                // 200| ErrorMessage: null". The ClientException thrown carries no message.
                if (result == null) {
                    String msg = "Server Error ErrorCode: " + response.getStatusCode()
                            + "| ErrorMessage: " + response.getResponseBodyString();
                    Logs.e("OSSUploaderManager", msg);
                    ClientException exception = new ClientException();
                    AppMethodBeat.o(35635);
                    throw exception;
                }

                JSONObject jsonObj = new JSONObject(result);
                Logs.v("OSSUploaderManager", "sts result received");
                int code = jsonObj.getInt("code");
                // A missing "code" key makes getInt throw JSONException, which the catch below
                // turns into a null return rather than a ClientException.
                if (code != 1) {
                    String msg = "Result Error : "
                            + "ErrorCode: " + code + "| ErrorMessage: " + jsonObj.optString("message");
                    Logs.e("OSSUploaderManager", msg);
                    ClientException exception = new ClientException(msg);
                    AppMethodBeat.o(35635);
                    throw exception;
                }

                // All four credential fields are required: a missing key throws JSONException, and
                // the method returns null instead of a partial token.
                JSONObject data = jsonObj.getJSONObject("data");

                String akId = data.getString("AccessKeyId");
                String akSecret = data.getString("AccessKeySecret");
                String token = data.getString("SecurityToken");
                String expires = data.getString("Expiration");
                ossFederationToken = new OSSFederationToken(akId, akSecret, token, expires);
                Logs.v("OSSUploaderManager", "getFederationToken success");
                AppMethodBeat.o(35635);
                return ossFederationToken;
            }
        } catch (JSONException e) {
            // The parse failure is only logged and printed, and the method falls through to return
            // null.
            Logs.e("OSSUploaderManager", "getFederationToken JSONException :" + e.getMessage());
            e.printStackTrace();
        }
        // Still null when the status was not 200 or when JSON parsing failed.
        AppMethodBeat.o(35635);
        return ossFederationToken;
    }
}

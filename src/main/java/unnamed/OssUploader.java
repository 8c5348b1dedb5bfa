/*
 * Uploads local files to Alibaba Cloud OSS through one process-wide OSSClient. getInstance returns
 * the instance that SingletonHolder creates in its static initializer, so the client and its
 * configuration are built once, on first use. uploadFile runs a blocking putObject and reports the
 * outcome through the supplied ResultCallback2. Success, client-side errors and service errors
 * each reach the callback in their own form.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.Logs;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class OssUploader {
    private static transient IpChange $ipChange;
    /**
     * Built once in the constructor and reused by every upload made through the singleton.
     */
    public final OSSClient ossClient;

    /**
     * The JVM initializes this holder, and so creates the instance, only when it is first
     * accessed. Class initialization runs once and is thread-safe, so no locking is needed.
     */
    public static class SingletonHolder {
        public static final OssUploader instance;

        static {
            AppMethodBeat.i(36450);
            instance = new OssUploader();
            AppMethodBeat.o(36450);
        }

        public static OssUploader getInstance() {
            return instance;
        }
    }

    public static OssUploader getInstance() {
        AppMethodBeat.i(36445);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2068534855")) {
            OssUploader result = (OssUploader) ipChange.ipc$dispatch("-2068534855", new Object[0]);
            AppMethodBeat.o(36445);
            return result;
        }
        OssUploader singletonHolder = SingletonHolder.getInstance();
        AppMethodBeat.o(36445);
        return singletonHolder;
    }

    public OssUploader() {
        AppMethodBeat.i(36436);
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // At most 3 requests run at once, both timeouts are 50000 ms, the log is capped at 3145728
        // bytes (3 MB), and a failed request is retried once.
        clientConfiguration.setMaxConcurrentRequest(3);
        clientConfiguration.setSocketTimeout(50000);
        clientConfiguration.setConnectionTimeout(50000);
        clientConfiguration.setMaxLogSize(3145728L);
        clientConfiguration.setMaxErrorRetry(1);
        clientConfiguration.setHttpDnsEnable(true);
        clientConfiguration.setCheckCRC64(true);
        // The endpoint is fixed, and OssStsCredentialProvider supplies credentials for each
        // request.
        this.ossClient = new OSSClient(AMapAppGlobal.getApplication(), "oss-cn-zhangjiakou.aliyuncs.com", new OssStsCredentialProvider(), clientConfiguration);
        AppMethodBeat.o(36436);
    }

    public void uploadFile(String str, String str2, ResultCallback2 resultCallback2) {
        AppMethodBeat.i(36444);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1061948780")) {
            ipChange.ipc$dispatch("1061948780", new Object[]{this, str, str2, resultCallback2});
            AppMethodBeat.o(36444);
            return;
        }
        // str is the object name under a fixed prefix: "a/b.log" becomes the key
        // "sampleapp/android/a/b.log", which onSuccess also receives. str2 is the local file path
        // to upload.
        String str3 = "sampleapp/android/" + str;
        PutObjectRequest putObjectRequest = new PutObjectRequest("share-trip-log-union-dev", str3, str2);
        try {
            // Synchronous call that blocks the caller until the upload ends, so callers should run
            // it off the UI thread.
            PutObjectResult putObject = this.ossClient.putObject(putObjectRequest);
            resultCallback2.onSuccess(str3, putObject.getETag(), putObject.getRequestId());
            Logs.d("OSSUploaderManager", "PutObject : UploadSuccess");
        } catch (ClientException e) {
            e.printStackTrace();
            // Client-side failures, such as network or local file errors, report code 1 with the
            // exception message.
            resultCallback2.onFailure(1, e.getMessage());
        } catch (ServiceException e2) {
            // Server-side failures report code 0 with the request id, error code, host id and raw
            // message joined by "| " separators.
            String str4 = "RequestId:" + e2.getRequestId() + "| ErrorCode:" + e2.getErrorCode() + "| HostId:" + e2.getHostId() + "| RawMessage:" + e2.getRawMessage();
            Logs.e("OSSUploaderManager", "ServiceException :" + str4);
            resultCallback2.onFailure(0, str4);
        }
        AppMethodBeat.o(36444);
    }
}

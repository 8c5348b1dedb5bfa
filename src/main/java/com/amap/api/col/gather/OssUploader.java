/*
 * Uploads a local file to an object storage bucket with a signed HTTP PUT and returns the object's
 * URL on success. uploadFile works out the date and content type, builds the headers that go into
 * the signature and generates a dated random object key. It then signs with the access key pair
 * and puts the bucket in front of the endpoint host. The same date, content type, token and MD5
 * values are then set on the connection so they match what was signed. Null is returned if the URL
 * cannot be built, the request throws or the status is anything other than 200.
 */
package com.amap.api.col.gather;

import android.net.Uri;

import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class OssUploader {

    public static String uploadFile(String path, String bucket, String endPoint, String ak,
                                    String sk, String token) {
        AppMethodBeat.i(100996);
        OutputStream outStream = null;
        HttpURLConnection conn = null;
        File imageFile = null;
        FileInputStream fis = null;
        String picUrl = null;
        imageFile = new File(path);
        String date = OssSigner.getDate();
        String contentType = OssSigner.getContentType(path);
        Map<String, String> headers = buildOssHeaders(token, date, contentType);
        String objectKey = buildObjectKey(path);
        // The signature is computed over the headers map built above, so the values set on the
        // connection below must stay identical to it. A signing failure gives an empty
        // Authorization value rather than stopping the upload.
        String authorization = signRequest(ak, sk, bucket, headers, objectKey, "PUT");
        Uri targetUri = buildTargetUri(endPoint, bucket, objectKey);
        // appendPath escapes the slashes in the object key; decoding turns them back into plain
        // slashes so the key keeps its folder layout in the request URL.
        String targetPath = Uri.decode(targetUri.toString());
        if (targetPath == null) {
            AppMethodBeat.o(100996);
            return null;
        }
        try {
            URL url = new URL(targetPath);
            conn = (HttpURLConnection)url.openConnection();
            // Waits up to 5 seconds to connect and up to 10 seconds for each read.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("PUT");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Date", date);
            conn.setRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("x-oss-security-token", token);
            conn.setRequestProperty("Content-MD5", "");
            conn.setRequestProperty("Authorization", authorization);
            outStream = new DataOutputStream(conn.getOutputStream());
            fis = new FileInputStream(imageFile);
            DataInputStream in = new DataInputStream(fis);
            int bufferSize = 1024;
            int bytesRead;
            byte[] buffer = new byte[bufferSize];
            // The file is copied into the request body in 1024-byte chunks until read returns -1.
            while ((bytesRead = in.read(buffer)) != -1) {
                ((DataOutputStream)outStream).write(buffer, 0, bytesRead);
            }
            outStream.flush();
            in.close();
            outStream.close();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // The returned picture URL is the upload URL itself: the bucket-prefixed host
                // followed by the object key.
                picUrl = url.toString();
            }
        } catch (Throwable th) {
            // Any failure while connecting, streaming or reading the status is reported and leaves
            // picUrl null.
            ErrorReporter.reportException(th, "ResUploadTools", "uploadFile");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            AppMethodBeat.o(100996);
        }
        return picUrl;
    }

    private static Uri buildTargetUri(String endPoint, String bucket, String objectKey) {
        AppMethodBeat.i(100998);
        Uri targetUri = null;
        try {
            Uri baseUri = Uri.parse(endPoint);
            // The SDK-wide HTTPS setting forces the https scheme; otherwise the endpoint keeps its
            // own scheme.
            boolean useHttps = SdkConfig.getInstance().useHttps();
            // the bucket becomes a sub-domain of the endpoint host
            if (useHttps) {
                targetUri = baseUri.buildUpon().scheme("https")
                        .authority(bucket + "." + baseUri.getAuthority()).appendPath(objectKey)
                        .build();
            } else {
                targetUri = baseUri.buildUpon().authority(bucket + "." + baseUri.getAuthority())
                        .appendPath(objectKey).build();
            }
        } catch (Throwable th) {
            ErrorReporter.reportException(th, "ResUploadTools", "getTargetUrl");
        }
        AppMethodBeat.o(100998);
        return targetUri;
    }

    private static Map<String, String> buildOssHeaders(String token, String date
            , String contentType) {
        AppMethodBeat.i(100997);
        Map<String, String> headers = new HashMap<>();
        headers.put("Date", date);
        headers.put("Content-Type", contentType);
        headers.put("x-oss-security-token", token);
        headers.put("Content-MD5", "");
        AppMethodBeat.o(100997);
        return headers;
    }

    /**
     * Key shape is "tsapi/" + the current date as yyyyMMdd + "/" + a random UUID + the extension,
     * for example "tsapi/<yyyyMMdd>/<uuid>.jpg"; the UUID keeps uploads made on the same day
     * apart.
     */
    private static String buildObjectKey(String file) {
        String objectKey = "tsapi/";
        objectKey += GeoUtils2.formatTime(System.currentTimeMillis(), "yyyyMMdd");
        objectKey += "/";
        objectKey += UUID.randomUUID().toString();
        File imageFile = new File(file);
        int extensionIndex = file.lastIndexOf(".");
        // The extension is added only when the file exists and the path contains a dot;
        // lastIndexOf takes the last dot, so "a.b.png" gives ".png".
        if (imageFile.exists() && extensionIndex >= 0) {
            objectKey += file.substring(extensionIndex);
        }
        return objectKey;
    }

    private static String signRequest(String akid, String sk, String bucket
            , Map<String, String> headers, String objectKey, String method) {
        AppMethodBeat.i(100999);
        String authorization;
        try {
            // OssSigner builds the string to sign from the headers, bucket, key and method, then
            // signs it with the access key id and secret.
            authorization = OssSigner.sign(akid, sk, OssSigner.buildStringToSign(headers, bucket, objectKey, method));
        } catch (Throwable th) {
            ErrorReporter.reportException(th, "ResUploadTools", "signRequest");
            AppMethodBeat.o(100999);
            return "";
        }
        AppMethodBeat.o(100999);
        return authorization;
    }

}

package com.autonavi.crash.dumpcrash.upload.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

/**
 * multipart/form-data 请求体
 */
public class MultipartEntity {
    private static final String LINE_END = "\r\n";
    private final List<KeyValuePair> params;
    private final String charset;
    private final String boundary;

    public MultipartEntity(List<KeyValuePair> params, String charset) {
        this.params = params;
        this.charset = charset;
        this.boundary = UUID.randomUUID().toString();
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * 按顺序写出每一项，File 写出文件内容，其他值写出其文本
     */
    public void writeTo(OutputStream os) throws IOException {
        for (KeyValuePair pair : params) {
            Object value = pair.getValue();
            StringBuilder head = new StringBuilder();
            head.append("--").append(boundary).append(LINE_END);
            if (value instanceof File) {
                File file = (File) value;
                head.append("Content-Disposition: form-data; name=\"").append(pair.getKey())
                        .append("\"; filename=\"").append(file.getName()).append('"').append(LINE_END);
                head.append("Content-Type: application/octet-stream; charset=").append(charset).append(LINE_END);
                head.append(LINE_END);
                os.write(head.toString().getBytes(charset));
                InputStream is = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    is.close();
                }
            } else {
                head.append("Content-Disposition: form-data; name=\"").append(pair.getKey()).append('"').append(LINE_END);
                head.append("Content-Type: text/plain; charset=").append(charset).append(LINE_END);
                head.append(LINE_END);
                head.append(String.valueOf(value));
                os.write(head.toString().getBytes(charset));
            }
            os.write(LINE_END.getBytes(charset));
        }
        os.write(("--" + boundary + "--" + LINE_END).getBytes(charset));
        os.flush();
    }
}

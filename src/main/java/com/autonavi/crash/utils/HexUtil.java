package com.autonavi.crash.utils;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URLEncoder;

public class HexUtil {
    /**
     * Replacement handler checked at the top of each method; when AndroidInstantRuntime.support
     * reports a replacement, the arguments go to it and its result is returned instead of running
     * the body.
     */
    private static transient IpChange $ipChange;

    public static String encode(String str) {
        // AppMethodBeat.i here must be matched by AppMethodBeat.o with the same id on every exit
        // path, which is why each return repeats it.
        AppMethodBeat.i(8755);
        if (AndroidInstantRuntime.support($ipChange, "876036757")) {
            String result = (String)$ipChange.ipc$dispatch("876036757", new Object[]{str});
            AppMethodBeat.o(8755);
            return result;
        } else if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(8755);
            return "";
        } else {
            try {
                byte[] value = URLEncoder.encode(str, "UTF-8").getBytes("UTF-8");
                StringBuffer sf = new StringBuffer();
                byte[] array = value;
                int length = value.length;

                // each URL-encoded byte is shifted by 16 and written as two hex digits
                for(int i = 0; i < length; ++i) {
                    byte b = array[i];
                    b = (byte)(b + 16);
                    // Masking with 255 undoes sign extension after the byte wraps, e.g. 'z' (0x7A)
                    // + 16 becomes the negative byte 0x8A, and the mask turns it back into 138.
                    // Traced in full, "a b" URL-encodes to "a+b", bytes 0x61 0x2B 0x62, shifted to
                    // 0x71 0x3B 0x72, giving "713b72".
                    int a = b & 255;
                    // Zero-padding keeps every byte at exactly two digits so the string can be
                    // split back into pairs.
                    if (a < 16) {
                        sf.append("0");
                    }

                    sf.append(Integer.toHexString(a));
                }

                String result = sf.toString();
                AppMethodBeat.o(8755);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(8755);
                return "";
            }
        }
    }

}

package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class QrCodeUtils {
    private static transient IpChange $ipChange;

    /**
     * getOrCreateDir creates the directory when nothing exists at the path, so the exists check
     * normally passes. If a plain file sits at that path instead, the file itself is deleted.
     */
    public static void clearDirectory(String str) {
          AppMethodBeat.i(86332);
          IpChange $ipChange2 = $ipChange;
          if (AndroidInstantRuntime.support($ipChange2, "-1891126043")) {
            $ipChange2.ipc$dispatch("-1891126043", new Object[]{str});
            AppMethodBeat.o(86332);
            return;
          }
          File file = new File(getOrCreateDir(str));
        if (file.exists()) {
            if (file.isDirectory()) {
                // Only plain files are deleted; subdirectories are left in place
                File[] listFiles = file.listFiles();
                // listFiles gives null on an I/O error, and in that case nothing is deleted.
                if (listFiles != null && listFiles.length > 0) {
                    for (File file2 : listFiles) {
                        if (file2 != null && file2.exists() && file2.isFile()) {
                            file2.delete();
                        }
                    }
                }
            } else {
                file.delete();
            }
        }
        AppMethodBeat.o(86332);
}


    /**
     * Empties qrcodeDir on every call before writing, so only the newest code's file is kept there
     * and a URI returned earlier may point to a deleted file.
     */
    public static String createQrCode(String str, int i) {
          AppMethodBeat.i(86338);
          IpChange $ipChange2 = $ipChange;
          if (AndroidInstantRuntime.support($ipChange2, "-798801607")) {
            String str2 = (String) $ipChange2.ipc$dispatch("-798801607", new Object[]{str, new Integer(i)});
            AppMethodBeat.o(86338);
            return str2;
          }
          // Null or empty content throws IllegalArgumentException, and nothing is cleared in that
          // case.
          if (!TextUtils.isEmpty(str)) {
           clearDirectory("qrcodeDir");
           String writeQrCodeFile = writeQrCodeFile(str, i, getOrCreateDir("qrcodeDir") + File.separator + "qrcode_" + UUID.randomUUID() + ".jpg");
           AppMethodBeat.o(86338);
           return writeQrCodeFile;
       }
       IllegalArgumentException illegalArgumentException = new IllegalArgumentException("ModuleCommonUtils.createQrCode()中,ajx传的content值为空");
       AppMethodBeat.o(86338);
       throw illegalArgumentException;
    }

    /**
     * When z is true, earlier files in qrcode_cache are kept. When z is false, the cache is
     * emptied first, as in createQrCode. Unlike createQrCode, the content is not checked before
     * encoding.
     */
    public static String createCachedQrCode(String str, int i, boolean z) {
          AppMethodBeat.i(86336);
          IpChange $ipChange2 = $ipChange;
          if (AndroidInstantRuntime.support($ipChange2, "357038135")) {
            String str2 = (String) $ipChange2.ipc$dispatch("357038135", new Object[]{str, new Integer(i), new Boolean(z)});
            AppMethodBeat.o(86336);
            return str2;
          }
          if (!z) {
            clearDirectory("qrcode_cache");
        }
        String writeQrCodeFile = writeQrCodeFile(str, i, getOrCreateDir("qrcode_cache") + File.separator + "qrcode_" + UUID.randomUUID() + ".jpg");
        AppMethodBeat.o(86336);
        return writeQrCodeFile;
    }

    // Copies the enclosing rectangle of set bits into a new matrix, dropping the surrounding margin
    public static BitMatrix trimMatrix(BitMatrix bitMatrix) {
          AppMethodBeat.i(86340);
          IpChange $ipChange2 = $ipChange;
          if (AndroidInstantRuntime.support($ipChange2, "1161308459")) {
            BitMatrix bitMatrix2 = (BitMatrix) $ipChange2.ipc$dispatch("1161308459", new Object[]{bitMatrix});
            AppMethodBeat.o(86340);
            return bitMatrix2;
          }
          int[] enclosingRectangle = bitMatrix.getEnclosingRectangle();
          // getEnclosingRectangle gives left, top, width, height. With {2, 2, 21, 21}, the copy is
          // 22 by 22 and reads source columns and rows 2 through 23.
          int i = enclosingRectangle[2] + 1;
          int i2 = enclosingRectangle[3] + 1;
          BitMatrix bitMatrix3 = new BitMatrix(i, i2);
          bitMatrix3.clear();
        for (int i3 = 0; i3 < i; i3++) {
            for (int i4 = 0; i4 < i2; i4++) {
                // Offsetting by the rectangle's left and top moves the copied region to start at
                // (0, 0).
                if (bitMatrix.get(enclosingRectangle[0] + i3, enclosingRectangle[1] + i4)) {
                    bitMatrix3.set(i3, i4);
                }
            }
        }
        AppMethodBeat.o(86340);
        return bitMatrix3;
}


    /**
     * mkdirs is tried only when nothing exists at the path, and its result is not checked, so the
     * path is returned even if creation failed.
     */
    public static String getOrCreateDir(String str) {
          AppMethodBeat.i(86334);
          IpChange $ipChange2 = $ipChange;
          if (AndroidInstantRuntime.support($ipChange2, "-2046137327")) {
            String str2 = (String) $ipChange2.ipc$dispatch("-2046137327", new Object[]{str});
            AppMethodBeat.o(86334);
            return str2;
          }
          File file = new File(SdCardUtils.getExternalFilesRoot() + File.separator + str);
          if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }
        String absolutePath = file.getAbsolutePath();
        AppMethodBeat.o(86334);
        return absolutePath;
    }


    /**
     * i is the requested width and height for the encoder. The saved bitmap comes out smaller
     * because trimMatrix crops the border. Any file already at str2 is removed first.
     */
    public static String writeQrCodeFile(String str, int i, String str2) {
          AppMethodBeat.i(86339);
          IpChange $ipChange2 = $ipChange;
          if (AndroidInstantRuntime.support($ipChange2, "465363752")) {
            String str3 = (String) $ipChange2.ipc$dispatch("465363752", new Object[]{str, new Integer(i), str2});
            AppMethodBeat.o(86339);
            return str3;
          }
          File file = new File(str2);
          if (file.exists()) {
            file.delete();
        }
        BitMatrix bitMatrix = null;
        QRCodeWriter qRCodeWriter = new QRCodeWriter();
        Map hashMap = new HashMap();
        hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // UTF-8 lets non-ASCII text be encoded. MARGIN sets the width, in modules, of the quiet
        // zone the encoder adds around the symbol.
        hashMap.put(EncodeHintType.MARGIN, 1);
        try {
            bitMatrix = qRCodeWriter.encode(str, BarcodeFormat.QR_CODE, i, i, hashMap);
        } catch (WriterException e) {
            AppMethodBeat.o(86339);
            // The checked WriterException is rethrown unchecked, and the trace bracket is closed
            // first.
            throw new IllegalArgumentException(e);
        }
        BitMatrix trimMatrix = trimMatrix(bitMatrix);
        int width = trimMatrix.getWidth();
        int height = trimMatrix.getHeight();
        int[] iArr = new int[width * height];
        for (int i2 = 0; i2 < height; i2++) {
            for (int i3 = 0; i3 < width; i3++) {
                if (trimMatrix.get(i3, i2)) {
                    // Set bits get Color.BLACK's value and clear bits get Color.WHITE's (-1),
                    // stored row-major at y * width + x.
                    iArr[(i2 * width) + i3] = -16777216;
                } else {
                    iArr[(i2 * width) + i3] = -1;
                }
            }
        }
        // RGB_565 stores pure black and white exactly at half the memory of ARGB_8888.
        BitmapUtils.saveBitmap(Bitmap.createBitmap(iArr, width, height, Bitmap.Config.RGB_565), str2);
        String str4 = "file://" + str2;
        AppMethodBeat.o(86339);
        return str4;
    }
}

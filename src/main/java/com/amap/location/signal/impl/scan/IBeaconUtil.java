/*
 * Parses iBeacon payloads from BLE scan records. getIBeaconData picks out the 23-byte manufacturer
 * data block, and the other helpers read fixed offsets of that same array to produce the UUID
 * string, major, minor and transmit power. calculateDistance estimates a distance from two signal
 * values. All methods are static, and the only shared state is the constant hex table.
 */
package com.amap.location.signal.impl.scan;

import android.bluetooth.le.ScanRecord;
import android.util.SparseArray;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class IBeaconUtil {
    /**
     * Uppercase hex digit table indexed by a 4-bit value.
     */
    private static final byte[] HEX_CHARS;

    static {
        AppMethodBeat.i(67648);
        HEX_CHARS = "0123456789ABCDEF".getBytes();
        AppMethodBeat.o(67648);
    }

    public static String toHexString(byte[] bArr) {
        AppMethodBeat.i(67623);
        if (bArr == null) {
            AppMethodBeat.o(67623);
            return null;
        }
        // Each byte becomes two uppercase digits, high nibble first, e.g. {0x0A, 0xFF} gives
        // "0AFF"; masking with 15 after the shift keeps negative bytes in range.
        byte[] bArr2 = new byte[(bArr.length * 2)];
        for (int i = 0; i < bArr.length; i++) {
            int i2 = i * 2;
            byte[] bArr3 = HEX_CHARS;
            bArr2[i2] = bArr3[(bArr[i] >> 4) & 15];
            bArr2[i2 + 1] = bArr3[bArr[i] & 15];
        }
        String str = new String(bArr2);
        AppMethodBeat.o(67623);
        return str;
    }

    public static String formatUuid(byte[] bArr) {
        AppMethodBeat.i(67629);
        byte[] bArr2 = new byte[16];
        // Copies bytes 2 to 17, skipping the two header bytes, so the input needs at least 18
        // bytes; the 32 hex digits are then grouped 8-4-4-4-12.
        System.arraycopy(bArr, 2, bArr2, 0, 16);
        String hexString = toHexString(bArr2);
        String str8 = hexString.substring(0, 8) + "-" + hexString.substring(8, 12) + "-" + hexString.substring(12, 16) + "-" + hexString.substring(16, 20) + "-" + hexString.substring(20, 32);
        AppMethodBeat.o(67629);
        return str8;
    }

    public static int combineBytes(byte b, byte b2) {
        // Joins two bytes big-endian as unsigned values, e.g. 0x01 and 0xFF give 256 + 255 = 511;
        // masking with 255 stops sign extension.
        return ((b & 255) << 8) + (b2 & 255);
    }

    public static int getTxPower(byte[] bArr) {
        // The byte is returned signed, so 0xC5 reads as -59.
        return bArr[22];
    }

    public static int getMajor(byte[] bArr) {
        AppMethodBeat.i(67637);
        int combineBytes = combineBytes(bArr[20], bArr[21]);
        AppMethodBeat.o(67637);
        return combineBytes;
    }

    public static int getMinor(byte[] bArr) {
        AppMethodBeat.i(67642);
        int combineBytes = combineBytes(bArr[18], bArr[19]);
        AppMethodBeat.o(67642);
        return combineBytes;
    }

    /**
     * Returns -1 when either argument is 0; otherwise the ratio i2 / i picks one of two curves.
     * For example, i = -59 and i2 = -59 give ratio 1.0 and 0.89976 + 0.111 = 1.01076, while i2 =
     * -30 gives a ratio of about 0.508 and about 0.0012.
     */
    public static double calculateDistance(int i, int i2) {
        double pow;
        AppMethodBeat.i(67633);
        if (i2 == 0 || i == 0) {
            AppMethodBeat.o(67633);
            return -1.0d;
        }
        double d = ((double) (i2 * 1)) / ((double) i);
        if (d < 1.0d) {
            pow = Math.pow(d, 10.0d);
        } else {
            pow = (Math.pow(d, 7.7095d) * 0.89976d) + 0.111d;
        }
        AppMethodBeat.o(67633);
        return pow;
    }

    // Returns the iBeacon manufacturer data (company id 76, type 0x02, length 0x15) or null
    public static byte[] getIBeaconData(ScanRecord scanRecord) {
        AppMethodBeat.i(67646);
        // A null record, or one whose raw bytes are exactly 30 long, is rejected before any
        // manufacturer data is read.
        if (scanRecord == null || (scanRecord.getBytes() != null && scanRecord.getBytes().length == 30)) {
            AppMethodBeat.o(67646);
            return null;
        }
        SparseArray manufacturerSpecificData = scanRecord.getManufacturerSpecificData();
        if (manufacturerSpecificData == null || manufacturerSpecificData.size() == 0) {
            AppMethodBeat.o(67646);
            return null;
        }
        int size = manufacturerSpecificData.size();
        for (int i = 0; i < size; i++) {
            int keyAt = manufacturerSpecificData.keyAt(i);
            byte[] bArr = (byte[]) manufacturerSpecificData.get(keyAt);
            // Bytes 0 and 1 are the type and length, and 2 + 21 = 23 in total, which is why
            // formatUuid starts at offset 2 and the getters read up to index 22; the first
            // matching entry is returned.
            if (keyAt == 76 && bArr != null && bArr.length == 23 && bArr[0] == 2 && bArr[1] == 21) {
                AppMethodBeat.o(67646);
                return bArr;
            }
        }
        AppMethodBeat.o(67646);
        return null;
    }
}

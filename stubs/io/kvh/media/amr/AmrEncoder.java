// Stands in for the AMR-NB codec's encoder (io.kvh.media.amr.AmrEncoder, a native library that no
// registry here serves). It writes frames of the right AMR shape for the mode (the frame header
// byte, then the mode's number of payload bytes, 32 bytes in all for MR122), but the payload is
// only a coarse copy of the samples, not real AMR speech coding.
package io.kvh.media.amr;

public class AmrEncoder {

    public enum Mode {
        MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122, MRDTX
    }

    /** Payload bytes per frame of each mode, header byte excluded. */
    private static final int[] PAYLOAD = {12, 13, 15, 17, 19, 20, 26, 31, 5};

    private static volatile boolean initialized;

    public static void init(int dtx) {
        initialized = true;
    }

    /**
     * Encodes one 20 ms frame of 160 samples at 8 kHz into out.
     *
     * @return the frame's length in bytes, or 0 when not initialized or out is too short
     */
    public static int encode(int mode, short[] in, byte[] out) {
        if (!initialized || in == null || out == null || mode < 0 || mode >= PAYLOAD.length) {
            return 0;
        }
        int length = 1 + PAYLOAD[mode];
        if (out.length < length) {
            return 0;
        }
        out[0] = (byte) ((mode << 3) | 0x04);
        int payload = PAYLOAD[mode];
        for (int i = 0; i < payload; i++) {
            int index = in.length == 0 ? -1 : (int) ((long) i * in.length / payload);
            out[1 + i] = index < 0 ? 0 : (byte) (in[index] >> 8);
        }
        return length;
    }

    public static void exit() {
        initialized = false;
    }
}

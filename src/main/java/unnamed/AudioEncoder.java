package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Interface for an audio encoder.
 */
public interface AudioEncoder {
    void init();

    /**
     * Encodes the samples held in the given buffer into the output array.
     *
     * @param f     buffer holding the input samples
     * @param cbits output array for the encoded data
     * @return size of encoded output
     */
    int encode(ByteBuffer2 f, byte[] cbits);

    void release();

    /**
     * Get the ByteBuffer2 for storing input samples.
     */
    ByteBuffer2 getBuffer();

    /**
     * Sample buffer backed by a short array (type 1) or a byte array (any other type).
     */
    class ByteBuffer2 {
        private static transient IpChange $ipChange;
        public int type;
        public int capacity;
        public int size;
        public short[] samples;
        public byte[] data;

        /**
         * Type 1 allocates only samples; every other type allocates only data, leaving the
         * other array null. Capacity counts elements, not bytes, and a negative one throws
         * NegativeArraySizeException.
         */
        public ByteBuffer2(int type, int capacity) {
            AppMethodBeat.i(78606);
            this.type = type;
            this.capacity = capacity;

            if (type == 1) {
                samples = new short[capacity];
            } else {
                data = new byte[capacity];
            }
            AppMethodBeat.o(78606);
        }

        public static ByteBuffer2 allocate(int size) {
            AppMethodBeat.i(78607);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1329726463")) {
                ByteBuffer2 byteBuffer2 = (ByteBuffer2) ipChange.ipc$dispatch("-1329726463", new Object[]{size});
                AppMethodBeat.o(78607);
                return byteBuffer2;
            }
            // Type 0 selects the byte array.
            ByteBuffer2 byteBuffer2 = new ByteBuffer2(0, size);
            AppMethodBeat.o(78607);
            return byteBuffer2;
        }

        public static ByteBuffer2 obtain(int size) {
            AppMethodBeat.i(78608);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1288997855")) {
                ByteBuffer2 byteBuffer2 = (ByteBuffer2) ipChange.ipc$dispatch("-1288997855", new Object[]{size});
                AppMethodBeat.o(78608);
                return byteBuffer2;
            }
            // Type 1 selects the short array, so the size here is a count of 16-bit samples.
            ByteBuffer2 byteBuffer2 = new ByteBuffer2(1, size);
            AppMethodBeat.o(78608);
            return byteBuffer2;
        }
    }
}

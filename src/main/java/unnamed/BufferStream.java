/*
 * Pass-through AudioEncoder: encode copies raw bytes without transforming them, and init and
 * release do nothing.
 */
package unnamed;

public class BufferStream implements AudioEncoder {
    public ByteBuffer2 buffer;

    public BufferStream() {
        buffer = ByteBuffer2.allocate(1024);
    }
    @Override
    public void init() {

    }

    @Override
    public ByteBuffer2 getBuffer() {
        return buffer;
    }

    @Override
    public int encode(ByteBuffer2 outBuff, byte afterKey[]) {
        // afterKey must hold at least outBuff.size bytes, or arraycopy throws
        // IndexOutOfBoundsException.
        int length = outBuff.size;
        System.arraycopy(outBuff.data, 0, afterKey, 0, length);
        return length;
    }

    @Override
    public void release() {

    }
}

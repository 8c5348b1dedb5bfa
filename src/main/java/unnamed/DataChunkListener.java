/*
 * Callback given a byte buffer and the count of valid bytes in it.
 */
package unnamed;

public interface DataChunkListener {
    void onChunk(byte[] data, int len);
}

/*
 * Receives bytes as chunks, each with a length, then a completion call.
 */
package unnamed;

public interface ByteSink
{
    void onChunk(byte[] data, int length);
    void onComplete();
}

/*
 * Receives batches of short samples, each with an accompanying count.
 */
package unnamed;

public interface ShortSampleSink {
    void write(short[] real, int count);
}

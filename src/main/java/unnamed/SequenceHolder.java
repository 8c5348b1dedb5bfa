/*
 * Holds a sequence number whose volatile field makes each write visible to reads on other threads.
 */
package unnamed;

public class SequenceHolder {
    volatile public long sequenceNumber = 0;
}

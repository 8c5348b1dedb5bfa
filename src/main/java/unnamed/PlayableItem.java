/*
 * Describes an item that can be played, exposing a priority, a duration and a name.
 */
package unnamed;

public interface PlayableItem {

    int getPriority();

    long getDuration();
    String getName();
}

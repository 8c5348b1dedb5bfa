package unnamed;

/**
 * The map activity as its pages see it.
 */
public interface MapActivityHost {
    /**
     * True between the activity's pause and its next resume.
     */
    boolean isPaused();
}

package unnamed;

/**
 * What a web-core set-up callback is told about: the set-up step it concerns and its outcome.
 */
public class ConfigTarget {
    public final String step;
    public final boolean success;
    public final Throwable error;

    public ConfigTarget(String step, boolean success, Throwable error) {
        this.step = step;
        this.success = success;
        this.error = error;
    }
}

package unnamed;

/**
 * The web core set-up's stat entry: events are counted by Statistics; a task's stage is logged
 * under its tag.
 */
public class StatReporter {
    public static final Statistics instance = Statistics.instance;

    public static void report(String message, long stage, String tag) {
        Logger2.log(tag, tag + message + stage);
    }
}

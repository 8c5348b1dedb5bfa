package unnamed;

/**
 * A set-up that another task starts: its events also reach the target's callbacks, and it runs
 * within the context the target hands on.
 */
public interface ChainedSetup<RETURN_TYPE, CALLBACK_TYPE> {
    RETURN_TYPE setTarget(ConfigBuilder target);

    RETURN_TYPE setContext(Object context);
}

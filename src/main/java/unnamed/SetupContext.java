package unnamed;

/**
 * The context that the web core set-up hands on to the tasks it starts (see
 * ConfigBuilder.setContext); null while none is set.
 */
public final class SetupContext {
    public static volatile Object context;

    public static Object current() {
        return context;
    }
}

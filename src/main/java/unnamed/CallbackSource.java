package unnamed;

/**
 * Names where a web core callback was registered from.
 */
public class CallbackSource {
    public final String name;

    public CallbackSource(String name) {
        this.name = name;
    }
}

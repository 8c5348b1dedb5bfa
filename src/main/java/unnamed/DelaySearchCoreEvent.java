package unnamed;

/**
 * The event that asks the setup callback to search for the shared core file again. It carries no
 * work of its own; CoreSearchCallback acts on its type.
 */
public final class DelaySearchCoreEvent extends ShareCoreResult {
    @Override
    public final void run() {
    }
}

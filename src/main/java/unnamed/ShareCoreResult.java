package unnamed;

/**
 * A step of the share-core set-up. It hands itself to the callbacks of its events, its own and
 * its target's, so they read its result (getBundle) from it.
 */
public abstract class ShareCoreResult extends BaseSetupTask {
}

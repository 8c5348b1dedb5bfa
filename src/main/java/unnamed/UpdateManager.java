package unnamed;

/**
 * Update manager of the web core; the set-up callbacks take it without using it.
 */
public class UpdateManager {
}

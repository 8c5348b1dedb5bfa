package unnamed;

/**
 * A listener kept in ComponentRegistry's listener list.
 */
public interface ComponentListener {
}

package unnamed;

/**
 * 1 while a delegate is asked to create a new window, else 0.
 */
public final class PopupState {
    public static int creatingWindow = 0;
}

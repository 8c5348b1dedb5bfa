package unnamed;

/**
 * What a queued stack request carries besides its target: how it is animated, who hears of the
 * transition, and the stack entry it ends up on.
 */
public class ConfigHolder {
    public final ComponentCallback callback;
    public final StartListener listener;
    public AnimationFactory animationFactory;
    public boolean animated = true;
    public PopupView entry;

    public ConfigHolder(ComponentCallback callback) {
        this.callback = callback;
        this.listener = callback;
    }
}

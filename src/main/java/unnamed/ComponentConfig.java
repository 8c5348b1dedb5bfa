package unnamed;

import java.util.HashMap;

/**
 * What a page is opened or closed with: the page class it stands for (null for a result), its
 * parameters, and the request index the stack hands on to the page that waits for the result.
 */
public final class ComponentConfig {
    public final Class<?> type;
    public final HashMap<String, Object> params;
    public int index;

    public ComponentConfig(Class<?> type, HashMap<String, Object> params) {
        this.type = type;
        this.params = params;
    }
}

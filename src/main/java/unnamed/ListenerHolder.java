/*
 * Pairs a name fixed at construction with an optional ClickableView listener, which can be set,
 * replaced or cleared with null at any time.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ListenerHolder {

    public String name;

    public ClickableView listener;

    public ListenerHolder(@NonNull String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public ClickableView getListener() {
        return listener;
    }

    public void setListener(@Nullable ClickableView listener) {
        this.listener = listener;
    }
}

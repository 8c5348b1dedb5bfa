/*
 * Callback that receives a list of ItemModel entries once they are loaded.
 */
package unnamed;

import java.util.List;

public interface ItemsCallback {
    void onItemsLoaded(List<ItemModel> items);
}

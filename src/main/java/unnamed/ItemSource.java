/*
 * Supplies indexed string items, their count and a maximum length.
 */
package unnamed;

public interface ItemSource {
    String getItem(int index);

    int getItemsCount();

    int getMaximumLength();
}

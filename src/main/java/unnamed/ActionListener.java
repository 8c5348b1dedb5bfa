/*
 * Receives a selected position, a cancel, or a dismiss notification.
 */
package unnamed;

public interface ActionListener {
    void onSelected(int position);

    void onCancel();

    void onDismiss();
}

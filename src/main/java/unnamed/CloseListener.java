/*
 * Single-method callback, with no arguments, for close notifications.
 */
package unnamed;

public interface CloseListener {
  void onClose();
}

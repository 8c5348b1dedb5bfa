/*
 * Callback that receives an AlertDialogBuilder together with an integer progress value.
 */
package unnamed;

public interface ProgressListener3 {
    void onProgress(AlertDialogBuilder alertDialogBuilder, int progress);
}

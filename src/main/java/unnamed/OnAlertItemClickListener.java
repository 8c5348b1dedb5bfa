package unnamed;

import com.talvovo.widget.ui.AlertView;

/**
 * Told which button or list item of an AlertView was chosen; a cancel reports AlertView.CANCELED.
 */
public interface OnAlertItemClickListener {
    void onItemSelected(AlertView alertView, int position);
}

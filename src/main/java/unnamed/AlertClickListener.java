/*
 * Callback that receives an AlertViewNew and an int position when the alert is clicked.
 */
package unnamed;

import com.talvovo.widget.ui.AlertViewNew;

public interface AlertClickListener {

    void onAlertClick(AlertViewNew alert, int position);
}

package unnamed;

import android.widget.BaseAdapter;

/**
 * Item source of a SimpleList; a data change rebuilds the list's item views.
 */
public abstract class DataAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

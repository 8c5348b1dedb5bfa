/*
 * List adapter that shows one row per string in a phone list, reusing row views through a
 * ViewHolder tag. Each row's text is the string up to its last '$'. A null list yields no rows, so
 * getView is never asked for positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Holds the list and the Context whose layout inflater builds the rows; the list is kept by
 * reference, so changes to it show after the view is refreshed.
 */
public class PhoneListAdapter extends BaseAdapter {
    private static transient IpChange $ipChange;
    public Context context;
    public List<String> phones;

    /**
     * Cached lookup of the row's TextView, stored as the row view's tag so a recycled row skips
     * findViewById.
     */
    public static class ViewHolder {
        public TextView phoneText;
    }

    public PhoneListAdapter(List<String> list, Context context) {
        this.phones = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(81117);
        IpChange ipChange = $ipChange;
        // When a patch takes the call, its result is returned in place of the list size.
        if (AndroidInstantRuntime.support(ipChange, "1269347729")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("1269347729", new Object[]{this})).intValue();
            AppMethodBeat.o(81117);
            return intValue;
        }
        List<String> list = this.phones;
        // A null list counts as empty, so no rows are requested.
        if (list != null) {
            int size = list.size();
            AppMethodBeat.o(81117);
            return size;
        }
        AppMethodBeat.o(81117);
        return 0;
    }

    @Override
    public Object getItem(int i) {
        AppMethodBeat.i(81119);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1085709049")) {
            Object result = ipChange.ipc$dispatch("1085709049", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(81119);
            return result;
        }
        List<String> list = this.phones;
        if (list != null) {
            // List.get throws IndexOutOfBoundsException for a position outside the list; a null
            // list returns null instead.
            Object obj = list.get(i);
            AppMethodBeat.o(81119);
            return obj;
        }
        AppMethodBeat.o(81119);
        return null;
    }

    @Override
    public long getItemId(int i) {
        AppMethodBeat.i(81121);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1437331896")) {
            long longValue = ((Long) ipChange.ipc$dispatch("-1437331896", new Object[]{this, Integer.valueOf(i)})).longValue();
            AppMethodBeat.o(81121);
            return longValue;
        }
        // The position is used as the id, so ids change when the list order changes.
        long id = i;
        AppMethodBeat.o(81121);
        return id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        AppMethodBeat.i(81129);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1615602424")) {
            View dispatchedView = (View) ipChange.ipc$dispatch("-1615602424", new Object[]{this, Integer.valueOf(i), view, viewGroup});
            AppMethodBeat.o(81129);
            return dispatchedView;
        }
        ViewHolder viewHolder;
        // A fresh row is inflated with no parent and tagged with its holder; a recycled row
        // already carries the holder set here.
        if (view == null) {
            viewHolder = new ViewHolder();
            itemView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.phone_list_item, null);
            viewHolder.phoneText = (TextView) itemView.findViewById(R.id.phone);
            itemView.setTag(viewHolder);
        } else {
            itemView = view;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Unlike getCount, this reads the list without a null check, relying on the zero count
        // returned for a null list.
        String phone = this.phones.get(i);
        // Strip the suffix after the last '$'
        String displayText = phone.contains("$") ? phone.substring(0, phone.lastIndexOf("$")) : phone;
        viewHolder.phoneText.setText(displayText);
        AppMethodBeat.o(81129);
        return itemView;
    }
}

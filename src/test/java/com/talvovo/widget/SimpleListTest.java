package com.talvovo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DataAdapter;

@RunWith(RobolectricTestRunner.class)
public class SimpleListTest {

    static class Items extends DataAdapter {
        final List<String> items = new ArrayList<>();
        final List<View> views = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setText(items.get(position));
            view.setLayoutParams(new LinearLayout.LayoutParams(0, -2));
            views.add(view);
            return view;
        }
    }

    @Test
    public void adapterChangesRebuildTheItemViews() {
        SimpleList list = new SimpleList(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(com.autonavi.minimap.common.R.attr.slDividerHeight, "2px").build());
        Items adapter = new Items();
        list.setAdapter(adapter);
        assertEquals(0, list.getChildCount());

        adapter.items.addAll(Arrays.asList("a", "b", "c"));
        adapter.notifyDataSetChanged();
        // item, divider, item, divider, item
        assertEquals(5, list.getChildCount());
        assertSame(adapter.views.get(2), list.getChildAt(4));

        adapter.items.clear();
        adapter.notifyDataSetChanged();
        assertEquals(0, list.getChildCount());
    }
}

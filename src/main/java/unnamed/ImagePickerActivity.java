package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ImagePicker 的选择页：按 showImage/showVideo 列出媒体库里的图片、视频（新的在前），
 * 点选后"确定"把选中的路径以 selectItems 返回；"原图"勾选写到 ImagePicker.useOriginal
 */
public class ImagePickerActivity extends Activity {
    public final List<String> paths = new ArrayList<>();
    public final ArrayList<String> selected = new ArrayList<>();
    public int maxCount;
    public BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = Math.max(1, intent.getIntExtra(ImagePicker.EXTRA_MAX_COUNT, 1));
        if (intent.getBooleanExtra(ImagePicker.EXTRA_SHOW_IMAGE, true)) {
            loadMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        if (intent.getBooleanExtra(ImagePicker.EXTRA_SHOW_VIDEO, false)) {
            loadMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String title = intent.getStringExtra(ImagePicker.EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(this);
            titleView.setText(title);
            root.addView(titleView);
        }
        ListView listView = new ListView(this);
        adapter = new MediaAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(paths.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        CheckBox original = new CheckBox(this);
        original.setText("原图");
        original.setChecked(ImagePicker.useOriginal);
        original.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ImagePicker.useOriginal = isChecked;
            }
        });
        bar.addView(original);
        Button confirm = new Button(this);
        confirm.setText("确定");
        applyColors(confirm, intent.getStringExtra(ImagePicker.EXTRA_BTN_COLOR),
                intent.getStringExtra(ImagePicker.EXTRA_BTN_TEXT_COLOR));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        bar.addView(confirm);
        root.addView(bar);
        setContentView(root);
    }

    public void loadMedia(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
        } catch (Exception e) {
            // 没有读取权限时列表为空
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 单选时点另一项即换成该项；多选到 maxCount 后不再加
     */
    public void toggle(String path) {
        if (selected.remove(path)) {
            adapter.notifyDataSetChanged();
            return;
        }
        if (maxCount == 1) {
            selected.clear();
        }
        if (selected.size() < maxCount) {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
    }

    public void confirm() {
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_ITEMS, new ArrayList<>(selected));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    public static void applyColors(Button button, String color, String textColor) {
        try {
            if (!TextUtils.isEmpty(color)) {
                button.setBackgroundColor(Color.parseColor(color));
            }
            if (!TextUtils.isEmpty(textColor)) {
                button.setTextColor(Color.parseColor(textColor));
            }
        } catch (IllegalArgumentException e) {
            // 颜色写错时用按钮默认色
        }
    }

    public class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                ImageView thumb = new ImageView(parent.getContext());
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
                row.addView(thumb, new LinearLayout.LayoutParams(size, size));
                row.addView(new TextView(parent.getContext()));
            }
            String path = paths.get(position);
            ImageView thumb = (ImageView) row.getChildAt(0);
            if (ImagePicker.imageLoader != null) {
                ImagePicker.imageLoader.loadImage(thumb, path);
            }
            TextView name = (TextView) row.getChildAt(1);
            name.setText((selected.contains(path) ? "✔ " : "") + path.substring(path.lastIndexOf('/') + 1));
            return row;
        }
    }
}

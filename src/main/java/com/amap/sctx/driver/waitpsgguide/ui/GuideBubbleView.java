package com.amap.sctx.driver.waitpsgguide.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.sctx.driver.waitpsgguide.WaitPassengerGuideInfo;

/**
 * 注释: 上车引导气泡：箭头图标、标题（下一条路名）与副标题（距离）。bubblePosition 为气泡相对引导点的位置
 * （0 左上、1 右上、2 左下、3 右下），anchor 为标记的锚点，使气泡的角落落在引导点上
 */
public class GuideBubbleView extends LinearLayout {
    /**
     * 标记锚点（横向比例、纵向比例）
     */
    public final float[] anchor = new float[]{0.5f, 1.0f};
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView subtitleView;

    public GuideBubbleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        addView(iconView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(titleView);
        texts.addView(subtitleView);
        addView(texts);
    }

    public void setBubblePosition(int bubblePosition) {
        switch (bubblePosition) {
            case 0:
                anchor[0] = 1.0f;
                anchor[1] = 1.0f;
                break;
            case 1:
                anchor[0] = 0.0f;
                anchor[1] = 1.0f;
                break;
            case 2:
                anchor[0] = 1.0f;
                anchor[1] = 0.0f;
                break;
            case 3:
                anchor[0] = 0.0f;
                anchor[1] = 0.0f;
                break;
            default:
                anchor[0] = 0.5f;
                anchor[1] = 1.0f;
                break;
        }
    }

    public void updateGuideBubble(WaitPassengerGuideInfo info) {
        if (info == null) {
            return;
        }
        if (info.getDrawable() != null) {
            setBackground(info.getDrawable());
        } else {
            setBackgroundColor(info.getBackgroundColor());
        }
        if (info.getIcon() != null && info.getIcon().getBitmap() != null) {
            iconView.setImageBitmap(info.getIcon().getBitmap());
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        titleView.setText(info.getTitle());
        titleView.setTextColor(info.getTextColor());
        subtitleView.setText(info.getSubtitle());
        subtitleView.setTextColor(info.getTextColor());
        subtitleView.setVisibility(info.getSubtitle() == null || info.getSubtitle().length() == 0 ? GONE : VISIBLE);
    }

    public String getTitle() {
        return String.valueOf(titleView.getText());
    }

    public String getSubtitle() {
        return String.valueOf(subtitleView.getText());
    }
}

package com.talvovo.widget.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.minimap.common.R;

/**
 * 标题栏：左侧返回、关闭按钮，中间标题，右侧动作文字
 */
public class TitleBar extends RelativeLayout {
    /**
     * setWidgetVisibility 的控件：返回、关闭（ex back）、右侧动作
     */
    public static final int WIDGET_BACK = 1;
    public static final int WIDGET_EX_BACK = 2;
    public static final int WIDGET_ACTION = 33;

    /**
     * 返回类控件被点击，type 为 WIDGET_BACK 或 WIDGET_EX_BACK
     */
    public interface OnBackClickListener {
        void onClick(TitleBar titleBar, int type);
    }

    public ImageView mBackImg;
    public TextView mExBackTView;
    public TextView mTitleTView;
    public TextView mActionTView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = getResources().getDimensionPixelSize(R.dimen.title_bar_default_height);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight(height);

        this.mBackImg = new ImageView(context);
        this.mBackImg.setId(View.generateViewId());
        this.mBackImg.setImageResource(android.R.drawable.ic_media_previous);
        this.mBackImg.setPadding(padding, padding, padding, padding);
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(this.mBackImg, backParams);

        this.mExBackTView = new TextView(context);
        this.mExBackTView.setText(android.R.string.cancel);
        this.mExBackTView.setTextColor(Color.parseColor("#333333"));
        this.mExBackTView.setGravity(Gravity.CENTER);
        LayoutParams exBackParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        exBackParams.addRule(RIGHT_OF, this.mBackImg.getId());
        exBackParams.addRule(CENTER_VERTICAL);
        addView(this.mExBackTView, exBackParams);

        this.mTitleTView = new TextView(context);
        this.mTitleTView.setTextColor(Color.parseColor("#333333"));
        this.mTitleTView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        this.mTitleTView.setSingleLine(true);
        this.mTitleTView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(this.mTitleTView, titleParams);

        this.mActionTView = new TextView(context);
        this.mActionTView.setId(R.id.title_action_text);
        this.mActionTView.setTextColor(Color.parseColor("#333333"));
        this.mActionTView.setGravity(Gravity.CENTER);
        this.mActionTView.setPadding(padding, 0, padding, 0);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        actionParams.addRule(ALIGN_PARENT_RIGHT);
        actionParams.addRule(CENTER_VERTICAL);
        addView(this.mActionTView, actionParams);
    }

    public ImageView getmBackImg() {
        return this.mBackImg;
    }

    public TextView getmTitleTView() {
        return this.mTitleTView;
    }

    public void setTitle(CharSequence title) {
        this.mTitleTView.setText(title);
    }

    public void setActionText(CharSequence text) {
        this.mActionTView.setText(text);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        this.mBackImg.setOnClickListener(listener);
    }

    public void setOnBackClickListener(final OnBackClickListener listener) {
        this.mBackImg.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(TitleBar.this, WIDGET_BACK);
            }
        });
        this.mExBackTView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(TitleBar.this, WIDGET_EX_BACK);
            }
        });
    }

    public void setOnExBackClickListener(View.OnClickListener listener) {
        this.mExBackTView.setOnClickListener(listener);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        this.mActionTView.setOnClickListener(listener);
    }

    /**
     * @param widget     WIDGET_BACK、WIDGET_EX_BACK 或 WIDGET_ACTION
     * @param visibility View.VISIBLE、View.INVISIBLE 或 View.GONE
     */
    public void setWidgetVisibility(int widget, int visibility) {
        View view = null;
        if (widget == WIDGET_BACK) {
            view = this.mBackImg;
        } else if (widget == WIDGET_EX_BACK) {
            view = this.mExBackTView;
        } else if (widget == WIDGET_ACTION) {
            view = this.mActionTView;
        }
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}

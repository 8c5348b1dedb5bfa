package com.talvovo.widget.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.autonavi.map.fragmentcontainer.IViewLayer;

import unnamed.AlertClickListener;
import unnamed.AlertController;

/**
 * An alert shown as a layer over the pages: a dimmed background with the alert box (title,
 * message, up to two buttons) built by AlertController. The back key removes it when it is
 * cancelable; a tap outside the box removes it when that is allowed.
 */
public class AlertViewNew extends FrameLayout implements IViewLayer {
    public final AlertController controller;
    public boolean cancelable = false;
    public boolean outsideTouchable = false;
    public boolean dismissed = false;

    public AlertViewNew(Context context) {
        super(context);
        controller = new AlertController(context, this);
        setClickable(true);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showBackground(boolean show) {
        setBackgroundColor(show ? Color.parseColor("#80000000") : Color.TRANSPARENT);
    }

    @Override
    public boolean onBackPressed() {
        if (cancelable) {
            dismiss();
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (outsideTouchable && event.getAction() == MotionEvent.ACTION_UP && controller.parentPanel != null) {
            View box = controller.parentPanel;
            boolean inside = event.getX() >= box.getLeft() && event.getX() <= box.getRight()
                    && event.getY() >= box.getTop() && event.getY() <= box.getBottom();
            if (!inside) {
                dismiss();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Takes the alert off the screen.
     */
    public void dismiss() {
        dismissed = true;
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        public final Context context;
        public final AlertController.AlertParams params;
        public boolean outsideTouchable = false;

        public Builder(Context context) {
            this.context = context;
            this.params = new AlertController.AlertParams(context);
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            params.cancelOnTouchOutside = touchable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, AlertClickListener listener) {
            params.positiveButtonText = text;
            params.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, AlertClickListener listener) {
            params.negativeButtonText = text;
            params.negativeListener = listener;
            return this;
        }

        public AlertViewNew create() {
            AlertViewNew view = new AlertViewNew(context);
            params.apply(view.controller);
            view.controller.inflateLayout();
            view.cancelable = params.cancelable;
            view.outsideTouchable = outsideTouchable;
            if (view.controller.parentPanel != null) {
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                view.controller.parentPanel.setLayoutParams(lp);
            }
            view.showBackground(true);
            return view;
        }
    }
}

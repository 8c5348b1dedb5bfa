package com.talvovo.widget.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.map.fragmentcontainer.IViewLayer;

import unnamed.AlertViewController;
import unnamed.OnAlertItemClickListener;

/**
 * An alert shown as a layer over the pages: a dimmed background with the alert box that
 * AlertViewController builds (title, message or list, custom view, up to three buttons). The back
 * key cancels it when it is cancelable; a tap outside the box cancels it when that is allowed. A
 * cancel is reported to the cancel listener with position -4 (buttons report their
 * DialogInterface.BUTTON_* value, list items their index); removing the layer is up to that
 * listener, while a button's click also removes it from the current page after its listener.
 */
public class AlertView extends FrameLayout implements IViewLayer {
    public static final int CANCELED = -4;

    public final AlertViewController controller;
    public boolean cancelable = false;
    public boolean canceledOnTouchOutside = false;
    public OnAlertItemClickListener onCancelListener;

    public AlertView(Context context) {
        super(context);
        controller = new AlertViewController(context, this);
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
            cancel();
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cancelable && canceledOnTouchOutside && event.getAction() == MotionEvent.ACTION_UP
                && controller.parentPanel != null) {
            View box = controller.parentPanel;
            boolean inside = event.getX() >= box.getLeft() && event.getX() <= box.getRight()
                    && event.getY() >= box.getTop() && event.getY() <= box.getBottom();
            if (!inside) {
                cancel();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void cancel() {
        if (onCancelListener != null) {
            onCancelListener.onItemSelected(this, CANCELED);
        }
    }

    /**
     * Shows the alert with its entry animation; the layer must already be added to a page host.
     */
    public void show() {
        showBackground(true);
        setVisibility(View.VISIBLE);
        controller.startAnimation();
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        public final Context context;
        public final AlertViewController.AlertParams params;
        public boolean canceledOnTouchOutside = false;
        public OnAlertItemClickListener onCancelListener;

        public Builder(Context context) {
            this.context = context;
            this.params = new AlertViewController.AlertParams(context);
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnAlertItemClickListener listener) {
            params.positiveButtonText = text;
            params.positiveButtonListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, OnAlertItemClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, OnAlertItemClickListener listener) {
            params.negativeButtonText = text;
            params.negativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, OnAlertItemClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        /**
         * The third (neutral) button's action; it shows only once it is given a text.
         */
        public Builder setOtherButton(OnAlertItemClickListener listener) {
            params.neutralButtonListener = listener;
            return this;
        }

        /**
         * The action taken when the alert is destroyed without a choice: the cancel path.
         */
        public Builder setDestructiveButton(OnAlertItemClickListener listener) {
            return setOnCancelListener(listener);
        }

        public Builder setOnCancelListener(OnAlertItemClickListener listener) {
            onCancelListener = listener;
            return this;
        }

        public Builder setItems(CharSequence[] items, OnAlertItemClickListener listener) {
            params.items = items;
            params.itemClickListener = listener;
            return this;
        }

        public Builder setView(View view) {
            params.view = view;
            return this;
        }

        public AlertView build() {
            return create();
        }

        public AlertView create() {
            AlertView view = new AlertView(context);
            params.apply(view.controller);
            view.controller.installContent();
            view.cancelable = params.cancelable;
            view.canceledOnTouchOutside = canceledOnTouchOutside;
            view.onCancelListener = onCancelListener;
            return view;
        }
    }
}

/*
 * Shows a modal dialog described by a JSON string and reports the user's choice to a script
 * callback. showDialog parses the title, message, button labels and button colors, and appends the
 * labels and colors to this object's lists. It then builds a white rounded panel with optional
 * title and message text, a divider and a row of equal-width buttons. A tapped button sends its
 * zero-based index to the callback, sets handled and dismisses the dialog; any other dismissal
 * sends -1.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsed button data and the handled flag that the click and dismiss listeners share
 * while the dialog is open.
 */
public class JsAlertDialog {


    /** 弹窗按钮列表 */
    public List<String> buttonTexts;
    /** 按钮文本颜色 */
    public List<String> buttonTextColors;
    /** 是否点击按钮 */
    public boolean handled;

    public JsAlertDialog() {
        buttonTexts = new ArrayList<>();
        buttonTextColors = new ArrayList<>();
        handled = false;
    }


    @SuppressLint("Range")
    public void showDialog(String params, final JsFunctionCallback jsCallback) {
        // The screen size is read from the current activity's WindowManager. The height later sets
        // the button row height, and the width is the panel's minimum width.
        final WindowManager manager = (WindowManager) ActivityTracker.getCurrentActivity().getSystemService(Context.WINDOW_SERVICE);
        int dialogWidth = manager.getDefaultDisplay().getWidth();   //屏幕宽度
        int dialogHeight = manager.getDefaultDisplay().getHeight(); //屏幕高度
        String title = "";              //标题
        String message = "";            //内容
        if (params == null || params.equals("")) {
            return;
        }
        // Invalid JSON makes the JSONObject constructor throw before any field is read, so the
        // dialog still shows with no title, no message and no buttons.
        try {
            JSONObject obj = new JSONObject(params);
            title = obj.optString("title");
            message = obj.optString("message");
            JSONArray buttons = obj.optJSONArray("buttons");
            JSONArray buttonTextColors = obj.optJSONArray("buttonTextColors");

            // A missing buttons key yields null and the loop is skipped; optString turns
            // non-string entries into their string form.
            for (int i = 0; buttons != null && i < buttons.length(); i++) {
                this.buttonTexts.add(buttons.optString(i));
            }
            for (int i = 0; buttonTextColors != null && i < buttonTextColors.length(); i++) {
                this.buttonTextColors.add(buttonTextColors.optString(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // create() builds the dialog without showing it; the custom content is attached only after
        // show() further down.
        final AlertDialog alertDialog = new AlertDialog.Builder(ActivityTracker.getCurrentActivity()).create();
        LinearLayout dialogView = new LinearLayout(ActivityTracker.getCurrentActivity());         //AlertDialog面板
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dialogView.setPadding(0, 0, 0, 40);

        LinearLayout panelView = new LinearLayout(ActivityTracker.getCurrentActivity());         //AlertDialog面板
        LinearLayout.LayoutParams panelViewLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        panelViewLayoutParam.setMargins(100, 0, 100, 0);
        panelView.setLayoutParams(panelViewLayoutParam);
        panelView.setMinimumWidth(dialogWidth);
        panelView.setPadding(0, 40, 0, 0);
        panelView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable drawablePanel = new GradientDrawable();
        drawablePanel.setColor(Color.WHITE);                    // 背景颜色
        drawablePanel.setCornerRadius(15);            // 圆角弧度
        drawablePanel.setStroke(0, Color.WHITE);  //  描边厚度，描边颜色
        // Rounded white background with a 15 px corner radius and no visible stroke.
        panelView.setBackgroundDrawable(drawablePanel);

        // optString returns "" for a missing key, so an absent title skips the title view
        // entirely.
        if (title != null && !title.equals("")) {
            TextView titleView = new TextView(ActivityTracker.getCurrentActivity());
            LinearLayout.LayoutParams titleViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            titleViewLayoutParams.setMargins(40, 0, 40, 30);
            titleView.setLayoutParams(titleViewLayoutParams);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(18);
            titleView.getPaint().setFakeBoldText(true);
            titleView.setGravity(Gravity.CENTER);
            panelView.addView(titleView);
        }

        if (message != null && !message.equals("")) {
            TextView messageView = new TextView(ActivityTracker.getCurrentActivity());
            LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            textViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            textViewLayoutParams.setMargins(40, 0, 40, 30);
            messageView.setLayoutParams(textViewLayoutParams);
            messageView.setText(message);
            messageView.setTextColor(Color.parseColor("#8A8E99"));
            messageView.setTextSize(16);
            messageView.setGravity(Gravity.CENTER);
            panelView.addView(messageView);
        }
        // This one-pixel divider under the text is always added, even when both title and message
        // are empty.
        View linesHorizontal = new View(ActivityTracker.getCurrentActivity());
        LinearLayout.LayoutParams layoutParamsHorizontal = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParamsHorizontal.height = 1;
        linesHorizontal.setLayoutParams(layoutParamsHorizontal);
        linesHorizontal.setMinimumHeight(1);
        linesHorizontal.setBackgroundColor(Color.parseColor("#E1E4E7"));
        panelView.addView(linesHorizontal);
        LinearLayout buttonsPanel = new LinearLayout(ActivityTracker.getCurrentActivity());     //里面放按钮的面板
        LinearLayout.LayoutParams buttonsPanelLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Integer division, e.g. a 1920 px screen gives 1920 / 13 = 147 px.
        int centerlineheight = dialogHeight / 13;        // 中线的高度=屏幕高度/13
        buttonsPanelLayoutParams.height = centerlineheight;
        buttonsPanel.setLayoutParams(buttonsPanelLayoutParams);
        buttonsPanel.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 splits the row equally among buttons; -1 is MATCH_PARENT for the
        // height. One params object is shared by every button.
        LinearLayout.LayoutParams buttonViewLayoutParams = new LinearLayout.LayoutParams(0, -1);
        buttonViewLayoutParams.weight = 1.0F;
        for (int i = 0; i < buttonTexts.size(); i++) {
            TextView buttonView = new TextView(ActivityTracker.getCurrentActivity());
            // The tag is the button's index among the labels, not its child position, because
            // dividers are interleaved in the row.
            buttonView.setTag(i);
            buttonView.setLayoutParams(buttonViewLayoutParams);
            buttonView.setText(buttonTexts.get(i));
            // Colors are matched to buttons by index, in a format Color.parseColor accepts. A
            // button without an entry, or with one it cannot read, keeps the default text color.
            if (i < buttonTextColors.size()) {
                try {
                    buttonView.setTextColor(Color.parseColor(buttonTextColors.get(i)));
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            buttonView.setTextSize(16);
            buttonView.setGravity(Gravity.CENTER);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // handled is set before dismiss() so the dismiss listener, which runs for
                    // every dismissal, skips the -1 callback for a tapped button.
                    jsCallback.callback(buttonView.getTag());
                    handled = true;
                    alertDialog.dismiss();
                }
            });
            buttonsPanel.addView(buttonView);
            // Dividers go only between buttons: three buttons get two vertical lines.
            if (i < buttonTexts.size() - 1 ) {
                View linesVertical = new View(ActivityTracker.getCurrentActivity());
                LinearLayout.LayoutParams layoutParamsVertical = new LinearLayout.LayoutParams(1,  LayoutParams.MATCH_PARENT);
                layoutParamsVertical.width = 1;
                linesVertical.setLayoutParams(layoutParamsVertical);
                linesVertical.setMinimumWidth(1);
                linesVertical.setMinimumHeight(centerlineheight);
                linesVertical.setBackgroundColor(Color.parseColor("#E1E4E7"));
                buttonsPanel.addView(linesVertical);
            }
        }

        panelView.addView(buttonsPanel);
        dialogView.addView(panelView);
        // Taps outside do not close the dialog, but the back key still can because cancelable is
        // left at its default. That path reaches the dismiss listener with handled false.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // Called after show() because AlertDialog installs its own layout on first show, which
        // would replace a view set earlier.
        alertDialog.setContentView(dialogView);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // -1 signals a dismissal that did not come from a button tap.
                if (handled != true && jsCallback != null) {
                    jsCallback.callback(-1);
                }
            }
        });
    }
}

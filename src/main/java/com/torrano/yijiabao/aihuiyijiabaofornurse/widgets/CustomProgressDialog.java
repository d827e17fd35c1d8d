/*
 * Builds its content in code: a vertical, centred layout holding a progress spinner above a text
 * view, which setMsg rewrites.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Spinner with a message, shown while a request runs; the message can change between shows.
 */
public class CustomProgressDialog extends Dialog {

    private TextView tvMsg;

    public CustomProgressDialog(Context context, String msg) {
        super(context);
        // Back presses and outside taps do not dismiss it, so the caller must dismiss it itself
        // when the work ends.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp in pixels: at density 2.0 the padding is 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        tvMsg = new TextView(context);
        tvMsg.setText(msg);
        layout.addView(tvMsg);
        setContentView(layout);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }
}

/*
 * The constructor registers the button as its own click listener, and setOnClickListener only
 * stores the caller's listener, so every tap runs the caller's code first and then the countdown,
 * whose ticks rewrite the text and whose finish restores it.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * A "get code" button: a tap runs the listener set on it, then the button stays disabled and counts
 * down the seconds (60 unless setLenght says otherwise) before it can be tapped again.
 */
public class TimeButton extends Button implements View.OnClickListener {

    /**
     * Countdown length in milliseconds.
     */
    private long lenght = 60 * 1000L;
    private CharSequence originalText;
    private OnClickListener onClickListener;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    public TimeButton setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        // Saved on each tap so onFinish can put back the label that showed before the countdown
        // text replaced it.
        originalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(lenght, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 59,950 ms left, (59950 + 999) / 1000 = 60, so the first tick
                // shows the full count.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                setText(originalText);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks from updating a button that is no longer shown.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}

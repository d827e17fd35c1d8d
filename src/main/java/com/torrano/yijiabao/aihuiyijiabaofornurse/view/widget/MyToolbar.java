/*
 * A toolbar layout that treats its first child as a clickable logo with a round ripple and its
 * second child as the title text, both looked up after inflation. Taps on the logo are forwarded
 * to the single OnBackClickListener set through setOnBackClickListener, if there is one. setTitle
 * depends on onFinishInflate having run first, because titleText is assigned only there.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyLog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.zhy.autolayout.AutoFrameLayout;

public class MyToolbar extends AutoFrameLayout {

    private View logoImage;
    private TextView titleText;
    private ImageView messageImage;

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            logoImage = this.getChildAt(0);
            ViewUtil.addRoundRippleToView(logoImage, R.color.colorGrayMiddle);
            titleText = (TextView) this.getChildAt(1);
        } catch (Exception e) {
            MyLog.v("widget", "第一个控件用imageView，第二个用textView");
        }

        logoImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so a listener registered after
                // inflation still receives clicks, and no listener means taps are ignored.
                if (mOnBackClickListener != null)
                    mOnBackClickListener.onBackClick();
            }
        });
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }

    public void setLogo(int res) {
    }

    /**
     * Holds at most one listener; each call to setOnBackClickListener replaces the previous one,
     * and passing null clears it.
     */
    private OnBackClickListener mOnBackClickListener;

    public interface OnBackClickListener {
        void onBackClick();
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        mOnBackClickListener = onBackClickListener;
    }
}

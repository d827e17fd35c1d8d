/*
 * A frame layout card that reads an image resource and a label from its XML attributes while being
 * constructed, then copies them into its first two children once inflation finishes. The stored
 * src and text are only applied in onFinishInflate, so the children must be an ImageView at index
 * 0 and a TextView at index 1.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyLog;
import com.zhy.autolayout.AutoFrameLayout;

public class IndexFragmentItemCard extends AutoFrameLayout {

    int src;
    String text;

    public IndexFragmentItemCard(Context context) {
        this(context, null);
    }

    public IndexFragmentItemCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexFragmentItemCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.IndexFragmentItemCard,
                0,
                0
        );

        try {
            // Without src the image falls back to ic_bed; without text, text stays null.
            src = a.getResourceId(R.styleable.IndexFragmentItemCard_android_src, R.mipmap.ic_bed);
            text = a.getString(R.styleable.IndexFragmentItemCard_android_text);
        } finally {
            // Recycling in finally hands the TypedArray back even if reading an attribute throws.
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A wrong child type or a missing child is caught and only logged, so the card inflates
        // but shows no image or text.
        try {
            ImageView itemImageView = (ImageView) this.getChildAt(0);
            itemImageView.setImageResource(src);
            TextView itemTextView = (TextView) this.getChildAt(1);
            itemTextView.setText(text);
        } catch (Exception e) {
            MyLog.v("widget", "第一个控件用imageView，第二个用textView，且要设置src和text");
        }
    }
}

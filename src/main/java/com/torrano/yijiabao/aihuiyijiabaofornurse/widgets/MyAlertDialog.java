/*
 * Shows an alert with a title and message passed to the constructor, a commit button that runs the
 * caller's listener, and a cancel button that dismisses. The constructors only store these values.
 * onCreate sets the layout, runs ButterKnife.bind to fill the view fields, and then copies the
 * text and listeners into the views. Until onCreate has run, the view fields are null.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class MyAlertDialog extends Dialog {
    private String title;
    private String content;
    private View.OnClickListener listener;

    private boolean isHideCancel;
    @Bind(R.id.tv_hosp_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
     TextView tvContent;
    @Bind(R.id.rl_canle)
     RelativeLayout rlCanle;
    @Bind(R.id.rl_commit)
     RelativeLayout rlCommit;
    @Bind(R.id.v_divider)
     View vDivider;

    /**
     * This constructor leaves isHideCancel false, so both buttons are shown.
     */
    public MyAlertDialog(Context context, int themeResId, String title,String content, View.OnClickListener listener) {
        super(context, themeResId);
        this.title=title;
        this.content = content;
        this.listener = listener;
    }
    public MyAlertDialog(Context context, int themeResId, String title, String content,boolean isHideCancel ,View.OnClickListener listener) {
        super(context, themeResId);
        this.title=title;
        this.content = content;
        this.listener = listener;
        this.isHideCancel=isHideCancel;
    }

    /**
     * This method does nothing before onCreate, because tvContent is still null. It also never
     * changes the stored content field, so onCreate would later show the constructor's text.
     */
    public void setMsg(String msg) {
        if(tvContent!=null){
            tvContent.setText(msg);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_alert);
        ButterKnife.bind(this);
        tvTitle.setText(title);
        tvContent.setText(content);
        // Commit does not dismiss the dialog itself; any closing on commit is left to the given
        // listener.
        rlCommit.setOnClickListener(listener);
        // Hiding the divider together with cancel leaves only the commit button, without a stray
        // separator line.
        if(isHideCancel){
            vDivider.setVisibility(View.GONE);
            rlCanle.setVisibility(View.GONE);
        }
        rlCanle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }
}

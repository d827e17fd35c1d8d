/*
 * Presents an update prompt built from a VersionUpdateBean. It shows the new version name and
 * remark from the bean's data, plus the installed version from MyUtil. The commit button runs the
 * caller's listener and the cancel button dismisses. A bean result of 2 hides cancel and its
 * divider, and turns the back key into a toast instead of a dismiss, so neither of those closes
 * the dialog. With any other result, both cancel and back close it.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.VersionUpdateBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;

public class VersionUpdateDialog extends Dialog {
    @Bind(R.id.tv_new_version)
    TextView tvNewVersion;
    @Bind(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @Bind(R.id.tv_update_remark)
    TextView tvUpdateRemark;
    @Bind(R.id.rl_canle)
    RelativeLayout rlCanle;
    @Bind(R.id.rl_commit)
    RelativeLayout rlCommit;
    @Bind(R.id.v_divider)
    View vDivider;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private VersionUpdateBean versionUpdateBean;
    private View.OnClickListener listener;
    /**
     * This is the context given to the constructor, kept so onKeyDown can show its toast.
     */
    private Context mContext;

    public VersionUpdateDialog(Context context, VersionUpdateBean versionUpdateBean, View.OnClickListener listener) {
        super(context, R.style.MyAlertDialog);
        this.versionUpdateBean = versionUpdateBean;
        this.listener = listener;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);
        ButterKnife.bind(this);
        // onCreate reads versionUpdateBean and getData() without null checks, so both must be set
        // before the dialog is shown.
        if (versionUpdateBean.getResult() == 2) {
            rlCanle.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
        // The "v" is added here: a versionName of 1.2.0 is shown as 更新版本：v1.2.0, so the bean's
        // name should not already start with v.
        tvNewVersion.setText("更新版本：v" + versionUpdateBean.getData().getVersionName());
        tvCurrentVersion.setText("当前版本：v" + MyUtil.getVersionName());
        tvUpdateRemark.setText("更新内容：" + versionUpdateBean.getData().getRemark());
        rlCanle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rlCommit.setOnClickListener(listener);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here. super is never called, and false is returned for
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (versionUpdateBean.getResult() == 2) {
                ToastUtils.showShort(mContext, "请先更新应用");
            } else {
                dismiss();
            }
        }
        return false;

    }
}

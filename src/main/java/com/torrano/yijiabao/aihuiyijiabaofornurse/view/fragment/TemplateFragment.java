/*
 * Screen for editing one message template, keyed by a type and a department id. newInstance stores
 * those keys and prefills the title and content from the static maps on Message. After the view is
 * inflated and bound, onActivityCreated runs initView, which shows the local text and asks the
 * presenter for the stored template; the reply, in updateTemplate, replaces the edit box text.
 * Tapping the finish button sends the edited text back through the presenter with the same user
 * id, type and department id. The presenter then reports through updateSuccess, pushSuccess or the
 * IView progress and error callbacks.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.TemplateFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.ITemplateView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

public class TemplateFragment extends BaseSyncFragment<TemplateFragmentPresenter> implements ITemplateView, MyToolbar.OnBackClickListener, View.OnClickListener {
    //variables

    String mTitle, mType, mContent, mDepartId;

    //view

    @BindView(R.id.tool_bar_fragment)
    MyToolbar fragmentToolBar;
    @BindView(R.id.text_title_template_fragment)
    TextView titleTemplateFragmentText;
    @BindView(R.id.edit_content_template_fragment)
    EditText contentTemplateFragmentEdit;
    @BindView(R.id.button_finish_edit_template)
    TextView finishEditButton;

    public static TemplateFragment newInstance(String type, String departId) {
        TemplateFragment fragment = new TemplateFragment();
        fragment.setTemplateInfo(type, departId);
        return fragment;
    }

    //data

    private void setTemplateInfo(String type, String departId) {
        mType = type;
        mDepartId = departId;
        // Title and default content are looked up by type, so the screen has text to show before
        // any network reply arrives.
        mTitle = Message.keyValueMap.get(type);
        mContent = Message.keyContentMap.get(type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate
                (R.layout.fragment_edit_template, container, false);
        // unbinder is inherited from the base fragment; binding here fills the @BindView fields
        // that initView reads, so initView must not run before this.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist by now.
        initView();
    }

    private void initView() {
        fragmentToolBar.setTitle("编辑模板");
        fragmentToolBar.setOnBackClickListener(this);
        titleTemplateFragmentText.setText(mTitle);
        ViewUtil.addRippleToView(finishEditButton, 10, R.color.colorGrayLight);
        finishEditButton.setOnClickListener(this);
        contentTemplateFragmentEdit.setText(mContent);
        // The user id is turned into a string by concatenation; the reply arrives later in
        // updateTemplate and overwrites the prefilled content.
        fragmentPresenter.getMessage(User.getPrefData().getData().getId() + "", mType, mDepartId);
    }

    @Override
    public void initPresenter() {
        // fragmentPresenter is read by initView and onClick, so it has to be set before either of
        // them runs.
        fragmentPresenter = new TemplateFragmentPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Only the finish button is handled; clicks from any other view fall through the switch.
        switch (v.getId()) {
            case R.id.button_finish_edit_template:
                String content = contentTemplateFragmentEdit.getText().toString();
                // Empty content is rejected with a warning. Whitespace-only text still goes to the
                // presenter. The save sends the mDepartId that loading used.
                if (content == null || content.isEmpty())
                    showErrorInfo("请确保输入模板内容后重试！");
                else
                    fragmentPresenter.updateMessage(content, User.getPrefData().getData().getId() + "", mType, mDepartId);
                break;
        }
    }

    @Override
    public void updateSuccess() {
        Toast.makeText(MyApplication.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateTemplate(Message message) {
        // Overwrites the edit box, including any text typed before the reply came.
        contentTemplateFragmentEdit.setText(message.getContent().toString());
    }

    @Override
    public void pushSuccess() {
        Toast.makeText(MyApplication.getContext(), "发送成功", Toast.LENGTH_SHORT).show();
        // After a successful push the screen closes by handing off to the activity's back
        // handling.
        onBackClick();
    }

    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public Bundle saveState() {
        // No state is kept; restoreState below likewise ignores what it gets.
        return null;
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    public void showProgress() {
        ViewUtil.showProgressbar(getActivity(), "正在加载，请稍等。");
    }

    @Override
    public void hideProgress() {
        ViewUtil.hideProgressbar();
    }

    @Override
    public void showErrorInfo(String msg) {
        ViewUtil.showWarningToast(msg);
    }
}

/*
 * Lets a nurse review and edit a message of a given type for one patient, then confirm it.
 * setPushInfo stores the type, patient and nurse and looks up a default title and content for the
 * type in Message's maps. After the activity exists, initView shows these defaults and initData
 * asks the presenter for an existing message, which updateContent puts in place of the edit text.
 * The push button writes the edited text into mMessage, records it with the patient through
 * Message.setLastPatientData, and opens a confirm dialog whose sure button closes the page.
 * saveState and restoreState carry the three arguments across recreation.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.PushMessageFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IPushMessageView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * The type parameter fixes fragmentPresenter as a PushMessageFragmentPresenter, which
 * initPresenter creates with this fragment as its view.
 */
public class PushMessageFragment extends BaseSyncFragment<PushMessageFragmentPresenter> implements IPushMessageView, MyToolbar.OnBackClickListener, View.OnClickListener {

    @BindView(R.id.tool_bar_fragment)
    MyToolbar toolBarFragment;
    @BindView(R.id.text_title_push_message_fragment)
    TextView textTitlePushMessageFragment;
    @BindView(R.id.edit_content_push_message_fragment)
    EditText editContentPushMessageFragment;
    @BindView(R.id.button_push_fragment)
    TextView buttonPushFragment;
    // 护士Id
    String mNurseId;
    // 传过来的值，以此来判断推送什么消息
    String mType;
    //    推送给此病人
    String mPatientNo;
    //    数据类
    Message mMessage;
    // 需要修改的标题
    String mTitle;
    // 需要修改的内容
    String mContent;

    /**
     * Values are kept in fields, which saveState carries to a fragment the system recreates.
     */
    public static PushMessageFragment newInstance(String type, String patientNum, String nurseId) {

        PushMessageFragment pushMessageFragment = new PushMessageFragment();
        // Fields are set directly instead of through fragment arguments, which is why saveState
        // must hand them back.
        pushMessageFragment.setPushInfo(type, patientNum,nurseId);
        return pushMessageFragment;
    }

    private void setPushInfo(String type, String patientNum, String nurseId) {
        mType = type;
        mPatientNo = patientNum;
        mNurseId = nurseId;
        // Both lookups are keyed by the type string, so a type missing from a map leaves that
        // field null and the title text view or edit box starts empty.
        mTitle = Message.keyValueMap.get(type);
        mContent = Message.keyContentMap.get(type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs the views bound in onCreateView and the fields from setPushInfo, so it
        // runs here; initData follows, so the default content stays visible until the presenter
        // replies.
        initView();
        initData();
    }

    private void initView() {
        toolBarFragment.setTitle(mTitle);
        toolBarFragment.setOnBackClickListener(this);
        textTitlePushMessageFragment.setText(mTitle);
        buttonPushFragment.setOnClickListener(this);
        ViewUtil.addRippleToView(buttonPushFragment, 10, R.color.colorGrayLight);

        // Default text for the type; updateContent replaces it if the presenter returns a saved
        // message.
        editContentPushMessageFragment.setText(mContent);
    }

    private void initData() {
        // Sends the nurse, type and patient to the presenter; a found message comes back through
        // updateContent.
        fragmentPresenter.getMessage(mNurseId, mType, mPatientNo);
    }

    @Override
    public Bundle saveState() {
        // what newInstance gave is kept, as a re-created page is built without it
        Bundle state = new Bundle();
        state.putString("type", mType);
        state.putString("patientNo", mPatientNo);
        state.putString("nurseId", mNurseId);
        return state;
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Only the three keys written by saveState are read, and setPushInfo rebuilds the title
        // and content from the restored type.
        setPushInfo(bundle.getString("type"), bundle.getString("patientNo"), bundle.getString("nurseId"));
    }

    @Override
    public void initPresenter() {
        fragmentPresenter = new PushMessageFragmentPresenter(this);
    }

    @Override
    public void showProgress() {
        ViewUtil.showProgressbar(getActivity(), "加载中，请稍后...");
    }

    @Override
    public void hideProgress() {
        ViewUtil.hideProgressbar();
    }

    @Override
    public void showErrorInfo(String msg) {
        ViewUtil.showWarningToast(msg);
    }

    @Override
    public void pushSuccess() {

    }

    @Override
    public void updateContent(Message message) {
        // Kept so that a later push edits this object instead of building a new Message.
        mMessage = message;
        // Overwrites the edit box, including anything the user has already typed there.
        editContentPushMessageFragment.setText(message.getContent().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_push_fragment:
                // Only a truly empty box is rejected; text made of spaces passes this check.
                if (editContentPushMessageFragment.getText().toString().isEmpty()) {
                    showErrorInfo("请先输入编辑的内容，再完成编辑！");
                } else {
                    if (mMessage == null) {
                        // No message came from the presenter, so one is built from the typed text,
                        // nurse id and type, with null as the first argument.
                        mMessage = new Message(null, editContentPushMessageFragment.getText().toString(),
                                mNurseId, mType);
                    } else {
                        mMessage.setContent(editContentPushMessageFragment.getText().toString());
                    }
                    // The message is recorded before the dialog opens, so it is stored with the
                    // patient as soon as the push button passes the empty check.
                    Message.setLastPatientData(mMessage, mPatientNo);
                    showSureDialog().show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    private DialogPlus showSureDialog() {
        // Inflated with the application context and no parent; the DialogPlus ViewHolder places it
        // in the dialog.
        View sureView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.view_sure, null, false);
        ViewUtil.addRippleToView(sureView.findViewById(R.id.button_sure), 5, R.color.colorGrayLight);
        // setCancelable(false) keeps back presses and outside touches from closing the dialog, so
        // the sure button is the way out: it dismisses the dialog first and then onBackClick pops
        // the page.
        return DialogPlus.newDialog(getActivity())
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(sureView))
                .setContentBackgroundResource(getResources().getColor(R.color.colorTransparent))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.button_sure:
                                dialog.dismiss();
                                onBackClick();
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
    }
}

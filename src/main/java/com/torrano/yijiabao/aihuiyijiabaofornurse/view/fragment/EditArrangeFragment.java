/*
 * Shows an edit form for one Arrange passed to newInstance, with a toolbar whose back arrow pops
 * the page. onCreateView only binds views; onActivityCreated then fills in the weekday from the
 * Arrange and sets up the toolbar, ripples and click listeners. Tapping the shift button opens a
 * picker over classArray. The Arrange survives re-creation through saveState and restoreState
 * under the key "arrange".
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Arrange;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.EditArrangeFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IEditArrangeView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

public class EditArrangeFragment extends BaseSyncFragment<EditArrangeFragmentPresenter>
        implements IEditArrangeView, MyToolbar.OnBackClickListener, View.OnClickListener {

    @BindView(R.id.tool_bar_fragment) MyToolbar fragmentToolBar;
    @BindView(R.id.text_date_arrange_edit) TextView dateArrangeEditText;
    @BindView(R.id.text_weekday_edit_arrange) TextView weekdayEditArrangeText;
    @BindView(R.id.edit_time_start_edit_arrange) EditText timeStartEditArrangeEdit;
    @BindView(R.id.edit_time_stop_edit_arrange) EditText timeStopEditArrangeEdit;
    @BindView(R.id.button_arrange_select_edit_arrange) TextView arrangeSelectEditArrangeButton;
    @BindView(R.id.edit_pay_overtime_edit_arrange) EditText payOvertimeEditArrangeEdit;
    @BindView(R.id.button_finish_edit_edit_arrange) TextView finishEditEditArrangeButton;
    /**
     * Set by newInstance or restoreState. initView calls getWeek on it, so it must be non-null
     * before onActivityCreated.
     */
    Arrange mArrange;
    /**
     * The choices offered by the shift picker, in display order.
     */
    String[] classArray = {"白班", "小夜班", "大夜班"};

    public static EditArrangeFragment newInstance(Arrange arrange) {
        EditArrangeFragment editArrangeFragment = new EditArrangeFragment();
        editArrangeFragment.setArrange(arrange);
        return editArrangeFragment;
    }

    private void setArrange(Arrange arrange) {
        mArrange = arrange;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_edit_arrange, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override public void initPresenter() {
        fragmentPresenter = new EditArrangeFragmentPresenter(this);
    }

    private void initView() {
        weekdayEditArrangeText.setText(mArrange.getWeek());
        fragmentToolBar.setTitle("本周班次");
        fragmentToolBar.setLogo(R.mipmap.jiantou);
        // The toolbar calls onBackClick, which hands off to the activity's back handling.
        fragmentToolBar.setOnBackClickListener(this);
        setupRipple();
        setupClick();

    }

    private void setupRipple() {
        ViewUtil.addRippleToView(finishEditEditArrangeButton, 10, R.color.colorGrayLight);
        ViewUtil.addRippleToView(arrangeSelectEditArrangeButton, 5, R.color.colorGrayLight);
    }

    private void setupClick() {
        // Both buttons share this fragment's onClick, which tells them apart by view id.
        finishEditEditArrangeButton.setOnClickListener(this);
        arrangeSelectEditArrangeButton.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_arrange_select_edit_arrange :
                // showPickerDialog builds the dialog from classArray and the target button, and
                // the dialog is shown right away.
                ViewUtil.showPickerDialog(getActivity(), arrangeSelectEditArrangeButton,
                        classArray).show();
                break;
        }
    }

    @Override public void showProgress() {

    }

    @Override public void hideProgress() {

    }

    @Override public void showErrorInfo(String msg) {

    }

    @Override public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override public Bundle saveState() {
        // what newInstance gave is kept, as a re-created page is built without it
        Bundle state = new Bundle();
        state.putSerializable("arrange", mArrange);
        return state;
    }

    @Override public void restoreState(Bundle bundle) {
        // Reads back the key written by saveState, so the two key strings must match, and bundle
        // must be non-null.
        mArrange = (Arrange) bundle.getSerializable("arrange");
    }
}

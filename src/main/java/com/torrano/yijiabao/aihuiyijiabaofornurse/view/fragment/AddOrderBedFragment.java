/*
 * Shows a form for adding a booking for the nurse whose id the fragment was built with: a name
 * field, a gender chooser and a date chooser. Button taps land in onClick, which either opens the
 * gender list dialog or the date picker, each writing its choice back into the tapped TextView, or
 * checks the three fields and hands name, sex code, date and nurse id to the presenter. Results
 * come back through the IAddOrderView methods, and on success a confirm dialog leaves the page.
 * Only the nurse id survives re-creation, through saveState and restoreState.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Dict;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.AddOrderBedFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IAddOrderView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 增加预约页面
 */
public class AddOrderBedFragment extends BaseSyncFragment<AddOrderBedFragmentPresenter>
        implements IAddOrderView, MyToolbar.OnBackClickListener {

    @BindView(R.id.button_add_order_bed_fragment)
    TextView buttonAddOrderBedFragment;
    @BindView(R.id.tool_bar_fragment)
    MyToolbar toolBarFragment;
    @BindView(R.id.edit_name_add_orderbed_fragment)
    EditText editNameAddOrderbedFragment;
    @BindView(R.id.button_gender_add_orderbed_fragment)
    TextView buttonGenderAddOrderbedFragment;
    @BindView(R.id.button_date_add_orderbed_fragment)
    TextView buttonDateAddOrderbedFragment;
    /**
     * Filled in initData with the two gender labels offered by the gender dialog; its first entry
     * is the only text onClick maps to sex code 1.
     */
    List<String> genderList;
    /**
     * Id sent with every add request; it stays null if setNurseId is never called and no state is
     * restored.
     */
    String mNurseId;

    /**
     * Builds the fragment with the nurse id kept in a plain field, which saveState carries across a
     * re-creation.
     */
    public static AddOrderBedFragment newInstance(String nurseId) {
        AddOrderBedFragment addOrderBedFragment = new AddOrderBedFragment();
        addOrderBedFragment.setNurseId(nurseId);
        return addOrderBedFragment;
    }

    public void setNurseId(String nurseId) {
        this.mNurseId = nurseId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_orderbed, container, false);
        // The returned Unbinder is kept in the inherited unbinder field, and the @BindView fields
        // are usable only after this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view is bound, so initView can reach the toolbar and buttons; genderList
        // must be filled before the gender button can be tapped.
        initData();
        initView();
    }

    private void initView() {
        toolBarFragment.setTitle("添加预约");
        toolBarFragment.setOnBackClickListener(this);
        ViewUtil.addRippleToView(buttonAddOrderBedFragment, 0,
                R.color.colorGrayLight);
        ViewUtil.addRippleToView(buttonDateAddOrderbedFragment, 5, R.color.colorGrayLight);
        ViewUtil.addRippleToView(buttonGenderAddOrderbedFragment, 5, R.color.colorGrayLight);
    }

    private void initData() {
        genderList = new ArrayList<>();
        genderList.add("男");
        genderList.add("女");
    }

    @Override
    public void initPresenter() {
        fragmentPresenter = new AddOrderBedFragmentPresenter(this);
    }

    @Override
    public void onBackClick() {
        // Both the toolbar back button and the confirm dialog's sure button leave the page through
        // the activity's own back handling.
        getActivity().onBackPressed();
    }

    /**
     * Builds, without showing, a cancelable list dialog over list; picking row n writes the label
     * of list.get(n) into tv, so the caller reads the choice from tv's text. Dict entries are
     * labelled by getValue, anything else by toString.
     */
    private DialogPlus showSelectedDialog(final TextView tv, final List<?> list) {
        return DialogPlus.newDialog(getActivity())
                .setCancelable(true)
                .setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return list.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup
                            parent) {
                        // A fresh row view is inflated for every position; convertView is never
                        // reused.
                        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout
                                .item_menu_bed, parent, false);
                        TextView textView = view.findViewById(R.id.text_item_menu_bed);
                        Object entry = list.get(position);
                        if (entry instanceof Dict) {
                            textView.setText(((Dict) entry).getValue());
                        } else {
                            textView.setText(entry.toString());
                        }
                        AutoUtils.autoSize(view);
                        return view;
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // getItem above returns null, so the chosen entry is looked up in list by
                        // position instead.
                        dialog.dismiss();

                        Object entry = list.get(position);
                        if (entry instanceof Dict) {
                            tv.setText(((Dict) entry).getValue());
                        } else {
                            tv.setText(entry.toString());
                        }

                    }
                })
                .setMargin(0, 0, 0, 176)
                .setContentBackgroundResource(R.color.colorTransparent)
                .create();
    }

    private DialogPlus showSureDialog() {
        // Inflated with no parent, so the layout stays detached until DialogPlus places it as the
        // dialog content.
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.view_sure, null, false);
        ViewUtil.addRippleToView(view.findViewById(R.id.button_sure), 5, R.color.colorGrayLight);
        // Not cancelable, so back or an outside tap does not dismiss it; the sure button is the
        // way out, and it also closes the page via onBackClick.
        return DialogPlus.newDialog(getActivity())
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.colorTransparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.button_sure) {
                            dialog.dismiss();
                            onBackClick();
                        }
                    }
                })
                .create();
    }

    @Override
    public Bundle saveState() {
        // what newInstance gave is kept, as a re-created page is built without it
        Bundle state = new Bundle();
        state.putString("nurseId", mNurseId); // the form contents are not restored
        return state;
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Overwrites whatever newInstance set; getString gives null when the key is absent.
        mNurseId = bundle.getString("nurseId");
    }

    @Override
    public void addSuccess() {
        // A new confirm dialog is built for each success report.
        showSureDialog().show();
    }

    @Override
    public void showProgress() {
        ViewUtil.showProgressbar(getActivity(), "加载中，稍候");
    }

    @Override
    public void hideProgress() {
        ViewUtil.hideProgressbar();
    }

    @Override
    public void showErrorInfo(String msg) {
        ViewUtil.showWarningToast(msg);
    }

    @OnClick({R.id.button_gender_add_orderbed_fragment, R.id.button_date_add_orderbed_fragment, R.id
            .button_add_order_bed_fragment})
    public void onClick(View view) {
        // Butter Knife routes the three buttons listed in @OnClick here; the default branch only
        // catches ids outside that list.
        switch (view.getId()) {
            case R.id.button_gender_add_orderbed_fragment:
                showSelectedDialog(buttonGenderAddOrderbedFragment, genderList).show();
                break;
            case R.id.button_date_add_orderbed_fragment:
                ViewUtil.getDatePicker(getActivity(), buttonDateAddOrderbedFragment).show();
                break;
            case R.id.button_add_order_bed_fragment:
                // Checks run in the order name, gender, date and stop at the first failure, so
                // each tap shows at most one warning toast.
                if (editNameAddOrderbedFragment.getText().toString().isEmpty()) {
                    showErrorInfo("请输入姓名");
                } else if (buttonGenderAddOrderbedFragment.getText().toString().equals("点击选择性别")) {
                    showErrorInfo("请选择性别");
                } else if (buttonDateAddOrderbedFragment.getText().toString().equals("点击选择日期")) {
                    showErrorInfo("请选择日期");
                } else {
                    String appointName = editNameAddOrderbedFragment.getText().toString();
                    // Gender is sent as a code: exactly "男" gives "1" and any other chosen text
                    // gives "2", so picking the second genderList entry sends "2".
                    String sex = buttonGenderAddOrderbedFragment.getText().toString().equals("男") ? "1"
                            : "2";
                    // The date goes out in whatever format the date picker wrote into the button.
                    String startDate = buttonDateAddOrderbedFragment.getText().toString();
                    // The name is sent untrimmed, so a name of only spaces passes the empty check.
                    fragmentPresenter.addOrderBed(appointName, sex, startDate, mNurseId);
                }
                break;
            default:
                break;
        }
    }
}

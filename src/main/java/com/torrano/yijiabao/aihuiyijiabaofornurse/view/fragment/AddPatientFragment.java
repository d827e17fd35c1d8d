/*
 * Runs the form for adding a patient to a given bed. newInstance stores the bed, its position and
 * a creation timestamp. onActivityCreated then sets up the toolbar and ripples, shows the bed
 * number, fills the fixed area and gender lists, and asks the presenter for dictionary data, which
 * returns through updateDict into the nursing and food lists. Clicks open pickers that write the
 * chosen text into their buttons, open a PushMessageFragment, or validate the fields and pass them
 * to the presenter's addBedInfo. On success an AddPatientSuccessEvent is posted and a confirm
 * dialog leads back out, while saveState and restoreState keep the bed, position and timestamp.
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
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.FragmentManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Bed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Dict;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.event.AddPatientSuccessEvent;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.AddPatientFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IAddPatientView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * As the toolbar's back listener it receives the arrow taps, and the confirm dialog reuses the
 * same onBackClick to leave the form.
 */
public class AddPatientFragment extends BaseSyncFragment<AddPatientFragmentPresenter> implements IAddPatientView, MyToolbar.OnBackClickListener {


    @BindView(R.id.edit_diagnose_add_patient)
    EditText editDiagnoseAddPatient;
    @BindView(R.id.edit_nurse_add_patient)
    EditText editNurseAddPatient;
    @BindView(R.id.edit_doctor_add_patient)
    EditText editDoctorAddPatient;
    @BindView(R.id.edit_hospital_number_add_patient)
    EditText editHospitalNumberAddPatient;
    @BindView(R.id.button_date_add_patient)
    TextView buttonDateAddPatient;
    @BindView(R.id.edit_age_add_patient)
    EditText editAgeAddPatient;
    @BindView(R.id.button_gender_add_patient)
    TextView buttonGenderAddPatient;
    @BindView(R.id.edit_name_add_patient)
    EditText editNameAddPatient;
    @BindView(R.id.button_area_add_patient)
    TextView buttonAreaAddPatient;
    @BindView(R.id.tool_bar_fragment)
    MyToolbar toolBarFragment;
    @BindView(R.id.button_before_operation_add_patient)
    TextView buttonBeforeOperationAddPatient;
    @BindView(R.id.text_bed_number_add_patient)
    TextView textBedNumberAddPatient;
    @BindView(R.id.button_use_bed_add_patient)
    TextView buttonUseBedAddPatient;
    @BindView(R.id.button_notify_add_patient)
    TextView buttonNotifyAddPatient;
    @BindView(R.id.button_grade_add_patient)
    TextView buttonGradeAddPatient;
    @BindView(R.id.button_food_type_add_patient)
    TextView buttonFoodTypeAddPatient;
    /**
     * Choices for the area and gender pickers, filled with fixed strings in initData.
     */
    List<String> genderList;
    List<String> areaList;
    /**
     * Dictionary entries for the nursing-grade and food-type pickers. updateDict refills these
     * same list objects in place, so they must exist before the presenter answers.
     */
    List<Dict> nursingList;
    List<Dict> foodTypeList;
    /**
     * Milliseconds since the epoch, taken when newInstance set the bed. Every Bed.generateSufferNo
     * call here receives this value with the user id, and saveState carries it so a re-created
     * page passes the same one.
     */
    long time;

    /**
     * The bed and position are kept in fields, which saveState carries across a re-creation. mBed
     * must be non-null, because fillData reads it as soon as the activity is created.
     */
    public static AddPatientFragment newInstance(Bed myBed , int pos) {
        AddPatientFragment addPatientFragment = new AddPatientFragment();
        addPatientFragment.setBedAndPosition(myBed, pos);
        return addPatientFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_patient, container, false);
        // The binding is kept in the inherited unbinder field, and the @BindView fields can only
        // be used after this line.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView comes first for the toolbar. initData then reads mBed and calls the presenter,
        // so the bound views and the presenter must already exist.
        initView();
        initData();
    }

    void initView() {
        toolBarFragment.setTitle("添加患者信息");
        toolBarFragment.setLogo(R.mipmap.jiantou);
        toolBarFragment.setOnBackClickListener(this);
        setupRipple();
    }

    void setupRipple() {
        ViewUtil.addRippleToView(buttonAreaAddPatient, 5, R.color.colorGrayLight);
        ViewUtil.addRippleToView(buttonGenderAddPatient, 5, R.color.colorGrayLight);
        ViewUtil.addRippleToView(buttonDateAddPatient, 5, R.color.colorGrayLight);
        ViewUtil.addRippleToView(buttonGradeAddPatient, 5, R.color.colorGrayLight);
        ViewUtil.addRippleToView(buttonFoodTypeAddPatient, 5, R.color.colorGrayLight);
        ViewUtil.addRippleToView(buttonBeforeOperationAddPatient, 5, R.color.colorGrayLight);
        ViewUtil.addRippleToView(buttonUseBedAddPatient, 5, R.color.colorGrayLight);
        ViewUtil.addRippleToView(buttonNotifyAddPatient, 5, R.color.colorGrayLight);
    }

    /**
     * fillData runs first and depends on mBed. The area and gender lists are fixed and are filled
     * after the network request has started.
     */
    private void initData() {
        fillData();
        nursingList = new ArrayList<>();
        foodTypeList = new ArrayList<>();
        // Both dictionary lists are created just above, because updateDict clears and refills them
        // and would fail on null if the answer arrived before they existed.
        fragmentPresenter.requestNetworkData();
        areaList = new ArrayList<>();
        areaList.add("一级病区");
        areaList.add("二级病区");
        areaList.add("三级病区");
        areaList.add("四级病区");
        genderList = new ArrayList<>();
        genderList.add("男");
        genderList.add("女");
    }

    @Override
    public void initPresenter() {
        // initData calls fragmentPresenter.requestNetworkData, so this must have run before
        // onActivityCreated reaches initData.
        fragmentPresenter = new AddPatientFragmentPresenter(this);
    }

    /** 位置 */
    int mPosition;
    /**  床位 */
    Bed mBed;
    String deviceId;
    /** 模态选择框 */
    DialogPlus mMenuDialog;

    /**
     * Called only by newInstance. It also stamps time, so the timestamp marks when the page was
     * created, not when the form is sent.
     */
    private void setBedAndPosition(Bed bed, int position) {
        mBed = bed;
        mPosition = position;
        time = new Date().getTime();
    }

    private void fillData() {
        // mBed must already be set by newInstance or restoreState when this runs.
        textBedNumberAddPatient.setText(mBed.getHospitalBed());
        if (mPosition == 3) {

        }
    }



    @Override
    public void updateDict(List<Dict> dictList, String key) {
        // Only the nursing and food-type keys are handled, and dictionaries under any other key
        // are dropped. Each list is cleared first, so a repeated answer replaces its entries
        // rather than doubling them.
        switch (key) {
            case Dict.TYPE_NURSING:
                nursingList.clear();
                nursingList.addAll(dictList);
                break;
            case Dict.TYPE_FOOD_TYPE:
                foodTypeList.clear();
                foodTypeList.addAll(dictList);
                break;
            default:
                break;
        }
    }

    @Override
    public void addBedSuccess(String msg) {
        // The event goes to the default EventBus before the dialog shows, so subscribers learn of
        // the new patient even if the user never taps sure.
        EventBus.getDefault().post(new AddPatientSuccessEvent());
        showSureDialog().show();
    }

    /**
     * The dialog cannot be cancelled, so only the sure button closes it. Tapping it dismisses the
     * dialog and goes back through onBackClick, which leaves the form.
     */
    private DialogPlus showSureDialog() {
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.view_sure, null, false);
        ViewUtil.addRippleToView(view.findViewById(R.id.button_sure), 5, R.color.colorGrayLight);

        return DialogPlus.newDialog(getActivity())
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(getResources().getColor(R.color.colorTransparent))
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
    public void onBackClick() {
        // Used by both the toolbar arrow and the confirm dialog.
        getActivity().onBackPressed();
    }

    @Override
    public Bundle saveState() {
        // what newInstance gave is kept, as a re-created page is built without it
        Bundle state = new Bundle();
        // These keys must match the ones restoreState reads.
        state.putSerializable("bed", mBed);
        state.putInt("position", mPosition);
        state.putLong("time", time);
        return state;
    }

    @Override
    public void restoreState(Bundle bundle) {
        // The bundle must be non-null. A missing key yields the Bundle defaults (a null bed,
        // position 0 and time 0), and a null bed then fails when fillData reads it.
        mBed = (Bed) bundle.getSerializable("bed");
        mPosition = bundle.getInt("position");
        time = bundle.getLong("time");
    }

    @Override
    public void showProgress() {
        ViewUtil.showProgressbar(getActivity(), "加载中，请稍等...");
    }

    @Override
    public void hideProgress() {
        ViewUtil.hideProgressbar();
    }

    @Override
    public void showErrorInfo(String msg) {
        ViewUtil.showWarningToast(msg);
    }

    @OnClick({R.id.button_area_add_patient, R.id.button_gender_add_patient, R.id.button_date_add_patient,
            R.id.button_grade_add_patient, R.id.button_food_type_add_patient, R.id.button_before_operation_add_patient,
            R.id.button_use_bed_add_patient, R.id.button_notify_add_patient})
    public void onClick(View view) {
        // Selection buttons open a list dialog that writes the pick into the same button. The two
        // message buttons stack a PushMessageFragment over content_fragment, and the notify button
        // validates and submits.
        switch (view.getId()) {
            case R.id.button_area_add_patient:
                showSelectedDialog(buttonAreaAddPatient, areaList).show();
                break;
            case R.id.button_gender_add_patient:
                showSelectedDialog(buttonGenderAddPatient, genderList).show();
                break;
            case R.id.button_date_add_patient:
                // The date button is handed to the picker. isFillAll treats it as empty while it
                // still reads '点击选择日期'.
                ViewUtil.getDatePicker(getActivity(), buttonDateAddPatient).show();
                break;
            case R.id.button_grade_add_patient:
                showSelectedDialog(buttonGradeAddPatient, nursingList).show();
                break;
            case R.id.button_food_type_add_patient:
                showSelectedDialog(buttonFoodTypeAddPatient, foodTypeList).show();
                break;
            case R.id.button_before_operation_add_patient:
                // Both message screens get the sufferer number built from the logged-in user id
                // and this page's time, the same inputs that addBedInfo sends below.
                FragmentManager.addWithBackStack(R.id.content_fragment,
                        PushMessageFragment.newInstance(Message.TYPE_IN_HOSPITAL, Bed.generateSufferNo(User.getPrefData().getData().getId()+"", time), "6"));
                break;
            case R.id.button_use_bed_add_patient:
                FragmentManager.addWithBackStack(R.id.content_fragment,
                        PushMessageFragment.newInstance(Message.TYPE_BED_NOTICE, Bed.generateSufferNo(User.getPrefData().getData().getId()+"", time), User.getPrefData().getData().getId()+""));
                break;
            case R.id.button_notify_add_patient:
                // An unchosen area stops here with a toast, before the full check runs.
                if (buttonAreaAddPatient.getText() == null || buttonAreaAddPatient.getText().toString().equals("点击选择病区")) {
                    ViewUtil.showWarningToast("病区为空，请填写后重试");
                    return;
                }
                if (isFillAll()) {
                    // Gender is sent as a code: the text '男' maps to '1' and anything else to '2',
                    // so once isFillAll has rejected the prompt, '女' gives '2'. Grade and food
                    // type are sent as the shown text, which for Dict entries is getValue.
                    fragmentPresenter.addBedInfo(editNameAddPatient.getText().toString(), mBed.getId()+"",
                            buttonAreaAddPatient.getText().toString(), editAgeAddPatient.getText().toString(),
                            buttonGenderAddPatient.getText().toString().equals("男") ? "1" : "2", "33",
                            editHospitalNumberAddPatient.getText().toString(), buttonDateAddPatient.getText().toString(),
                            editDoctorAddPatient.getText().toString(), editNurseAddPatient.getText().toString(),
                            editDiagnoseAddPatient.getText().toString(), User.getPrefData().getData().getId()+"",
                            buttonGradeAddPatient.getText().toString(), buttonFoodTypeAddPatient.getText().toString(),
                            Bed.generateSufferNo(User.getPrefData().getData().getId()+"", time), Auth.getPrefData().getDepartmentId());

                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in screen order and stops at the first gap, with a toast naming it. For
     * example, with an area chosen but the name empty, it shows the name warning and returns false
     * without checking further. Picker buttons count as empty while they still show their '点击选择…'
     * prompt, but text fields only when empty, so a lone space passes.
     */
    private boolean isFillAll() {
        if (buttonAreaAddPatient.getText() == null || buttonAreaAddPatient.getText().toString().equals("点击选择病区")) {
            ViewUtil.showWarningToast("病区为空，请填写后重试");
            return false;
        }
        if (editNameAddPatient.getText() == null || editNameAddPatient.getText().toString().isEmpty()) {
            ViewUtil.showWarningToast("姓名为空，请填写后重试");
            return false;
        }
        if (buttonGenderAddPatient.getText() == null || buttonGenderAddPatient.getText().toString().equals("点击选择性别")) {
            ViewUtil.showWarningToast("性别为空，请填写后重试");
            return false;
        }
        if (editAgeAddPatient.getText() == null || editAgeAddPatient.getText().toString().isEmpty()) {
            ViewUtil.showWarningToast("年龄为空，请填写后重试");
            return false;
        }
        if (editHospitalNumberAddPatient.getText() == null || editHospitalNumberAddPatient.getText().toString().isEmpty()) {
            ViewUtil.showWarningToast("住院号为空，请填写后重试");
            return false;
        }
        if (buttonDateAddPatient.getText() == null || buttonDateAddPatient.getText().toString().equals("点击选择日期")) {
            ViewUtil.showWarningToast("入院日期为空，请填写后重试");
            return false;
        }
        if (editDoctorAddPatient.getText() == null || editDoctorAddPatient.getText().toString().isEmpty()) {
            ViewUtil.showWarningToast("主管医生为空，请填写后重试");
            return false;
        }
        if (editNurseAddPatient.getText() == null || editNurseAddPatient.getText().toString().isEmpty()) {
            ViewUtil.showWarningToast("责任护士为空，请填写后重试");
            return false;
        }
        if (editDiagnoseAddPatient.getText() == null || editDiagnoseAddPatient.getText().toString().isEmpty()) {
            ViewUtil.showWarningToast("诊断内容为空，请填写后重试");
            return false;
        }
        if (buttonGradeAddPatient.getText() == null || buttonGradeAddPatient.getText().toString().equals("点击选择护理级别")) {
            ViewUtil.showWarningToast("护理级别为空，请填写后重试");
            return false;
        }
        if (buttonFoodTypeAddPatient.getText() == null || buttonFoodTypeAddPatient.getText().toString().equals("点击选择食物种类")) {
            ViewUtil.showWarningToast("食物种类为空，请填写后重试");
            return false;
        }
        return true;
    }

    /**
     * Builds, but does not show, a dialog that lists the entries of list: Dict entries show
     * getValue and anything else shows toString. While the nursing or food list is still empty,
     * the dialog has no rows.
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
                        // Because getItem returns null, onItemClick ignores its item argument and
                        // reads list.get(position) instead.
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A new row is inflated on every call, and convertView is not reused.
                        convertView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_menu_bed, parent, false);

                        TextView itemTV = convertView.findViewById(R.id.text_item_menu_bed);
                        Object entry = list.get(position);
                        if (entry instanceof Dict) {
                            itemTV.setText(((Dict) entry).getValue());
                        } else {
                            itemTV.setText(entry.toString());
                        }
                        AutoUtils.autoSize(convertView);
                        return convertView;
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The chosen text replaces the button's prompt, and isFillAll later checks
                        // against that prompt.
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
}

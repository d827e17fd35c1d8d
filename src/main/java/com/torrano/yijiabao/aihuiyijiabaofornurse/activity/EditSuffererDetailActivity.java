/*
 * Lets a nurse edit a patient record that arrives as a parcelable extra, then posts it back to the
 * server. initData copies the record into the form. Tapping the nurse, nursing-level or food-type
 * field fetches options from the server, refills the shared selectItemData list and shows one
 * reusable bottom dialog that lists it; picking a row writes its text into the tapped TextView.
 * Saving combines the edited form values with unchanged record fields and stored preferences into
 * a POST. On success it sends an "updateSuffererInfo" broadcast and closes the screen.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.SelectedBottomItemAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.DictBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.NurseBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.SuffererInfoBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.CustomProgressDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditSuffererDetailActivity extends BaseActivity {


    /**
     * Sent as the "key" parameter of the dictionary search to choose which option list the server
     * returns.
     */
    public static final String TYPE_NURSING = "NURSING_LEVEL_KEY";
    public static final String TYPE_FOOD_TYPE = "FOOD_TYPE_KEY";

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;


    @Bind(R.id.tv_patient_name)
    TextView tvPatientName;
    @Bind(R.id.edt_hospital_num)
    EditText edtHospitalNum;
    @Bind(R.id.edt_doctor)
    EditText edtDoctor;
    @Bind(R.id.tv_nurse_name)
    TextView tvNurseName;
    @Bind(R.id.tv_nursing_state)
    TextView tvNursingState;
    @Bind(R.id.tv_food_type)
    TextView tvFoodType;
    @Bind(R.id.edt_diagnosis)
    EditText edtDiagnosis;
    @Bind(R.id.btn_save_info)
    Button btnSaveInfo;

    /**
     * Record passed in under "suffererDetail". Its id, name, age, sex, hospital date and sufferer
     * number have no editable field, so save sends them back unchanged.
     */
    private SuffererInfoBean.DataBean mSuffererDetail;

    /**
     * Built on first use in showSelectedDialog and reused by all three pickers.
     */
    private Dialog sltItemDialog;
    private SelectedBottomItemAdapter sltItemAdapter;
    private View mSltItemDialogView;
    /**
     * The same list instance is given to sltItemAdapter, so clearing and refilling it changes what
     * the dialog shows.
     */
    private List<String> selectItemData;

    private DictBean mDictBean;

    /**
     * One progress dialog is shared by all three requests; showProgressDialog only changes its
     * message.
     */
    private CustomProgressDialog mCustomProgressDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_sufferer_detail;
    }


    @Override
    public void initView() {
        btnTitleBarRight.setVisibility(View.GONE);
        tvTitleBarTitle.setText("编辑患者信息");
        // The activity itself is the click listener for the back button, the three pickers and the
        // save button.
        btnTitleBarLeft.setOnClickListener(this);
        tvNursingState.setOnClickListener(this);
        tvFoodType.setOnClickListener(this);
        tvNurseName.setOnClickListener(this);
        btnSaveInfo.setOnClickListener(this);
    }


    @Override
    public void initData() {
        // initData needs the "suffererDetail" extra. Without it, mSuffererDetail is null and the
        // next line throws.
        mSuffererDetail = getIntent().getParcelableExtra("suffererDetail");
        edtHospitalNum.setText(mSuffererDetail.getHospNo());
        edtDiagnosis.setText(mSuffererDetail.getDiagnosis());
        edtDoctor.setText(mSuffererDetail.getDoctor());
        // The name is shown with a label prefix and is not editable. Save reads the name from the
        // record, not from this view.
        tvPatientName.setText("姓名："+mSuffererDetail.getName());
        tvFoodType.setText(mSuffererDetail.getFoodType());
        tvNursingState.setText(mSuffererDetail.getNursing());
        tvNurseName.setText(mSuffererDetail.getNurse());
        // Created here, before any picker can run, and handed to the adapter once.
        selectItemData = new ArrayList<>();
        sltItemAdapter = new SelectedBottomItemAdapter(R.layout.item_rc_dialog_class_config, selectItemData);
    }

    @Override
    public void clickListener(View v) {

        switch (v.getId()) {
            case R.id.tv_nurse_name:
                // Each picker hides the soft keyboard before loading its options.
                hideInputWindow();
                getNurseListByDepartId();
                break;


            case R.id.tv_nursing_state:
                hideInputWindow();
                // The tapped TextView is passed through the request so the chosen value lands in
                // it.
                getDictListByKey(TYPE_NURSING, tvNursingState);
                break;

            case R.id.tv_food_type:
                hideInputWindow();
                getDictListByKey(TYPE_FOOD_TYPE, tvFoodType);
                break;

            case R.id.btn_save_info:
                // Save does no checks. Empty form fields are trimmed and sent as empty strings.
                updateSuffererInfo();
                break;


            case R.id.btn_title_bar_left:
                finish();
                break;
        }
    }


    /**
     * 编辑患者信息
     */
    private void updateSuffererInfo() {
        showProgressDialog("正在更新...");
        Map<String, String> params = new HashMap<>();
        // Numeric id and age become strings by concatenation with "".
        params.put("id", mSuffererDetail.getSuffererId()+"");
        params.put("name", mSuffererDetail.getName());
        // The area is the stored department name, or "" if none is stored.
        params.put("area", (String) SharedPreferencesUtil.getData(this, "keyDepartName", ""));
        params.put("age", mSuffererDetail.getAge()+"");
        // The sex code is "2" only for "男". Any other value, including null, gives "1", because
        // "男".equals(null) is false.
        params.put("sex", "男".equals(mSuffererDetail.getSex()) ? "2" : "1");
        params.put("hospNo", edtHospitalNum.getText().toString().trim());
        params.put("hospDate", mSuffererDetail.getHospDate());
        params.put("doctor", edtDoctor.getText().toString().trim());
        params.put("nurse", tvNurseName.getText().toString().trim());
        params.put("diagnosis", edtDiagnosis.getText().toString().trim());
        // nurseId is the stored logged-in user id, not the nurse picked in the form. It defaults
        // to 0, which sends "0".
        params.put("nurseId", SharedPreferencesUtil.getData(this, "keyUserId", 0)+"");
        params.put("nursing", tvNursingState.getText().toString().trim());
        params.put("foodType", tvFoodType.getText().toString().trim());
        params.put("suffererNo", mSuffererDetail.getSuffererNo());
        HttpUtil.doPost(this, Urls.editSufferer(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                // The dialog is dismissed here and again in onFinish. The isShowing guard in
                // dismissProgressDialog makes the second call do nothing.
                dismissProgressDialog();
                ToastUtils.showShort(EditSuffererDetailActivity.this, "信息更新成功");
                // Screens registered for the "updateSuffererInfo" action learn that the record
                // changed before this one closes.
                sendBroadcast(new Intent("updateSuffererInfo"));
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 字典查询 获 取护理方式 和供餐方式
     *
     * @param key 关键数据的 区别 获取 护理方式/供餐方式
     */
    private void getDictListByKey(String key, final TextView tv) {
        showProgressDialog("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        HttpUtil.doPost(this, Urls.searchDictionary(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                mDictBean = new Gson().fromJson(responseBody, DictBean.class);
                // Clearing first means an earlier picker's options never remain. For example,
                // opening food type after the nurse list shows only food types.
                selectItemData.clear();
                for (int i = 0; i < mDictBean.getData().size(); i++) {
                    // Only each dictionary entry's value text is kept; it is both the row label
                    // and the text written into the field.
                    selectItemData.add(mDictBean.getData().get(i).getValue());
                }
                showSelectedDialog(tv, selectItemData);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

    }

    /**
     * 显示选择项的dialog
     *
     * @param tv   控件
     */
    private void showSelectedDialog(final TextView tv, final List<String> data) {
        // The dialog is configured once: full screen width, wrap-content height, pinned to the
        // bottom, with a custom animation. Later calls reuse it.
        if (sltItemDialog == null) {
            sltItemDialog = new Dialog(this, R.style.ClassConfigDialog);
            mSltItemDialogView = View.inflate(getApplicationContext(), R.layout.dialog_class_config, null);
            sltItemDialog.getWindow().setContentView(mSltItemDialogView);
            sltItemDialog.getWindow().setGravity(Gravity.BOTTOM);
            sltItemDialog.getWindow().setWindowAnimations(R.style.DialogAnim);
            WindowManager.LayoutParams lp = sltItemDialog.getWindow().getAttributes();
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            sltItemDialog.getWindow().setAttributes(lp);
        }

        // Every call reattaches the adapter and replaces the item click listener, so a pick always
        // goes to this call's tv. For example, tapping food type after nursing level writes to
        // tvFoodType.
        RecyclerView rcClassConfig = mSltItemDialogView.findViewById(R.id.rc_class_config);
        rcClassConfig.setLayoutManager(new LinearLayoutManager(this));
        rcClassConfig.setAdapter(sltItemAdapter);
        sltItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sltItemDialog.dismiss();
                // data is the same list the adapter shows, so position picks the text of the
                // tapped row.
                tv.setText(data.get(position));
            }
        });

        sltItemDialog.show();
    }

    /**
     * 根据科室id查询科室的护士
     */
    private void getNurseListByDepartId() {
        showProgressDialog("加载中...");
        Map<String, String> params = new HashMap<>();
        // The department id comes from preferences and defaults to 0.
        params.put("departId", SharedPreferencesUtil.getData(this, "keyDepartId", 0)+"");
        HttpUtil.doPost(this, Urls.getNurseListByDeprtId(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                NurseBean nurseBean = new Gson().fromJson(responseBody, NurseBean.class);
                selectItemData.clear();
                for (int i = 0; i < nurseBean.getData().size(); i++) {
                    // Only nurse names are kept. Picking one sets the nurse text, while save still
                    // sends the logged-in user's id as nurseId.
                    selectItemData.add(nurseBean.getData().get(i).getName());
                }
                showSelectedDialog(tvNurseName, selectItemData);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

    }

    /**
     * 将键盘收起
     */
    public void hideInputWindow() {
        // peekDecorView is null before the window's decor exists, and the token is null when the
        // view isn't attached. In either case nothing is hidden.
        View v = getWindow().peekDecorView();
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    private void showProgressDialog(String msg) {
        if (mCustomProgressDialog == null) {
            // The first message is passed to the constructor; setMsg below then updates the text
            // for every later request.
            mCustomProgressDialog = new CustomProgressDialog(this, msg);
        }
        mCustomProgressDialog.setMsg(msg);
        mCustomProgressDialog.show();
    }

    private void dismissProgressDialog() {
        // The null and isShowing checks make this safe to call before any show and twice for one
        // request.
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder after the base onCreate has run.
        ButterKnife.bind(this);
    }

}

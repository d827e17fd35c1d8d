/*
 * Shows one patient's record and lets the nurse open monitoring or an edit screen for it. The
 * record arrives as a Parcelable intent extra, is kept in mSuffererDetail and drawn by
 * showSuffererDetail. A broadcast with action "updateSuffererInfo" triggers a reload by sufferer
 * id, which replaces mSuffererDetail and redraws it. The monitor button posts a request and, on
 * success, starts AhChatActivity with the room and duration from the reply. The receiver is
 * registered in initData and unregistered in onDestroy.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.InsertPushBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.SuffererInfoBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BedDetailActivity extends BaseActivity {
    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @Bind(R.id.tv_depart_name)
    TextView tvDepartName;
    @Bind(R.id.tv_beb_name)
    TextView tvBebName;
    @Bind(R.id.tv_patient_name)
    TextView tvPatientName;
    @Bind(R.id.btn_monitor)
    TextView btnMonitor;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_doctor)
    TextView tvDoctor;
    @Bind(R.id.tv_nurse_name)
    TextView tvNurseName;
    @Bind(R.id.tv_hospital_date)
    TextView tvHospitalDate;
    @Bind(R.id.tv_hospital_num)
    TextView tvHospitalNum;
    @Bind(R.id.tv_nursing_state)
    TextView tvNursingState;
    @Bind(R.id.tv_food_type)
    TextView tvFoodType;
    @Bind(R.id.ll_info)
    LinearLayout llInfo;
    @Bind(R.id.tv_diagnosis)
    TextView tvDiagnosis;
    @Bind(R.id.btn_edit_info)
    Button btnEditInfo;
    /**
     * The record being displayed; set from the intent first, then swapped for a fresh copy after
     * an update broadcast, and passed on to the edit and monitor screens.
     */
    private SuffererInfoBean.DataBean mSuffererDetail;
    /**
     * Kept in a field so onDestroy can unregister the same instance that initData registered.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bed_detail;
    }

    @Override
    public void initView() {
        // The right title-bar button is hidden and gets no listener, so clickListener never sees
        // its id.
        btnTitleBarRight.setVisibility(View.GONE);
        btnTitleBarLeft.setOnClickListener(this);
        tvTitleBarTitle.setText("患者详情");
        btnMonitor.setOnClickListener(this);
        btnEditInfo.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Every later method reads mSuffererDetail, so it has to be filled before
        // showSuffererDetail runs on the next line.
        mSuffererDetail = getIntent().getParcelableExtra("suffererDetail");
        showSuffererDetail();
        // The broadcast's contents are ignored; it only acts as a signal to fetch the record again
        // from the server.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getSuffererDetailBySuffererId();
            }
        };
        IntentFilter filter = new IntentFilter("updateSuffererInfo");
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Receives the clicks from the three views that initView registered with this activity as
     * their listener.
     */
    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_monitor:
                requestMonitor();
                break;
            case R.id.btn_edit_info:
                Intent intent = new Intent(this, EditSuffererDetailActivity.class);
                // The current record is handed to the edit screen, and the edited result comes
                // back through the "updateSuffererInfo" broadcast.
                intent.putExtra("suffererDetail", mSuffererDetail);
                startActivity(intent);
                break;
            case R.id.btn_title_bar_left:
                finish();
                break;
        }
    }

    /**
     * 监护
     */
    private void requestMonitor() {
        HashMap<String, String> map = new HashMap<>();
        // The user id is read from shared preferences with 0 as the default, so a missing id is
        // still sent, as "0".
        map.put("id", "" + SharedPreferencesUtil.getData(this, "keyUserId", 0));
        // The record's own id, not its sufferer id, is sent as deviceId, and the same value is
        // passed on to AhChatActivity.
        map.put("deviceId", "" + mSuffererDetail.getId());
        map.put("type", "4");
        HttpUtil.doPost(BedDetailActivity.this, Urls.requestMonitor(), map, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                // The reply is parsed and used directly, with no check of a result code before
                // starting the chat screen.
                InsertPushBean bean = new Gson().fromJson(responseBody, InsertPushBean.class);
                Intent intent = new Intent(BedDetailActivity.this, AhChatActivity.class);
                intent.putExtra("room", "" + bean.getData().getRoom());
                intent.putExtra("deviceId", mSuffererDetail.getId());
                intent.putExtra("duration", bean.getData().getDuration());
                startActivity(intent);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 根据suffererId查询患者情况（更新患者患者记录时需要）
     */
    private void getSuffererDetailBySuffererId() {
        // status and useflag are fixed values; depart comes from shared preferences with 0 as the
        // default.
        Map<String, String> params = new HashMap<>();
        params.put("status", "14");
        params.put("useflag", "19");
        params.put("depart", "" + SharedPreferencesUtil.getData(this, "keyDepartId", 0));
        params.put("suffererId", "" + mSuffererDetail.getSuffererId());
        HttpUtil.doPost(this, Urls.searchDevice(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                LogUtils.d("getPatientDetailBySuffererId");
                SuffererInfoBean patientInfo = new Gson().fromJson(responseBody, SuffererInfoBean.class);
                // The displayed record changes only when result is 1, and then the first entry of
                // data replaces it; any other result leaves the screen as it was.
                if (patientInfo.getResult() == 1) {
                    mSuffererDetail = patientInfo.getData().get(0);
                    showSuffererDetail();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 展示患者信息
     */
    private void showSuffererDetail() {
        // The first four fields are shown without a fallback, while the labelled fields below put
        // a prefix in front of each value.
        tvHospitalName.setText(mSuffererDetail.getHospitalName());
        tvDepartName.setText(mSuffererDetail.getDepartName());
        tvBebName.setText(mSuffererDetail.getHospitalBed());
        tvPatientName.setText(mSuffererDetail.getName());
        tvAge.setText("年龄：" + mSuffererDetail.getAge());
        // An empty or null sex shows as "unknown" (未知); the other labelled fields fall back to an
        // empty string, so they show only their label.
        tvSex.setText("性别：" + (TextUtils.isEmpty(mSuffererDetail.getSex()) ? "未知" : mSuffererDetail.getSex()));
        tvDoctor.setText("主管医生：" + (TextUtils.isEmpty(mSuffererDetail.getDoctor()) ? "" : mSuffererDetail.getDoctor()));
        tvNurseName.setText("责任护士：" + (TextUtils.isEmpty(mSuffererDetail.getNurse()) ? "" : mSuffererDetail.getNurse()));
        tvHospitalDate.setText("入院日期：" + (TextUtils.isEmpty(mSuffererDetail.getHospDate()) ? "" : mSuffererDetail.getHospDate()));
        tvHospitalNum.setText("住院号：" + (TextUtils.isEmpty(mSuffererDetail.getHospNo()) ? "" : mSuffererDetail.getHospNo()));
        tvNursingState.setText("护理级别：" + (TextUtils.isEmpty(mSuffererDetail.getNursing()) ? "" : mSuffererDetail.getNursing()));
        tvFoodType.setText("饮食种类：" + (TextUtils.isEmpty(mSuffererDetail.getFoodType()) ? "" : mSuffererDetail.getFoodType()));
        tvDiagnosis.setText("诊断：" + (TextUtils.isEmpty(mSuffererDetail.getDiagnosis()) ? "" : mSuffererDetail.getDiagnosis()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, and every layout id in the ViewBinder must be
        // present by then, or findRequiredView fails.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData ever registered the
        // receiver.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }
}

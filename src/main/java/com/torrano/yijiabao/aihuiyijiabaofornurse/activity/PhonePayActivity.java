/*
 * Lets a nurse trade score for phone credit. initView shows the score passed in the sumScore
 * extra. initData loads the products into a three-column grid; tapping an item marks that one
 * product as selected and stores its ID in mSelectedProdId. The pay button checks the phone number
 * and that a product is chosen, then phoneOnlineOrder posts the order with the nurse ID from
 * preferences and, on success, broadcasts updateScore. mSelectedProdId is the state that ties the
 * grid to the order.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.ProdListAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.ProdListBean;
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

public class PhonePayActivity extends BaseActivity {

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.text_current_card_fragment)
    TextView textCurrentCardFragment;
    @Bind(R.id.edit_phone_order_fragment)
    EditText editPhoneOrderFragment;
    @Bind(R.id.recycler_phone_pay_fragment)
    RecyclerView recyclerPhonePayFragment;
    @Bind(R.id.button_pay_phone_fragment)
    TextView buttonPayPhoneFragment;

    /**
     * ID of the chosen product. -1 means none, which the pay button refuses.
     */
    private int mSelectedProdId = -1;

    private CustomProgressDialog mCustomProgressDialog;
    private List<ProdListBean.DataBean> prodList;
    private ProdListAdapter prodListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        tvTitleBarTitle.setText("话费兑换");
        btnTitleBarRight.setVisibility(View.GONE);
        btnTitleBarLeft.setOnClickListener(this);
        buttonPayPhoneFragment.setOnClickListener(this);
        // The score comes from the starting intent, 0 if absent, and is shown once; this activity
        // does not change the text after an order.
        textCurrentCardFragment.setText("您当前的积分为：" + getIntent().getIntExtra("sumScore", 0));
    }

    @Override
    public void initData() {
        prodList = new ArrayList<>();
        prodListAdapter = new ProdListAdapter(R.layout.item_phone_pay_recycler, prodList);
        // Three products per row.
        recyclerPhonePayFragment.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerPhonePayFragment.setAdapter(prodListAdapter);
        prodSearch();
        prodListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting one, so at most one product is selected.
                // Tapping position 2 after position 0 leaves only position 2 marked, and
                // mSelectedProdId becomes its ID.
                for (int i = 0; i < prodList.size(); i++) {
                    prodList.get(i).setSelected(false);
                }
                prodList.get(position).setSelected(true);
                mSelectedProdId = prodList.get(position).getId();
                // Redraws the whole grid because two rows can change: the old choice and the new.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void phoneOnlineOrder() {
        showProgressDialog("正在充值...");
        Map<String, String> param = new HashMap<>();
        // mSelectedProdId is not -1 here, since clickListener only calls this after checking it.
        param.put("prodId", mSelectedProdId + "");
        param.put("phone", editPhoneOrderFragment.getText().toString().trim());
        // Nurse ID saved in preferences under keyUserId, 0 if absent.
        param.put("nurseId", SharedPreferencesUtil.getData(PhonePayActivity.this, "keyUserId", 0) + "");
        HttpUtil.doPost(PhonePayActivity.this, Urls.phoneOnlineOrder(), param, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                ToastUtils.showShort(PhonePayActivity.this, "充值成功，话费将在30分钟内到账");
                //通知更新护士当前积分
                sendBroadcast(new Intent("updateScore"));
            }

            @Override
            public void onFinish() {
                // Dismisses here as well so the dialog closes even when the success callback is
                // not reached; a second dismiss is skipped by the isShowing check.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_title_bar_left:
                this.finish();
                break;
            case R.id.button_pay_phone_fragment:
                String phone = editPhoneOrderFragment.getText().toString().trim();
                // Accepts only a trimmed number of exactly 11 characters. It is checked before the
                // product choice, so a bad number is reported first even when no product is
                // selected.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtils.showShort(PhonePayActivity.this, "请输入正确的手机号");
                    return;
                }
                if (mSelectedProdId == -1) {
                    ToastUtils.showShort(PhonePayActivity.this, "请选择充值金额");
                    return;
                }
                // Both checks passed, so the order goes out with this phone and mSelectedProdId.
                phoneOnlineOrder();
                break;
        }
    }

    private void prodSearch() {
        Map<String, String> params = new HashMap<>();
        // Product list request; its reply replaces prodList.
        params.put("type", "73");
        HttpUtil.doPost(this, Urls.searchProd(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                ProdListBean prodListBean = new Gson().fromJson(responseBody,ProdListBean.class);
                // Clears before adding so each reply replaces the grid rather than extending it; a
                // reply with null or no data leaves it empty.
                prodList.clear();
                if (prodListBean.getData() != null && prodListBean.getData().size() > 0) {
                    prodList.addAll(prodListBean.getData());
                }
                prodListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Creates the dialog once and reuses it, changing only its message.
     */
    public void showProgressDialog(String msg) {
        // 创建ProgressDialog对象
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(this, msg);
        }
        // 显示进度对话框
        mCustomProgressDialog.setMsg(msg);
        mCustomProgressDialog.show();
    }

    /**
     * Skips dismissing when there is no dialog yet or it is already hidden, so both order
     * callbacks can call it.
     */
    public void dismissProgressDialog() {
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing())
            mCustomProgressDialog.dismiss();
    }

}

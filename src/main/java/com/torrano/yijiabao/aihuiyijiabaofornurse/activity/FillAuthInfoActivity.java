/*
 * Collects a hospital, a department and a name, then submits them either as a registration
 * followed by a login, or directly as a nurse authentication request. The hospital and department
 * pickers each fetch a list from the server and show it in one shared drop-down PopupWindow. A
 * click in that list writes the chosen id into mHospitalId or mDepartId; 0 means nothing is
 * chosen, and those ids gate the commit button. Registration chains into doLogin, which saves the
 * returned user to SharedPreferences and then routes by authentication state, possibly back into
 * doNurseAuth. A successful authentication stores a QR code string and opens AuthQrCodeActivity.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.Constants;
import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.DropDownSelectListAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.AuthBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BaseBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.DepartListBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.HospitalListBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.UserBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ActivityManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.AndroidRomUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillAuthInfoActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.tv_slt_hosp)
    TextView tvSltHosp;
    @Bind(R.id.tv_slt_depart)
    TextView tvSltDepart;
    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.location_view)
    View locationView;

    //搜索到的医院列表
    private HospitalListBean hospitalListBean;
    /**
     * Id of the hospital picked in the popup. It stays 0 until one is chosen, and while it is 0
     * the department picker and commit are refused.
     */
    private int mHospitalId;

    //搜索到的科室列表
    private DepartListBean departListBean;
    /**
     * Id of the department picked in the popup. It is reset to 0 when a different hospital is
     * picked.
     */
    private int mDepartId;

    /**
     * Created on the first list display and reused for both lists; view and lvPopup are its
     * content.
     */
    private PopupWindow popupWindow;
    private int screenWidth;
    private View view;
    private ListView lvPopup;
    private DropDownSelectListAdapter adapter;

    /**
     * Names in the same order as hospitalListBean data, so popup row i maps to getData().get(i)
     * when the id is looked up.
     */
    private ArrayList<String> mHospNameList;
    private ArrayList<String> mDepartNameList;

    private String mAccount;
    private String mWeChatNo;
    private String mQQNo;

    /**
     * Read from preferences at start and overwritten by doLogin. A value of 0 sends commit to
     * registration, and any other value sends it to authentication.
     */
    private int mAuthState;
    /**
     * Parsed from the stored keyUserInfo JSON or set by doLogin. routeByAuthState returns early
     * while it is null, and the success path of doNurseAuth writes into it.
     */
    private UserBean mUserInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_in_info;
    }

    @Override
    public void initView() {
        btnBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvSltHosp.setOnClickListener(this);
        tvSltDepart.setOnClickListener(this);
    }

    @Override
    public void initData() {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Kept for sizing the popup to 70% of this width.
        screenWidth = windowManager.getDefaultDisplay().getWidth();

        mHospNameList = new ArrayList<>();
        mDepartNameList = new ArrayList<>();

        // Read from preferences; register and login send these values as they are, with empty
        // strings when nothing is stored.
        mAccount = (String) SharedPreferencesUtil.getData(this, "keyUserAccount", "");
        mWeChatNo = (String) SharedPreferencesUtil.getData(this, "keyWxNo", "");
        mQQNo = (String) SharedPreferencesUtil.getData(this, "keyQQNo", "");
        mAuthState = (int) SharedPreferencesUtil.getData(this, "keyAuthState", 0);

        String userInfo = (String) SharedPreferencesUtil.getData(this, "keyUserInfo", "");
        // With no stored JSON, mUserInfo stays null until doLogin sets it.
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfo = new Gson().fromJson(userInfo, UserBean.class);
        }
    }

    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
            case R.id.tv_slt_hosp: {
                getHospitalList();
                break;
            }
            case R.id.tv_slt_depart: {

                // The department list is requested per hospital through hospId, so a hospital must
                // be chosen first.
                if (mHospitalId == 0) {
                    ToastUtils.showShort(this, "请选择医院");
                    break;
                }

                getDepartList();
                break;
            }
            case R.id.btn_commit: {

                // Checks run in order; the first that fails shows its toast, and break skips the
                // submission.
                if (mHospitalId == 0) {
                    ToastUtils.showShort(this, "请选择医院");
                    break;
                }

                if (mDepartId == 0) {
                    ToastUtils.showShort(this, "请选择科室");
                    break;
                }

                if (edtName.getText().toString().trim().length() == 0) {
                    ToastUtils.showShort(this, "请输入姓名");
                    break;
                }

                // For example, a stored keyUserId of 57 makes nurseId "57". With no stored id, the
                // default 0 becomes "0".
                if (mAuthState == 0) {
                    //注册
                    doRegister();

                } else {
                    //认证
                    doNurseAuth("" + SharedPreferencesUtil.getData(this, "keyUserId", 0));
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends a GET to the register endpoint, with the "code" extra taken from the launching Intent
     * and the typed name. On result 1 it logs in with the same account through doLogin. Any other
     * result shows the server message.
     */
    private void doRegister() {
        Map<String, String> params = new HashMap<>();

        params.put("accessKeyId", "YOUR_ACCESS_KEY_ID");
        params.put("accessKeySecret", "YOUR_ACCESS_KEY_SECRET");
        params.put("account", mAccount);
        params.put("code", getIntent().getStringExtra("code"));
        params.put("name", edtName.getText().toString().trim());
        params.put("type", "3");
        params.put("logType", "2");
        params.put("systems", AndroidRomUtil.getSystems());
        params.put("clientId", AndroidRomUtil.getClientId());
        params.put("did", "");
        params.put("wechatNo", mWeChatNo);
        params.put("qqNo", mQQNo);
        params.put("androidId", MyUtil.getAndroidId());

        HttpUtil.doGet(this, Urls.register(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                BaseBean baseBean = new Gson().fromJson(responseBody, BaseBean.class);
                if (baseBean.getResult() == 1) {
                    doLogin();
                } else {
                    ToastUtils.showShort(FillAuthInfoActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Logs in with an empty code. On result 1 with data present, it records the sign-in, saves the
     * whole response and the user fields to preferences so a later initData sees them, and then
     * routes by authentication state.
     */
    private void doLogin() {
        Map<String, String> params = new HashMap<>();

        params.put("accessKeyId", "YOUR_ACCESS_KEY_ID");
        params.put("accessKeySecret", "YOUR_ACCESS_KEY_SECRET");
        params.put("account", mAccount);
        params.put("code", "");
        params.put("wechatNo", mWeChatNo);
        params.put("qqNo", mQQNo);
        params.put("logType", "1");
        params.put("systems", AndroidRomUtil.getSystems());
        params.put("clientId", AndroidRomUtil.getClientId());
        params.put("mac", MyUtil.getMac());
        params.put("androidId", MyUtil.getAndroidId());

        HttpUtil.doGet(this, Urls.login(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                UserBean bean = new Gson().fromJson(responseBody, UserBean.class);
                if (bean.getResult() == 1) {
                    if (bean.getData() != null) {

                        //统计，用户登录
                        MobclickAgent.onProfileSignIn(bean.getData().getId() + "");

                        // Must be set before routeByAuthState, which does nothing while mUserInfo
                        // is null.
                        mUserInfo = bean;

                        SharedPreferencesUtil.saveData(FillAuthInfoActivity.this, "keyUserInfo", responseBody);
                        SharedPreferencesUtil.saveData(FillAuthInfoActivity.this, "keyUserId", bean.getData().getId());
                        SharedPreferencesUtil.saveData(FillAuthInfoActivity.this, "keyUserName", bean.getData().getName());
                        SharedPreferencesUtil.saveData(FillAuthInfoActivity.this, "keyUserAccount", bean.getData().getAccount());
                        SharedPreferencesUtil.saveData(FillAuthInfoActivity.this, "keyAuthState", bean.getData().getAuthenticationState());

                        int state = bean.getData().getAuthenticationState();
                        // Updating mAuthState makes a later commit on this screen take the
                        // authentication branch instead of registering again.
                        mAuthState = state;

                        // Authentication details are fetched only when the user already has a
                        // state other than NO_AUTH_STATE.
                        if (state != Constants.NO_AUTH_STATE) {
                            getAuthInfo("" + bean.getData().getId());
                        }

                        routeByAuthState(state);
                    }
                } else {
                    ToastUtils.showShort(FillAuthInfoActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Opens the screen matching the state; states other than the four listed fall to default and
     * do nothing.
     */
    private void routeByAuthState(int authenticationState) {
        if (mUserInfo == null) {
            return;
        }

        switch (authenticationState) {
            //未认证
            case Constants.NO_AUTH_STATE: {
                ToastUtils.showShort(this, "未认证，请先认证");
                // Submits the hospital, department and name already on the form as an
                // authentication request under the newly logged-in id.
                doNurseAuth("" + mUserInfo.getData().getId());
                break;
            }
            //正在认证
            case Constants.AUTH_STATE_ING: {
                ToastUtils.showShort(this, "正在认证中...");
                startActivity(AuthQrCodeActivity.class);
                break;
            }
            case Constants.AUTH_STATE_SUCCESS: {
                ActivityManager.finishAll();
                startActivity(MainActivity.class);
                break;
            }
            case Constants.AUTH_STATE_FAIL: {
                startActivity(AuthQrCodeActivity.class);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Posts the chosen hospital and department ids and the trimmed name for nurseId, with the
     * literal state "41" and an empty age. On result 1 it marks the local user as AUTH_STATE_ING
     * and saves a QR string before opening AuthQrCodeActivity.
     */
    private void doNurseAuth(final String nurseId) {
        Map<String, String> params = new HashMap<>();

        params.put("id", nurseId);
        params.put("hospitalId", "" + mHospitalId);
        params.put("departmentId", "" + mDepartId);
        params.put("authenticationState", "41");
        params.put("name", edtName.getText().toString().trim());
        params.put("age", "");

        HttpUtil.doPost(this, Urls.authNurse(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                BaseBean baseBean = new Gson().fromJson(responseBody, BaseBean.class);
                if (baseBean.getResult() == 1) {

                    // Relies on mUserInfo having been loaded by initData or set by doLogin.
                    // Re-saving the JSON keeps the stored copy in step with the pending state.
                    mUserInfo.getData().setAuthenticationState(Constants.AUTH_STATE_ING);
                    SharedPreferencesUtil.saveData(FillAuthInfoActivity.this, "keyUserInfo", new Gson().toJson(mUserInfo));

                    // Built from nurseId and the texts shown in the two pickers and the name
                    // field, so it reflects what was just submitted.
                    String qrCode = MyUtil.createQrCodeString(nurseId, "", "", tvSltHosp.getText().toString(), tvSltDepart.getText().toString(), "41", edtName.getText().toString(), "");
                    SharedPreferencesUtil.saveData(FillAuthInfoActivity.this, "qrCodeMsgKey", qrCode);
                    startActivity(AuthQrCodeActivity.class);

                } else {
                    ToastUtils.showShort(FillAuthInfoActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Saves only the first record returned, which holds its hospital and department ids. The QR
     * string is saved too, but only when that record's state is not NO_AUTH_STATE. An empty or
     * missing data list saves nothing.
     */
    private void getAuthInfo(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        HttpUtil.doPost(this, Urls.getAuthInfo(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                AuthBean authBean = new Gson().fromJson(responseBody, AuthBean.class);

                if (authBean.getResult() == 1) {

                    if (authBean.getData() != null && authBean.getData().size() > 0) {

                        SharedPreferencesUtil.saveData(FillAuthInfoActivity.this, "keyAuthInfo", responseBody);
                        SharedPreferencesUtil.saveData(FillAuthInfoActivity.this, "keyHospitalId", authBean.getData().get(0).getHospitalId());
                        SharedPreferencesUtil.saveData(FillAuthInfoActivity.this, "keyDepartId", authBean.getData().get(0).getDepartmentId());

                        if (authBean.getData().get(0).getAuthenticationState() != Constants.NO_AUTH_STATE) {
                            AuthBean.DataBean dataBean = authBean.getData().get(0);
                            String qrCode = MyUtil.createQrCodeString("" + dataBean.getId(),
                                    "", "", dataBean.getHospName(), dataBean.getDepartName(), "" + dataBean.getAuthenticationState(), dataBean.getName(), "");
                            SharedPreferencesUtil.saveData(FillAuthInfoActivity.this, "qrCodeMsgKey", qrCode);
                        }
                    }
                } else {
                    ToastUtils.showShort(FillAuthInfoActivity.this, authBean.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getHospitalList() {
        // Posts with no parameters. The parsed bean is kept in a field because the popup click
        // later reads the id by row index.
        HttpUtil.doPost(this, Urls.getHospitalList(), null, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                hospitalListBean = new Gson().fromJson(responseBody, HospitalListBean.class);
                if (hospitalListBean.getResult() == 1) {
                    // Cleared before refilling, so repeated clicks on the picker don't duplicate
                    // names.
                    mHospNameList.clear();
                    if (hospitalListBean.getData() != null && hospitalListBean.getData().size() != 0) {
                        for (int i = 0; i < hospitalListBean.getData().size(); i++) {
                            mHospNameList.add(hospitalListBean.getData().get(i).getName());
                        }
                        showSelectPopupWindow(tvSltHosp, mHospNameList);

                    } else {
                        ToastUtils.showShort(FillAuthInfoActivity.this, "暂未查询到医院");
                    }
                } else {
                    ToastUtils.showShort(FillAuthInfoActivity.this, hospitalListBean.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getDepartList() {
        Map<String, String> params = new HashMap<>();
        params.put("hospId", mHospitalId + "");

        HttpUtil.doPost(this, Urls.getDepartList(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                departListBean = new Gson().fromJson(responseBody, DepartListBean.class);
                if (departListBean.getResult() == 1) {
                    // An empty department list only shows a toast; mDepartNameList and the popup
                    // are left untouched.
                    if (departListBean.getData() == null || departListBean.getData().size() == 0) {

                        ToastUtils.showShort(FillAuthInfoActivity.this, "该医院下暂未添加科室");

                    } else {
                        // Cleared here, so only a successful non-empty response replaces the
                        // previous names.
                        mDepartNameList.clear();
                        for (int i = 0; i < departListBean.getData().size(); i++) {
                            mDepartNameList.add(departListBean.getData().get(i).getName());
                        }

                        showSelectPopupWindow(tvSltDepart, mDepartNameList);
                    }
                } else {
                    ToastUtils.showShort(FillAuthInfoActivity.this, departListBean.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * v tells the click handler which picker opened the popup, and dataList supplies the text
     * written into it.
     */
    private void showSelectPopupWindow(final View v, final List<String> dataList) {

        if (popupWindow == null) {
            view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(
                            R.layout.layout_popup_drop_down_list, null);

            lvPopup = view.findViewById(R.id.lv_select);

            // For example, a screenWidth of 1080 gives a width of 756 px, with a fixed height of
            // 600 px.
            popupWindow = new PopupWindow(view, (int) (screenWidth * 0.7), 600);
        }

        adapter = new DropDownSelectListAdapter(FillAuthInfoActivity.this, dataList);

        lvPopup.setAdapter(adapter);

        // Focusable and outside-touchable, with a background drawable set, let a tap outside the
        // popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        v.getLocationInWindow(location);
        // Offsets are applied relative to locationView. For example, a picker at window y 300 with
        // height 120 gives y_pos 420, and a width of 756 gives x_pos -378.
        int y_pos = location[1] + v.getHeight();
        int x_pos = -popupWindow.getWidth() / 2;

        popupWindow.showAsDropDown(locationView, x_pos, y_pos);

        // The listener is replaced on every show, so it captures the current v and dataList.
        lvPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                popupWindow.dismiss();

                if (v.getId() == tvSltHosp.getId()) {
                    tvSltHosp.setText(dataList.get(i));
                    // The comparison runs before mHospitalId is overwritten. For example, if the
                    // previous id was 3 and 5 is picked, the department is cleared, while picking
                    // 3 again keeps it.
                    if (mHospitalId != hospitalListBean.getData().get(i).getId()) {
                        // the department picked before belongs to the hospital picked before
                        mDepartId = 0;
                        tvSltDepart.setText("");
                    }
                    mHospitalId = hospitalListBean.getData().get(i).getId();

                } else if (v.getId() == tvSltDepart.getId()) {
                    tvSltDepart.setText(dataList.get(i));
                    // Reads the id from departListBean at the same index as the name, relying on
                    // both lists having the same order.
                    mDepartId = departListBean.getData().get(i).getId();

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder; until this runs, those fields
        // are null.
        ButterKnife.bind(this);
    }
}

/*
 * Shows an identity-authentication form as six list rows (province, city, hospital, department,
 * real name, age) and submits it through AuthFragmentPresenter. Once the views exist, the stored
 * auth info of the logged-in user is requested and arrives in fillAuthInfo. Tapping one of the
 * first four rows asks the presenter for options, filtered by the parent choice saved in
 * preferences. A success callback then opens a picker that records the choice in a field, in
 * preferences and in the adapter. Name and age open a text dialog instead. The finish button
 * checks all six choices, sends them with the in-progress state, and authIng, authSuccess or
 * noAuth then update the button or show a hint.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.City;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Depart;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Hospital;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.AuthFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter.AuthFragmentRecyclerAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IAuthView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AuthIdentityFragment extends BaseSyncFragment<AuthFragmentPresenter> implements IAuthView,
        MyToolbar.OnBackClickListener, AuthFragmentRecyclerAdapter.OnAuthClickListener, View.OnClickListener {

    @BindView(R.id.recycler_auth_fragment)
    RecyclerView authFragmentRecycler;
    @BindView(R.id.tool_bar_fragment)
    MyToolbar fragmentToolbar;
    @BindView(R.id.button_finish_edit_auth_fragment)
    TextView finishEditButton;
    /**
     * The fields below start null and are set only by the pickers and the edit dialog, so the
     * finish check needs every value chosen in this session even when the rows already show stored
     * values.
     */
    AuthFragmentRecyclerAdapter mAuthFragmentRecyclerAdapter;
    String name;
    String age;
    City province;
    City city;
    Hospital hospital;
    Depart depart;
    /**
     * Set only by fillAuthInfo, so it stays null until the presenter delivers the stored auth
     * info.
     */
    Auth mAuth;

    /**
     * Row indices in the adapter.
     */
    private static final int POSITION_PROVINCE = 0;
    private static final int POSITION_CITY = 1;
    private static final int POSITION_HOSPITAL = 2;
    private static final int POSITION_DEPART = 3;
    /**
     * Rows 4 and 5 are the only text-edited rows; onAuthClick sends every position other than 0 to
     * 3 to showEditDialog.
     */
    private static final int POSITION_NAME = 4;
    private static final int POSITION_AGE = 5;


    /**
     * Takes no arguments; all data is loaded after the activity is created.
     */
    public static AuthIdentityFragment newInstance() {
        return new AuthIdentityFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth, container, false);
        // Binds the annotated view fields to this layout; they are null until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first because fillAuthInfo, the reply to this request, uses the
        // adapter that initView creates.
        initView();

        fragmentPresenter.getAuthInfo("" + User.getPrefData().getData().getId());
    }

    private void initView() {
        fragmentToolbar.setTitle("我要认证");
        fragmentToolbar.setOnBackClickListener(this);

        // Starts from the auth saved in preferences, or an empty Auth when none is stored, so the
        // button label and the adapter always get an object.
        Auth auth = Auth.getPrefData();
        if (auth == null) {
            auth = new Auth();
        }
        finishEditButton.setText(Auth.parseState(auth.getAuthenticationState()));

        mAuthFragmentRecyclerAdapter = new AuthFragmentRecyclerAdapter(auth);
        mAuthFragmentRecyclerAdapter.setOnAuthClickListener(this);
        authFragmentRecycler.setAdapter(mAuthFragmentRecyclerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getContext(),
                LinearLayoutManager.VERTICAL, false);
        authFragmentRecycler.setLayoutManager(layoutManager);

        finishEditButton.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        // Creates the presenter with this fragment as its view; onActivityCreated and every row
        // tap use fragmentPresenter.
        fragmentPresenter = new AuthFragmentPresenter(this);
    }

    @Override
    public void onAuthClick(View v, String key, String value, int position) {
        if (position == POSITION_PROVINCE) {//省份
            // The same TYPE_PROVINCE is stored with the province choice in showSelectedDialog.
            fragmentPresenter.getCity(City.TYPE_PROVINCE);
        } else if (position == POSITION_CITY) {//城市
            // Cities are requested for the province id saved when a province was picked, so
            // picking a province first narrows this list.
            fragmentPresenter.getCity(City.getPrefData(City.KEY_PROVINCE_ID));
        } else if (position == POSITION_HOSPITAL) {//单位名
            // Hospitals are filtered by the saved city id, and departments below by the saved
            // hospital id, making each row depend on the row above.
            fragmentPresenter.getHospital(City.getPrefData(City.KEY_CITY_ID));
        } else if (position == POSITION_DEPART) {//科室
            fragmentPresenter.getDepartId(Hospital.getPrefData());
        } else {//真实姓名，年龄
            // Any other position, that is name or age, opens a text dialog prefilled with the
            // row's current key and value.
            showEditDialog(getActivity(), key, value, position).show();
        }
    }

    private void updateData(String content, int position) {
        mAuthFragmentRecyclerAdapter.updateValue(content, position);
    }

    /**
     * Builds the dialog without showing it; the caller calls show. It is not cancelable, so only
     * OK or Cancel closes it.
     */
    public DialogPlus showEditDialog(Activity context, String key, String value, int position) {
        View viewEdit = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.view_edit, null, false);
        // Name takes plain text up to 20 characters; age uses the phone keypad and at most 3
        // characters, so values up to 999 fit.
        if (position == POSITION_NAME) {
            ((EditText) viewEdit.findViewById(R.id.edit_value)).setInputType(InputType.TYPE_CLASS_TEXT);
            ViewUtil.setEditMaxLength(((EditText) viewEdit.findViewById(R.id.edit_value)), 20);
        } else if (position == POSITION_AGE) {
            ((EditText) viewEdit.findViewById(R.id.edit_value)).setInputType(InputType.TYPE_CLASS_PHONE);
            ViewUtil.setEditMaxLength(((EditText) viewEdit.findViewById(R.id.edit_value)), 3);
        }
        ((TextView) viewEdit.findViewById(R.id.text_key)).setText(key);
        ((EditText) viewEdit.findViewById(R.id.edit_value)).setText(value);
        // Both dialog buttons get the same ripple effect.
        ViewUtil.addRippleToView(viewEdit.findViewById(R.id.button_ok), 0, R.color.colorGrayLight);
        ViewUtil.addRippleToView(viewEdit.findViewById(R.id.button_cancel), 0, R.color.colorGrayLight);

        return DialogPlus.newDialog(context)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(viewEdit))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == R.id.button_ok) {
                            String input = ((EditText) dialog.findViewById(R.id.edit_value)).getText().toString();
                            // OK writes the raw text, even an empty string, to the row and to name
                            // or to age; every position other than POSITION_NAME counts as age. An
                            // empty value is then caught by the Util.isEmpty checks in onClick.
                            updateData(input, position);
                            if (position == POSITION_NAME) {//真实姓名
                                name = input;
                            } else {//年龄
                                age = input;
                            }
                            dialog.dismiss();
                        } else if (id == R.id.button_cancel) {
                            dialog.dismiss();
                        }
                    }
                }).create();
    }

    /**
     * Each success callback opens the picker with the row that matches the list type, which
     * showSelectedDialog needs for its casts.
     */
    @Override
    public void getProvinceSuccess(List<City> cityList) {
        showSelectedDialog(cityList, POSITION_PROVINCE).show();
    }

    @Override
    public void getCitySuccess(List<City> cityList) {
        showSelectedDialog(cityList, POSITION_CITY).show();
    }

    @Override
    public void getHospitalSuccess(List<Hospital> hospitalList) {
        showSelectedDialog(hospitalList, POSITION_HOSPITAL).show();
    }

    @Override
    public void getDepartSuccess(List<Depart> departList) {
        showSelectedDialog(departList, POSITION_DEPART).show();
    }

    /**
     * valuePosition is both the row to update and the element type. The province and city rows
     * mean City, the hospital row Hospital, the department row Depart. A list of another type
     * throws ClassCastException in getView.
     */
    private DialogPlus showSelectedDialog(final List<?> dataList, final int valuePosition) {
        // Cancelable, so tapping outside closes it without a choice.
        return DialogPlus.newDialog(getActivity())
                .setCancelable(true)
                .setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return dataList.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        // getItem gives null, so the item click handler ignores its item argument
                        // and reads dataList by position instead.
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A new row view is inflated on every call; convertView is not reused.
                        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_menu_bed, parent, false);
                        TextView textView = view.findViewById(R.id.text_item_menu_bed);
                        if (valuePosition == POSITION_PROVINCE || valuePosition == POSITION_CITY) {
                            textView.setText(((City) dataList.get(position)).getName());
                        } else if (valuePosition == POSITION_HOSPITAL) {
                            textView.setText(((Hospital) dataList.get(position)).getName());
                        } else if (valuePosition == POSITION_DEPART) {
                            textView.setText(((Depart) dataList.get(position)).getName());
                        }
                        // Scales the row to the screen through AutoUtils.
                        AutoUtils.autoSize(view);
                        return view;
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Dismisses first, then records the choice.
                        dialog.dismiss();
                        if (valuePosition == POSITION_PROVINCE) {
                            province = (City) dataList.get(position);
                            // Saves the province id so a later city-row tap can request that
                            // province's cities.
                            City.setProvincePref(City.TYPE_PROVINCE, province.getId() + "");
                            mAuthFragmentRecyclerAdapter.updateValue(((City) dataList.get(position)).getName(), valuePosition);
                        } else if (valuePosition == POSITION_CITY) {
                            city = (City) dataList.get(position);
                            // Saves the city id along with the currently saved province id; the
                            // hospital row reads it through City.KEY_CITY_ID.
                            City.setProvincePref(City.getPrefData(City.KEY_PROVINCE_ID), city.getId() + "");
                            mAuthFragmentRecyclerAdapter.updateValue(((City) dataList.get(position)).getName(), valuePosition);
                        } else if (valuePosition == POSITION_HOSPITAL) {
                            hospital = (Hospital) dataList.get(position);
                            // Saves the hospital id that the department row later passes to
                            // getDepartId.
                            Hospital.setHospitalPref(hospital.getId() + "");
                            mAuthFragmentRecyclerAdapter.updateValue(((Hospital) dataList.get(position)).getName(), valuePosition);
                        } else if (valuePosition == POSITION_DEPART) {
                            // The department is kept only in the field and the row, not in
                            // preferences.
                            depart = (Depart) dataList.get(position);
                            mAuthFragmentRecyclerAdapter.updateValue(depart.getName(), valuePosition);
                        }
                    }
                })
                .setMargin(0, 0, 0, 176)
                .setContentBackgroundResource(R.color.colorTransparent)
                .create();
    }


    /**
     * Checks the fields in row order and stops at the first gap with its own warning. For example,
     * with province and city picked but no hospital, only the hospital warning shows and nothing
     * is sent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_finish_edit_auth_fragment:
                if (province == null) {
                    ViewUtil.showWarningToast("省份为空，请填写后重试！");
                    break;
                }
                if (city == null) {
                    ViewUtil.showWarningToast("城市为空，请填写后重试！");
                    break;
                }
                if (hospital == null) {
                    ViewUtil.showWarningToast("单位名为空，请填写后重试！");
                    break;
                }
                if (depart == null) {
                    ViewUtil.showWarningToast("科室为空，请填写后重试！");
                    break;
                }
                if (Util.isEmpty(name)) {
                    ViewUtil.showWarningToast("真实姓名为空，请填写后重试！");
                    break;
                }
                if (Util.isEmpty(age)) {
                    ViewUtil.showWarningToast("年龄为空，请填写后重试！");
                    break;
                }
                // Because all six checks passed, each conditional takes the newly chosen value.
                // The request carries the user id, the hospital and department ids, the
                // in-progress state, the name and the age.
                fragmentPresenter.authIdentity("" + User.getPrefData().getData().getId(),
                        hospital == null ? mAuth.getHospitalId() : "" + hospital.getId(),
                        depart == null ? mAuth.getDepartmentId() : "" + depart.getId(),
                        Auth.STATE_AUTH_ING,
                        name == null ? mAuth.getName() : name,
                        age == null ? mAuth.getAge() : age);
                break;
        }
    }

    @Override
    public void fillAuthInfo(Auth auth) {
        // Keeps the reply for onClick and refreshes the rows; the selection fields stay unchanged.
        mAuth = auth;
        mAuthFragmentRecyclerAdapter.updateData(auth);
    }

    @Override
    public void authIng() {
        // Disables the button while authentication runs so the form cannot be sent again.
        finishEditButton.setText("认证中");
        finishEditButton.setClickable(false);
        finishEditButton.setEnabled(false);
    }

    @Override
    public void noAuth() {
        // Shows only a hint; the button stays usable so the user can fill in the form and submit.
        Toast.makeText(MyApplication.getContext(), "请补充完整认证信息后点击认证按钮，进行认证", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void authSuccess() {
        // Like authIng, it locks the button, now with the verified label.
        finishEditButton.setText("√ 已认证");
        finishEditButton.setClickable(false);
        finishEditButton.setEnabled(false);
    }


    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public Bundle saveState() {
        // No state is saved, and restoreState does nothing.
        return null;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void showProgress() {
        // Shows a loading indicator tied to the host activity.
        ViewUtil.showProgressbar(getActivity(), "加载中。。。");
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

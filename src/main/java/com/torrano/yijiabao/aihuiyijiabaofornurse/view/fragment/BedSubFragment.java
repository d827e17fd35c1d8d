/*
 * Shows one department's beds, or its bed reservations, as a pull-to-refresh list and opens a
 * per-bed action menu on tap, all chosen by the state passed to newInstance. onCreateView binds
 * views, builds the menu labels and subscribes to EventBus. onActivityCreated then builds the
 * adapter and asks BedSubFragmentPresenter for data, which comes back through updateBedListData or
 * updateOrderBedListData. Pull-to-refresh and an AddPatientSuccessEvent both repeat that request.
 * currentBedState decides which list the adapter shows, which request is sent, whether the add
 * button is visible and which dialog a tap opens.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.FragmentManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Bed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.OrderBed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.event.AddPatientSuccessEvent;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.BedSubFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter.BedSubRecyclerAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IBedSubView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MaterialRippleLayout;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.RefreshableRecycler;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the adapter's row-click listener, the list's refresh listener
 * and the add button's click listener, so every callback lands on this one object and shares its
 * fields.
 */
public class BedSubFragment extends BaseSyncFragment<BedSubFragmentPresenter>
        implements IBedSubView, BedSubRecyclerAdapter.OnBedClickListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.recycler_refreshable) RefreshableRecycler refreshableRecycler;
    @BindView(R.id.button_add_order_bed) TextView addOrderBedButton;
    MaterialRippleLayout rippleButton;
    /**
     * Refilled in place by updateBedListData; in states 19 and 20 a tapped row is looked up here
     * by its adapter position.
     */
    List<Bed> mBedList;
    /**
     * Refilled in place by updateOrderBedListData; the adapter is given this list when
     * currentBedState is neither 19 nor 20.
     */
    List<OrderBed> mOrderBedList;
    BedSubRecyclerAdapter mBedSubRecyclerAdapter;
    /**
     * Set only through newInstance; saveState returns null, so this class never writes it to a
     * Bundle.
     */
    int currentBedState;
    /**
     * Rebuilt on each row tap by setupManageDialog or setupAddDialog. The item listeners dismiss
     * whatever dialog this field holds when they run, which is the one just shown.
     */
    DialogPlus mMenuDialog;
    /**
     * Labels for the dialog rows. The click handlers act on row positions, not on the text, so
     * reordering these entries changes what each tap does.
     */
    List<String> takeUpBedMenuList;
    List<String> noTakeUpBedMenuList;
    List<String> orderBedMenuList;

    //静态方法获取实例
    public static BedSubFragment newInstance(int state) {
        // The state is stored through a setter rather than the fragment's arguments, so it lives
        // only in the field.
        BedSubFragment bedSubFragment = new BedSubFragment();
        bedSubFragment.setState(state);
        return bedSubFragment;
    }

    private void setState(int state) {
        currentBedState = state;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fargment_bed_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The labels are built here, before any tap can open a dialog that reads them.
        initMenuList();
        // Registered once per view and unregistered in onDestroyView. EventBus rejects a second
        // register of the same subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Runs after initView because the update methods call notifyDataSetChanged on the adapter
        // that initView creates.
        getBedData();
    }

    private void initView() {
        // The lists are created before the adapter so that it receives the same objects the update
        // methods later refill.
        mBedList = new ArrayList<>();
        mOrderBedList = new ArrayList<>();
        // states 19 and 20 show beds, any other state shows order beds
        if (currentBedState == 19 || currentBedState == 20 ) {
            mBedSubRecyclerAdapter = new BedSubRecyclerAdapter(mBedList, currentBedState);
        } else {
            mBedSubRecyclerAdapter = new BedSubRecyclerAdapter(mOrderBedList, currentBedState);
        }
        mBedSubRecyclerAdapter.setOnBedClickListener(this);
        refreshableRecycler.setAdapter(mBedSubRecyclerAdapter);
        refreshableRecycler.setRefreshListener(this);
        refreshableRecycler.setLayoutManager(
                new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.VERTICAL,
                        false));
        addOrderBedButton.setOnClickListener(this);
        // addRippleToView returns a ripple layout for the button, and visibility is set on that
        // layout rather than on the button.
        rippleButton = ViewUtil.addRippleToView(addOrderBedButton, 0, R.color.colorGrayLight);
        // Only state 3, whose data comes from getOrderBedInfo, keeps the add button; state 19, for
        // example, hides it.
        if (currentBedState != 3) {
            rippleButton.setVisibility(View.GONE);
        }
    }

    /**
     * Three labels for the menu opened in state 19 and two for the one opened in state 20; the
     * last entry of each menu only closes it.
     */
    private void initMenuList() {
        takeUpBedMenuList = new ArrayList<>();
        takeUpBedMenuList.add("呼叫");
        takeUpBedMenuList.add("查看详情");
        takeUpBedMenuList.add("取消");
        noTakeUpBedMenuList = new ArrayList<>();
        noTakeUpBedMenuList.add("添加患者");
        noTakeUpBedMenuList.add("取消");
    }

    @Override public void initPresenter() {
        fragmentPresenter = new BedSubFragmentPresenter(this);
    }

    /**
     * State 3 asks for reservations; any other state asks for beds filtered by that state. For
     * example, state 20 sends getBedInfo(20, departmentId), with the department id read from
     * Auth's saved data.
     */
    private void getBedData() {
        if (currentBedState == 3 ) {
            fragmentPresenter.getOrderBedInfo(Auth.getPrefData().getDepartmentId());
        } else {
            fragmentPresenter.getBedInfo(currentBedState, Auth.getPrefData().getDepartmentId());
        }
    }

    @Override public void updateBedListData(List<Bed> bedList) {
        // A null reply becomes an empty list, so the screen is cleared rather than left showing
        // stale rows.
        if (bedList == null) {
            bedList = new ArrayList<>();
        }
        // The list is refilled in place instead of reassigned, so the object given to the adapter
        // in initView keeps holding the rows. The null branch applies only if initView has not run
        // yet.
        if (mBedList == null) {
            mBedList = bedList;
        } else {
            mBedList.clear();
            mBedList.addAll(bedList);
        }
        mBedSubRecyclerAdapter.notifyDataSetChanged();
    }

    @Override public void updateOrderBedListData(List<OrderBed> orderBedList) {
        // Uses the same in-place refill as updateBedListData but has no null check, so
        // orderBedList must be non-null.
        mOrderBedList.clear();
        mOrderBedList.addAll(orderBedList);
        mBedSubRecyclerAdapter.notifyDataSetChanged();
    }

    @Override public void onRefresh() {
        getBedData();
    }

    /**
     * Only states 19 and 20 react to taps: 19 opens the three-row manage menu and 20 the two-row
     * add menu. In any other state, including 3, a tap does nothing. position indexes mBedList,
     * which is the adapter's list only in these two states.
     */
    @Override public void onBedClick(View v, int position) {
        switch (currentBedState) {
            case 19:
                setupManageDialog(mBedList.get(position));
                mMenuDialog.show();
                break;
            case 20:
                setupAddDialog(mBedList.get(position), currentBedState);
                mMenuDialog.show();
                break;
            default:break;
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_add_order_bed :
                // Opens the add-order-bed page with the current user's id as a string.
                FragmentManager
                        .addWithBackStack(R.id.content_fragment,
                                AddOrderBedFragment.newInstance(
                                        String.valueOf(User.getPrefData().getData()
                                                .getId())));
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new DialogPlus on each call, so the bed captured by the listener is the one just
     * tapped. The adapter inflates a fresh row for each position without reusing convertView and
     * sizes it with AutoUtils.
     */
    private void setupManageDialog(final Bed bed) {
        mMenuDialog = DialogPlus.newDialog(getActivity())
                .setCancelable(true)
                .setAdapter(new BaseAdapter() {
                    @Override public int getCount() {
                        return takeUpBedMenuList.size();
                    }

                    @Override public Object getItem(int position) {
                        return null;
                    }

                    @Override public long getItemId(int position) {
                        return 0;
                    }

                    @Override public View getView(int position, View convertView, ViewGroup parent) {
                        View view = LayoutInflater.from(MyApplication.getContext())
                                .inflate(R.layout.item_menu_bed, parent, false);
                        TextView textView = view.findViewById(R.id.text_item_menu_bed);
                        textView.setText(takeUpBedMenuList.get(position));
                        AutoUtils.autoSize(view);
                        return view;
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The menu is dismissed before any page is pushed. Row 1 opens the patient
                        // details for this bed, row 0 shows a toast, and row 2, the last label,
                        // only closes the menu.
                        mMenuDialog.dismiss();
                        if (position == 1) {
                            FragmentManager.addWithBackStack(R.id.content_fragment,
                                    PatientDetailFragment.newInstance(bed));
                        } else if (position == 0){
                            Toast.makeText(MyApplication.getContext(), "呼叫病人", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                })
                .setMargin(0, 0, 0, 176)
                .setContentBackgroundResource(R.color.colorTransparent)
                .create();

    }

    /**
     * Works like setupManageDialog but over the two-row list. state is this page's
     * currentBedState, which is passed on to AddPatientFragment.
     */
    private void setupAddDialog(final Bed bed, final int state) {
        mMenuDialog = DialogPlus.newDialog(getActivity())
                .setCancelable(true)
                .setAdapter(new BaseAdapter() {
                    @Override public int getCount() {
                        return noTakeUpBedMenuList.size();
                    }

                    @Override public Object getItem(int position) {
                        return null;
                    }

                    @Override public long getItemId(int position) {
                        return 0;
                    }

                    @Override public View getView(int position, View convertView, ViewGroup parent) {
                        View view = LayoutInflater.from(MyApplication.getContext())
                                .inflate(R.layout.item_menu_bed, parent, false);
                        TextView textView = view.findViewById(R.id.text_item_menu_bed);
                        textView.setText(noTakeUpBedMenuList.get(position));
                        AutoUtils.autoSize(view);
                        return view;
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Row 0 opens AddPatientFragment; row 1, the last label, only closes the
                        // menu. When an AddPatientSuccessEvent arrives, onMessageEvent reloads
                        // this list.
                        mMenuDialog.dismiss();
                        // position is the clicked row; the page gets the bed's state
                        if (position == 0) {
                            FragmentManager.addWithBackStack(R.id.content_fragment,
                                    AddPatientFragment.newInstance(bed, state));
                        }

                    }
                })
                .setMargin(0, 0, 0, 176)
                .setContentBackgroundResource(R.color.colorTransparent)
                .create();
    }

    /**
     * The view's progress calls are mapped onto the list's refresh indicator, so a pull and a
     * presenter request show the same spinner.
     */
    @Override public void showProgress() {
        refreshableRecycler.refresh();
    }

    @Override public void hideProgress() {
        refreshableRecycler.stopRefresh();
    }

    @Override public void showErrorInfo(String msg) {
        ViewUtil.showWarningToast(msg);
    }

    /**
     * Nothing is saved or restored, so neither currentBedState nor the lists are put into a Bundle
     * by this class.
     */
    @Override public Bundle saveState() {
        return null;
    }

    @Override public void restoreState(Bundle bundle) {

    }

    /**
     * MAIN delivery starts the reload on the UI thread. It takes the same branch as getBedData, so
     * both paths must change together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddPatientSuccessEvent addPatientSuccessEvent) {
        if (currentBedState == 3) { // the reserved beds' page reloads its reservations
            fragmentPresenter.getOrderBedInfo(Auth.getPrefData().getDepartmentId());
        } else {
            fragmentPresenter.getBedInfo(currentBedState, Auth.getPrefData().getDepartmentId());
        }
    }

    /**
     * Unregisters before the base teardown, matching the register in onCreateView.
     */
    @Override public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

/*
 * Shows the stored user's shift schedule for one week in a refreshable list and lets the user
 * change the shift of a row. The presenter loads the schedule using the hospital id and user id
 * from stored preferences plus a week code. Results come back through updateArrangeList, and the
 * progress callbacks drive the list's refresh indicator. A rotary banner picks this, next or last
 * week and records that choice in currentWeek, which pull-to-refresh and shift updates reuse.
 * Tapping a row opens a dialog of shift configurations read from stored preferences; picking one
 * asks the presenter to update that row. onCreateView binds the views and creates the empty list,
 * then onActivityCreated builds the adapter and does the first load.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Arrange;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.ClassConfig;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.ArrangeFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter.ArrangeRecyclerAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IArrangeView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.manager.RecyclerLinearLayoutManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.RefreshableRecycler;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.scrollBanners.LoopRotarySwitchView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.scrollBanners.OnItemSelectedListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ArrangeFragment extends BaseSyncFragment<ArrangeFragmentPresenter>
    implements IArrangeView,
    MyToolbar.OnBackClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    ArrangeRecyclerAdapter.OnArrangeClickListener {

    @BindView(R.id.tool_bar_fragment)
    MyToolbar fragmentToolbar;

    @BindView(R.id.recycler_arrange_fragment)
    RefreshableRecycler arrangeFragmentRecycler;

    @BindView(R.id.scroll_banner_arrange_fragment)
    LoopRotarySwitchView mLoopRotarySwitchView;


    // 数据变量
    List<Arrange> mArrangeList;
    /**
     * Built in initView; updateArrangeList gives it each new list so that adapter rows and
     * mArrangeList keep the same positions.
     */
    ArrangeRecyclerAdapter mArrangeRecyclerAdapter;
    /**
     * Filled on the first row tap and cached after that; while the stored lookup returns null it
     * stays null, so the next tap tries again.
     */
    List<ClassConfig> mClassConfigList;

    /**
     * Built once in initView and handed to every dialog; it reads the mArrangeList field at click
     * time, so it sees the list from the latest load.
     */
    OnClassItemClickListener mOnClassItemClickListener;

    // 当前选中的周，作为 weekCount 传给接口
    int currentWeek = Arrange.TYPE_THIS_WEEK;

    public static ArrangeFragment newInstance() {
        return new ArrangeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_arrange, container, false);

        // Fills fragmentToolbar, arrangeFragmentRecycler and mLoopRotarySwitchView, which initView
        // later relies on.
        unbinder = ButterKnife.bind(this, view);

        // Must run before initView so the adapter is created with a non-null list.
        initData();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();

        // The first load is this week, which matches the initial value of currentWeek.
        fragmentPresenter.getArrangeListData(Auth.getPrefData().getHospitalId(),
            User.getPrefData().getData().getId() + "", Arrange.TYPE_THIS_WEEK);
    }

    /**
     * Runs from onActivityCreated, after binding and initData; it wires the toolbar, list,
     * refresh, shift-click callback and week banner.
     */
    private void initView() {
        fragmentToolbar.setTitle("排班");
        fragmentToolbar.setOnBackClickListener(this);

        // The adapter starts with the same empty list the fragment holds; later loads replace both
        // through updateArrangeList.
        mArrangeRecyclerAdapter = new ArrangeRecyclerAdapter(mArrangeList);
        mArrangeRecyclerAdapter.setOnArrangeClickListener(this);

        arrangeFragmentRecycler.setAdapter(mArrangeRecyclerAdapter);
        arrangeFragmentRecycler.setLayoutManager(
            new RecyclerLinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.VERTICAL,
                false));
        arrangeFragmentRecycler.setRefreshListener(this);

        // 班次选择被点击了
        mOnClassItemClickListener = new OnClassItemClickListener() {
            @Override
            public void onClassItemClick(ClassConfig classConfig, int position) {
                // classConfig 是选中的班次
                Arrange arrange = mArrangeList.get(position);

                // Ids are turned into strings by appending an empty string, and currentWeek passes
                // the week chosen on the banner.
                fragmentPresenter.updateArrange(arrange.getId() + "",
                    User.getPrefData().getData().getId() + "", classConfig.getId() + "", "22",
                    arrange.getScheduDate(), currentWeek);
            }
        };

        setupScrollBanners();
    }

    private void setupScrollBanners() {
        // The banner radius is a third of the screen width using integer division, e.g. 1080 px
        // gives 360 and 1000 px gives 333.
        int width = ViewUtil.getDisplayMetrics().widthPixels;
        // Auto rotation is off, so the week changes only when the user selects a banner item.
        mLoopRotarySwitchView.setR(width / 3)
            .setAutoRotation(false)
            .setAutoScrollDirection(LoopRotarySwitchView.AutoScrollDirection.left);

        // 滚动选择的 监听
        mLoopRotarySwitchView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void selected(int position, View view) {

                // Banner positions 0, 1 and 2 map to this, next and last week. Any other position does
                // nothing and leaves currentWeek unchanged. Setting currentWeek here keeps later
                // refreshes and shift updates on the chosen week.
                switch (position){
                    case 0:
                        fragmentPresenter.getArrangeListData(Auth.getPrefData().getHospitalId(),
                            User.getPrefData().getData().getId() + "", Arrange.TYPE_THIS_WEEK);
                        currentWeek = Arrange.TYPE_THIS_WEEK;
                        break;

                    case 1:
                        fragmentPresenter.getArrangeListData(Auth.getPrefData().getHospitalId(),
                            User.getPrefData().getData().getId() + "", Arrange.TYPE_NEXT_WEEK);
                        currentWeek = Arrange.TYPE_NEXT_WEEK;
                        break;

                    case 2:
                        fragmentPresenter.getArrangeListData(Auth.getPrefData().getHospitalId(),
                            User.getPrefData().getData().getId() + "", Arrange.TYPE_LAST_WEEK);
                        currentWeek = Arrange.TYPE_LAST_WEEK;
                        break;
                }

                Log.i("asd", "选中的位置：" + position);
            }
        });
    }


    /**
     * Only creates the empty schedule list that the adapter starts with before the first load
     * returns.
     */
    private void initData() {
        mArrangeList = new ArrayList<>();

    }



    @Override
    public void initPresenter() {
        // Every presenter call in this class goes through the instance created here.
        fragmentPresenter = new ArrangeFragmentPresenter(this);
    }

    @Override
    public void updateArrangeList(List<Arrange> arrangeList) {
        // The field must follow the adapter because onClassItemClick picks the Arrange by row
        // position from mArrangeList.
        mArrangeList = arrangeList;
        mArrangeRecyclerAdapter.updateList(arrangeList);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress map the presenter's loading state onto the list's refresh
        // spinner.
        arrangeFragmentRecycler.refresh();
    }

    @Override
    public void hideProgress() {
        arrangeFragmentRecycler.stopRefresh();
    }

    @Override
    public void showErrorInfo(String errorInfo) {

    }

    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onRefresh() {

        // Shows a toast on every pull-to-refresh, then reloads the week in currentWeek rather than
        // always this week.
        Toast.makeText(MyApplication.getContext(), "刷新了", Toast.LENGTH_SHORT).show();

        // 按当前选中的周刷新
        fragmentPresenter.getArrangeListData(Auth.getPrefData().getHospitalId(),
            User.getPrefData().getData().getId() + "", currentWeek);

    }

    // 排班表，班次被点击，显示班次选择面板
    @Override
    public void onArrangeClick(View v, int position) {
        if (mClassConfigList == null) {

            // getPrefData is checked for null before getData is called; either a null preference
            // or null data leaves the list null.
            mClassConfigList = (ClassConfig.getPrefData() == null ? null : ClassConfig.getPrefData().getData());
            if (mClassConfigList == null) {
                // 请求班次配置为空，直接return掉
                ViewUtil.showWarningToast("网络请求出错，班次不能选择！！");
                return;
            }
        }

        // A new dialog is built on each tap so that it carries that tap's row position.
        showSelectedDialog(mClassConfigList, mOnClassItemClickListener, position).show();
    }


    /**
     * arrangePosition carries the tapped row position through to the listener, where it selects
     * the Arrange.
     */
    private DialogPlus showSelectedDialog(List<ClassConfig> list, OnClassItemClickListener onClassItemClickListener,
        final int arrangePosition) {
        return DialogPlus.newDialog(getActivity())
            .setCancelable(true)
            .setAdapter(new BaseAdapter() {
                // The row count follows the shift list; getItem returns null, so the click handler
                // takes the entry from list by position instead of from the item argument.
                @Override public int getCount() {
                    return list.size();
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
                    // Each row shows the shift's type description at the same position as the
                    // entry passed back when that row is clicked.
                    textView.setText(list.get(position).getTypeDesc());

                    AutoUtils.autoSize(view);

                    return view;
                }
            })
            .setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    // With a null callback the dialog still closes, because dismiss runs either
                    // way.
                    if (onClassItemClickListener != null) {
                        onClassItemClickListener.onClassItemClick(list.get(position), arrangePosition);
                    }
                    dialog.dismiss();
                }
            })
            .setMargin(0, 0, 0, 176)
            .setContentBackgroundResource(R.color.colorTransparent)
            .create();
    }

    public Bundle saveState() {
        return null;
    }

    public void restoreState(Bundle in) {

    }


    // 点击班次，回调出来的接口
    public interface OnClassItemClickListener{
        /**
         * classConfig is the chosen shift; position is the schedule row index that opened the
         * dialog.
         */
        void onClassItemClick(ClassConfig classConfig, int position);
    }

}

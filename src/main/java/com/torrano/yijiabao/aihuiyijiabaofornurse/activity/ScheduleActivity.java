/*
 * Shows one nurse's shifts for a chosen week as seven rows and lets a row's shift be changed.
 * initData first fetches the hospital's shift types, and the schedule is loaded from that
 * request's success callback, so the picker names can be built from those shift types. Turning the
 * rotary banner, pulling to refresh, or finishing an edit each calls getScheduleList with the week
 * in mCurrentWeek. The reply is merged with the week's seven dates by createDefaultSchedule, so
 * days without data get placeholders. Tapping a row stores its id and date and opens a bottom
 * picker, and picking a shift posts the edit and reloads.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.Constants;
import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.ScheduleListAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.SelectedBottomItemAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.ClassConfigListBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.Schedule;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.ScheduleListBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.CustomProgressDialog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.scrollBanners.LoopRotarySwitchView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.scrollBanners.OnItemSelectedListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排班安排
 */

public class ScheduleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{


    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.scroll_banner_arrange_fragment)
    LoopRotarySwitchView scrollBannerArrangeFragment;
    @Bind(R.id.rc_date)
    RecyclerView rcDate;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Wraps mScheduleList, which is changed in place and then notified, so that list reference
     * must not be replaced.
     */
    private ScheduleListAdapter scheduleListAdapter;
    /**
     * Created on the first showProgressDialog call and reused for every later message.
     */
    private CustomProgressDialog mCustomProgressDialog;

    /**
     * 0：本周<br>
     * 1：下周<br>
     * -1：上周<br>
     */
    private int mCurrentWeek = Constants.TYPE_THIS_WEEK;

    private List<Schedule> mScheduleList;
    /**
     * Index order must match classNameList, because the picker's click position is used to index
     * this list.
     */
    private List<ClassConfigListBean.DataBean> classConfigList;
    /**
     * The same instance is held by selectedBottomItemAdapter, so it is refilled with clear and add
     * rather than reassigned.
     */
    private List<String> classNameList;
    private SelectedBottomItemAdapter selectedBottomItemAdapter;
    private View mSltClassDialogView;
    private Dialog sltClassDialog;
    /**
     * Row id, row date and chosen shift id carry state from the two click handlers into
     * doEditSchedule.
     */
    private String currentId;
    private int currentClassId;
    private String currentScheduleDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    public void initView() {
        btnTitleBarRight.setVisibility(View.GONE);
        tvTitleBarTitle.setText("排班安排");

        btnTitleBarLeft.setOnClickListener(this);

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(this);

        // setR receives a third of the screen width in pixels, e.g. 1080 gives 360.
        int width = MyUtil.getDisplayMetrics().widthPixels;
        scrollBannerArrangeFragment.setR(width / 3)
                .setAutoRotation(false)
                .setAutoScrollDirection(LoopRotarySwitchView.AutoScrollDirection.left);

        scrollBannerArrangeFragment.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void selected(int position, View selectedView) {
                // Banner positions 0, 1 and 2 map to this, next and last week. Any other position
                // keeps the previous week but still reloads.
                switch (position) {
                    case 0:
                        mCurrentWeek = Constants.TYPE_THIS_WEEK;
                        break;
                    case 1:
                        mCurrentWeek = Constants.TYPE_NEXT_WEEK;

                        break;
                    case 2:
                        mCurrentWeek = Constants.TYPE_LAST_WEEK;
                        break;
                    default:
                        break;

                }
                // The dialog is dismissed in getScheduleList's callbacks.
                showProgressDialog("加载中...");
                getScheduleList();
            }
        });

    }

    @Override
    public void initData() {

        // The lists are created before the adapters that wrap them.
        mScheduleList = new ArrayList<>();
        //---------选择弹框对象数据填充start--------
        classConfigList = new ArrayList<>();
        classNameList = new ArrayList<>();
        selectedBottomItemAdapter = new SelectedBottomItemAdapter(R.layout.item_rc_dialog_class_config, classNameList);
        //---------选择框对象数据填充end--------

        rcDate.setLayoutManager(new LinearLayoutManager(this));
        scheduleListAdapter = new ScheduleListAdapter(R.layout.item_scheduler_recycler, mScheduleList);
        rcDate.setAdapter(scheduleListAdapter);
        scheduleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //排班的id
                currentId = mScheduleList.get(position).getId();
                currentScheduleDate = mScheduleList.get(position).getScheduDate();
                // Names are rebuilt from classConfigList on every tap, so they follow the latest
                // getClassType result. If that returned no shifts, the picker opens empty.
                classNameList.clear();
                for (int i = 0; i < classConfigList.size(); i++) {
                    classNameList.add(classConfigList.get(i).getTypeDesc());
                }
                showSelectClassConfigDialog();
            }
        });
        selectedBottomItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes classConfigList directly, which holds because classNameList was
                // built from it in the same order.
                sltClassDialog.dismiss();
                currentClassId = classConfigList.get(position).getId();
                doEditSchedule();
            }
        });

        //获取班次
        getClassType();

    }

    //修改排班信息
    private void doEditSchedule() {

        //圈圈
        showProgressDialog("修改中...");

        // Sends the stored row id and date with the chosen shift id. nurseId is read from
        // preferences, 0 when unset, and state is always the literal "22".
        Map<String, String> params = new HashMap<>();
        params.put("id", currentId);
        params.put("nurseId", SharedPreferencesUtil.getData(this, "keyUserId", 0) + "");
        params.put("configId", currentClassId + "");
        params.put("state", "22");
        params.put("scheduDate", currentScheduleDate);

        // On success the current week is reloaded. The dialog is dismissed on both paths, and the
        // second dismiss does nothing because dismissProgressDialog checks isShowing.
        HttpUtil.doPost(this, Urls.editSchedule(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                getScheduleList();//自动刷新数据
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

    }

    private void getClassType() {

        showProgressDialog("加载中...");

        Map<String, String> params = new HashMap<>();
        // hospId comes from preferences and is 0 when absent.
        params.put("hospId", SharedPreferencesUtil.getData(this, "keyHospitalId", 0) + "");

        HttpUtil.doPost(this, Urls.getClassType(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                // An empty or null data list leaves the shift types cleared and shows a toast, but
                // the schedule still loads.
                ClassConfigListBean classConfigListBean = new Gson().fromJson(responseBody, ClassConfigListBean.class);

                classConfigList.clear();
                if (classConfigListBean.getData() == null || classConfigListBean.getData().size() == 0) {
                    ToastUtils.showShort(ScheduleActivity.this,"当前医院暂无班次信息");
                } else {
                    classConfigList.addAll(classConfigListBean.getData());
                }

               // The schedule load is chained here, so it starts only after a successful
               // shift-type reply.
               getScheduleList();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

    }

    /**
     * Posts nurseId and weekFlag. week captures mCurrentWeek at send time so the reply can be
     * matched against the week still selected.
     */
    private void getScheduleList() {


        Map<String, String> params = new HashMap<>();
        params.put("nurseId", SharedPreferencesUtil.getData(this, "keyUserId", 0) + "");
        params.put("weekFlag", mCurrentWeek + "");
        final int week = mCurrentWeek;

        HttpUtil.doPost(this, Urls.getSchedule(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {

                dismissProgressDialog();
                // Stops the pull-to-refresh spinner whether this load came from a swipe, the
                // banner or an edit. The null check covers an unassigned view field.
                if (null != swipeRefresh && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }

                // an answer for a week the user has since left is dropped
                if (week != mCurrentWeek) {
                    return;
                }
                // Both branches rebuild from the week's seven dates, so a successful reply for the
                // current week always leaves exactly seven rows.
                ScheduleListBean scheduleListBean = new Gson().fromJson(responseBody, ScheduleListBean.class);
                mScheduleList.clear();

                if (scheduleListBean.getData() == null || scheduleListBean.getData().size() == 0) {
                    mScheduleList.addAll(createDefaultSchedule(null, mCurrentWeek));
                } else {
                    mScheduleList.addAll(createDefaultSchedule(scheduleListBean.getData(), mCurrentWeek));
                }

                // A full notify is used because the whole list content is replaced.
                scheduleListAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                if (null != swipeRefresh && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

    }

    /**
     * 点击事件监听
     *
     * @param v
     */
    @Override
    public void clickListener(View v) {
        // Only the left title-bar button is handled, and it closes the activity.
        switch (v.getId()) {
            case R.id.btn_title_bar_left:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Reloads the week selected on the banner without the progress dialog; the refresh spinner
        // is stopped in the callbacks.
        getScheduleList();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @Bind fields are assigned through ScheduleActivity$$ViewBinder right after the
        // superclass call.
        super.onCreate(savedInstanceState);
        //绑定控件
        ButterKnife.bind(this);

    }
    private void showSelectClassConfigDialog() {

        // Built once and reused, so bindDialogEvent runs only on first creation and attaches the
        // picker's adapter a single time.
        if (sltClassDialog == null) {
            sltClassDialog = new Dialog(this, R.style.ClassConfigDialog);
            mSltClassDialogView = View.inflate(getApplicationContext(), R.layout.dialog_class_config, null);

            sltClassDialog.getWindow().setContentView(mSltClassDialogView);
            sltClassDialog.getWindow().setGravity(Gravity.BOTTOM);
            sltClassDialog.getWindow().setWindowAnimations(R.style.DialogAnim);

            WindowManager.LayoutParams lp = sltClassDialog.getWindow().getAttributes();
            // Full screen width and content height, anchored to the bottom of the window.
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            sltClassDialog.getWindow().setAttributes(lp);

            bindDialogEvent();
        }
        sltClassDialog.show();
    }

    private void bindDialogEvent() {

        // The list is looked up in the dialog's inflated view, not in the activity layout.
        RecyclerView rcClassConfig = mSltClassDialogView.findViewById(R.id.rc_class_config);
        rcClassConfig.setLayoutManager(new LinearLayoutManager(this));
        rcClassConfig.setAdapter(selectedBottomItemAdapter);

    }

    /**
     * 处理有些日子因为没有排班而导致为空的情况，填充一个空数据
     *
     * @param arrangeList   从服务端请求回来的日程表
     * @param weekFlag      周的区分
     * @return              指定了周几的日则排班
     */
    private List<Schedule> createDefaultSchedule(List<Schedule> arrangeList, int weekFlag){
        // Each of the seven days takes the first server entry whose scheduDate equals that day's
        // text. Later duplicates and entries outside the week are dropped. A day with no match
        // gets a placeholder built as new Schedule(userId, 0, day, 36, weekName at i).
        List<Schedule> scheduleList = new ArrayList<>() ;
        List<String> dayList = getDayRangeOfWeek(weekFlag);
        int userId = (int) SharedPreferencesUtil.getData(this, "keyUserId", 0);
        boolean flag = false ;
        String day;

        //处理没有日程填充空数据
        if( arrangeList == null ){

            // Seven placeholders, one per date, when the server sent no data.
            for(int i = 0 ; i< 7; i++){
                scheduleList.add(new Schedule(userId, 0, dayList.get(i), 36,Constants.weekName.get(i))) ;
            }
        }else {

            for( int i = 0 ; i< 7; i++){
                day = dayList.get(i);

                for( Schedule item : arrangeList){
                    // Exact string match, e.g. entries on Monday and Wednesday yield [Monday
                    // entry, placeholder, Wednesday entry, four placeholders]. A date in another
                    // format never matches.
                    if( item.getScheduDate().equals( day)){
                        flag = true;
                        scheduleList.add(item) ;
                        break;
                    }
                }
                if( !flag ){
                    scheduleList.add(new Schedule(userId , 0, day , 36,Constants.weekName.get(i))) ;
                }

                // Reset so one day's match does not suppress the next day's placeholder.
                flag = false ;
            }

        }
        return scheduleList;
    }

    /**
     * 获取年月日范围
     *
     * @param weekFlag 0：本周，-1：上周，其他：下周
     * @return 从一周首日的下一天起连续七天的日期
     */
    public List<String> getDayRangeOfWeek( int weekFlag ) {

        List<String> dayList = new ArrayList<>();
        // Produces the same yyyy-MM-dd text that createDefaultSchedule compares against
        // scheduDate.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        //当天为周日时先退一天，使其归入前一周
        Calendar calendar = Calendar.getInstance();
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1. Where the week starts on Sunday, stepping back a day puts a
        // Sunday into the week that began six days earlier, so it maps to the Monday before it
        // rather than the next day (where it starts on Monday, it is there already).
        if (Calendar.SUNDAY == dayWeek) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        // Any flag other than this week or last week falls into the else branch and yields next
        // week.
        if( weekFlag == Constants.TYPE_THIS_WEEK ){
            // MONDAY of that week, whichever day the locale starts it on, so the seven dates run
            // Monday to Sunday.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        }else if(weekFlag == Constants.TYPE_LAST_WEEK){
            // Steps a week back before snapping to Monday.
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        }else{
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        }

        // Example: on a Wednesday with weekFlag 0, the first date is that week's Monday and the
        // loop adds Tuesday through Sunday.
        dayList.add(df.format(calendar.getTime()));//起始日

        // Six one-day steps give seven dates. Adding to DAY_OF_YEAR rolls over month and year
        // ends.
        for (int i = 0; i < 6; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            dayList.add(df.format(calendar.getTime()));//之后的六天
        }
        return dayList;
    }

    //-------------常用方法：圈圈转转方法 start----------

    private void showProgressDialog(String msg) {

        // Created once with the first message. setMsg below updates the text on every later call.
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(this, msg);
        }
        mCustomProgressDialog.setMsg(msg);
        mCustomProgressDialog.show();

    }

    private void dismissProgressDialog() {
        // Once the dialog is hidden, further calls do nothing, so callbacks may dismiss more than
        // once.
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
    }
    //-------------常用方法：圈圈转转方法 end----------

}

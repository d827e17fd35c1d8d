/*
 * The home page of a nurse user: it shows score totals, an image banner, two title-bar buttons and
 * four entry tiles that open other activities. initData sends three independent requests (a
 * version check, a score fetch and a banner list) and registers a receiver for "updateScore"
 * broadcasts that fetches the scores again. Views are bound in onCreateView and unbound in
 * onDestroyView, so network callbacks test a bound field or getActivity() before touching the
 * screen. A version reply can show a dialog whose button starts an APK download, reports progress
 * in a notification and installs the file when done. scoreBean and bannerList are written by
 * network callbacks and read by click handlers.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.BedInfoActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.MyScoreActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.PadStateActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ScheduleActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ShoppingMallActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.WebActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BannerItem;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BannerListBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.ScoreBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.VersionUpdateBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.AppInstaller;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.NotificationUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.CustomProgressDialog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.SimpleImageBanner;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.VersionUpdateDialog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.zxing.CaptureActivity;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment {


    /**
     * These fields are filled by IndexFragment$$ViewBinder.bind and set back to null by its
     * unbind, so they are only usable between onCreateView and onDestroyView.
     */
    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.img_banner)
    SimpleImageBanner imgBanner;
    @Bind(R.id.tv_sign_score)
    TextView tvSignScore;
    @Bind(R.id.tv_all_score)
    TextView tvAllScore;
    @Bind(R.id.tv_today_income)
    TextView tvTodayIncome;
    @Bind(R.id.tv_today_expenditure)
    TextView tvTodayExpenditure;
    @Bind(R.id.ll_bed_info)
    LinearLayout llBedInfo;
    @Bind(R.id.ll_schedule)
    LinearLayout llSchedule;
    @Bind(R.id.ll_pad_state)
    LinearLayout llPadState;
    @Bind(R.id.ll_score_mall)
    LinearLayout llScoreMall;
    /**
     * Created and registered in initData, unregistered in onDestroyView; it stays null if initData
     * never ran.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Returns a fresh page with no arguments; nothing is passed in through a bundle.
     */
    public static IndexFragment getInstance() {
        return new IndexFragment();
    }


    @Override
    protected int getLayoutID() {
        // Layout resource id handed to the base class; it must contain every id bound above.
        return R.layout.fragment_old_index;
    }

    @Override
    protected void initView(View view) {
        // The fragment itself is the listener for all six views; clickListener below switches on
        // the same ids.
        btnTitleBarLeft.setOnClickListener(this);
        btnTitleBarRight.setOnClickListener(this);
        llBedInfo.setOnClickListener(this);
        llSchedule.setOnClickListener(this);
        llPadState.setOnClickListener(this);
        llScoreMall.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The three requests are not chained, so their replies can arrive in any order.
        checkVersionUpdate();

        getScoreData();
        // The list is created before the banner click listener and getBannerList's reply can use
        // it.
        bannerList = new ArrayList<>();
        imgBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // position indexes bannerList, which holds only the image entries kept by
                // getBannerList and is the same list handed to the banner.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", bannerList.get(position).title);
                intent.putExtra("url", bannerList.get(position).link);
                startActivity(intent);
            }
        });
        getBannerList();

        // Any "updateScore" broadcast seen by the activity triggers a fresh score request.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getScoreData();
            }
        };
        IntentFilter filter = new IntentFilter("updateScore");
        // Registered on the activity rather than the page, which is why onDestroyView has to
        // unregister it.
        getActivity().registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void clickListener(View v) {
        // An id not listed here falls through with no action.
        switch (v.getId()) {
            case R.id.btn_title_bar_left:
                startActivity(new Intent(getActivity(), MyScoreActivity.class));
                break;
            case R.id.btn_title_bar_right:
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
            case R.id.ll_bed_info:
                startActivity(new Intent(getActivity(), BedInfoActivity.class));
                break;
            case R.id.ll_schedule:
                startActivity(new Intent(getActivity(), ScheduleActivity.class));
                break;
            case R.id.ll_pad_state:
                startActivity(new Intent(getActivity(), PadStateActivity.class));
                break;
            case R.id.ll_score_mall:
                Intent intent = new Intent(getActivity(), ShoppingMallActivity.class);
                // 积分尚未加载时不传总积分
                if (scoreBean != null && scoreBean.getData() != null) {
                    intent.putExtra("sumScore", scoreBean.getData().getSumScore());
                }
                startActivity(intent);
                break;
        }
    }


    /**
     * A single dialog is created once and reused for every later call.
     */
    private CustomProgressDialog mCustomProgressDialog;


    //当前版本的安装包下载
    private DownloadTask downloadTask;

    //显示进度对话框
    public void showProgressDialog(String msg) {
        if (mCustomProgressDialog == null) {//只显示一个进度框
            mCustomProgressDialog = new CustomProgressDialog(getActivity(), msg);
        }
        // The message is set again on each call, so a reused dialog shows the newest text.
        mCustomProgressDialog.setMsg(msg);
        mCustomProgressDialog.show();
    }

    //关闭进度对话框
    public void dismissProgressDialog() {
        // A no-op when the dialog was never created or is already hidden, so both the success path
        // and onFinish can call it.
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
    }


    /**
     * Posts the nurse id with type "0"; on success it shows a toast and reloads the scores.
     */
    private void doSign() {
        Map<String, String> params = new HashMap<>();
        // The stored user id defaults to 0, so a missing id is sent as the string "0".
        params.put("nurseId", SharedPreferencesUtil.getData(getActivity(), "keyUserId", 0) + "");
        params.put("type", "0");
        HttpUtil.doPost(getActivity(), Urls.doSign(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                ToastUtils.showShort(getActivity(), "签到成功");
                getScoreData();
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Last parsed score reply; clickListener reads it to pass the total to the mall, and it stays
     * null until the first reply.
     */
    private ScoreBean scoreBean;

    private void getScoreData() {
        Map<String, String> params = new HashMap<>();
        params.put("nurseId", SharedPreferencesUtil.getData(getActivity(), "keyUserId", 0) + "");
        HttpUtil.doPost(getActivity(), Urls.getTodayScore(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                // Stored even when its data part is null, in which case the labels keep their old
                // text.
                scoreBean = new Gson().fromJson(responseBody, ScoreBean.class);
                // tvAllScore is null once the page's views are unbound
                if (scoreBean.getData() != null && tvAllScore != null) {
                    // Each label puts the number on a second line, e.g. a total of 120 shows as
                    // "总积分" over "120".
                    tvAllScore.setText("总积分\n" + scoreBean.getData().getSumScore());
                    tvSignScore.setText("签到积分\n" + scoreBean.getData().getSignScore());
                    tvTodayIncome.setText("今日收入\n" + scoreBean.getData().getIncomeScore());
                    tvTodayExpenditure.setText("今日支出\n" + scoreBean.getData().getSpendScore());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private VersionUpdateDialog versionUpdateDialog;

    /**
     * 检查版本更新
     */
    private void checkVersionUpdate() {
        Map<String, String> params = new HashMap<>();
        // Sends the installed version code and package name so the server can compare them with
        // its latest release.
        params.put("versionCode", MyUtil.getVersionCode() + "");
        params.put("packageName", MyUtil.getPackageName());
        params.put("accessKeyId", "YOUR_ACCESS_KEY_ID");
        params.put("accessKeySecret", "YOUR_ACCESS_KEY_SECRET");

        // Uses GET, unlike the other requests here, which use POST.
        HttpUtil.doGet(getActivity(), Urls.checkVersionUpdate(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                final VersionUpdateBean updateBean = new Gson().fromJson(responseBody, VersionUpdateBean.class);
                // no activity once the page has left it
                if (updateBean.getResult() == 1 && getActivity() != null) {
                    LogUtils.d(">>>>>>>>>>>>>> 有新版本");
                    versionUpdateDialog = new VersionUpdateDialog(getActivity(), updateBean, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The button dismisses the dialog, shows the download notification and
                            // starts the download from the URL in the same reply.
                            versionUpdateDialog.dismiss();
                            NotificationUtils.showDownloadNotification(getActivity());
                            downloadApk(updateBean.getData().getApkUrl());
                        }
                    });
                    versionUpdateDialog.show();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 下载安装包
     */
    private void downloadApk(String apkUrl) {
        // the download can outlast this page, so its callbacks keep the application
        final Context context = getActivity().getApplicationContext();

        // The tag "downloadApk" names the task; the file is written as tianhu.apk in the app's
        // external files folder, and save() records the task before the listener is attached.
        downloadTask = OkDownload.request("downloadApk", OkGo.<File>get(apkUrl))
                .folder(context.getExternalFilesDir(null).getPath()).fileName("tianhu.apk")
                .save()
                .register(new DownloadListener("downloadApk") {
                    @Override
                    public void onStart(Progress progress) {
                        LogUtils.d(">>>>>>>>>>开始下载");
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // fraction runs from 0 to 1 and is truncated to a whole percent, e.g.
                        // 0.437 gives 43.
                        LogUtils.d(">>>>>>>>>>正在下载：" + (int) (progress.fraction * 100) + "%");
                        int progressNum = (int) (progress.fraction * 100);
                        NotificationUtils.updateNotification(context, "下载中", progressNum);
                    }

                    @Override
                    public void onError(Progress progress) {
                        LogUtils.d(">>>>>>>>>>下载错误");
                        // The notification is cleared and then shown again, and the task is
                        // removed, so the next download starts over.
                        NotificationUtils.cancelNotification(1);
                        NotificationUtils.showDownloadNotification(context);
                        downloadTask.remove();
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        LogUtils.d(">>>>>>>>>>下载完成");
                        NotificationUtils.updateNotification(context, "下载完成", 100);
                        // The installer is launched before the progress notification is cleared,
                        // and the task is removed afterward.
                        AppInstaller.installApk(context, file.getPath());
                        NotificationUtils.cancelNotification(1);
                        downloadTask.remove();
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                });
        // Nothing is fetched until start is called; the chain above only builds and registers the
        // task.
        downloadTask.start();
    }


    private List<BannerItem> bannerList;

    /**
     * 获取广告图
     */
    private void getBannerList() {
        Map<String, String> params = new HashMap<>();
        params.put("departId", "6");//创建机构的ID
        params.put("standId", "58398c43a9d8475194cdece328f59462");//创建栈的ID
        // The dialog opens before the request and is dismissed both on success and in onFinish.
        showProgressDialog("加载中...");
        HttpUtil.doPost(getActivity(), Urls.queryAdvertInfo(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                // imgBanner is null once the page's views are unbound
                if (imgBanner == null) {
                    return;
                }
                BannerListBean bannerListBean = new Gson().fromJson(responseBody, BannerListBean.class);
                if (bannerListBean.getResult() == 1) {
                    // A result of 1 with a null or empty list shows a toast and leaves the banner
                    // unset.
                    if (bannerListBean.getData() != null && bannerListBean.getData().size() != 0) {

                        for (int i = 0; i < bannerListBean.getData().size(); i++) {
                            String adUrl = bannerListBean.getData().get(i).getAttachmentUrl();
                            // Only URLs ending in .jpg or .png are kept, so with entries [a.jpg,
                            // b.mp4, c.png] the banner's positions 0 and 1 map to a and c.
                            if (adUrl.endsWith(".jpg") || adUrl.endsWith(".png")) {
                                BannerItem item = new BannerItem();
                                item.imgUrl = bannerListBean.getData().get(i).getAttachmentUrl();
                                item.title = bannerListBean.getData().get(i).getName();
                                item.link = bannerListBean.getData().get(i).getLink();
                                bannerList.add(item);
                            }
                        }
                        // The filtered list is handed to the banner and scrolling begins only
                        // after every entry has been checked.
                        imgBanner.setSource(bannerList);
                        imgBanner.startScroll();
                    } else {
                        ToastUtils.showShort(getActivity(), "广告列表为空");
                    }


                } else {
                    // For any result other than 1, the server's own message is shown.
                    ToastUtils.showShort(getActivity(), bannerListBean.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding follows inflation, copying views from rootView into the bound fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which the score and banner callbacks check
        // before they touch the views.
        ButterKnife.unbind(this);
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }
}

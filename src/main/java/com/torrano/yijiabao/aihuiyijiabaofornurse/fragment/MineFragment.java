/*
 * Shows the signed-in nurse's own page: a rounded head image, the stored user name, and six text
 * rows that each open another activity. onCreateView lets BaseFragment build the root view from
 * getLayoutID and then binds the annotated fields to it. initView fills the image and name and
 * registers this fragment as listener on the six rows. clickListener then switches on the tapped
 * view's id to pick the activity to start. onDestroyView unbinds the fields.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.AuthQrCodeActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.BedInfoActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ConnectWifiActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.FeedBackActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.MyScoreActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.SettingActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.GlideRoundTransform;
import com.bumptech.glide.Glide;

public class MineFragment extends BaseFragment {
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_likes)
    TextView tvLikes;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_my_auth)
    TextView tvMyAuth;
    @Bind(R.id.tv_my_score)
    TextView tvMyScore;
    @Bind(R.id.tv_nursing)
    TextView tvNursing;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.tv_feedback)
    TextView tvFeedback;
    @Bind(R.id.tv_wifi)
    TextView tvWifi;

    /**
     * Each call builds a new fragment with no arguments; nothing is cached.
     */
    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_old_mine;
    }

    /**
     * Empty: this screen loads nothing beyond what initView reads from shared preferences.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Loads a bundled mipmap rather than a per-user picture, so every user sees the same head
        // image; 40 is passed to GlideRoundTransform as given.
        Glide.with(getActivity())
                .load(R.mipmap.ic_head1)
                .centerCrop()
                .transform(new GlideRoundTransform(getActivity(), 40))
                .into(imgHead);
        // The cast assumes the value stored under keyUserName is a String. When no name is stored,
        // the given default is shown.
        tvName.setText((String) SharedPreferencesUtil.getData(getActivity(), "keyUserName", ""));

        // Only these six rows get listeners; imgHead, tvName, tvLikes and tvScore are display
        // only.
        tvMyAuth.setOnClickListener(this);
        tvMyScore.setOnClickListener(this);
        tvNursing.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        tvWifi.setOnClickListener(this);
    }

    @Override
    public void clickListener(View v) {
        // An id with no matching case falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_my_auth:
                startActivity(new Intent(getActivity(), AuthQrCodeActivity.class));
                break;
            case R.id.tv_my_score:
                startActivity(new Intent(getActivity(), MyScoreActivity.class));
                break;
            case R.id.tv_nursing:
                startActivity(new Intent(getActivity(), BedInfoActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.tv_wifi:
                startActivity(new Intent(getActivity(), ConnectWifiActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come after the superclass returns the root view, so the fields point into
        // that view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears all ten fields, so the fragment holds no views from the
        // destroyed hierarchy.
        ButterKnife.unbind(this);
    }
}

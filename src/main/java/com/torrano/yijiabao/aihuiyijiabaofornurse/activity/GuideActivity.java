/*
 * Shows a three-image swipeable guide with a row of dot indicators, or goes straight to login.
 * initData chooses between the two using the "dismissButton" intent extra and the stored
 * "isFirstIn" preference. A page listener keeps the dots and the enter button in step with the
 * visible page. clickListener, reached through the click listener set in initView, records that
 * the guide was seen and opens login.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.GuidePageAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity {

    @Bind(R.id.vp_image)
    ViewPager vpImage ; //显示引导图片

    @Bind(R.id.ll_dot_group)
    LinearLayout llDotGroup ; //点状图片容器

    @Bind(R.id.btn_in)
    TextView btnIn ; //进入按钮

    /**
     * True when the caller passed the "dismissButton" extra; the guide is then shown and the enter
     * button stays hidden, even on the last page.
     */
    private boolean isDismissButton ; //是否隐藏进入按钮


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide ;
    }

    @Override
    public void initView() {
        btnIn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A missing extra counts as false.
        isDismissButton = getIntent().getBooleanExtra("dismissButton", false);

        // The default of true means a device with no stored value sees the guide; only a click on
        // the enter button writes false.
        boolean isFirstIn = (boolean) SharedPreferencesUtil.getData(this ,"isFirstIn" ,true) ;
        // Example: isFirstIn false and no extra means login opens at once; isFirstIn false with
        // the extra true still shows the guide, for viewing only.
        if(!isFirstIn && !isDismissButton){
            startActivity(LoginActivity.class);
            finish();
        }else{ //初次进入应用或要求隐藏进入按钮时显示引导图片

            final List<ImageView> imageList = new ArrayList<>();
            ImageView imageView1 = new ImageView(this) ;
            imageView1.setImageResource(R.mipmap.guide1);
            imageList.add(imageView1) ;

            ImageView imageView2 = new ImageView(this);
            imageView2.setImageResource(R.mipmap.guide2);
            imageList.add(imageView2) ;

            ImageView imageView3 = new ImageView(this) ;
            imageView3.setImageResource(R.mipmap.guide3);
            imageList.add(imageView3) ;


            //添加点图片容器
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30 ,30) ;
            // Each dot is 30x30 px with 15 px on each side, and every dot shares this one params
            // object.
            params.setMargins(15 ,0 ,15 ,0);

            // One dot per image keeps dot index i matched to page i, which onPageSelected relies
            // on when it calls getChildAt(position).
            for(int i = 0 ; i < imageList.size(); i ++){
                ImageView imageDot = new ImageView(this) ;
                // The pager opens on page 0, so its dot starts selected.
                if(i == 0){
                    imageDot.setImageResource(R.drawable.ic_dot_selected);
                }else{
                    imageDot.setImageResource(R.drawable.ic_dot_normal);
                }
                imageDot.setLayoutParams(params);
                llDotGroup.addView(imageDot);
            }
            GuidePageAdapter pageAdapter = new GuidePageAdapter(imageList) ;
            vpImage.setAdapter(pageAdapter);

            vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Resets every dot first, so only the dot for the new page ends up selected.
                    for(int i = 0 ; i < llDotGroup.getChildCount(); i ++){
                        ((ImageView)(llDotGroup.getChildAt(i))).setImageResource(R.drawable.ic_dot_normal);
                    }
                    ((ImageView)(llDotGroup.getChildAt(position))).setImageResource(R.drawable.ic_dot_selected);
                    // With three pages the last position is 2, so the button appears only there,
                    // and never when isDismissButton is set.
                    if(position == llDotGroup.getChildCount() -1 && !isDismissButton){ //最后一页显示进入按钮
                        btnIn.setVisibility(View.VISIBLE);
                    }else{
                        btnIn.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void clickListener(View v){
        if(v.getId() == btnIn.getId()){
            startActivity(LoginActivity.class);
            // Storing false makes later launches without the extra skip the guide.
            SharedPreferencesUtil.saveData(this ,"isFirstIn" ,false);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills vpImage, llDotGroup and btnIn through the generated binder.
        ButterKnife.bind(this) ;

    }
}

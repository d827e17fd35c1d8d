/*
 * Pages through a caller-built list of ImageViews in a ViewPager: the pager asks for the count,
 * adds the view at a position when it shows that page, and removes it when it drops the page.
 * instantiateItem returns the ImageView itself as the page key, so isViewFromObject can compare by
 * identity.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页的适配器: one page per image.
 */
public class GuidePageAdapter extends PagerAdapter {

    /**
     * The caller's own list, stored without copying; the page count follows its size.
     */
    private List<ImageView> imageList;

    public GuidePageAdapter(List<ImageView> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageList.get(position);
        // A view can have only one parent, so destroyItem must remove the view before this
        // position is instantiated again, or addView throws.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

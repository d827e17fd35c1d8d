/*
 * BaseBanner asks onCreateItemView for each page, and each call builds a fresh ImageView filled
 * from the item at that position of the banner's data list.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BannerItem;

/**
 * The home page's ad banner: one picture per item, loaded from its image address.
 */
public class SimpleImageBanner extends BaseBanner<BannerItem, SimpleImageBanner> {

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView imageView = new ImageView(getContext());
        // Crops so the picture fills the page without distortion.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BannerItem item = mDatas.get(position);
        imageView.setContentDescription(item.title);
        // Glide loads asynchronously; the view is returned before the picture arrives.
        Glide.with(getContext()).load(item.imgUrl).into(imageView);
        return imageView;
    }
}
